/*
 * Binds CarLockDetail's three text views by id and routes debounced clicks on the submit view to
 * perGet. unbind nulls those fields, detaches the listener and clears the target.
 */
package com.lorrodor.sps.ui.lock.lockdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class CarLockDetail_ViewBinding<T extends CarLockDetail> implements Unbinder {
  protected T target;

  private View view2131493221;

  @UiThread
  public CarLockDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvtotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalnum, "field 'mTvtotalNum'", TextView.class);
    target.mTvUserfulNum = Utils.findRequiredViewAsType(source, R.id.tv_usefulnum, "field 'mTvUserfulNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The submit view is kept only so that unbind can remove its listener; no target field holds
    // it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'perGet'");
    view2131493221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perGet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvtotalNum = null;
    target.mTvUserfulNum = null;
    target.mTvPrice = null;

    view2131493221.setOnClickListener(null);
    view2131493221 = null;

    this.target = null;
  }
}
