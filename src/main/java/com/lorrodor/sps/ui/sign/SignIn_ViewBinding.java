/*
 * Binds SignIn. The constructor assigns the two edit-text fields on the target and attaches
 * debouncing click listeners that call login, toFindPasswordActivity and toSignUpActivity. unbind
 * clears those fields, removes each listener and drops the target. It may run only once, since a
 * second call sees a null target and throws, which is why SignIn.finish clears its unbinder after
 * the first call.
 */
package com.lorrodor.sps.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class SignIn_ViewBinding<T extends SignIn> implements Unbinder {
  protected T target;

  private View btnLoginView;

  private View tvForgetpasswordLinkView;

  private View tvSignupLinkView;

  @UiThread
  public SignIn_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for the edit texts, if the view is not an
    // AppCompatEditText.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    // The debouncing listener drops taps that arrive before the previous click's handling is reset
    // on the main thread, so a fast double tap triggers login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword_link, "method 'toFindPasswordActivity'");
    tvForgetpasswordLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFindPasswordActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup_link, "method 'toSignUpActivity'");
    tvSignupLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignUpActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtPassword = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetpasswordLinkView.setOnClickListener(null);
    tvForgetpasswordLinkView = null;
    tvSignupLinkView.setOnClickListener(null);
    tvSignupLinkView = null;

    this.target = null;
  }
}
