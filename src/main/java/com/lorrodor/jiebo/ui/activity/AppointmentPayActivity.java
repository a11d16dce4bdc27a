/*
 * Pays for a reservation passed in as an AppointmentBean, showing its details and an optional
 * coupon from the bean's price list. Tapping pay asks the presenter to create an order, with or
 * without a coupon ID. createOrderSucceed stores the order ID and opens a payment window with the
 * price less the coupon. The chosen method then fetches payment data for that order: WeChat,
 * Alipay or Epay through the FastPay singleton, or balance after a pay password is entered.
 * Results come back through presenter callbacks, FastPay's IPayResult methods and an EventBus
 * WeChatEvent, and success opens AppointSucceed.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.AppointSucceedBean;
import com.lorrodor.jiebo.bean.AppointmentBean;
import com.lorrodor.jiebo.bean.AppointmentPriceBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.UseConponBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.WeChatEvent;
import com.lorrodor.jiebo.pay.FastPay;
import com.lorrodor.jiebo.presenter.AppointmentPayPresenter;
import com.lorrodor.jiebo.presenter.view.AppointmentPayView;
import com.lorrodor.jiebo.ui.window.PayWindow;
import com.lorrodor.jiebo.ui.window.PaypwdWindow;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.ui.window.UseCouponWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.user.UserManager;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约支付界面
 *
 */
public class AppointmentPayActivity extends HeadMvpActivity<AppointmentPayPresenter> implements View.OnClickListener, UseCouponWindow.CouponListener, AppointmentPayView, PayWindow.PayListener, FastPay.IPayResult, PaypwdWindow.InputEndCallback {
    /**
     * Read from the intent extra set by AppointmentActivity; getPrice carries the price and the
     * coupon list.
     */
    AppointmentBean mAppointmentBean = null;
    TextView mTxtPay = null;
    TextView mTxtParkName = null;//停车场名
    TextView mTxtArriveTime = null;//到场时间
    TextView mTxtLicensePlate = null;//车牌
    TextView mTxtPhone = null;//手机号
    TextView mTxtRemarks = null;//备注
    TextView mTxtCoupon = null;//使用优惠券
    TextView mTxtCouponPrice = null;//优惠券的面值
    TextView mTxtPrice = null;//金额
    private UseCouponWindow useCouponWindow = null;
    PayWindow mPayWindow = null;// 支付选择窗口
    /**
     * Null means no coupon; changed only through useCoupon, which also updates the labels.
     */
    private UseConponBean mSelectCoupon = null;//使用的优惠券
    private int mPayWay = -1;//支付方法
    /**
     * Set by createOrderSucceed; every payment request passes this ID, so it refers to the most
     * recently created order.
     */
    private String mOrder = null;
    AppointmentPayPresenter mAppointmentPayPresenter = null;
    FastPay fastPay = null;
    PaypwdWindow mPaypwdWindow;
    /**
     * Arrival time as returned with the created order, forwarded to the success screen as
     * appointTime.
     */
    String mAppointTime = null;
    /**
     * Built once in loadData and reused by showCoupon, which checks isShowing so it is not opened
     * twice.
     */
    AlertDialog mAlertDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_appointmentpay);
        // Registration lets onMessageEvent receive WeChat results on the main thread.
        EventBus.getDefault().register(this);
        mPayWindow = new PayWindow(this).listener(this);
        mAppointmentPayPresenter = new AppointmentPayPresenter(this);
        mAppointmentBean = (AppointmentBean) getIntent().getSerializableExtra("AppointmentBean");
        useCouponWindow = new UseCouponWindow(this).listener(this);
        // FastPay is a shared instance, so this activity sets itself as the listener to get Alipay
        // results in paySuccess and payFailure.
        fastPay = FastPay.getInstance().listener(this);
        loadData();
        initLayout();
        // initData writes to the views, so it must follow initLayout.
        initData();
    }


    private void loadData() {
        mAlertDialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("没有可用优惠券")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish already unregisters, so the isRegistered check stops a second unregister here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FastPay.getInstance().ondestory();
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Without a bean the toast appears and the detail views stay empty.
        if (mAppointmentBean == null) {
            Toast.makeText(this, "出异常了", Toast.LENGTH_SHORT).show();
            return;
        }
        mTxtParkName.setText(mAppointmentBean.getParkName());
        mTxtArriveTime.setText(mAppointmentBean.getArriveTime());
        mTxtLicensePlate.setText(mAppointmentBean.getLicensePlate());
        mTxtPhone.setText(mAppointmentBean.getPhone());
        mTxtRemarks.setText(mAppointmentBean.getRemarks());
        mTxtPrice.setText(String.valueOf(mAppointmentBean.getPrice().getPrice()));
        // Starts with no coupon, showing "0" and the not-used label.
        useCoupon(mSelectCoupon);
    }

    /**
     * Stores the coupon and shows its cut price both as a plain number and inside the UseCoupon
     * string; null resets both labels.
     */
    private void useCoupon(UseConponBean couponBean) {
        mSelectCoupon = couponBean;
        if (mSelectCoupon == null) {
            mTxtCouponPrice.setText("0");
            mTxtCoupon.setText("未使用");
        } else {
            mTxtCouponPrice.setText(String.valueOf(mSelectCoupon.getCutPrice()));
            mTxtCoupon.setText(String.format(getResources().getString(R.string.UseCoupon), mSelectCoupon.getCutPrice()));
        }
    }

    private void initLayout() {
        headLoding("预约支付");
        mTxtPay = (TextView) findViewById(R.id.txt_pay);
        mTxtParkName = (TextView) findViewById(R.id.txt_parkname);
        mTxtArriveTime = (TextView) findViewById(R.id.txt_arriveTime);
        mTxtLicensePlate = (TextView) findViewById(R.id.txt_licenseplate);
        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        mTxtRemarks = (TextView) findViewById(R.id.txt_remarks);
        mTxtCoupon = (TextView) findViewById(R.id.txt_coupon);
        mTxtCouponPrice = (TextView) findViewById(R.id.txt_coupon_price);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);

        mTxtPay.setOnClickListener(this);
        mTxtCoupon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_pay:
                markerOrder();
                break;
            case R.id.txt_coupon:
                showCoupon();
                break;
        }
    }

    /**
     * Picks the presenter overload that carries the coupon ID only when a coupon is selected; each
     * tap sends a new create request.
     */
    private void markerOrder() {
        if (mSelectCoupon == null) {
            mAppointmentPayPresenter.createOrder(mAppointmentBean.getParkID(), mAppointmentBean.getArriveTime(), mAppointmentBean.getLicensePlate(),
                    mAppointmentBean.getPhone(), mAppointmentBean.getRemarks());
        } else {
            mAppointmentPayPresenter.createOrder(mAppointmentBean.getParkID(), mAppointmentBean.getArriveTime(), mAppointmentBean.getLicensePlate(),
                    mAppointmentBean.getPhone(), mAppointmentBean.getRemarks(), mSelectCoupon.getCouponID());
        }
    }


    private void showCoupon() {
        AppointmentPriceBean appointmentPriceBean = mAppointmentBean.getPrice();
        // With no price data or an empty coupon list, the info dialog appears instead of the
        // coupon window.
        if (appointmentPriceBean == null || appointmentPriceBean.getList() == null || appointmentPriceBean.getList().size() == 0) {
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
            return;
        }
        useCouponWindow.beginCouponDialog(appointmentPriceBean.getList());
    }


    @Override
    public void selectCoupon(int pos) {
        // -1 clears the coupon; any other value indexes the same list given to beginCouponDialog.
        if (pos == -1) {
            useCoupon(null);
        } else {
            useCoupon(mAppointmentBean.getPrice().getList().get(pos));
        }
    }

    @Override
    public void createOrderSucceed(String order, String arriveTime) {
        mOrder = order;
        mAppointTime = arriveTime;
        if (mSelectCoupon != null) {
            // Both amounts go through String.valueOf into BigDecimal so the subtraction is
            // decimal: price 0.3 minus coupon 0.1 gives 0.2, where double subtraction gives
            // 0.19999999999999998.
            BigDecimal charge = new BigDecimal(String.valueOf(mAppointmentBean.getPrice().getPrice()));
            BigDecimal counoupn = new BigDecimal(String.valueOf(mSelectCoupon.getCutPrice()));
            double money = charge.subtract(counoupn).doubleValue();
            mPayWindow.beginPayDialog(money);
        } else {
            // No coupon: the full price from the bean is charged.
            mPayWindow.beginPayDialog(mAppointmentBean.getPrice().getPrice());
        }
    }

    @Override
    public void createOrderFail(int err_code, String mgs) {
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void yuePaySucceed() {
        // Closes the password window if one was opened, then runs the shared success path.
        if (mPaypwdWindow != null) {
            mPaypwdWindow.dissmiss();
        }
        paySucceed("余额支付成功");

    }

    @Override
    public void yuePayFail(int err_code, String mgs) {
        // Resets the password window so the user can enter it again.
        mPaypwdWindow.reSet();
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWechatSucceed(String data) {
        // The presenter's payment data goes to FastPay; the outcome arrives later as a WeChatEvent
        // in onMessageEvent.
        FastPay.getInstance().weChatPay(data);
    }

    @Override
    public void getWechatFail(int err_code, String mgs) {
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAlipaySucceed(String data) {
        // The listener is set again before each Alipay call so results reach this activity.
        FastPay.getInstance().listener(this).aLiPay(this, data);
    }

    @Override
    public void getAlipayFail(int err_code, String mgs) {
        // Shown as a dialog with a dismiss button rather than a toast.
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_tan)
                .setContent("支付失败,请重试")
                .setNegativeButton("我知道了", new SpsDialog.SpsCancleListener() {
                    @Override
                    public void cancle(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void getEpayInfoSucceed(EpayInfoBeanNew epayInfo) {
        FastPay.getInstance().ePay(this, epayInfo);
    }

    @Override
    public void getEpayInfoFail(String mgs) {
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the success data from the bean's arrival time and park name plus the order's arrival
     * time, then starts AppointSucceed; this activity is not finished here.
     */
    public void paySucceed(String mgs) {
        AppointSucceedBean appointSucceedBean = new AppointSucceedBean()
                .setIntoTime(mAppointmentBean.getArriveTime())
                .setPark(mAppointmentBean.getParkName())
                .setAppointTime(mAppointTime);
        Intent i = new Intent(this, AppointSucceed.class);
        i.putExtra("AppointSucceedBean", appointSucceedBean);
        startActivity(i);
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    public void payFail(String mgs) {
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择支付方式
     *
     * @param payWay 支付方式 1微信支付，2支付宝支付，3余额支付，4翼支付
     */
    @Override
    public void selectPayWay(int payWay) {
        // Payment window codes 1–4 select the method; other values do nothing.
        switch (payWay) {

            case 1://微信支付

                mAppointmentPayPresenter.getWeChatInfo(mOrder);

                break;
            case 2://支付宝支付

                mAppointmentPayPresenter.getAlipayInfo(mOrder);
                break;
            case 3://余额支付
                // Looks up the current user in the local database; without a pay password the user
                // is sent to set one and no payment starts.
                if (!DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getIsPayPwd()) {//没有支付密码，去设置
                    UserManager.goSetPayPwd(this);
                    return;
                }
                inputPwd();
                break;
            case 4://翼支付
                mAppointmentPayPresenter.getEpayInfo(mOrder);
                break;
        }
    }

    /**
     * 微信支付返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatEvent event) {

        // The event carries success or a message appended to the failure text.
        if (event.isSucceed()) {
            paySucceed("微信支付成功");
        } else {
            payFail("微信支付" + event.getMgs());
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

    //输入支付密码
    private void inputPwd() {
        // A new password window per balance payment; its callback is input below.
        mPaypwdWindow = new PaypwdWindow(this).setInputEndCallback(this);
        mPaypwdWindow.show();
    }

    @Override
    public void input(String pwd) {
        // A null password only shows a toast; otherwise loading is shown and the balance payment
        // is sent for the current order.
        if (pwd != null) {
            showLoading();
            mAppointmentPayPresenter.yuePay(mOrder, pwd);
        } else {
            Toast.makeText(this, "出问题了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void headOtherEvent() {

    }
}
