/*
 * Binds the five EditText fields of the add-month-card layout to the target and attaches three
 * click handlers. The park-name field calls linj_selectName, the plate field calls che, and the
 * submit button calls add. The park-name and plate views serve as both a field and a click target,
 * so each is found once and then cast. unbind() nulls the fields, removes the three listeners and
 * drops the target, so a second call throws.
 */
package com.lorrodor.sps.ui.bag.monthcard.addmonthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class AddMonthCard_ViewBinding<T extends AddMonthCard> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind() can detach the listeners set on them.
   */
  private View viewParkName;
  private View viewChe;
  private View viewSubmit;

  @UiThread
  public AddMonthCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_parkname, "field 'mEtParkName' and method 'linj_selectName'");
    // castView throws if the view found for this id is not an EditText.
    target.mEtParkName = Utils.castView(view, R.id.et_parkname, "field 'mEtParkName'", EditText.class);
    viewParkName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linj_selectName();
      }
    });
    target.mEtParkContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtParkContact'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_che, "field 'mEtChe' and method 'che'");
    target.mEtChe = Utils.castView(view, R.id.et_che, "field 'mEtChe'", EditText.class);
    viewChe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.che();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'add'");
    viewSubmit = view;
    // The debouncing listener drops quick repeated taps, so one tap cannot start two submit
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so repeated calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtParkName = null;
    target.mEtParkContact = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtChe = null;

    viewParkName.setOnClickListener(null);
    viewParkName = null;
    viewChe.setOnClickListener(null);
    viewChe = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Clearing the target last is what makes a second unbind() throw instead of touching views
    // that are already null.
    this.target = null;
  }
}
