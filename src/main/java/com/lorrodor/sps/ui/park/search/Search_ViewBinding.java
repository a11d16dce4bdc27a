/*
 * Binds a Search screen: the constructor fills its tip list and text field from the source view,
 * and unbind sets both to null and forgets the target, after which another unbind throws.
 */
package com.lorrodor.sps.ui.park.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds the search field and its tip list.
 */
public class Search_ViewBinding<T extends Search> implements Unbinder {
  protected T target;

  @UiThread
  public Search_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id fails here with an error naming the field, rather than later when the field is
    // used.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEditText = null;

    this.target = null;
  }
}
