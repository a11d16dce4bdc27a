/*
 * Wires an AddCar screen to its layout. The constructor looks up seven EditText boxes, a
 * KeyboardView and an ImageView from the source view and stores them in the target's fields. It
 * then sends clicks on the picture to addPic and clicks on the add button to addCar. unbind undoes
 * this by nulling the fields, detaching both click listeners and dropping the target, so it must
 * run once, after the constructor; a second call throws.
 */
package com.lorrodor.sps.ui.car;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class AddCar_ViewBinding<T extends AddCar> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the picture's click listener.
   */
  private View view2131493046;

  /**
   * Kept only so unbind can remove the add button's click listener.
   */
  private View view2131492919;

  @UiThread
  public AddCar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'editText4'", EditText.class);
    target.editText5 = Utils.findRequiredViewAsType(source, R.id.ed_5, "field 'editText5'", EditText.class);
    target.editText6 = Utils.findRequiredViewAsType(source, R.id.ed_6, "field 'editText6'", EditText.class);
    target.editText7 = Utils.findRequiredViewAsType(source, R.id.ed_7, "field 'editText7'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.kbv_car, "field 'keyboardView'", KeyboardView.class);
    // The picture is fetched once as a plain View because it is both the carPic field and a click
    // source; castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_picture, "field 'carPic' and method 'addPic'");
    target.carPic = Utils.castView(view, R.id.img_picture, "field 'carPic'", ImageView.class);
    view2131493046 = view;
    // The debouncing listener passes doClick on to the target, so repeated taps in quick
    // succession are filtered before addPic runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addCar'");
    view2131492919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.editText5 = null;
    target.editText6 = null;
    target.editText7 = null;
    target.keyboardView = null;
    target.carPic = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    view2131493046.setOnClickListener(null);
    view2131493046 = null;
    view2131492919.setOnClickListener(null);
    view2131492919 = null;

    this.target = null;
  }
}
