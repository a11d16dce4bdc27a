/*
 * Binds a SearchLock to its views: the constructor fetches the key field and the result list into
 * the target, and unbind nulls both and drops the target so it cannot be unbound again.
 */
package com.lorrodor.sps.ui.lock.searchlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds the lock search field and its result list.
 */
public class SearchLock_ViewBinding<T extends SearchLock> implements Unbinder {
  protected T target;

  @UiThread
  public SearchLock_ViewBinding(T target, View source) {
    this.target = target;

    target.mEdKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'mEdKey'", EditText.class);
    // The list comes from the id rv_persion as spelled in the layout; renaming either side breaks
    // this lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_persion, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdKey = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
