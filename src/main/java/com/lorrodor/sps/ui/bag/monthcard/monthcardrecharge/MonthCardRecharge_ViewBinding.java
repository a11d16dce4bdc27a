/*
 * Binds the views of a MonthCardRecharge screen to its fields and routes clicks on the six amount
 * rows, four payment rows and the submit button to the target's methods. The constructor looks up
 * each view by id in source and assigns it to the target. For every clickable view it also keeps
 * the view in a private field, so that unbind can later detach the listener. unbind clears the
 * target's fields, removes those listeners and drops the target. It may be called only once per
 * binding.
 */
package com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

/**
 * The generic bound lets one binding class serve MonthCardRecharge and any subclass of it, since
 * only the fields and methods declared there are touched.
 */
public class MonthCardRecharge_ViewBinding<T extends MonthCardRecharge> implements Unbinder {
    /**
     * Set to null as the last step of unbind; a null here is how a second unbind call is detected.
     */
    protected T target;
    /**
     * These six hold the ll_thing_one to ll_thing_six rows, and the next four hold the ll_pay
     * rows. They exist only so unbind can reach the views whose listeners it must clear.
     */
    private View moneyOneView;
    private View moneyTwoView;
    private View moneyThreeView;
    private View moneyFourView;
    private View moneyFiveView;
    private View moneySixView;
    private View payOneView;
    private View payTwoView;
    private View payThreeView;
    private View payFourView;
    /**
     * Holds btn_submit, which has a click handler but no field on the target.
     */
    private View submitView;

    /**
     * Must run on the UI thread after the layout containing source has been inflated. Every lookup
     * here is required, so a missing id or a view of the wrong class throws and the binding is
     * never completed.
     */
    @UiThread
    public MonthCardRecharge_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message when the lookup fails, to
        // name the field that could not be bound.
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mTvBanlance = Utils.findRequiredViewAsType(source, R.id.tv_banlance, "field 'mTvBanlance'", AppCompatTextView.class);
        target.mTvPriceOneTip = Utils.findRequiredViewAsType(source, R.id.tv_price_one_tip, "field 'mTvPriceOneTip'", AppCompatTextView.class);
        target.mTvPriceTwoTip = Utils.findRequiredViewAsType(source, R.id.tv_price_two_tip, "field 'mTvPriceTwoTip'", AppCompatTextView.class);
        target.mTvPriceThreeTip = Utils.findRequiredViewAsType(source, R.id.tv_price_three_tip, "field 'mTvPriceThreeTip'", AppCompatTextView.class);
        target.mTvPriceFourTip = Utils.findRequiredViewAsType(source, R.id.tv_price_four_tip, "field 'mTvPriceFourTip'", AppCompatTextView.class);
        target.mTvPriceFiveTip = Utils.findRequiredViewAsType(source, R.id.tv_price_five_tip, "field 'mTvPriceFiveTip'", AppCompatTextView.class);
        target.mTvPriceSixTip = Utils.findRequiredViewAsType(source, R.id.tv_price_six_tip, "field 'mTvPriceSixTip'", AppCompatTextView.class);
        target.mTvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'mTvPriceOne'", AppCompatTextView.class);
        target.mTvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'mTvPriceTwo'", AppCompatTextView.class);
        target.mTvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'mTvPriceThree'", AppCompatTextView.class);
        target.mTvPriceFour = Utils.findRequiredViewAsType(source, R.id.tv_price_four, "field 'mTvPriceFour'", AppCompatTextView.class);
        target.mTvPriceFive = Utils.findRequiredViewAsType(source, R.id.tv_price_five, "field 'mTvPriceFive'", AppCompatTextView.class);
        target.mTvPriceSix = Utils.findRequiredViewAsType(source, R.id.tv_price_six, "field 'mTvPriceSix'", AppCompatTextView.class);
        // Each ll_thing_* view is both a field and a click target. It is found once as a plain View,
        // cast for the field, and the uncast View is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.ll_thing_one, "field 'mLlThingOne' and method 'selectOne'");
        target.mLlThingOne = Utils.castView(view, R.id.ll_thing_one, "field 'mLlThingOne'", LinearLayout.class);
        moneyOneView = view;
        // Butterknife's debouncing listener ignores a further click until the main thread has
        // handled the current one, so a quick double tap calls selectOne only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by the listener, so the view
                // holds a reference to the screen until unbind clears the listener.
                target.selectOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_thing_two, "field 'mLlThingTwo' and method 'selectTwo'");
        target.mLlThingTwo = Utils.castView(view, R.id.ll_thing_two, "field 'mLlThingTwo'", LinearLayout.class);
        moneyTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_thing_three, "field 'mLlThingThree' and method 'selectThree'");
        target.mLlThingThree = Utils.castView(view, R.id.ll_thing_three, "field 'mLlThingThree'", LinearLayout.class);
        moneyThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectThree();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_thing_four, "field 'mLlThingFour' and method 'selectFour'");
        target.mLlThingFour = Utils.castView(view, R.id.ll_thing_four, "field 'mLlThingFour'", LinearLayout.class);
        moneyFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFour();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_thing_five, "field 'mLlThingFive' and method 'selectFive'");
        target.mLlThingFive = Utils.castView(view, R.id.ll_thing_five, "field 'mLlThingFive'", LinearLayout.class);
        moneyFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFive();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_thing_six, "field 'mLlThingSix' and method 'selectSix'");
        target.mLlThingSix = Utils.castView(view, R.id.ll_thing_six, "field 'mLlThingSix'", LinearLayout.class);
        moneySixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectSix();
            }
        });
        // The payment icons are bound as fields only. Taps are taken by the enclosing ll_pay rows
        // below, not by the images.
        target.mImgPayOne = Utils.findRequiredViewAsType(source, R.id.img_pay_one, "field 'mImgPayOne'", ImageView.class);
        target.mImgPayTwo = Utils.findRequiredViewAsType(source, R.id.img_pay_two, "field 'mImgPayTwo'", ImageView.class);
        target.mImgPayThree = Utils.findRequiredViewAsType(source, R.id.img_pay_three, "field 'mImgPayThree'", ImageView.class);
        target.mImgPayFour = Utils.findRequiredViewAsType(source, R.id.img_pay_four, "field 'mImgPayFour'", ImageView.class);
        // The ll_pay rows carry only a click method and no target field, so the view is kept
        // uncast, just for the listener and for unbind.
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
        // Submit follows the same pattern as the pay rows. Its handler calls target.submit with no
        // arguments, so the screen must read its own state.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, because the last line of this method
        // clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields lets the view tree be collected even if the target object
        // outlives it.
        target.mAppBar = null;
        target.mTitle = null;
        target.mTvBanlance = null;
        target.mTvPriceOneTip = null;
        target.mTvPriceTwoTip = null;
        target.mTvPriceThreeTip = null;
        target.mTvPriceFourTip = null;
        target.mTvPriceFiveTip = null;
        target.mTvPriceSixTip = null;
        target.mTvPriceOne = null;
        target.mTvPriceTwo = null;
        target.mTvPriceThree = null;
        target.mTvPriceFour = null;
        target.mTvPriceFive = null;
        target.mTvPriceSix = null;
        target.mLlThingOne = null;
        target.mLlThingTwo = null;
        target.mLlThingThree = null;
        target.mLlThingFour = null;
        target.mLlThingFive = null;
        target.mLlThingSix = null;
        target.mImgPayOne = null;
        target.mImgPayTwo = null;
        target.mImgPayThree = null;
        target.mImgPayFour = null;

        // Each listener is an anonymous class that captures target, so detaching it removes the
        // view's path back to the screen. These views were all set in the constructor, so none is
        // null here on a first unbind.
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

        // Done last so the guard above only trips after a complete unbind.
        this.target = null;
    }
}
