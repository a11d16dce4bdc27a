/*
 * Drives booking and paying for a space through the app's screens, against the server held in
 * Backend.SERVER. Each test first builds a funded user with payer and then opens the booking
 * screen with book. The screens are driven by clicks, and dialogs are found through ShadowDialog.
 * Results are checked in the views and in the server's JSON snapshot of the user. Backend.until
 * pumps the main looper between steps, because replies arrive on other threads.
 */
package com.lorrodor.jiebo;

import static com.lorrodor.jiebo.HomeJobsTest.home;
import static com.lorrodor.jiebo.HomeJobsTest.locate;
import static com.lorrodor.jiebo.HomeJobsTest.next;
import static com.lorrodor.jiebo.HomeJobsTest.started;
import static com.lorrodor.jiebo.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;
import com.lorrodor.jiebo.ui.activity.AppointSucceed;
import com.lorrodor.jiebo.ui.activity.AppointmentActivity;
import com.lorrodor.jiebo.ui.activity.AppointmentPayActivity;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.ui.window.PayWindow;
import com.lorrodor.baselibrary.utils.loading.CoreLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import retrofit2.Call;

/** Book a space from the home screen and pay the booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @Before
    public void server() {
        // Reading Backend.SERVER runs Backend's static initializer. That starts the server and
        // sets the sps.server property before any screen makes a request.
        assertNotNull(Backend.SERVER);
    }

    @After
    public void close() {
        // Delegates the cleanup to the close method of a fresh HomeJobsTest.
        new HomeJobsTest().close();
    }

    /** Runs one of the app's own service calls (set-up steps that are other jobs) and returns its Result. */
    static String call(Call<String> call) {
        // Executes the Retrofit call synchronously on the test thread, so no looper pumping is
        // needed here.
        try {
            JSONObject body = JSON.parseObject(call.execute().body());
            // The whole body is the failure message, so a refused set-up step shows the server's
            // answer.
            assertEquals(body.toJSONString(), 1, body.getIntValue("Status"));
            // Result comes back as a string: for createBalanceOrder it is the order number that
            // payer passes on to the recharge.
            return body.getString("Result");
        } catch (IOException e) {
            // A network failure becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** A signed-up user with a car, 10 yuan of balance (member points) and pay password 123456. */
    static void payer(String phone, String plate) {
        HomeJobsTest.signUp(phone);
        HomeJobsTest.addCar(plate);
        // Read after signUp, so the token belongs to this phone's login and not an earlier one.
        String token = DatabaseManager.getInstance().getToken();
        OrderServiceImpl orders = new OrderServiceImpl();
        // Creates a 10-yuan balance order; its Result is needed by the next call.
        String no = call(orders.createBalanceOrder(token, 10, null));
        // Pays that order from member points, using the phone and the sign-up password abc123.
        call(orders.integralRechargeBalance(token, no, phone, "abc123"));
        // Sets the pay password that the tests later type on the password keyboard.
        call(new PayPwdServiceImpl().setPwd(token, "123456"));
    }

    /** Opens the booking screen of 天一广场停车场 from the home screen's park sheet. */
    static AppointmentActivity book() {
        MainNew home = home();
        locate(home);
        // Clicks the first row of the nearby-park list to fill the park sheet used next.
        HomeJobsTest.row(home.findViewById(R.id.rv_nearpark), 0).performClick();
        // The sheet disables its booking button on every bind; a click still runs its handler.
        home.findViewById(R.id.ll_other_bottomSheetLayout).findViewById(R.id.txt_appointment).performClick();
        // Hands back the screen that the click started, typed as AppointmentActivity.
        return next(home, AppointmentActivity.class);
    }

    /** A view of the dialog shown last, or null. */
    static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as absent, so callers can wait on the result until the next
        // dialog is showing.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    @Test
    public void bookingIsPaidFromTheBalance() {
        String phone = "13900080009";
        payer(phone, "浙H80009");
        AppointmentActivity booking = book();
        // Waits until the app's stored user row shows the pay password that payer set on the
        // server.
        Backend.until(() -> {
            UserInfo me = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
            return me != null && me.getIsPayPwd();
        });
        assertEquals("天一广场停车场", text(booking, R.id.txt_parkname));
        // A 5.0 fee: the balance later drops from 10.0 to 5.0 by exactly this amount.
        assertEquals("预约费 5.0元", text(booking, R.id.txt_price));
        // Keeps the default time, so the picker's change can be told apart below.
        String created = text(booking, R.id.txt_time);
        // Clears earlier toasts, so the count below only sees what the time choice shows.
        ShadowToast.reset();
        booking.findViewById(R.id.ll_selecttime).performClick();
        inDialog(R.id.tv_finish).performClick(); // the picker's first time, 30 minutes ahead
        assertEquals(0, ShadowToast.shownToastCount());
        assertNotEquals(created, text(booking, R.id.txt_time));
        booking.findViewById(R.id.txt_selectcar).performClick();
        // The car picker is filled after a reply, so the test waits for its finish button.
        Backend.until(() -> inDialog(R.id.tv_finish) != null);
        // Finishing on the first entry picks the only car the user has, the one payer added.
        inDialog(R.id.tv_finish).performClick();
        assertEquals("车牌 浙H80009", text(booking, R.id.txt_selectcar));
        ((EditText) booking.findViewById(R.id.et_phone)).setText(phone);
        booking.findViewById(R.id.txt_submit).performClick();
        // Submitting creates the booking; the wait ends once the next screen has been started.
        Backend.until(() -> started() != null);

        AppointmentPayActivity pay = next(booking, AppointmentPayActivity.class);
        assertEquals("浙H80009", text(pay, R.id.txt_licenseplate));
        assertEquals("5.0", text(pay, R.id.txt_price));
        pay.findViewById(R.id.txt_pay).performClick();
        // The pay-way dialog appears after a reply; ll_yue is the entry clicked for the balance.
        Backend.until(() -> inDialog(R.id.ll_yue) != null);
        Dialog ways = ShadowDialog.getLatestDialog();
        assertEquals("5.0元", ((TextView) ways.findViewById(R.id.txt_price)).getText().toString());
        ways.findViewById(R.id.ll_yue).performClick();
        ways.findViewById(R.id.txt_pay).performClick();
        // Idles the looper so the password dialog is showing before its keys are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View keys = ShadowDialog.getLatestDialog().findViewById(R.id.num_key);
        // Each key is found by its digit tag; the six presses enter the whole password 123456.
        for (char digit : "123456".toCharArray()) keys.findViewWithTag(String.valueOf(digit)).performClick();
        Backend.until(() -> started() != null);
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());

        AppointSucceed done = next(pay, AppointSucceed.class);
        assertEquals("天一广场停车场", text(done, R.id.txt_park));
        // The snapshot shows 10.0 − 5.0 = 5.0 left, and the book order is paid with PayType 3 and
        // the chosen plate.
        JSONObject me = Backend.SERVER.snapshot(phone);
        assertEquals(5.0, me.getDoubleValue("Balance"), 0.001);
        JSONObject order = me.getJSONArray("Orders").stream().map(o -> (JSONObject) o)
                .filter(o -> "book".equals(o.getString("Kind"))).findFirst().get();
        assertTrue(order.getBooleanValue("IsPay"));
        assertEquals(3, order.getIntValue("PayType"));
        assertEquals("浙H80009", order.getString("LicensePlate"));
    }

    /** Presses keys of the plate window's keyboard, as its KeyboardView reports them. */
    static void press(String keys) {
        try {
            // The keyboard's listener is kept in a private field, so it is read by reflection.
            Field f = KeyboardView.class.getDeclaredField("mKeyboardActionListener");
            f.setAccessible(true);
            KeyboardView.OnKeyboardActionListener keyboard = (KeyboardView.OnKeyboardActionListener)
                    f.get(ShadowDialog.getLatestDialog().findViewById(R.id.kbv_addcar));
            // Each character goes to onKey as its own char code, with a one-element code array.
            for (char key : keys.toCharArray()) keyboard.onKey(key, new int[]{key});
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bookingNeedsABoundCarAndTheRightPayPasswordAndWeChatLeavesItUnpaid() {
        String phone = "13900080010";
        payer(phone, "浙H80010");
        AppointmentActivity booking = book();
        booking.findViewById(R.id.txt_submit).performClick();
        // With no plate chosen, submit is refused with a toast.
        assertEquals("请选择车牌", ShadowToast.getTextOfLatestToast());

        // A plate typed in the plate window (the picker's empty choice) that is not the user's car.
        booking.select(null);
        // The typed plate 浙H80099 differs from the car payer bound, 浙H80010.
        press("浙H80099");
        assertEquals("车牌 浙H80099", text(booking, R.id.txt_selectcar));
        ((EditText) booking.findViewById(R.id.et_phone)).setText(phone);
        booking.findViewById(R.id.txt_submit).performClick();
        Backend.until(() -> started() != null);
        AppointmentPayActivity pay = next(booking, AppointmentPayActivity.class);
        pay.findViewById(R.id.txt_pay).performClick();
        // Paying for the unbound plate fails with the bind-the-car toast, and no pay-way dialog is
        // awaited.
        Backend.until(() -> "请先绑定该车辆".equals(ShadowToast.getTextOfLatestToast()));

        // Picks the bound car again and resubmits, so a second pay screen is opened.
        booking.findViewById(R.id.txt_selectcar).performClick();
        Backend.until(() -> inDialog(R.id.tv_finish) != null);
        inDialog(R.id.tv_finish).performClick();
        booking.findViewById(R.id.txt_submit).performClick();
        Backend.until(() -> started() != null);
        pay = next(booking, AppointmentPayActivity.class);
        pay.findViewById(R.id.txt_pay).performClick();
        Backend.until(() -> inDialog(R.id.ll_yue) != null);
        inDialog(R.id.ll_yue).performClick();
        inDialog(R.id.txt_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        // Types 654321 against the set password 123456.
        for (char digit : "654321".toCharArray()) password.findViewById(R.id.num_key).findViewWithTag(String.valueOf(digit)).performClick();
        Backend.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the first digit box is empty again, ready for a retry.
        assertEquals("", ((TextView) password.findViewById(R.id.et_one)).getText().toString());
        // The balance is still 10.0, so the wrong password charged nothing.
        assertEquals(10.0, Backend.SERVER.snapshot(phone).getDoubleValue("Balance"), 0.001);

        // WeChat: the request goes to the WeChat SDK, no WeChat app answers, the booking stays unpaid.
        pay.selectPayWay(PayWindow.PAY_WEICHA);
        // Idles the looper so the pay-way choice starts its request before the loader is watched.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the loader to close, which marks the end of the request round.
        Backend.until(() -> !CoreLoader.isShowning());
        // No screen is started afterwards, since no payment answer arrives.
        assertNull(started());
        // Every book order of this user stays unpaid.
        assertTrue(Backend.SERVER.snapshot(phone).getJSONArray("Orders").stream().map(o -> (JSONObject) o)
                .filter(o -> "book".equals(o.getString("Kind"))).noneMatch(o -> o.getBooleanValue("IsPay")));
    }
}
