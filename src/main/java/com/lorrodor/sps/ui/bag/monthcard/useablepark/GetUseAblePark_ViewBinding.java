/*
 * Connects a GetUseAblePark to its layout. The constructor finds the RecyclerView and stores it in
 * the target's field, and unbind clears that field and the target so the screen can be released;
 * unbind may run only once.
 */
package com.lorrodor.sps.ui.bag.monthcard.useablepark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds the list of parks that take a month card.
 */
public class GetUseAblePark_ViewBinding<T extends GetUseAblePark> implements Unbinder {
  protected T target;

  @UiThread
  public GetUseAblePark_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
