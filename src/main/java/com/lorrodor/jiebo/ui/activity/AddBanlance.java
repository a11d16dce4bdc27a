/*
 * Tops up the user's balance: the user taps one of six preset amounts or types an amount capped at
 * 1000, and each choice asks the presenter for the coupons that fit it. The pay button creates an
 * order through the presenter, with or without the chosen coupon, and createOrderSucceed opens the
 * pay window for the price minus the coupon. selectPayWay sends the order to the presenter for
 * WeChat, Alipay or Epay data, or opens the member login dialog. Results come back through FastPay
 * callbacks, EventBus events or presenter callbacks and end in paySucceed or payFail. paySucceed
 * adds the ordered amount to the locally stored user, posts a BanlanceChange event and resets the
 * form, as onResume also does every time.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.BanlanceBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.UseConponBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.event.BanlanceChange;
import com.lorrodor.jiebo.event.EpayEvent;
import com.lorrodor.jiebo.event.WeChatEvent;
import com.lorrodor.jiebo.pay.FastPay;
import com.lorrodor.jiebo.presenter.AddBanlancePresenter;
import com.lorrodor.jiebo.presenter.view.AddBanlanceView;
import com.lorrodor.jiebo.ui.window.PayWindow;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.ui.window.UseCouponWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额充值
 */

public class AddBanlance extends HeadMvpActivity<AddBanlancePresenter> implements AddBanlanceView,
        TextWatcher, View.OnClickListener, UseCouponWindow.CouponListener, PayWindow.PayListener, FastPay.IPayResult {

    /**
     * Preset amounts, indexed in the same order as mCards: the third card, txt_card_three, gives
     * index 2 and an amount of 50.
     */
    private double[] mBanlanceType = { 20, 30, 50, 100, 200, 500};
    private TextView[] mCards = null;
    /**
     * Coupons that fit the current amount; they are replaced on each successful coupon reply and
     * cleared on reset.
     */
    List<UseConponBean> conponBeans = new ArrayList<>();
    private TextView mTxtShouldPay = null;
    private TextView mTxtCouponPay = null;
    private EditText mEtInput = null;
    private TextView mTxtUseConpon = null;
    private TextView mTxtMybanlance = null;
    /**
     * The chosen amount; -1 means none, and the pay button rejects anything below 1.
     */
    private double mPrice = -1;
    /**
     * Full amount of the latest created order, kept for the stored balance after payment.
     */
    private double mOrderPrice = -1;
    private UseConponBean mSelectCoupon = null;
    private UseCouponWindow useCouponWindow = null;
    AddBanlancePresenter mAddBanlancePresenter = null;
    PayWindow mPayWindow = null;
    private int mPayWay = -1;
    /**
     * Order id from the latest createOrderSucceed, passed to every payment info request and to the
     * member dialog.
     */
    private String mOrder = null;
    AlertDialog mAlertDialog = null;
    /**
     * The member login dialog; each showJIfenPop call replaces it.
     */
    AlertDialog alertDialog=null;
    /**
     * Shows amounts with two decimals, for example 20 as "20.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addbanlance);
        EventBus.getDefault().register(this);
        useCouponWindow = new UseCouponWindow(this).listener(this);
        mAddBanlancePresenter = new AddBanlancePresenter(this);
        loadData();
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FastPay.getInstance().ondestory();
    }

    private void loadData() {
        // Shown from the coupon row when the current amount has no coupons.
        mAlertDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("没有可用优惠券").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        mPayWindow = new PayWindow(this).listener(this);
        mPayWindow.setYue(false);
        mPayWindow.setHuiYuan(true);
    }

    private void initLayout() {
        headLoding("余额充值");
        TextView card1 = (TextView) findViewById(R.id.txt_card_one);
        TextView card2 = (TextView) findViewById(R.id.txt_card_two);
        TextView card3 = (TextView) findViewById(R.id.txt_card_three);
        TextView card4 = (TextView) findViewById(R.id.txt_card_four);
        TextView card5 = (TextView) findViewById(R.id.txt_card_five);
        TextView card6 = (TextView) findViewById(R.id.txt_card_six);
        TextView mTxtDetail = (TextView) findViewById(R.id.txt_link_detail);
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        card4.setOnClickListener(this);
        card5.setOnClickListener(this);
        card6.setOnClickListener(this);
        mTxtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                startActivity(new Intent(AddBanlance.this,AddBanlanceDetail.class));
            }
        });
        LinearLayout couponLayout = (LinearLayout) findViewById(R.id.ll_use_coupon);
        TextView mTxtPay = (TextView) findViewById(R.id.txt_pay);
        mTxtUseConpon = (TextView) findViewById(R.id.txt_coupon);
        xieyi = (TextView) findViewById(R.id.txt_link_payment);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBanlance.this, JifenTaskRule.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
        mTxtShouldPay = (TextView) findViewById(R.id.txt_shouldpay);
        mTxtCouponPay = (TextView) findViewById(R.id.txt_coupon_pay);
        mTxtMybanlance = (TextView) findViewById(R.id.txt_mybanlance);
        mEtInput = (EditText) findViewById(R.id.et_month);
        mEtInput.addTextChangedListener(this);
        mTxtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This rejects the -1 default, the 0 sent after unparsable text and amounts such
                // as 0.5.
                if (mPrice < 1) {
                    Toast.makeText(AddBanlance.this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    //创建订单
                    if (mSelectCoupon == null) {
                        mAddBanlancePresenter.createOrder(mPrice);
                    } else {
                        mAddBanlancePresenter.createOrder(mPrice, mSelectCoupon.getCouponID());
                    }
                }
            }
        });
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows the no-coupon dialog, and the isShowing check keeps it from
                // being shown twice.
                if (conponBeans == null) {
                    Toast.makeText(AddBanlance.this, "请选择具体金额", Toast.LENGTH_SHORT).show();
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
        mCards = new TextView[]{card1, card2, card3, card4, card5, card6};
    }

    private void initData() {
        // The presenter's reply arrives later in getUserInfoResult; until then the locally stored
        // balance is shown for a logged-in user.
        mAddBanlancePresenter.getUserInfo();
        if (UserManagner.isLogin()) {
            mTxtMybanlance.setText(DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getBalance() + "");
        }
        //数据恢复默认
        mPrice = -1;
        // The watcher is still attached here, so clearing the text fires onTextChanged, which
        // fails to parse the empty text and requests coupons for amount 0.
        mEtInput.setText(null);
        mTxtShouldPay.setText("0");
        conponBeans.clear();
        selectNoCard();
        useCoupon(null);
    }

    @Override
    public void getCouponSucceed(int position, BanlanceBean data) {
        // Position -1, used for typed amounts, matches no card, so all cards end up unselected.
        mPrice = data.getPrice();
        mTxtShouldPay.setText(df.format(data.getPrice()));
        mTxtCouponPay.setText("0");
        for (int i = 0; i < mCards.length; i++) {
            mCards[i].setSelected(false);
            if (i == position) {
                mCards[position].setSelected(true);
            }
        }
        conponBeans.clear();
        // A null or empty list leaves conponBeans empty, which makes the coupon row show the
        // no-coupon dialog.
        if (data.getList() != null && data.getList().size() > 0) {
            conponBeans.addAll(data.getList());
        }
    }

    @Override
    public void getCouponFail(int code, String msg) {
        // The watcher is detached while the form resets, so a failed request does not start another.
        mEtInput.removeTextChangedListener(this);
        initData();
        mEtInput.addTextChangedListener(this);
        Toast.makeText(this, "出错了:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void createOrderSucceed(String orderId) {
        mOrder = orderId;
        // mPrice is copied because paySucceed runs only after initData may have reset it.
        mOrderPrice = mPrice;
        if (mSelectCoupon != null) {
            //金额减去代金卷
            BigDecimal a1 = new BigDecimal(String.valueOf(mPrice));
            BigDecimal b1 = new BigDecimal(String.valueOf(mSelectCoupon.getCutPrice()));
            mPayWindow.beginPayDialog(a1.subtract(b1).doubleValue());
        } else {
            mPayWindow.beginPayDialog(mPrice);
        }
    }

    @Override
    public void createOrderFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWechatSucceed(String payInfo) {
        FastPay.getInstance().weChatPay(payInfo);
    }

    @Override
    public void getWechatFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAlipaySucceed(String aliInfo) {
        // Registers this activity for the result, which arrives in paySuccess or payFailure.
        FastPay.getInstance().listener(this).aLiPay(this, aliInfo);
    }

    @Override
    public void getAlipayFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds the full ordered amount, not the amount after the coupon, to the stored balance. The
     * amount is kept from createOrderSucceed, since initData resets mPrice to -1.
     */
    public void paySucceed(String text) {
        UserInfo info = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        // A stored balance of 10.0 after a 50 order paid with a 5 coupon becomes 60.0.
        info.setBalance(info.getBalance() + mOrderPrice);
        DatabaseManager.getInstance().insertOrReplaceUser(info);
        // The event gives the new balance to any other subscribers; initData then resets the form
        // and asks the server for fresh user info.
        EventBus.getDefault().post(new BanlanceChange().setBanlance(info.getBalance()));
        initData();
        new SpsDialog.Builder(this).setIcon(R.drawable.img_ok).setContent("余额充值成功").setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
            @Override
            public void sure(Dialog diolog) {
                diolog.dismiss();
            }
        }).create().show();
    }

    public void payFail(String text) {
        new SpsDialog.Builder(this).setContent(text).setIcon(R.drawable.img_tan).setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
            @Override
            public void sure(Dialog diolog) {
                diolog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void getUserInfoResult(UserInfo result) {
        // The server balance is posted and shown but not written to the local database here.
        EventBus.getDefault().post(new BanlanceChange().setBanlance(result.getBalance()));
        mTxtMybanlance.setText(result.getBalance() + "");
    }

    @Override
    public void jiFenSucceed() {
        // The member dialog is closed before the shared success dialog is shown.
        if(alertDialog!=null){
            if(alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }
        paySucceed("");
    }

    @Override
    public void jiFenFail(String msg) {
        if(alertDialog!=null){
            if(alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }
        payFail(msg);
    }

    @Override
    public void weiPaySucceed() {
        paySucceed("虚拟支付成功");
    }

    @Override
    public void weiPayFail() {
        payFail("虚拟支付失败");
    }

    @Override
    public void getEpayInfoSucceed(EpayInfoBeanNew result) {
        // Epay's outcome comes back as an EpayEvent, which only refreshes user info.
        FastPay.getInstance().ePay(this,result);
    }

    @Override
    public void getEpayInfoFail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    private void selectCard(TextView view) {
        // The watcher is detached while clearing the text, so no zero-amount request goes out
        // before the card's request below.
        mEtInput.removeTextChangedListener(this);
        mEtInput.setText(null);
        mEtInput.addTextChangedListener(this);
        //背景选择
        for (int i = 0; i < mCards.length; i++) {
            // Cards are matched by view id, and the matching index picks the amount from
            // mBanlanceType; the chosen coupon is dropped because the amount changes.
            if (view.getId() == mCards[i].getId()) {
                conponBeans.clear();
                useCoupon(null);
                showLoading();
                mAddBanlancePresenter.getCoupon(i, mBanlanceType[i]);
            }
        }
    }

    /**
     * Passing null clears the coupon. Otherwise the cut is subtracted for display, so 100 with a
     * cut of 10 shows "90.00".
     */
    private void useCoupon(UseConponBean bean) {
        mSelectCoupon = bean;
        if(bean == null){
            mTxtCouponPay.setText("0");
            mTxtShouldPay.setText(df.format(mPrice));
            mTxtUseConpon.setText("未使用");
        }else{
            mTxtCouponPay.setText(String.valueOf(bean.getCutPrice()));
            mTxtShouldPay.setText(df.format(mPrice-bean.getCutPrice()));
            mTxtUseConpon.setText(String.format(getResources().getString(R.string.UseCoupon), bean.getCutPrice()));
        }
    }

    private void selectNoCard() {
        for (TextView txt : mCards) {
            txt.setSelected(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            //输入非选择优惠券
            useCoupon(null);
            // Typing 1500 sets the text to "1000", which runs this method again while still
            // nested; the nested call and then this one each request coupons for 1000.
            if (Double.parseDouble(s.toString()) > 1000) {
                mEtInput.setText("1000");
            }
                // The amount is read from the field, not from s, so after capping it reads "1000".
                mAddBanlancePresenter.getCoupon(-1, Double.parseDouble(mEtInput.getText().toString()));
        } catch (NumberFormatException e) {
            // Empty or unparsable text, such as a lone ".", asks for coupons with amount 0.
            mAddBanlancePresenter.getCoupon(-1,0);
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Only the six cards use this listener, and selectCard ignores any view whose id matches
        // none of them.
        if (v instanceof TextView) {
            selectCard((TextView) v);
        }
    }


    private TextView xieyi = null;

    @Override
    public void selectCoupon(int index) {
        // Index -1 clears the coupon; any other index points into the current conponBeans list.
        if (index == -1) {
            useCoupon(null);
        } else {
            useCoupon(conponBeans.get(index));
        }
    }

    @Override
    public void selectPayWay(int way) {
        // Ways 1, 2 and 4 ask the presenter for payment data for mOrder, way 5 opens the member
        // dialog, and any other value does nothing.
        switch (way) {
            case 1:
                //微信
                mAddBanlancePresenter.getWeChatInfo(mOrder);
                break;
            case 2:
                //支付宝
                mAddBanlancePresenter.getAlipayInfo(mOrder);
                break;
            case 4:
                //易支付
                mAddBanlancePresenter.getEpayInfo(mOrder);
                break;
            case 5:
                //会员支付
                showJIfenPop(mOrder);
                break;
            default:
                break;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatEvent event) {
        //微信支付
        if (event.isSucceed()) {
            paySucceed("微信支付成功");
        } else {
            payFail("微信支付"+event.getMgs());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EpayEvent event) {
        //易支付
        mAddBanlancePresenter.getUserInfo();
    }

    private void showJIfenPop(final String order) {
        View view = LayoutInflater.from(this).inflate(R.layout.window_huiyuan, null);
        final EditText name = (EditText) view.findViewById(R.id.et_name);
        final EditText pwd = (EditText) view.findViewById(R.id.et_pwd);
        TextView txt_sure = (TextView) view.findViewById(R.id.txt_huiyuan_sure);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_huiyuan_cancel);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        alertDialog.show();
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog!=null){
                    if(alertDialog.isShowing()){
                        alertDialog.dismiss();
                    }
                }
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strName = name.getText().toString().trim();
                String strPwd = pwd.getText().toString().trim();
                // Both fields must be non-empty after trimming; the dialog stays open until
                // jiFenSucceed or jiFenFail closes it.
                if(strName.equals("")||strPwd.equals("")){
                    Toast.makeText(AddBanlance.this,"请填写完整",Toast.LENGTH_SHORT).show();
                }else{
                    mAddBanlancePresenter.jiFen(order,strName,strPwd);
                }
            }
        });

    }

    @Override
    public void headOtherEvent() {

    }
}
