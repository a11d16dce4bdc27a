/*
 * Finds the launcher's RelativeLayout and banner in the inflated view and puts them in the
 * activity's fields; unbind nulls them and may run only once, because a second call finds target
 * null and throws.
 */
package com.sydalia.core.ui.launcher.scrolllauncher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sydalia.core.R;

public class CoreScrollLauncherActivity_ViewBinding<T extends CoreScrollLauncherActivity>implements Unbinder {
  protected T target;

  @UiThread
  public CoreScrollLauncherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.mrlLauncher = Utils.findRequiredViewAsType(source, R.id.rl_launcher, "field 'mrlLauncher'", RelativeLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.cb_launcher, "field 'mConvenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mrlLauncher = null;
    target.mConvenientBanner = null;

    this.target = null;
  }
}
