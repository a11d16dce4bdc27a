/*
 * Wires a CarLockControl screen to its layout with ButterKnife. The constructor looks up five
 * views by id into the target's fields. It also attaches debounced click listeners that call
 * riseOrDown and finsh on the target. unbind reverses all of this. The two clicked views are kept
 * in private fields so that unbind can detach their listeners. unbind works once per binding: a
 * second call finds target null and throws.
 */
package com.lorrodor.sps.ui.lock.lockcontroal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class CarLockControl_ViewBinding<T extends CarLockControl> implements Unbinder {
  protected T target;

  private View view2131493056;

  private View view2131492923;

  @UiThread
  public CarLockControl_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImglock = Utils.findRequiredViewAsType(source, R.id.img_carlockcontrol_lock, "field 'mImglock'", ImageView.class);
    // The rise/down image is both a bound field and a click source, so it is fetched once as a
    // plain View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_carlockcontrol_riseOrDown, "field 'mImgRiseOrDown' and method 'riseOrDown'");
    target.mImgRiseOrDown = Utils.castView(view, R.id.img_carlockcontrol_riseOrDown, "field 'mImgRiseOrDown'", ImageView.class);
    view2131493056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riseOrDown();
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.txt_carlockcontrol_tips, "field 'mTips'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.txt_carlockcontrol_state, "field 'mTvStatus'", TextView.class);
    target.mTvMac = Utils.findRequiredViewAsType(source, R.id.txt_carlockcontrol_mac, "field 'mTvMac'", TextView.class);
    // The finish button is only a click source, so no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.btn_finsh, "method 'finsh'");
    view2131492923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finsh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImglock = null;
    target.mImgRiseOrDown = null;
    target.mTips = null;
    target.mTvStatus = null;
    target.mTvMac = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // the anonymous listeners that capture target.
    view2131493056.setOnClickListener(null);
    view2131493056 = null;
    view2131492923.setOnClickListener(null);
    view2131492923 = null;

    this.target = null;
  }
}
