/*
 * Connects SignUp's annotated fields and click methods to views in a layout. The constructor looks
 * up each required view by id and assigns the typed view to the target's field. It also installs
 * click listeners that call getCode, linkAgreemennt and signUp. The three clicked views are kept
 * so that unbind can remove their listeners; unbind then clears the target's fields and the target
 * itself, so it can run only once.
 */
package com.lorrodor.sps.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconButton;
import com.lorrodor.sps.R;

public class SignUp_ViewBinding<T extends SignUp> implements Unbinder {
  protected T target;

  private View view2131492924;

  private View view2131493260;

  private View view2131492925;

  @UiThread
  public SignUp_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field for that error message.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", AppCompatEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", AppCompatEditText.class);
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'mEtRePassword'", AppCompatEditText.class);
    View view;
    // One lookup serves both the mBtnGetCode field and the getCode click listener on the same
    // button.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetCode' and method 'getCode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetCode'", IconButton.class);
    view2131492924 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'linkAgreemennt'");
    view2131493260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkAgreemennt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'signUp'");
    view2131492925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mEtRePassword = null;
    target.mBtnGetCode = null;

    // Removing the listeners drops their references to the target.
    view2131492924.setOnClickListener(null);
    view2131492924 = null;
    view2131493260.setOnClickListener(null);
    view2131493260 = null;
    view2131492925.setOnClickListener(null);
    view2131492925 = null;

    this.target = null;
  }
}
