/*
 * Connects a FindPassword screen to its layout. The constructor stores the four text fields and
 * the code button in the target, and wires the code button to code() and the submit button to
 * findPassword() through debouncing listeners. The two button views are kept here only so that
 * unbind can remove their listeners. unbind clears every field, detaches both listeners and drops
 * the target, and it throws if it has already run.
 */
package com.lorrodor.sps.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds the password-reset fields and routes the code and submit buttons.
 */
public class FindPassword_ViewBinding<T extends FindPassword> implements Unbinder {
  protected T target;

  private View btnGetcodeView;

  private View btnFindpasswordView;

  @UiThread
  public FindPassword_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.et_rePassword, "field 'mEtRePassword'", EditText.class);
    // One lookup serves both the field and the click: the view is cast to Button for mBtnGetCode
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetCode' and method 'code'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetCode'", Button.class);
    btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    // The submit button is found only to take clicks and is stored in no field of the target.
    view = Utils.findRequiredView(source, R.id.btn_findpassword, "method 'findPassword'");
    btnFindpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mEtRePassword = null;
    target.mBtnGetCode = null;

    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnFindpasswordView.setOnClickListener(null);
    btnFindpasswordView = null;

    this.target = null;
  }
}
