/*
 * Connects a BankCardList to its inflated view. The constructor looks up the refresh layout, the
 * list and the add button by id, stores the first two in the fragment's fields and gives the
 * button a debouncing click listener that calls link_addbank. unbind undoes each of these steps.
 */
package com.lorrodor.sps.ui.bag.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class BankCardList_ViewBinding<T extends BankCardList> implements Unbinder {
  protected T target;

  private View viewBtnAdd;

  @UiThread
  public BankCardList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a missing view or one of the wrong type fails here instead of
    // later.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_bankcard, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bankcard, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'link_addbank'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link_addbank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    this.target = null;
  }
}
