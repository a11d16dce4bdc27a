/*
 * Drives the app's payment screens end to end under Robolectric against the Backend test server.
 * Each test signs a user up, moves Backend.SERVER's clock and cars, builds activities, clicks
 * their views and presses the pay-password keypad, then checks both the screen text and the server
 * state read through snapshot(). The static helpers need a set order: user() comes before anything
 * that needs a plate or token, setPayPwd() before any balance payment, and next() after every
 * click that starts a screen. Robolectric only records a start; next() builds the activity from
 * its intent. Backend.until is used wherever a result arrives later than the click.
 */
package com.lorrodor.jiebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.OrderChangeEvent;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;
import com.lorrodor.jiebo.ui.activity.AddBanlance;
import com.lorrodor.jiebo.ui.activity.AddCarActivity;
import com.lorrodor.jiebo.ui.activity.EPay;
import com.lorrodor.jiebo.ui.activity.ForgetPaypwd;
import com.lorrodor.jiebo.ui.activity.InputOldPayPwd;
import com.lorrodor.jiebo.ui.activity.MyBag;
import com.lorrodor.jiebo.ui.activity.MyParkOrder;
import com.lorrodor.jiebo.ui.activity.ParkingPay;
import com.lorrodor.jiebo.ui.activity.ParkingPaySucceed;
import com.lorrodor.jiebo.ui.activity.PaySettingActivity;
import com.lorrodor.jiebo.ui.activity.ResetPaypwd;
import com.lorrodor.jiebo.ui.activity.SettingNewPayPwdAgain;
import com.lorrodor.jiebo.ui.activity.SettingNewPaypwd;
import com.lorrodor.jiebo.ui.activity.SettingNopwdPay;
import com.lorrodor.jiebo.ui.activity.SettingPayNoPwd;
import com.lorrodor.jiebo.ui.activity.SettingPayNoPwdNext;
import com.lorrodor.jiebo.pay.Epay;
import com.lorrodor.jiebo.ui.activity.EpayCallBack;
import com.lorrodor.jiebo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;

/** The order list, paying a parking order, the payment engines, no-password pay and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Test
    public void currentOrderShowsUntilTheCarLeaves() throws Exception {
        // The car enters lot "1" and the server clock moves 20 minutes, which the order screen
        // prices at 5.0.
        String plate = user("13900060001");
        Backend.SERVER.enter(plate, "1");
        Backend.SERVER.advance(Duration.ofMinutes(20));
        MyParkOrder list = orders();
        assertEquals("天一广场停车场", text(list, R.id.txt_name));
        assertEquals("5.0元", text(list, R.id.txt_money));
        // With no map data for the lot, the find-car button only toasts.
        click(list, R.id.txt_findcar);
        assertEquals("暂时没有地图数据", ShadowToast.getTextOfLatestToast());
        // The car leaving does not change the open list by itself. Posting OrderChangeEvent is
        // what makes the screen react: with no current order left, it shows the empty-data toast
        // and finishes itself.
        Backend.SERVER.leave(plate);
        EventBus.getDefault().post(new OrderChangeEvent()); // what the "离场通知" push posts
        Backend.until(list::isFinishing);
        assertEquals("数据为空,退出当前页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payParkingWithCouponFromBalance() throws Exception {
        // The 100 top-up and the pay password both come first, because the balance route needs
        // money and a password. The coupon is claimed through the service call directly, not
        // through a screen.
        String phone = "13900060002", plate = user(phone);
        topUp(phone);
        setPayPwd("123456");
        new HomeServiceImpl().userReceiveCoupon(DatabaseManager.getInstance().getToken(), "101", "1").execute();
        Backend.SERVER.enter(plate, "1");
        // 61 minutes is charged 10.0, against 5.0 for the 20 minutes used in the other tests.
        Backend.SERVER.advance(Duration.ofMinutes(61));
        ParkingPay pay = parkingPay();
        assertEquals(plate, text(pay, R.id.txt_carnum));
        assertEquals("¥ 10.0", text(pay, R.id.txt_price));
        click(pay, R.id.ll_usecoupon);
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView rv = coupons.findViewById(R.id.rv_hui);
        // Coupon rows only exist after the RecyclerView has been measured and laid out.
        layout(rv);
        assertEquals("3.0", ((TextView) rv.getChildAt(0).findViewById(R.id.txt_price)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.cb_select).performClick();
        coupons.findViewById(R.id.txt_done).performClick();
        // Ticking the 3.0 coupon and confirming lowers the shown price from 10.0 to 7.0.
        assertEquals("7.0", text(pay, R.id.txt_price));
        payWith(pay, R.id.ll_yue);
        keypad(pwdWindow(), "123456");
        Activity done = next(pay);
        assertTrue(done instanceof ParkingPaySucceed);
        assertEquals("余额", text(done, R.id.txt_paytype));
        // On the server the balance is 100 − 7 = 93 and the coupon is marked used. The parking
        // order, read at index 1, has Paid 7 and Cut 3, which add up to the 10.0 fee.
        JSONObject me = Backend.SERVER.snapshot(phone);
        assertEquals(93.0, me.getDoubleValue("Balance"), 0.001);
        assertTrue(me.getJSONArray("Coupons").getJSONObject(0).getBooleanValue("Used"));
        JSONObject parked = me.getJSONArray("Orders").getJSONObject(1);
        assertEquals(7.0, parked.getDoubleValue("Paid"), 0.001);
        assertEquals(3.0, parked.getDoubleValue("Cut"), 0.001);
    }

    @Test
    public void parkingPayRules() throws Exception {
        String phone = "13900060003", plate = user(phone);
        Backend.SERVER.enter(plate, "1");
        Backend.SERVER.advance(Duration.ofMinutes(20));
        ParkingPay pay = parkingPay();
        // With no claimed coupon, the coupon button shows a dialog message instead of a list.
        click(pay, R.id.ll_usecoupon);
        assertEquals("没有可用优惠券", msg(ShadowDialog.getLatestDialog()));
        // Pressing pay in the pay window without choosing a way only toasts.
        click(pay, R.id.txt_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        payWith(pay, R.id.ll_yue); // no pay password yet: the user is sent to set one
        assertTrue(next(pay) instanceof SettingNewPaypwd);
        setPayPwd("123456");
        payWith(pay, R.id.ll_yue);
        View pwd = pwdWindow();
        // A wrong password is entered first, then the right one in the same window. No top-up ran,
        // so the right password gets as far as the balance check and fails there.
        keypad(pwd, "654321");
        Backend.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        keypad(pwd, "123456");
        Backend.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure starts a screen or marks the order as paid.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0.0, Backend.SERVER.snapshot(phone).getJSONArray("Orders").getJSONObject(0).getDoubleValue("Paid"), 0);
    }

    @Test
    public void weChatAndAlipayEndUnpaid() throws Exception {
        String phone = "13900060004", plate = user(phone);
        Backend.SERVER.enter(plate, "1");
        Backend.SERVER.advance(Duration.ofMinutes(20));
        ParkingPay pay = parkingPay();
        payWith(pay, R.id.ll_wechat);   // the real SDK: no WeChat app here, nothing opens
        // The wait passes once the server holds a second order entry with BillType 1. That entry
        // shows the app asked the server for a WeChat payment even though no app opened.
        Backend.until(() -> Backend.SERVER.snapshot(phone).getJSONArray("Orders").size() == 2
                && Backend.SERVER.snapshot(phone).getJSONArray("Orders").getJSONObject(1).getIntValue("BillType") == 1);
        // The cancel arrives through WXEntryActivity, as a real return would, and the pay screen
        // answers with a failure toast.
        weChatReturns(BaseResp.ErrCode.ERR_USER_CANCEL); // WeChat hands back a cancelled payment
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the wait below cannot match the earlier WeChat toast.
        ShadowToast.reset();
        payWith(pay, R.id.ll_alipay);   // the real SDK: PayTask returns at once without an Alipay app
        Backend.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // After both attempts, no order on the server is marked paid.
        for (Object o : Backend.SERVER.snapshot(phone).getJSONArray("Orders")) assertFalse(((JSONObject) o).getBooleanValue("IsPay"));
    }

    @Test
    public void paymentEnginesHandResultsBack() throws Exception {
        String phone = "13900060005";
        user(phone);
        AddBanlance add = (AddBanlance) open(myBag(), R.id.ll_link_banlance);
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("0.00")); // the screen's own first price request
        ((EditText) add.findViewById(R.id.et_month)).setText("20");
        // Typing 20 reprices the top-up to 20.00.
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("20.00"));
        click(add, R.id.txt_pay);
        Dialog payWindow = dialogWith(R.id.ll_epay);
        payWindow.findViewById(R.id.ll_epay).performClick();
        payWindow.findViewById(R.id.txt_pay).performClick();
        Epay page = (Epay) next(add); // no bank app installed: the bank's H5 page, posted the request
        assertEquals("一网通支付", text(page, R.id.txt_title));
        // The bank page gets the server's bank path as URL and a body that starts with
        // jsonRequestData=.
        assertEquals(Backend.SERVER.baseUrl() + "content/bank/epay", page.getIntent().getStringExtra("URL"));
        assertTrue(page.getIntent().getStringExtra(Epay.POST_CONTENT).startsWith("jsonRequestData={"));
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(0);
        // The WebViewClient lets ordinary bank URLs load (false) and takes over only the Agreement
        // success URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://bank.example/next"));
        ((TextView) add.findViewById(R.id.txt_mybanlance)).setText("");
        // Blanking the wallet's balance text first makes the refetch visible: the text reads "0.0"
        // again only after the success URL has caused a new fetch.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.parking.example/h5/Agreement?t=success"));
        assertTrue(page.isFinishing());
        Backend.until(() -> "0.0".equals(text(add, R.id.txt_mybanlance))); // EpayEvent: the balance is fetched again
        EpayCallBack back = Robolectric.buildActivity(EpayCallBack.class).setup().get(); // the bank app's return
        assertTrue(back.isFinishing());
        // A failed WeChat result shows a dialog message rather than a toast.
        weChatReturns(BaseResp.ErrCode.ERR_COMM);
        assertEquals("微信支付失败", msg(ShadowDialog.getLatestDialog()));
        // None of these routes credited the balance.
        assertEquals(0.0, Backend.SERVER.snapshot(phone).getDoubleValue("Balance"), 0);
    }

    @Test
    public void openNoPasswordBalancePayment() throws Exception {
        String phone = "13900060006";
        user(phone);
        setPayPwd("123456");
        SettingNopwdPay set = (SettingNopwdPay) open(myBag(), R.id.ll_link_paysetting);
        // The status request has to answer first; before opening, the line reads as not yet
        // enabled.
        Backend.until(() -> text(set, R.id.txt_sps_status).equals("去开通 优先支付"));
        click(set, R.id.rl_sps);
        // The opening dialog hides its close button.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open).performClick();
        keypad(pwdWindow(), "123456");
        // The correct password leads to a confirm screen. Its sure button turns the mode on, and
        // the wallet's status line reloads to enabled.
        SettingPayNoPwdNext sure = (SettingPayNoPwdNext) next(set);
        click(sure, R.id.txt_sure);
        Backend.until(() -> text(set, R.id.txt_sps_status).equals("已开通 优先支付"));
        assertEquals("开通自助缴费成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        // After opening, the server stores SpsPaymentStatus 2.
        assertEquals(2, Backend.SERVER.snapshot(phone).getIntValue("SpsPaymentStatus"));
    }

    @Test
    public void noPasswordSettingRules() throws Exception {
        String phone = "13900060007", plate = user(phone);
        setPayPwd("123456");
        SettingNopwdPay set = Robolectric.buildActivity(SettingNopwdPay.class).setup().get();
        // The screen is built directly rather than from the wallet; the test waits for the bank
        // status line to load.
        Backend.until(() -> text(set, R.id.txt_epay_status).equals("去开通"));
        click(set, R.id.rl_sps);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open).performClick();
        // A wrong password stops the opening with a toast.
        keypad(pwdWindow(), "111111");
        Backend.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(set, R.id.rl_epay); // the bank's signing page is an outside server
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_bank).performClick();
        EPay bank = (EPay) next(set);
        assertEquals("绑卡", text(bank, R.id.txt_title));
        WebView web = bank.findViewById(R.id.web);
        // The signing page's URL carries the locally stored token as a query value.
        assertEquals("https://app.carpark.example/content/bank/Operation.html?type=0&token=" + DatabaseManager.getInstance().getToken(),
                shadowOf(web).getLastLoadedUrl());
        // As with Epay, the success URL finishes the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.carpark.example/h5/Agreement?t=success");
        assertTrue(bank.isFinishing());
        PaySettingActivity cars = Robolectric.buildActivity(PaySettingActivity.class).setup().get();
        RecyclerView rv = cars.findViewById(R.id.rv_mycar);
        // The list should hold only the one car that user() added.
        Backend.until(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals(plate, ((TextView) rv.getChildAt(0).findViewById(R.id.txt_carnum)).getText().toString());
        // Ticking auto-pay asks for the password, then starts the agreement screen.
        rv.getChildAt(0).findViewById(R.id.cb_autopay).performClick();
        keypad(pwdWindow(), "123456");
        SettingPayNoPwd agree = (SettingPayNoPwd) next(cars);
        click(agree, R.id.txt_next);
        assertNull(shadowOf(agree).getNextStartedActivity()); // the agreement is not ticked
        ((CheckBox) agree.findViewById(R.id.cb_select)).setChecked(true);
        click(agree, R.id.txt_next);
        // Once the box is ticked, the same button leads on to the confirm screen.
        assertTrue(next(agree) instanceof SettingPayNoPwdNext);
    }

    @Test
    public void setChangeAndResetPayPassword() throws Exception {
        String phone = "13900060008";
        user(phone);
        setPayPwd("123456");
        // The server keeps the pay password as the lowercase MD5 hex of its digits.
        assertEquals(Md5.getMD5("123456").toLowerCase(), Backend.SERVER.snapshot(phone).getString("PayPwd"));
        ResetPaypwd reset = (ResetPaypwd) open(myBag(), R.id.ll_link_paypsw);
        InputOldPayPwd old = (InputOldPayPwd) open(reset, R.id.ll_konwpaypwd);
        // On the known-password path, the old password is asked for first.
        assertEquals("请输入原始密码", text(old, R.id.txt_tip));
        keypad(old.getWindow().getDecorView(), "123456");
        // Once the old password is accepted, newPwdTwice fills the two new-password screens with
        // 234567.
        newPwdTwice(next(old), "234567");
        Backend.until(() -> Md5.getMD5("234567").toLowerCase().equals(Backend.SERVER.snapshot(phone).getString("PayPwd")));
        ForgetPaypwd forget = (ForgetPaypwd) open(reset, R.id.ll_notkonwpaypwd);
        assertEquals(phone, text(forget, R.id.txt_phone));
        // The sign-up left an SMS code on record. The reset request counts as sent once the last
        // code differs from that one.
        String signUpCode = Backend.SERVER.lastSmsCode(phone);
        click(forget, R.id.txt_getcode);
        Backend.until(() -> !signUpCode.equals(Backend.SERVER.lastSmsCode(phone)));
        ((EditText) forget.findViewById(R.id.et_code)).setText(Backend.SERVER.lastSmsCode(phone));
        // With the fresh code in et_code, next leads to the new-password screens.
        click(forget, R.id.txt_next);
        newPwdTwice(next(forget), "345678");
        Backend.until(() -> Md5.getMD5("345678").toLowerCase().equals(Backend.SERVER.snapshot(phone).getString("PayPwd")));
        // The reset flow ends by opening the wallet.
        assertTrue(next(forget) instanceof MyBag);
    }

    @Test
    public void payPasswordRules() throws Exception {
        String phone = "13900060009";
        user(phone);
        SettingNewPaypwd first = Robolectric.buildActivity(SettingNewPaypwd.class).setup().get();
        // Two different entries follow: 123456 here, then 123457 on the second screen.
        keypad(first.getWindow().getDecorView(), "123456");
        Activity again = next(first);
        keypad(again.getWindow().getDecorView(), "123457");
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch toasts and closes the second screen, and nothing is stored, so PayPwd stays
        // null.
        assertTrue(again.isFinishing());
        assertNull(Backend.SERVER.snapshot(phone).getString("PayPwd"));
        setPayPwd("123456");
        // The second screen is built directly with the OLDPAYPWD and PAYPWD extras; passing null
        // makes newPwdTwice type the PAYPWD value. A new password equal to the old one gets a
        // toast.
        newPwdTwice(Robolectric.buildActivity(SettingNewPayPwdAgain.class,
                new Intent().putExtra("OLDPAYPWD", "123456").putExtra("PAYPWD", "123456")).setup().get(), null);
        Backend.until(() -> "新密码与原密码一致!".equals(ShadowToast.getTextOfLatestToast()));
        // The old password 999999 does not match the stored one, so the server rejects it.
        newPwdTwice(Robolectric.buildActivity(SettingNewPayPwdAgain.class,
                new Intent().putExtra("OLDPAYPWD", "999999").putExtra("PAYPWD", "123456")).setup().get(), null);
        Backend.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ForgetPaypwd forget = Robolectric.buildActivity(ForgetPaypwd.class).setup().get();
        // Pressing next with an empty code field only toasts.
        click(forget, R.id.txt_next);
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        // After every rejected attempt, the stored hash is still that of 123456.
        assertEquals(Md5.getMD5("123456").toLowerCase(), Backend.SERVER.snapshot(phone).getString("PayPwd"));
    }

    // ---- helpers (also used by WalletJobsTest) ----

    /** Signs up, adds the car 浙B6xxxx (xxxx: the phone's last digits) through AddCarActivity; returns the plate. */
    static String user(String phone) {
        Backend.signUp(phone);
        // For 13900060001, substring(7) is "0001", which gives 浙B60001: seven characters, one per
        // box below.
        String plate = "浙B6" + phone.substring(7);
        AddCarActivity a = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        int[] ids = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six, R.id.et_seven};
        // Each box gets exactly one character, so a phone with fewer than four digits past index 7
        // would make substring throw.
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(plate.substring(i, i + 1));
        a.findViewById(R.id.txt_addcar).performClick();
        // The car counts as added once the screen finishes itself.
        Backend.until(a::isFinishing);
        myBag(); // the user info the home screen keeps in the local database
        return plate;
    }

    /** The wallet as the drawer opens it; its user info reaches the local database. */
    static MyBag myBag() {
        // The stored user is cleared first so that the wait below passes only on this MyBag's own
        // fetch, not on a user left from before.
        DatabaseManager.getInstance().clearUser();
        MyBag bag = Robolectric.buildActivity(MyBag.class).setup().get();
        Backend.until(() -> DatabaseManager.getInstance().getUser() != null);
        return bag;
    }

    /** Tops up 100 from the member account (the phone's own points) on AddBanlance. */
    static AddBanlance topUp(String phone) throws Exception {
        AddBanlance add = (AddBanlance) open(myBag(), R.id.ll_link_banlance);
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("0.00")); // the screen's own first price request
        ((EditText) add.findViewById(R.id.et_month)).setText("100");
        // 100 typed into the amount field shows as 100.00.
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("100.00"));
        click(add, R.id.txt_pay);
        // The member-account way opens a login dialog, which takes the phone as name and abc123 as
        // password.
        Dialog payWindow = dialogWith(R.id.ll_huiyuan);
        payWindow.findViewById(R.id.ll_huiyuan).performClick();
        payWindow.findViewById(R.id.txt_pay).performClick();
        Dialog member = ShadowDialog.getLatestDialog();
        ((EditText) member.findViewById(R.id.et_name)).setText(phone);
        ((EditText) member.findViewById(R.id.et_pwd)).setText("abc123");
        member.findViewById(R.id.txt_huiyuan_sure).performClick();
        // The top-up counts as done once a newer dialog has replaced the member dialog.
        Backend.until(() -> ShadowDialog.getLatestDialog() != member);
        return add;
    }

    /** Sets the pay password from the wallet (SettingNewPaypwd, SettingNewPayPwdAgain). */
    static void setPayPwd(String pwd) throws Exception {
        Activity bag = myBag();
        newPwdTwice(open(bag, R.id.ll_link_paypsw), pwd);
        // The stored user's IsPayPwd flag turning true shows the server accepted the password.
        Backend.until(() -> DatabaseManager.getInstance().getUser().getIsPayPwd());
        next(bag); // SettingNewPayPwdAgain went on to the wallet
    }

    /** Types pwd on SettingNewPaypwd and again on the next screen, then confirms (pwd null: screen is already the second). */
    static void newPwdTwice(Activity screen, String pwd) throws Exception {
        // With a password given, the screen is the first one, and next() moves on to the second.
        if (pwd != null) {
            keypad(screen.getWindow().getDecorView(), pwd);
            screen = next(screen);
        }
        // The confirm button sits in the latest dialog, which appears after the second entry.
        keypad(screen.getWindow().getDecorView(), pwd != null ? pwd : screen.getIntent().getStringExtra("PAYPWD"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
    }

    /** MyParkOrder as the home screen opens it, with the current orders from Home/GetPresenceOrder. */
    static MyParkOrder orders() throws Exception {
        // execute() runs the request on the test thread. The body's Result field holds the JSON
        // array that is parsed into MyOrderBean.
        String body = new HomeServiceImpl().getPresenceOrder(DatabaseManager.getInstance().getToken()).execute().body();
        ArrayList<MyOrderBean> list = new ArrayList<>(JSON.parseArray(JSON.parseObject(body).getString("Result"), MyOrderBean.class));
        // The list travels as the Serializable extra "MyOrderBean"; idle() then runs the work the
        // screen posted.
        MyParkOrder screen = Robolectric.buildActivity(MyParkOrder.class, new Intent().putExtra("MyOrderBean", (Serializable) list)).setup().get();
        idle();
        return screen;
    }

    /** ParkingPay opened from the current order, its coupons loaded. */
    static ParkingPay parkingPay() throws Exception {
        ParkingPay pay = (ParkingPay) open(orders(), R.id.txt_pay);
        Thread.sleep(1000); // the coupon list has no sign of having arrived when it is empty
        idle();
        return pay;
    }

    /** Confirms payment with one way in PayWindow. */
    static void payWith(Activity screen, int way) {
        // The pay button opens PayWindow, and dialogWith waits until the window offers the chosen
        // way.
        click(screen, R.id.txt_pay);
        Dialog payWindow = dialogWith(way);
        payWindow.findViewById(way).performClick();
        payWindow.findViewById(R.id.txt_pay).performClick();
        // The window counts as handled once it is hidden or replaced, for example by the password
        // window.
        Backend.until(() -> ShadowDialog.getLatestDialog() != payWindow || !payWindow.isShowing());
    }

    /** WeChat's return to the app: its pay response, signed as the WeChat app sends it, to WXEntryActivity. */
    static void weChatReturns(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes errCode and the other response fields into the extras that
        // WXEntryActivity reads.
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        // The extras imitate the message fields of a WeChat reply. The checksum extra is given the
        // same content, version 1 and package as the other extras.
        Intent i = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, pkg));
        // WXEntryActivity should finish itself as soon as it has passed the response on; idle()
        // then lets the toast or dialog appear.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, i).setup().get().isFinishing());
        idle();
    }

    /** The pay password window once it shows. */
    static View pwdWindow() {
        return dialogWith(R.id.num_key).getWindow().getDecorView();
    }

    /** The latest dialog once one showing holds the view id. */
    static Dialog dialogWith(int id) {
        // A dialog counts only if it is the latest one, is showing and contains the id. An older
        // dialog left showing is never matched.
        Backend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the digits on the NumRelativeLayout keypad under root. */
    static void keypad(View root, String digits) {
        ViewGroup keys = root.findViewById(R.id.num_key);
        // When the keypad has no child views yet, it is laid out first so that the tagged keys are
        // present.
        if (keys.getChildCount() == 0) layout(keys);
        // Each key is found by a tag equal to its digit as a string; a character with no matching
        // tag gives null and throws.
        for (char c : digits.toCharArray()) keys.findViewWithTag(String.valueOf(c)).performClick();
        idle();
    }

    static void layout(View v) {
        // A fixed 720×960 exact size, so lists and keypads get real children without a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 960);
    }

    /** The message of an SpsDialog. */
    static String msg(Dialog d) {
        // Returns null, without throwing, when there is no dialog or the dialog has no txt_msg
        // view.
        TextView t = d == null ? null : d.findViewById(R.id.txt_msg);
        return t == null ? null : t.getText().toString();
    }

    static void idle() {
        // Runs every task queued on the main looper, so callbacks posted by clicks take effect
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        // idle() follows each click so that work the click posted has run before any assertion.
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and builds the screen it starts. */
    static Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return next(from);
    }

    /** Builds the screen started last (waiting for it), as the system would; older starts are dropped. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity hands back the most recent start and consumes it. The empty loop
        // below then drains the older starts.
        Backend.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        while (shadowOf(from).getNextStartedActivity() != null) ;
        // The activity is rebuilt from the class name and the intent itself, so its extras reach
        // the new screen.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }
}
