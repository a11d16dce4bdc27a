/*
 * Lets the user extend a month card by choosing a preset period or typing a month count, then
 * creating an order and paying it. A month choice goes from userInput to
 * presenter.getPayInfoByMonth, and the callback getCardSucceed stores the price, month and coupon
 * list through selectCard. The pay button calls createOrder, and createOrderSucceed opens the pay
 * window with the price less any coupon cut. selectPayWay then sends the order to WeChat, Alipay,
 * balance (password required) or e-pay. mMonth, mPrice, mUseCoupon and conponBeans are shared
 * state, and initData resets them together.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.AddCardTimeBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.MonthCardListBean;
import com.lorrodor.jiebo.bean.UseConponBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.WeChatEvent;
import com.lorrodor.jiebo.pay.FastPay;
import com.lorrodor.jiebo.presenter.AddMonthCardPresenter;
import com.lorrodor.jiebo.presenter.view.AddMonthTimeView;
import com.lorrodor.jiebo.ui.window.PayWindow;
import com.lorrodor.jiebo.ui.window.PaypwdWindow;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.ui.window.UseCouponWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.user.UserManager;
import com.lorrodor.jiebo.util.util.AppManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMonthCardTime extends HeadMvpActivity<AddMonthCardPresenter> implements View.OnClickListener, AddMonthTimeView, UseCouponWindow.CouponListener, TextWatcher, PayWindow.PayListener, FastPay.IPayResult,PaypwdWindow.InputEndCallback {
    PaypwdWindow mPaypwdWindow;
    /**
     * Month counts for the six preset cards, in the same order as mCards, so onClick maps card i
     * to montyType[i]; for example, the fourth card requests 6 months.
     */
    private int[] montyType = {1, 2, 3, 6, 12, 24};
    private TextView[] mCards = null;
    /**
     * Card passed in by the caller under the extra "MonthCardListBean"; its card ID goes into each
     * price query and order request.
     */
    MonthCardListBean mMAonthCardListBean = null;
    AddMonthCardPresenter addMonthCardPresenter = null;
    /**
     * Coupons returned with the latest price query. selectCard replaces them and initData clears
     * them. An empty list makes the coupon row show mAlertDialog instead of the coupon window.
     */
    List<UseConponBean> conponBeans = new ArrayList<>();
    private TextView mTxtShouldPay = null;
    private TextView mTxtCouponPay = null;
    private EditText mEtInput = null;
    private TextView mTxtUseConpon = null;
    private UseCouponWindow useCouponWindow = null;
    PayWindow mPayWindow = null;
    /**
     * Price for mMonth as reported by the presenter; it stays 0 until a price query succeeds.
     */
    private double mPrice = 0;
    private UseConponBean mUseCoupon = null;
    /**
     * 0 means no period has been confirmed, and the pay button then refuses to create an order.
     */
    private int mMonth = 0;
    /**
     * Order ID set in createOrderSucceed and sent with each payment request, so selectPayWay
     * depends on an order having been created first.
     */
    private String mOrder = null;
    AlertDialog mAlertDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addmonthcardtime);
        // Registration lets onMessageEvent receive WeChat results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        useCouponWindow = new UseCouponWindow(this).listener(this);
        addMonthCardPresenter = new AddMonthCardPresenter(this);
        mMAonthCardListBean = (MonthCardListBean) getIntent().getSerializableExtra("MonthCardListBean");
        // Order matters: initLayout fills mCards and the text views, and initData uses them to
        // reset the screen.
        loadData();
        initLayout();
        initData();

    }

    private void loadData() {
        // Built once and reused; the coupon row shows it when the current coupon list is empty.
        mAlertDialog=new AlertDialog.Builder(this).setTitle("提示").setMessage("亲,您没有没有可用优惠券哦").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        mPaypwdWindow=new PaypwdWindow(this);
        mPayWindow=new PayWindow(this).listener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FastPay.getInstance().ondestory();
    }

    private void initLayout() {
        headLoding("包月缴费");
        TextView txtCardOne = (TextView) findViewById(R.id.txt_card_one);
        TextView txtCardTwo = (TextView) findViewById(R.id.txt_card_two);
        TextView txtCardThree = (TextView) findViewById(R.id.txt_card_three);
        TextView txtCardFour = (TextView) findViewById(R.id.txt_card_four);
        TextView txtCardFive = (TextView) findViewById(R.id.txt_card_five);
        TextView txtCardSix = (TextView) findViewById(R.id.txt_card_six);
        txtCardOne.setOnClickListener(this);
        txtCardTwo.setOnClickListener(this);
        txtCardThree.setOnClickListener(this);
        txtCardFour.setOnClickListener(this);
        txtCardFive.setOnClickListener(this);
        txtCardSix.setOnClickListener(this);
        LinearLayout llUseCoupon = (LinearLayout) findViewById(R.id.ll_use_coupon);
        TextView txtPay = (TextView) findViewById(R.id.txt_pay);
        mTxtUseConpon = (TextView) findViewById(R.id.txt_coupon);
        mTxtShouldPay = (TextView) findViewById(R.id.txt_shouldpay);
        mTxtCouponPay = (TextView) findViewById(R.id.txt_coupon_pay);
        mEtInput = (EditText) findViewById(R.id.et_month);
        mEtInput.addTextChangedListener(this);

        txtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMonth is set only by selectCard, after the presenter has returned a price.
                if (mMonth == 0) {
                    Toast.makeText(AddMonthCardTime.this, "请选择时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "-1" is sent as the coupon ID when no coupon is chosen.
                if (mUseCoupon == null) {
                    addMonthCardPresenter.createOrder(mMAonthCardListBean.getCardID(), mMonth, "-1");
                } else {

                    addMonthCardPresenter.createOrder(mMAonthCardListBean.getCardID(), mMonth, mUseCoupon.getCouponID());
                }
            }
        });

        llUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conponBeans == null) {
                    Toast.makeText(AddMonthCardTime.this, "请选择具体的时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (conponBeans.size() == 0) {
                    if (!mAlertDialog.isShowing()) {
                        mAlertDialog.show();
                    }
                    return;
                }

                useCouponWindow.beginCouponDialog(conponBeans);
            }
        });

        // Must stay in the same order as montyType, because onClick pairs the two arrays by index.
        mCards = new TextView[]{txtCardOne, txtCardTwo, txtCardThree, txtCardFour, txtCardFive, txtCardSix};

    }

    private void initData() {
        // Clears every selection and amount; it runs at start, on a failed price query, on
        // unparsable input and when 0 months are entered.
        mMonth = 0;
        mPrice = 0;
        mUseCoupon = null;
        conponBeans.clear();
        mEtInput.clearFocus();
        reSetCard();
        mTxtShouldPay.setText("0");
        // Also resets the coupon amount text to "0" and the coupon label to "未使用".
        useCoupon(null);
    }

    /**
     * 点击了月份选择
     */

    @Override
    public void onClick(View v) {
        // Matches the tapped view by id and passes it on, so selectCard can highlight it once the
        // price arrives.
        for (int i = 0; i < mCards.length; i++) {
            if (mCards[i].getId()==v.getId()){
                userInput((TextView)v,montyType[i]);
            }
        }
    }

    @Override
    public void getCardSucceed(TextView view, AddCardTimeBean addCardTimeBean, int month) {
        selectCard(view,addCardTimeBean,month);
    }

    @Override
    public void getCardFail(int code, String errorMgs) {
        // A failed query resets everything, so no month or price from an earlier query stays on
        // screen.
        initData();
        Toast.makeText(this,"出错了:"+errorMgs,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void createOrderSucceed(String order) {
        mOrder=order;
        if (mUseCoupon == null) {
            mPayWindow.beginPayDialog(mPrice);
        } else {
            // The subtraction uses decimal strings to avoid binary rounding: 0.3 minus 0.1 gives
            // 0.2 here, where double arithmetic gives 0.19999999999999998.
            BigDecimal one=new BigDecimal(String.valueOf(mPrice));
            BigDecimal two=new BigDecimal(String.valueOf(mUseCoupon.getCutPrice()));
            mPayWindow.beginPayDialog(one.subtract(two).doubleValue());
        }
    }

    @Override
    public void createOrderFail(int code, String errorMgs) {
        Toast.makeText(this, errorMgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void yuePaySucceed() {
        // On balance success the password window is dismissed before the screen finishes.
        if (mPaypwdWindow!=null){
            mPaypwdWindow.dissmiss();
        }
        paySucceed("余额支付成功");
    }

    @Override
    public void yuePayFail(int code, String errorMgs) {
        if (mPaypwdWindow!=null){
            // On failure the password window is reset rather than dismissed, and the failure
            // dialog is shown.
            mPaypwdWindow.reSet();
        }
        payFail(errorMgs);
    }

    @Override
    public void getWechatSucceed(String order) {
        FastPay.getInstance().weChatPay(order);
    }

    @Override
    public void getWechatFail(int code, String errorMgs) {
        Toast.makeText(this, errorMgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAlipaySucceed(String order) {
        // Registers this activity as the IPayResult listener before paying, so paySuccess and
        // payFailure receive the Alipay result.
        FastPay.getInstance().listener(this).aLiPay(this,order);
    }

    @Override
    public void getAlipayFail(int code, String errorMgs) {
        Toast.makeText(this, errorMgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getEpayInfoSucceed(EpayInfoBeanNew orderInfo) {
        FastPay.getInstance().ePay(this,orderInfo);
    }

    @Override
    public void getEpayInfoFail(String errorMgs) {
        Toast.makeText(this, errorMgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void headOtherEvent() {

    }

    /**
     * The mgs argument is not used; each channel shows the same toast, asks AppManager to finish
     * MonthCardDetail, and then closes this screen.
     */
    public void paySucceed(String mgs){
        toast("已充值成功，请于30秒后刷新，显示最新的月卡信息");
        AppManager.mfinishActivity(MonthCardDetail.class);
        finish();
    }

    /**
     * The mgs argument is not used; the dialog always shows the same fixed retry message.
     */
    public void payFail(String mgs) {
        new SpsDialog.Builder(this).setIcon(R.drawable.img_tan).setContent("支付失败,请重试").setNegativeButton("我知道了", new SpsDialog.SpsCancleListener() {
            @Override
            public void cancle(Dialog dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }


    @Override
    public void selectCoupon(int position) {
        // -1 from the coupon window means no coupon; any other position indexes conponBeans.
        if (position==-1){
            useCoupon(null);
        }else {
            useCoupon(conponBeans.get(position));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Typing "3" calls userInput(null, 3) to query the price for 3 months.
        // Empty or non-numeric text throws, which resets the screen, and "0" also resets through
        // userInput.
        try {
            userInput(null,Integer.parseInt(s.toString()));
        }catch (NumberFormatException e){
            initData();
            mEtInput.clearFocus();
            e.printStackTrace();
        }
    }

    private void useCoupon(UseConponBean useCoupon) {
        this.mUseCoupon = useCoupon;
        if (useCoupon == null) {
            mTxtCouponPay.setText("0");
            mTxtUseConpon.setText("未使用");

        } else {
            mTxtCouponPay.setText(String.valueOf(useCoupon.getCutPrice()));
            // The R.string.UseCoupon format is filled with the coupon's cut price.
            mTxtUseConpon.setText(String.format(getResources().getString(R.string.UseCoupon),useCoupon.getCutPrice()));
        }
    }

    @Override
    public void selectPayWay(int payWay) {
        // Codes from PayWindow: 1 WeChat, 2 Alipay, 3 balance, 4 e-pay; any other value only shows
        // a toast.
        switch (payWay) {
            case 1:
                addMonthCardPresenter.getWeChatInfo(mOrder);
                break;
            case 2:
                addMonthCardPresenter.getAlipayInfo(mOrder);
                break;
            case 3:
                // Balance payment needs a payment password first
                if (!DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getIsPayPwd()) {
                    // A user without a payment password is sent to set one, and no payment starts.
                    UserManager.goSetPayPwd(this);
                    return;
                }
                inputPwd();
                break;
            case 4:
                addMonthCardPresenter.getEpayInfo(mOrder);
                break;
            default:
                Toast.makeText(this, "不支持该支付方式", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    private void userInput(TextView v, int month){
        if (month==0){
            initData();
        }else {
            // v is the tapped card, or null for typed input; the presenter hands it back to
            // getCardSucceed.
            addMonthCardPresenter.getPayInfoByMonth(v,mMAonthCardListBean.getCardID(),month);
        }

    }

    private void selectCard(TextView v, AddCardTimeBean addCardTimeBean, int month) {
        // Coupons depend on the period, so the list and any chosen coupon are replaced on each new
        // price.
        conponBeans.clear();
        conponBeans.addAll(addCardTimeBean.getCouponList());
        useCoupon(null);
        reSetCard();
        // With typed input v is null, so after reSetCard no preset card stays highlighted.
        if (v != null) {
            // The listener is detached while the text is cleared. Otherwise setText(null) would
            // trigger onTextChanged, fail to parse, and call initData, wiping the card just
            // chosen.
            if (mEtInput.hasFocus()) {
               mEtInput.removeTextChangedListener(this);
               mEtInput.setText(null);
               mEtInput.addTextChangedListener(this);
               mEtInput.clearFocus();
            }
            v.setSelected(true);
        }

        mPrice=addCardTimeBean.getPrice();
        mTxtShouldPay.setText(String.valueOf(mPrice));
        mMonth = month;
    }

    private void reSetCard() {
        for (TextView textView : mCards) {
            textView.setSelected(false);
        }
    }

    @Override
    public void paySuccess() {
        paySucceed("支付宝支付成功");
    }

    @Override
    public void payFailure() {
        payFail("支付宝支付失败");
    }
    /**
     * Delivered on the main thread because the handlers show dialogs and finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatEvent event) {
        if (event.isSucceed()){
            paySucceed("微信支付成功");
        }else {
            payFail("微信支付"+ event.getMgs());
        }

    }

    /**
     * Returns the index in mCards of the last card whose id matches view, or -1 if none does.
     */
    private int geCardSelect(TextView view) {
        int id = -1;
        for (int i = 0; i < mCards.length; i++) {
            if (view.getId() == mCards[i].getId()) {
                id = i;
            }
        }
        return id;

    }


    private void inputPwd() {
        // Creates a new window each time, replacing the one from loadData, so that this activity
        // is its InputEndCallback.
        mPaypwdWindow=new PaypwdWindow(this).setInputEndCallback(this);
        mPaypwdWindow.show();
    }

    @Override
    public void input(String pwd) {
        // With a password, a loading indicator is shown and the balance payment runs; its result
        // returns through yuePaySucceed or yuePayFail.
        if (pwd!=null){
            showLoading();
            addMonthCardPresenter.yuePay(this,mOrder,pwd);
        }else {
            Toast.makeText(this,"出问题了",Toast.LENGTH_SHORT).show();
        }
    }
}
