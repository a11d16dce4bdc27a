/*
 * Wires the Kefu screen's tv_call view to Kefu.call() through a debouncing click listener, and
 * unbind detaches it. unbind may run only once, since a second call finds target null and throws.
 */
package com.lorrodor.sps.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class Kefu_ViewBinding<T extends Kefu> implements Unbinder {
  protected T target;

  private View tvCallView;

  @UiThread
  public Kefu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_call view, so the screen's layout must contain it.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'call'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tvCallView.setOnClickListener(null);
    tvCallView = null;

    this.target = null;
  }
}
