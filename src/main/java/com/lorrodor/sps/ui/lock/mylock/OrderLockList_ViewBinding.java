/*
 * Attaches an OrderLockList to its views: the constructor looks up the pull-to-refresh container
 * and the list and writes them to the target's fields, and unbind clears both and the target.
 */
package com.lorrodor.sps.ui.lock.mylock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds the reserved-lock list and its pull-to-refresh.
 */
public class OrderLockList_ViewBinding<T extends OrderLockList> implements Unbinder {
  protected T target;

  @UiThread
  public OrderLockList_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swr_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Uses the same id, recyclerview, as GetUseAblePark's binding; the lookup searches only within
    // this source view.
    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'sRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.sRecyclerView = null;

    this.target = null;
  }
}
