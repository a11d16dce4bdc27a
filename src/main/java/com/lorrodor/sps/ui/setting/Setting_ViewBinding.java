/*
 * Connects three views of the Setting screen, loginout, ll_account and ll_kefu, to signOut,
 * lingAccount and keFu through debouncing click listeners. The constructor keeps each view so
 * unbind can remove its listener. unbind must run only once, because the second call sees a null
 * target and throws.
 */
package com.lorrodor.sps.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class Setting_ViewBinding<T extends Setting> implements Unbinder {
  protected T target;

  private View loginoutView;

  private View llAccountView;

  private View llKefuView;

  @UiThread
  public Setting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, so all three ids are required.
    view = Utils.findRequiredView(source, R.id.loginout, "method 'signOut'");
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'lingAccount'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lingAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'keFu'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keFu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed so the views no longer hold the target screen after it is gone.
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;

    this.target = null;
  }
}
