/*
 * Injects the ssi_agreement image view into Agreement.mSubsamplingScaleImageView on construction
 * and sets that field back to null on unbind. A second unbind throws because target is already
 * null.
 */
package com.lorrodor.sps.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorrodor.sps.R;

public class Agreement_ViewBinding<T extends Agreement> implements Unbinder {
  protected T target;

  @UiThread
  public Agreement_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is not a SubsamplingScaleImageView.
    target.mSubsamplingScaleImageView = Utils.findRequiredViewAsType(source, R.id.ssi_agreement, "field 'mSubsamplingScaleImageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubsamplingScaleImageView = null;

    this.target = null;
  }
}
