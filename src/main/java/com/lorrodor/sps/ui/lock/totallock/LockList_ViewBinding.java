/*
 * Connects a LockList's view fields to views found in its layout and routes clicks on the search
 * row to link_search. The constructor runs on the UI thread with the inflated layout. unbind
 * releases every field and the click listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.lorrodor.sps.ui.lock.totallock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class LockList_ViewBinding<T extends LockList> implements Unbinder {
  protected T target;

  private View view2131493082;

  @UiThread
  public LockList_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lock, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_lock, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_sou, "field 'mLlSou' and method 'link_search'");
    target.mLlSou = Utils.castView(view, R.id.ll_sou, "field 'mLlSou'", LinearLayout.class);
    view2131493082 = view;
    // DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // calls link_search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link_search();
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.mLlSou = null;
    target.mAppBarLayout = null;

    // Clearing the listener on the stored view means the view no longer refers to the target after
    // unbind.
    view2131493082.setOnClickListener(null);
    view2131493082 = null;

    this.target = null;
  }
}
