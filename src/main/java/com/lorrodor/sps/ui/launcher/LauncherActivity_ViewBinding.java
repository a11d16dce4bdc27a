/*
 * Connects LauncherActivity's view fields to the inflated layout. The constructor looks up the
 * splash image and the skip label by id, stores them in the target, and sends clicks on the label
 * to onJump through a debouncing listener. unbind undoes all of this and drops the target, so a
 * second call finds it null and throws.
 */
package com.lorrodor.sps.ui.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class LauncherActivity_ViewBinding<T extends LauncherActivity> implements Unbinder {
  protected T target;

  private View txtJumpView;

  @UiThread
  public LauncherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.appCompatImageView = Utils.findRequiredViewAsType(source, R.id.img_launcher, "field 'appCompatImageView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_jump, "field 'mTvTimer' and method 'onJump'");
    target.mTvTimer = Utils.castView(view, R.id.txt_jump, "field 'mTvTimer'", AppCompatTextView.class);
    txtJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appCompatImageView = null;
    target.mTvTimer = null;

    txtJumpView.setOnClickListener(null);
    txtJumpView = null;

    this.target = null;
  }
}
