/*
 * Connects AppointmentPark's annotated fields and click handlers to its layout. The constructor
 * finds each view by id, stores the three text views in the activity's fields and attaches
 * debouncing click listeners that call getCarNum and submit. unbind reverses this by clearing the
 * fields and listeners, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.lorrodor.sps.ui.park.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class AppointmentPark_ViewBinding<T extends AppointmentPark> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners after the activity's own fields are cleared.
   */
  private View etSelectcheView;

  private View submitView;

  @UiThread
  public AppointmentPark_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTxtParkName = Utils.findRequiredViewAsType(source, R.id.txt_parkname, "field 'mTxtParkName'", TextView.class);
    target.mTxtParkPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtParkPrice'", TextView.class);
    View view;
    // The plate field is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.et_selectche, "field 'mEtCarNum' and method 'getCarNum'");
    target.mEtCarNum = Utils.castView(view, R.id.et_selectche, "field 'mEtCarNum'", TextView.class);
    etSelectcheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCarNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtParkName = null;
    target.mTxtParkPrice = null;
    target.mEtCarNum = null;

    etSelectcheView.setOnClickListener(null);
    etSelectcheView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
