/*
 * Binds the recharge screen's views to fields of a PhonereCharge target and routes clicks on them
 * to its methods, then undoes both in unbind. The constructor looks up each view by id in source.
 * It stores the six amount text views, the balance text, app bar, phone input and four pay images
 * on the target. It sets click listeners on the amount views, the contact icon, the four pay rows
 * and the submit button. Each clickable view is also kept in a private field so unbind can remove
 * its listener, and unbind succeeds only once per binding.
 */
package com.lorrodor.sps.ui.phonerecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class PhonereCharge_ViewBinding<T extends PhonereCharge> implements Unbinder {
  /**
   * The bound object; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the target field holds the same view, cast to
   * TextView.
   */
  private View moneyOneView;

  private View moneyTwoView;

  private View moneyThreeView;

  private View moneyFourView;

  private View moneyFiveView;

  private View moneySixView;

  /**
   * Contact icon view; unlike the amount views it has no matching target field, only a click
   * handler.
   */
  private View contactView;

  /**
   * Pay rows are kept as plain views; the pay images stored on the target come from separate ids.
   */
  private View payOneView;

  private View payTwoView;

  private View payThreeView;

  private View payFourView;

  private View submitView;

  /**
   * Every id used here must exist under source: findRequiredView throws when one is missing, and
   * the quoted description names the field or method in that error.
   */
  @UiThread
  public PhonereCharge_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each view is copied to its own field before
    // the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_one_thing, "field 'mMoneyOne' and method 'thingOne'");
    // castView also checks the view's type, so a tv_one_thing that is not a TextView throws here.
    target.mMoneyOne = Utils.castView(view, R.id.tv_one_thing, "field 'mMoneyOne'", TextView.class);
    moneyOneView = view;
    // The DebouncingOnClickListener base ignores further clicks on any debounced view until its
    // posted re-enable runs, so a quick double tap calls thingOne once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thingOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_thing, "field 'mMoneyTwo' and method 'thingTwo'");
    target.mMoneyTwo = Utils.castView(view, R.id.tv_two_thing, "field 'mMoneyTwo'", TextView.class);
    moneyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thingTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_thing, "field 'mMoneyThree' and method 'thingThree'");
    target.mMoneyThree = Utils.castView(view, R.id.tv_three_thing, "field 'mMoneyThree'", TextView.class);
    moneyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thingThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four_thing, "field 'mMoneyFour' and method 'thingFour'");
    target.mMoneyFour = Utils.castView(view, R.id.tv_four_thing, "field 'mMoneyFour'", TextView.class);
    moneyFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thingFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_thing, "field 'mMoneyFive' and method 'thingFive'");
    target.mMoneyFive = Utils.castView(view, R.id.tv_five_thing, "field 'mMoneyFive'", TextView.class);
    moneyFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thingFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six_thing, "field 'mMoneySix' and method 'thingSix'");
    target.mMoneySix = Utils.castView(view, R.id.tv_six_thing, "field 'mMoneySix'", TextView.class);
    moneySixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thingSix();
      }
    });
    // Display-only views are found and cast in one step; they get no listener and no private
    // field.
    target.mTvBanlance = Utils.findRequiredViewAsType(source, R.id.tv_recharge_banlance, "field 'mTvBanlance'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'mEtPhone'", EditText.class);
    target.mImgPayOne = Utils.findRequiredViewAsType(source, R.id.img_pay_one, "field 'mImgPayOne'", ImageView.class);
    target.mImgPayTwo = Utils.findRequiredViewAsType(source, R.id.img_pay_two, "field 'mImgPayTwo'", ImageView.class);
    target.mImgPayThree = Utils.findRequiredViewAsType(source, R.id.img_pay_three, "field 'mImgPayThree'", ImageView.class);
    target.mImgPayFour = Utils.findRequiredViewAsType(source, R.id.img_pay_four, "field 'mImgPayFour'", ImageView.class);
    // The description names only the method, since no target field takes this view.
    view = Utils.findRequiredView(source, R.id.img_addrecom, "method 'getPhone'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_one, "method 'payOne'");
    payOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_two, "method 'payTwo'");
    payTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_three, "method 'payThree'");
    payThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_four, "method 'payFour'");
    payFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payFour();
      }
    });
    // Lookups run in order, so a missing id stops binding at that point and later views get no
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'Recharge'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Recharge();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null; per CallSuper,
   * overrides must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these leaves the target holding no references to the views.
    target.mMoneyOne = null;
    target.mMoneyTwo = null;
    target.mMoneyThree = null;
    target.mMoneyFour = null;
    target.mMoneyFive = null;
    target.mMoneySix = null;
    target.mTvBanlance = null;
    target.appBarLayout = null;
    target.mEtPhone = null;
    target.mImgPayOne = null;
    target.mImgPayTwo = null;
    target.mImgPayThree = null;
    target.mImgPayFour = null;

    // Each listener captures target, so it is removed before the field is cleared to stop the
    // views from keeping the target reachable.
    moneyOneView.setOnClickListener(null);
    moneyOneView = null;
    moneyTwoView.setOnClickListener(null);
    moneyTwoView = null;
    moneyThreeView.setOnClickListener(null);
    moneyThreeView = null;
    moneyFourView.setOnClickListener(null);
    moneyFourView = null;
    moneyFiveView.setOnClickListener(null);
    moneyFiveView = null;
    moneySixView.setOnClickListener(null);
    moneySixView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    payOneView.setOnClickListener(null);
    payOneView = null;
    payTwoView.setOnClickListener(null);
    payTwoView = null;
    payThreeView.setOnClickListener(null);
    payThreeView = null;
    payFourView.setOnClickListener(null);
    payFourView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
