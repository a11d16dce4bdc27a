/*
 * Links an Account screen to its layout: the constructor stores the profile-row RecyclerView in
 * mAccount, and unbind clears that field and the target, throwing if called a second time.
 */
package com.lorrodor.sps.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * Binds the account screen's list of profile rows.
 */
public class Account_ViewBinding<T extends Account> implements Unbinder {
  protected T target;

  @UiThread
  public Account_ViewBinding(T target, View source) {
    this.target = target;

    // mAccount must not be private in Account, because it is assigned here from outside that
    // class.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.rcv_ac_account, "field 'mAccount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccount = null;

    this.target = null;
  }
}
