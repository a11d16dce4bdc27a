/*
 * Connects an AddBank screen to its layout: the constructor finds the name and number edit texts
 * and the next button in the source view, stores the edit texts on the target and routes button
 * clicks to target.next(), and unbind undoes each of these steps.
 */
package com.lorrodor.sps.ui.bag.bankcard.addbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class AddBank_ViewBinding<T extends AddBank> implements Unbinder {
  protected T target;

  /**
   * Holds the next button so unbind can detach its click listener.
   */
  private View view2131492927;

  @UiThread
  public AddBank_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    view2131492927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtNum = null;

    view2131492927.setOnClickListener(null);
    view2131492927 = null;

    this.target = null;
  }
}
