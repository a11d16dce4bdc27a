/*
 * Connects a MyBag screen to its layout: the constructor finds each required view in source,
 * stores it in the matching target field and attaches debounced click listeners that call the
 * target's link_ methods, while unbind reverses all of it. The four clickable views are also kept
 * in private fields, so unbind can detach their listeners after clearing the target's fields. Each
 * instance binds once, and unbind may run only once.
 */
package com.lorrodor.sps.ui.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

public class MyBag_ViewBinding<T extends MyBag> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view stored in
   * target.mTvLinkAddbanlance.
   */
  private View mLinkAddbanlanceView;

  private View mLinkMonthcardView;

  private View mLinkBankcardView;

  private View mLinkChargeView;

  @UiThread
  public MyBag_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing or has another type, naming the quoted
    // field in the message, so a layout without vp_bag fails here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_bag, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_addbanlance_link, "field 'mTvLinkAddbanlance' and method 'link_addbanlance'");
    target.mTvLinkAddbanlance = Utils.castView(view, R.id.tv_addbanlance_link, "field 'mTvLinkAddbanlance'", TextView.class);
    mLinkAddbanlanceView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so one tap calls
    // link_addbanlance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link_addbanlance();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monthcard_link, "field 'mTvLinkMonthcard' and method 'link_monthcard'");
    target.mTvLinkMonthcard = Utils.castView(view, R.id.tv_monthcard_link, "field 'mTvLinkMonthcard'", TextView.class);
    mLinkMonthcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link_monthcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankcard_link, "field 'mTvLinkBankcard' and method 'link_bankcard'");
    target.mTvLinkBankcard = Utils.castView(view, R.id.tv_bankcard_link, "field 'mTvLinkBankcard'", TextView.class);
    mLinkBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link_bankcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_link, "field 'mTvLinkCharge' and method 'link_charge'");
    target.mTvLinkCharge = Utils.castView(view, R.id.tv_charge_link, "field 'mTvLinkCharge'", TextView.class);
    mLinkChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link_charge();
      }
    });
    target.mBanlance = Utils.findRequiredViewAsType(source, R.id.tv_banlance, "field 'mBanlance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because this.target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvLinkAddbanlance = null;
    target.mTvLinkMonthcard = null;
    target.mTvLinkBankcard = null;
    target.mTvLinkCharge = null;
    target.mBanlance = null;

    // Removing the listeners stops the views from holding references to the target.
    mLinkAddbanlanceView.setOnClickListener(null);
    mLinkAddbanlanceView = null;
    mLinkMonthcardView.setOnClickListener(null);
    mLinkMonthcardView = null;
    mLinkBankcardView.setOnClickListener(null);
    mLinkBankcardView = null;
    mLinkChargeView.setOnClickListener(null);
    mLinkChargeView = null;

    this.target = null;
  }
}
