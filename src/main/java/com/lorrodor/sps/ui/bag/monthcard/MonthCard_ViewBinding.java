/*
 * Binds the month-card screen's views to the target: the swipe-refresh layout and the recycler
 * view go into the target's fields, and a click on the add-card link calls
 * target.link_addMonthCard(). The constructor needs the inflated source view and must run before
 * the target uses those fields. unbind() clears the fields, removes the listener and drops the
 * target, so a second call throws.
 */
package com.lorrodor.sps.ui.bag.monthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class MonthCard_ViewBinding<T extends MonthCard> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener it set.
   */
  private View viewBtnAdd;

  @UiThread
  public MonthCard_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_link_addMonthCard, "method 'link_addMonthCard'");
    viewBtnAdd = view;
    // The debouncing listener ignores quick repeated clicks, so one tap does not trigger the
    // add-card action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.link_addMonthCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, and the method refuses to clear the bindings a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    this.target = null;
  }
}
