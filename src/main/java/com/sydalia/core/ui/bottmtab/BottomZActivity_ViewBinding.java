/*
 * ButterKnife-style binding for BottomZActivity: it finds the LinearLayoutCompat bottom bar and
 * the view pager in source, stores them on the target, and unbind() sets them back to null.
 */
package com.sydalia.core.ui.bottmtab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydalia.core.R;

/**
 * Binds the bottom bar and the page holder of the bottom-tab screens.
 */
public class BottomZActivity_ViewBinding<T extends BottomZActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BottomZActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if base_bottom_bar is missing or is not a LinearLayoutCompat, so a layout change
    // shows up at binding time.
    target.mBar = Utils.findRequiredViewAsType(source, R.id.base_bottom_bar, "field 'mBar'", LinearLayoutCompat.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBar = null;
    target.mViewPager = null;

    this.target = null;
  }
}
