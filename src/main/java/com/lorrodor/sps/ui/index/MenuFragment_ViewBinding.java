/*
 * Ties a MenuFragment to its inflated view: the constructor puts the menu RecyclerView into the
 * fragment's field, and unbind later nulls both that field and the stored target.
 */
package com.lorrodor.sps.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds MenuFragment's menu grid.
 */
public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised if the layout lacks this id or the view
    // is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_menu_home_menu, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
