/*
 * Screen where a signed-in user adds days to a park's monthly card: the user picks one of six day
 * packages, picks one of four payment methods, then submits. Each onResume fetches the six prices
 * through the presenter and the wallet balance directly. It also clears the package highlight and
 * the amount. Taps write into the single shared rechargeModel, which submit checks and hands to
 * MonthCardRechargePresent.payFrom. Results come back as toasts, either from the presenter or from
 * the IPayResult callbacks this activity registered with FastPay in onCreate.
 */
package com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.pay.FastPay;
import com.lorrodor.baselibrary.pay.IPayResult;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.collapsingtoolbarlayout.AppBarStateChangeListener;

/**
 * Implements IMonthCardRecharge so the presenter can fill prices and show tips, and IPayResult so
 * it can serve as the FastPay listener set in onCreate.
 */
public class MonthCardRecharge extends CheckSignActivity implements IMonthCardRecharge,IPayResult{
    /**
     * Views below are injected by ButterKnife.bind in onCreate and stay null until it runs.
     */
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar = null;
    @BindView(R.id.title)
    AppCompatTextView mTitle = null;
    @BindView(R.id.tv_banlance)
    AppCompatTextView mTvBanlance = null;
    /**
     * Each price slot has a caption (the ...Tip view) and an amount view, and choseThing and
     * reSetThing always recolor both together.
     */
    @BindView(R.id.tv_price_one_tip)
    AppCompatTextView mTvPriceOneTip = null;
    @BindView(R.id.tv_price_two_tip)
    AppCompatTextView mTvPriceTwoTip = null;
    @BindView(R.id.tv_price_three_tip)
    AppCompatTextView mTvPriceThreeTip = null;
    @BindView(R.id.tv_price_four_tip)
    AppCompatTextView mTvPriceFourTip = null;
    @BindView(R.id.tv_price_five_tip)
    AppCompatTextView mTvPriceFiveTip = null;
    @BindView(R.id.tv_price_six_tip)
    AppCompatTextView mTvPriceSixTip = null;
    /**
     * Amount text is set by the presenter's change...Price calls and is read back, trimmed, as the
     * amount to pay when its package row is tapped.
     */
    @BindView(R.id.tv_price_one)
    AppCompatTextView mTvPriceOne = null;
    @BindView(R.id.tv_price_two)
    AppCompatTextView mTvPriceTwo = null;
    @BindView(R.id.tv_price_three)
    AppCompatTextView mTvPriceThree = null;
    @BindView(R.id.tv_price_four)
    AppCompatTextView mTvPriceFour = null;
    @BindView(R.id.tv_price_five)
    AppCompatTextView mTvPriceFive = null;
    @BindView(R.id.tv_price_six)
    AppCompatTextView mTvPriceSix = null;
    /**
     * Tappable package rows, whose background marks the selected one.
     */
    @BindView(R.id.ll_thing_one)
    LinearLayout mLlThingOne = null;
    @BindView(R.id.ll_thing_two)
    LinearLayout mLlThingTwo = null;
    @BindView(R.id.ll_thing_three)
    LinearLayout mLlThingThree = null;
    @BindView(R.id.ll_thing_four)
    LinearLayout mLlThingFour = null;
    @BindView(R.id.ll_thing_five)
    LinearLayout mLlThingFive = null;
    @BindView(R.id.ll_thing_six)
    LinearLayout mLlThingSix = null;
    /**
     * Check icons for the four payment rows, toggled by chosePay.
     */
    @BindView(R.id.img_pay_one)
    ImageView mImgPayOne = null;
    @BindView(R.id.img_pay_two)
    ImageView mImgPayTwo = null;
    @BindView(R.id.img_pay_three)
    ImageView mImgPayThree = null;
    @BindView(R.id.img_pay_four)
    ImageView mImgPayFour = null;

    /**
     * Each package handler pairs a slot index, the displayed price and a day count. For example,
     * tapping the third row gives id 2, the price filled from the server's "SixMonth" field, and
     * day "180".
     */
    @OnClick(R.id.ll_thing_one)
    void selectOne(){
        // An empty price view yields an empty amount, which submit then rejects.
        choseThing(rechargeModel.setId(0).setMoney(mTvPriceOne.getText().toString().trim()).setDay(monthCardRechargePresent.DAY_ONE));
    }
    @OnClick(R.id.ll_thing_two)
    void selectTwo(){
        choseThing(rechargeModel.setId(1).setMoney(mTvPriceTwo.getText().toString().trim()).setDay(monthCardRechargePresent.DAY_TWO));
    }
    @OnClick(R.id.ll_thing_three)
    void selectThree(){
        choseThing(rechargeModel.setId(2).setMoney(mTvPriceThree.getText().toString().trim()).setDay(monthCardRechargePresent.DAY_THREE));
    }
    @OnClick(R.id.ll_thing_four)
    void selectFour(){
        choseThing(rechargeModel.setId(3).setMoney(mTvPriceFour.getText().toString().trim()).setDay(monthCardRechargePresent.DAY_FOUR));
    }
    @OnClick(R.id.ll_thing_five)
    void selectFive(){
        choseThing(rechargeModel.setId(4).setMoney(mTvPriceFive.getText().toString().trim()).setDay(monthCardRechargePresent.DAY_FIVE));
    }
    @OnClick(R.id.ll_thing_six)
    void selectSix(){
        choseThing(rechargeModel.setId(5).setMoney(mTvPriceSix.getText().toString().trim()).setDay(monthCardRechargePresent.DAY_SIX));
    }

    /**
     * Payment handlers pass fixed labels, and the same strings are matched in chosePay and by the
     * presenter to pick the payment route, so all three places must change together.
     */
    @OnClick(R.id.ll_pay_one)
    void payOne(){
        chosePay("微信支付");
    }

    @OnClick(R.id.ll_pay_two)
    void payTwo(){
        chosePay("支付宝支付");
    }

    @OnClick(R.id.ll_pay_three)
    void payThree(){
        chosePay("银联支付");
    }

    @OnClick(R.id.ll_pay_four)
    void payFour(){
        chosePay("余额支付");
    }

    /**
     * Submits only when the id is not -1 and the amount, day and pay type are all non-empty.
     * Otherwise it asks the user to fill everything in.
     */
    @OnClick(R.id.btn_submit)
    void submit(){
        if(rechargeModel.getId()!=-1
                &&!rechargeModel.getMoney().isEmpty()
                &&!rechargeModel.getDay().isEmpty()
                &&!rechargeModel.getPayType().isEmpty()) {
            // The model reference itself goes to the presenter, whose network callback reads the
            // pay type and amount again when the response arrives.
            monthCardRechargePresent.payFrom(rechargeModel,this);
        }else {
            Toast.makeText(this,"请填写完整",Toast.LENGTH_SHORT).show();
        }
    }


    Unbinder unbinder = null;

    MonthCardRechargePresent monthCardRechargePresent = null;
    /**
     * Single selection state shared by the package and payment handlers. It lives as long as the
     * activity, so earlier choices persist across pauses apart from the amount cleared in
     * onResume.
     */
    RechargeModel rechargeModel = new RechargeModel();



    /**
     * Created in onCreate with this activity as its result listener, then passed to the presenter
     * for app-based payments.
     */
    FastPay fastPay = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthcardrecharge);
        unbinder = ButterKnife.bind(this);
        // FastPay and the presenter must exist after binding and before onResume, which calls the
        // presenter.
        fastPay = FastPay.create(this).listener(this);
        monthCardRechargePresent = new MonthCardRechargePresent(this,fastPay,this);
        // Title is shown only when the bar is fully collapsed and hidden when fully expanded.
        // Intermediate states keep the last visibility.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsSign and mUser come from CheckSignActivity, and when mIsSign is false neither prices
        // nor balance are requested.
        if (mIsSign) {
            // Prices go through the presenter, which needs the DETAIL extra, while the balance
            // request uses the user id directly.
            monthCardRechargePresent.getPrice(this);
            RestClient.builder()
                    .method(SoapMethod.MyBalance.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pis_userid", mUser.getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Balance text changes only when the response's code equals the string
                            // "0"; otherwise the previous text stays.
                            if (jsonObject.get("code").equals("0")) {
                                mTvBanlance.setText("余额:" + jsonObject.getString("Balance"));
                            }
                        }
                    })
                    .build()
                    .soap();
        }else{
            Toast.makeText(this,"请登录",Toast.LENGTH_SHORT).show();
        }
        // The choice is cleared with its highlight, so submit asks for a new one.
        reSetThing();
        // Only the amount is emptied. Id, day, pay type and the payment check icon keep their
        // earlier values, and the empty amount alone blocks submit.
        rechargeModel.setMoney("");
    }

    @Override
    public MonthCardBean getCardDetail() {
        // Returns null when the activity was started without a "DETAIL" extra, which the presenter
        // tests before requesting prices.
        MonthCardBean monthCardBean = (MonthCardBean) getIntent().getSerializableExtra("DETAIL");
        return monthCardBean;
    }

    /**
     * The six change methods map one-to-one onto the six amount views, in the order the presenter
     * calls them.
     */
    @Override
    public void changeOnePrice(String string) {
        mTvPriceOne.setText(string);
    }

    @Override
    public void changeTwoPrice(String string) {
        mTvPriceTwo.setText(string);
    }

    @Override
    public void changeThreePrice(String string) {
        mTvPriceThree.setText(string);
    }

    @Override
    public void changeFourPrice(String string) {
        mTvPriceFour.setText(string);
    }

    @Override
    public void changeFivePrice(String string) {
        mTvPriceFive.setText(string);
    }

    @Override
    public void changeSixPrice(String string) {
        mTvPriceSix.setText(string);
    }

    /**
     * Shows presenter messages as short toasts.
     */
    @Override
    public void tip(String string) {
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns all six package rows to the unselected background and greys every caption and
     * amount.
     */
    private void reSetThing(){
        mLlThingOne.setBackgroundResource(R.drawable.radfive_white_no);
        mLlThingTwo.setBackgroundResource(R.drawable.radfive_white_no);
        mLlThingThree.setBackgroundResource(R.drawable.radfive_white_no);
        mLlThingFour.setBackgroundResource(R.drawable.radfive_white_no);
        mLlThingFive.setBackgroundResource(R.drawable.radfive_white_no);
        mLlThingSix.setBackgroundResource(R.drawable.radfive_white_no);
        mTvPriceOneTip.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceTwoTip.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceThreeTip.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceFourTip.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceFiveTip.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceSixTip.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceOne.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceTwo.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceThree.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceFour.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceFive.setTextColor(getResources().getColor(R.color.ccc));
        mTvPriceSix.setTextColor(getResources().getColor(R.color.ccc));
    }

    /**
     * Clears every row first so at most one is highlighted, then highlights the row for ids 0 to
     * 5. Any other id leaves all rows unselected while the model still holds it.
     */
    private void choseThing(RechargeModel in){
        reSetThing();
        if(in.getId()==0){
            mLlThingOne.setBackgroundResource(R.drawable.radfive_main_no);
            mTvPriceOne.setTextColor(getResources().getColor(R.color.spsWhite));
            mTvPriceOneTip.setTextColor(getResources().getColor(R.color.spsWhite));
        }else if(in.getId()==1){
            mLlThingTwo.setBackgroundResource(R.drawable.radfive_main_no);
            mTvPriceTwo.setTextColor(getResources().getColor(R.color.spsWhite));
            mTvPriceTwoTip.setTextColor(getResources().getColor(R.color.spsWhite));
        } else if(in.getId()==2){
            mLlThingThree.setBackgroundResource(R.drawable.radfive_main_no);
            mTvPriceThree.setTextColor(getResources().getColor(R.color.spsWhite));
            mTvPriceThreeTip.setTextColor(getResources().getColor(R.color.spsWhite));
        } else if(in.getId()==3){
            mLlThingFour.setBackgroundResource(R.drawable.radfive_main_no);
            mTvPriceFour.setTextColor(getResources().getColor(R.color.spsWhite));
            mTvPriceFourTip.setTextColor(getResources().getColor(R.color.spsWhite));
        } else if(in.getId()==4){
            mLlThingFive.setBackgroundResource(R.drawable.radfive_main_no);
            mTvPriceFive.setTextColor(getResources().getColor(R.color.spsWhite));
            mTvPriceFiveTip.setTextColor(getResources().getColor(R.color.spsWhite));
        } else if(in.getId()==5){
            mLlThingSix.setBackgroundResource(R.drawable.radfive_main_no);
            mTvPriceSix.setTextColor(getResources().getColor(R.color.spsWhite));
            mTvPriceSixTip.setTextColor(getResources().getColor(R.color.spsWhite));
        }
    }

    /**
     * Unchecks all four payment icons.
     */
    private void reSetPay(){
        mImgPayOne.setImageResource(R.drawable.img_ck_false);
        mImgPayTwo.setImageResource(R.drawable.img_ck_false);
        mImgPayThree.setImageResource(R.drawable.img_ck_false);
        mImgPayFour.setImageResource(R.drawable.img_ck_false);
    }

    /**
     * Stores the label before matching it, so a label outside the four cases is still kept as the
     * pay type but leaves every icon unchecked.
     */
    private void chosePay(String payType){
        reSetPay();
        rechargeModel.setPayType(payType);
        switch (payType){
            case "微信支付":
                mImgPayOne.setImageResource(R.drawable.img_ck_true);
                break;
            case "支付宝支付":
                mImgPayTwo.setImageResource(R.drawable.img_ck_true);
                break;
            case "银联支付":
                mImgPayThree.setImageResource(R.drawable.img_ck_true);
                break;
            case "余额支付":
                mImgPayFour.setImageResource(R.drawable.img_ck_true);
                break;
        }
    }

    /**
     * Reached through the IPayResult listener given to FastPay. The balance route reports its own
     * result from the presenter instead.
     */
    @Override
    public void paySuccess() {
        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void payFailure() {
        Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
    }
}
