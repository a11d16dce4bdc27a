/*
 * Settles the fee for one parking record passed in the intent as a serialized ParkNoteBean. On
 * creation and on pull-to-refresh the presenter fetches coupons for the record's order ID, and a
 * picked coupon sets mSelectCoupon and updates the shown price. Pressing pay opens PayWindow,
 * whose chosen method makes an order through the presenter; makeOrderSucceed then routes the order
 * ID to the WeChat, Alipay, balance-with-password or e-pay flow. WeChat results come back as a
 * WeChatEvent on the EventBus, Alipay results through the FastPay callbacks and balance results
 * through yuePaySucceed. A success opens ParkingPaySucceed with the record and a pay type code.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.ParkNoteBean;
import com.lorrodor.jiebo.bean.UseConponBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.WeChatEvent;
import com.lorrodor.jiebo.pay.FastPay;
import com.lorrodor.jiebo.presenter.ParkingPayViewPresenter;
import com.lorrodor.jiebo.presenter.view.ParkingPayView;
import com.lorrodor.jiebo.ui.window.PayWindow;
import com.lorrodor.jiebo.ui.window.PaypwdWindow;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.ui.window.UseCouponWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.user.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParkingPay extends HeadMvpActivity<ParkingPayViewPresenter>
        implements ParkingPayView, OnRefreshListener, View.OnClickListener, UseCouponWindow.CouponListener, PayWindow.PayListener, FastPay.IPayResult, PaypwdWindow.InputEndCallback {
    /**
     * Created anew for each balance payment in inputPwd and carrying the order ID as its data;
     * stays null until a balance payment has been started.
     */
    PaypwdWindow mPaypwdWindow;
    /**
     * Logo drawables indexed by the record's type, so initData accepts only a type of 0 or 1.
     */
    int[] mRec = new int[]{R.drawable.img_parking, R.drawable.img_yuyueing};
    ParkNoteBean mParkNoteDetailBean = null;

    SmartRefreshLayout smartRefreshLayout = null;
    private TextView mParkName = null;
    private TextView mCarNum = null;
    private TextView mAppointTime = null;
    private TextView mParkingTime = null;
    private TextView mAppointPrice = null;
    private TextView mParkPrice = null;
    private TextView mCouponPrice = null;
    private TextView mPayPrice = null;
    private TextView mSubmit = null;
    PayWindow mPayWindow = null;

    private LinearLayout mllAppointTime = null;
    private LinearLayout mllAppointPrice = null;
    private LinearLayout mllUsecoupon = null;

    private ImageView mLogo = null;

    private ParkingPayViewPresenter mParkingPayViewPresenter = null;
    /**
     * Coupons from the last successful fetch; getCouponSucceed refills this same list instead of
     * replacing it, and selectCoupon indexes it by the position the coupon window reports.
     */
    List<UseConponBean> conponBeans = new ArrayList<>();
    private UseCouponWindow useCouponWindow = null;

    /**
     * Read by selectPayWay to decide whether the order carries a coupon ID, and by onClick to
     * compute the amount shown in the pay dialog.
     */
    private UseConponBean mSelectCoupon = null;//所选的优惠券

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_parkingpay);
        // Registration lets a WeChatEvent posted after a WeChat payment reach onMessageEvent; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        // loadData runs first because it creates the presenter and reads the record that the
        // coupon fetch below depends on.
        loadData();
        initLayout();
        if (mParkNoteDetailBean != null) {
            mParkingPayViewPresenter.getCoupon(mParkNoteDetailBean.getOrderID());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        mPayWindow = new PayWindow(this).listener(this);
        useCouponWindow = new UseCouponWindow(this).listener(this);
        mParkingPayViewPresenter = new ParkingPayViewPresenter(this);
        // Null when the extra is absent; initData then disables the pay button and no coupon fetch
        // is made.
        mParkNoteDetailBean = (ParkNoteBean) getIntent().getSerializableExtra("ParkNoteBean");
    }

    private void initLayout() {
        headLoding("停车支付");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srf_main);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);


        mLogo = (ImageView) findViewById(R.id.img_logo);
        mParkName = (TextView) findViewById(R.id.txt_parkname);
        mCarNum = (TextView) findViewById(R.id.txt_carnum);
        mAppointTime = (TextView) findViewById(R.id.txt_appointmenttime);
        mParkingTime = (TextView) findViewById(R.id.txt_parkingtime);
        mAppointPrice = (TextView) findViewById(R.id.txt_appointmentprice);
        mParkPrice = (TextView) findViewById(R.id.txt_parkingprice);
        mCouponPrice = (TextView) findViewById(R.id.txt_couponprice);
        mPayPrice = (TextView) findViewById(R.id.txt_price);
        mSubmit = (TextView) findViewById(R.id.txt_pay);
        mSubmit.setOnClickListener(this);

        mllUsecoupon = (LinearLayout) findViewById(R.id.ll_usecoupon);
        mllUsecoupon.setOnClickListener(this);
        mllAppointTime = (LinearLayout) findViewById(R.id.ll_appointmenttime);
        mllAppointPrice = (LinearLayout) findViewById(R.id.ll_appointmentprice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; a selected coupon is applied again so the shown price matches the
        // amount charged.
        initData();
        if (mSelectCoupon != null) {
            useCoupon(mSelectCoupon);
        }
    }

    private void initData() {
        if (mParkNoteDetailBean != null) {
            mSubmit.setEnabled(true);
            mLogo.setImageResource(mRec[mParkNoteDetailBean.getType()]);
            mParkName.setText(mParkNoteDetailBean.getParkingName());
            mCarNum.setText(mParkNoteDetailBean.getLicensePlate());
            mParkingTime.setText(mParkNoteDetailBean.getTime());
            // Resets the coupon label and both prices to the undiscounted fee; onResume re-applies
            // a chosen coupon right after this.
            mCouponPrice.setText("请选择优惠券");
            mParkPrice.setText("¥ " + mParkNoteDetailBean.getPrice());
            mPayPrice.setText("¥ " + mParkNoteDetailBean.getPrice());
        }else {
            mSubmit.setEnabled(false);
        }
    }


    @Override
    public void getCouponSucceed(List<UseConponBean> conponBeans) {
        // The first fetch from onCreate is not started by the refresh layout, so the refresh is
        // finished only when a pull is in progress.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(true);
        }
        this.conponBeans.clear();
        if (conponBeans.size() != 0) {
            this.conponBeans.addAll(conponBeans);
        }
    }

    @Override
    public void getCouponFail(String message) {
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(false);
        }
        Toast.makeText(this, "未能获取优惠券请下拉重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void makeOrderSucceed(String orderId, int type) {
        // type is the pay method code from PayWindow passed on by selectPayWay: 1 WeChat, 2
        // Alipay, 3 account balance, 4 e-pay.
        switch (type) {
            case 1://微信
                mParkingPayViewPresenter.getWeChatInfo(orderId);
                break;
            case 2://支付宝
                mParkingPayViewPresenter.getAlipayInfo(orderId);
                break;
            case 3://余额
                // The local user record says whether a payment password exists; without one the
                // user is sent to set it and the order is left unpaid.
                if (!DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getIsPayPwd()) {
                    UserManager.goSetPayPwd(this);
                    return;
                }
                // The order ID travels inside the password window and is read back in input once
                // the password is entered.
                inputPwd(orderId);
                break;
            case 4://一网通
                mParkingPayViewPresenter.getEpayInfo(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void makeOrderFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAlipaySucceed(String info) {
        // Registers this activity as the result listener so paySuccess or payFailure receive the
        // Alipay outcome.
        FastPay.getInstance().listener(this).aLiPay(this, info);
    }

    @Override
    public void getAlipayFail(int code, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWechatSucceed(String info) {
        // No listener is set here; the WeChat outcome arrives later as a WeChatEvent.
        FastPay.getInstance().weChatPay(info);
    }

    @Override
    public void getWechatFail(int code, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getEpayInfoSucceed(EpayInfoBeanNew epayInfoBeanNew) {
        FastPay.getInstance().ePay(this, epayInfoBeanNew);
    }

    @Override
    public void getEpayInfoFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void yuePaySucceed() {
        if (mPaypwdWindow != null) {
            // Closes the password entry before moving on to the success screen.
            mPaypwdWindow.dissmiss();
        }
        paySucceed("余额支付成功", ParkingPaySucceed.PAY_SPS);
    }

    @Override
    public void yuePayFail(int code, String msg) {
        // Clears the entered digits so the user can retry with the same window and order ID.
        mPaypwdWindow.reSet();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void linyuanPaySuccessd(String prepayId, int orderType) {
        toast(prepayId);
        // orderType is passed straight through as the pay type code that ParkingPaySucceed shows.
        paySucceed("", orderType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Same fetch as in onCreate; its reply ends the refresh through getCouponSucceed or
        // getCouponFail.
        if (mParkNoteDetailBean != null) {
            mParkingPayViewPresenter.getCoupon(mParkNoteDetailBean.getOrderID());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_usecoupon:
                useCoupon();
                break;
            case R.id.txt_pay:
                if (mSelectCoupon == null) {
                    // Without a coupon the dialog shows the full fee.
                    mPayWindow.beginPayDialog(mParkNoteDetailBean.getPrice());
                } else {
                    // Both amounts go through their decimal strings so the subtraction is exact: a
                    // fee of 0.3 with a 0.1 coupon gives 0.2, where plain double arithmetic gives
                    // 0.19999999999999998.
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(mParkNoteDetailBean.getPrice()));
                    BigDecimal coupon = new BigDecimal(String.valueOf(mSelectCoupon.getCutPrice()));
                    mPayWindow.beginPayDialog(bigDecimal.subtract(coupon).doubleValue());
                }
                break;
        }
    }

    private void useCoupon() {

        Log.e("ParkingPay", "" + conponBeans.size());
        // With no coupons fetched, a notice dialog is shown instead of the picker.
        if (conponBeans == null || conponBeans.size() == 0) {
            new SpsDialog.Builder(this)
                    .setIcon(R.drawable.img_tan)
                    .setContent("没有可用优惠券")
                    .setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
                        @Override
                        public void sure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            useCouponWindow.beginCouponDialog(conponBeans);
        }
    }

    @Override
    public void selectCoupon(int pos) {
        // A position of -1 from the coupon window means no coupon, which clears the selection and
        // restores the full price.
        if (pos == -1) {
            useCoupon(null);
        } else {
            if (conponBeans.get(pos) != null) {
                useCoupon(conponBeans.get(pos));
            }
        }
    }

    /**
     * 选择优惠券后
     */
    private void useCoupon(UseConponBean bean) {
        this.mSelectCoupon = bean;
        if (bean == null) {//未使用优惠券
            mPayPrice.setText("¥ " + mParkNoteDetailBean.getPrice());
            mCouponPrice.setText("未使用");
        } else {//使用了优惠券
            // Shows the cut amount and the fee minus it, computed exactly as in onClick; a fee of
            // 15.0 with a cut of 5.0 shows 10.0 as the amount to pay.
            mCouponPrice.setText(String.valueOf(bean.getCutPrice()));
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(mParkNoteDetailBean.getPrice()));
            BigDecimal coupon = new BigDecimal(String.valueOf(bean.getCutPrice()));
            mPayPrice.setText("" + bigDecimal.subtract(coupon).doubleValue());
        }
    }



    @Override
    public void selectPayWay(int type) {
        // Chooses the presenter overload with or without the coupon ID according to the current
        // selection.
        if (mSelectCoupon == null) {
            mParkingPayViewPresenter.makeParkingOrder(mParkNoteDetailBean.getOrderID(), type);
        } else {
            mParkingPayViewPresenter.makeParkingOrder(mParkNoteDetailBean.getOrderID(), mSelectCoupon.getCouponID(), type);
        }
    }

    @Override
    public void paySuccess() {
        paySucceed("支付宝支付成功", ParkingPaySucceed.PAY_ALIPAY);
    }

    @Override
    public void payFailure() {
        payFail("支付宝支付失败");
    }

    @Override
    public void headOtherEvent() {

    }

    /**
     * 支付成功
     */
    private void paySucceed(String message, int type) {
        // The success screen reads the record and the pay type code from these two extras; the
        // code indexes its label table.
        Intent intent = new Intent(this, ParkingPaySucceed.class);
        intent.putExtra("ParkNoteBean", mParkNoteDetailBean);
        intent.putExtra("paytype", type);
        startActivity(intent);
    }

    /**
     * 支付失败
     */
    private void payFail(String message) {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    private void inputPwd(String str) {
        // A fresh window is built for each balance payment, carrying the order ID as its data.
        mPaypwdWindow = new PaypwdWindow(this)
                .setInputEndCallback(this)
                .setData(str);
        mPaypwdWindow.show();
    }

    @Override
    public void input(String code) {
        if (code != null) {
            // The order ID must be present and non-empty before the balance charge is requested
            // with the entered password.
            if (mPaypwdWindow != null && mPaypwdWindow.getData() != null && !mPaypwdWindow.getData().equals("")) {
                showLoading();
                mParkingPayViewPresenter.yuePay(mPaypwdWindow.getData(), code);
            } else {
                Toast.makeText(this, "不能获取到订单详情", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "出问题了", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatEvent event) {
        // Delivered on the main thread, so the success screen or toast can be started directly.
        if (event.isSucceed()) {
            paySucceed("微信支付成功", ParkingPaySucceed.PAY_WEICHA);
        } else {
            payFail("微信支付" + event.getMgs());
        }
    }
}
