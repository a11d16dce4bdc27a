/*
 * Connects a BankDetail instance to its layout. The constructor looks up the four TextViews by the
 * ids used in its @BindView fields and routes clicks on the delete view to its delete method;
 * unbind reverses both. Each lookup is required, so a layout missing one of these ids fails when
 * binding rather than later.
 */
package com.lorrodor.sps.ui.bag.bankcard.bankdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class BankDetail_ViewBinding<T extends BankDetail> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View deleteView;

  @UiThread
  public BankDetail_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bank_bindphone, "field 'mTvBindPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankName = null;
    target.mTvBankType = null;
    target.mTvBankNum = null;
    target.mTvBindPhone = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
