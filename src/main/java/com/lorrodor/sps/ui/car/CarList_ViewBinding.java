/*
 * Binds CarList to its layout. The constructor assigns the RecyclerView and SwipeRefreshLayout
 * fields and sends clicks on the add-car icon to toAddCar. unbind may run once, after
 * construction, and nulls both fields, detaches that listener and clears the target.
 */
package com.lorrodor.sps.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class CarList_ViewBinding<T extends CarList> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the icon's click listener.
   */
  private View view2131493042;

  @UiThread
  public CarList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_car, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_link_addcar, "method 'toAddCar'");
    view2131493042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already cleared view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    view2131493042.setOnClickListener(null);
    view2131493042 = null;

    this.target = null;
  }
}
