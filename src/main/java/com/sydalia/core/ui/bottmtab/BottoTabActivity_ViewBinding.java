/*
 * ButterKnife-style binding: the constructor finds the bottom bar and the view pager in source and
 * stores them on the target screen's fields, and unbind() clears them again.
 */
package com.sydalia.core.ui.bottmtab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.sydalia.core.R;

/**
 * Binds the BottomBar and the page holder of the tab screens.
 */
public class BottoTabActivity_ViewBinding<T extends BottoTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BottoTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomBar = null;
    target.mViewPager = null;

    this.target = null;
  }
}
