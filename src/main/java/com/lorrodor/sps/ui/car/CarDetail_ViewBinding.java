/*
 * Binds a CarDetail screen to its layout. The constructor fills the seven EditText fields and the
 * carPic ImageView from the source view, and sends clicks on btn_add to delete. unbind must follow
 * the constructor exactly once: it nulls those fields, removes the button's listener and clears
 * the target, and it throws IllegalStateException if called again.
 */
package com.lorrodor.sps.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class CarDetail_ViewBinding<T extends CarDetail> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  protected T target;

  /**
   * Retained only so unbind can detach the button's listener.
   */
  private View view2131492919;

  @UiThread
  public CarDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'editText4'", EditText.class);
    target.editText5 = Utils.findRequiredViewAsType(source, R.id.ed_5, "field 'editText5'", EditText.class);
    target.editText6 = Utils.findRequiredViewAsType(source, R.id.ed_6, "field 'editText6'", EditText.class);
    target.editText7 = Utils.findRequiredViewAsType(source, R.id.ed_7, "field 'editText7'", EditText.class);
    target.carPic = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'carPic'", ImageView.class);
    // This view is fetched untyped because it is used only for its click and backs no field.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'delete'");
    view2131492919 = view;
    // The debouncing listener forwards to delete, which opens the confirmation dialog, so a quick
    // double tap is filtered out before it reaches delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.editText5 = null;
    target.editText6 = null;
    target.editText7 = null;
    target.carPic = null;

    // Removing the listener drops the anonymous class that captured the target.
    view2131492919.setOnClickListener(null);
    view2131492919 = null;

    this.target = null;
  }
}
