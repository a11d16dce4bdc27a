/*
 * Connects a BankSubmit screen to its layout: the constructor finds three labels, the CVN row, the
 * code button and five edit texts in the source view and stores them on the target. It wires the
 * code button to getCode and the submit view to submit, and unbind clears all of these.
 */
package com.lorrodor.sps.ui.bag.bankcard.addbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconButton;
import com.lorrodor.sps.R;

public class BankSubmit_ViewBinding<T extends BankSubmit> implements Unbinder {
  protected T target;

  /**
   * Code button, kept so unbind can remove its click listener.
   */
  private View view2131493025;

  /**
   * Submit view, kept for the same reason.
   */
  private View view2131493303;

  /**
   * Each lookup throws if the id is missing from source or has the wrong type, so the layout must
   * contain every listed view.
   */
  @UiThread
  public BankSubmit_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'mTvCardNum'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlCvn = Utils.findRequiredViewAsType(source, R.id.typeforcvn, "field 'mLlCvn'", LinearLayout.class);
    // The code button is both a field and a click target, so it is looked up once and then cast to
    // IconButton.
    view = Utils.findRequiredView(source, R.id.ib_code, "field 'mIbCode' and method 'getCode'");
    target.mIbCode = Utils.castView(view, R.id.ib_code, "field 'mIbCode'", IconButton.class);
    view2131493025 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start getCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_iphone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_idnum, "field 'mEtIdNum'", EditText.class);
    target.mEtCvn = Utils.findRequiredViewAsType(source, R.id.et_cvn, "field 'mEtCvn'", EditText.class);
    target.mEtDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'mEtDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view2131493303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvCardNum = null;
    target.mTvType = null;
    target.mLlCvn = null;
    target.mIbCode = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtIdNum = null;
    target.mEtCvn = null;
    target.mEtDate = null;

    view2131493025.setOnClickListener(null);
    view2131493025 = null;
    view2131493303.setOnClickListener(null);
    view2131493303 = null;

    this.target = null;
  }
}
