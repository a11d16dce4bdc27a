/*
 * Robolectric tests that drive the account screens the way a user would, with taps and typed text
 * on the real layouts, against a server reached through Backend and checked by reading its stored
 * accounts. The static helpers click and then run the main looper, start the next screen from its
 * intent, wait for SMS codes, and work the profile screen and picker dialogs. Each test uses its
 * own phone number, so its account does not collide with other tests' accounts. Screens answer
 * with toasts, and since only the latest toast is visible, tests wait for an exact text.
 */
package com.lorrodor.jiebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.jiebo.bean.ToRegisterBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.ui.activity.BindPhone;
import com.lorrodor.jiebo.ui.activity.ChangeNickActivity;
import com.lorrodor.jiebo.ui.activity.ChangePhoneByPhone;
import com.lorrodor.jiebo.ui.activity.FillUserInfo;
import com.lorrodor.jiebo.ui.activity.FindPwd;
import com.lorrodor.jiebo.ui.activity.FindPwdNext;
import com.lorrodor.jiebo.ui.activity.LoginActivity;
import com.lorrodor.jiebo.ui.activity.LoginByPhone;
import com.lorrodor.jiebo.ui.activity.RegisterActivity;
import com.lorrodor.jiebo.ui.activity.RegisterBindCar;
import com.lorrodor.jiebo.ui.activity.RegisterBindPhone;
import com.lorrodor.jiebo.ui.activity.RegisterNext;
import com.lorrodor.jiebo.ui.activity.UserinfoActivity;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Sign-in (password, SMS code, QQ/WeChat + bind phone), register, find password, profile, change phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs the tasks queued on the main looper, so posted work such as toasts and screen starts
     * has happened before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every tap is followed by idle(), so checks right after a click see its main-thread effects;
     * server replies still need Backend.until.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * Only sets the text; nothing runs on the looper, and it is the following click that acts on
     * it.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is visible, which is why tests wait for an exact text instead of
     * reading it once.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asserts that the screen opened cls next and starts it from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is checked
        // once; if nothing was started the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the same intent gives the new screen the extras its caller put in; setup()
        // takes it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Like next(), but it only checks the class and does not start the screen.
     */
    static void opened(Activity from, Class<?> cls) {
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static JSONObject server(String phone) {
        return Backend.SERVER.snapshot(phone);
    }

    /** Waits for the SMS code the server sent to the phone and returns it. */
    static String sms(String phone, String before) {
        // Waits until the server holds a code for the phone that differs from before; with before
        // null any code will do, and with before "1234" it keeps waiting while the latest code is
        // still 1234.
        Backend.until(() -> Backend.SERVER.lastSmsCode(phone) != null && !Backend.SERVER.lastSmsCode(phone).equals(before));
        return Backend.SERVER.lastSmsCode(phone);
    }

    /**
     * The profile screen with the user cached as the app keeps it: MainNew fetches User/Info on login,
     * here the profile's own pull-to-refresh does (MainNew is not started by these tests). close() it
     * when done: it listens on EventBus, which outlives a test.
     */
    static ActivityController<UserinfoActivity> profile() {
        ActivityController<UserinfoActivity> c = Robolectric.buildActivity(UserinfoActivity.class).setup();
        SmartRefreshLayout srl = c.get().findViewById(R.id.srl_usermain);
        // Starts the pull-to-refresh from code; the wait ends when the layout is back to
        // RefreshState.None.
        srl.autoRefresh();
        Backend.until(() -> srl.getState() == RefreshState.None);
        // The refresh must have cached the signed-in user under UserManagner's id.
        assertNotNull(DatabaseManager.getInstance().getUserById(UserManagner.getUserId()));
        return c;
    }

    /** Lets a refresh the screen started end, then destroys it. */
    static void close(ActivityController<UserinfoActivity> c) {
        SmartRefreshLayout srl = c.get().findViewById(R.id.srl_usermain);
        // If no refresh is running, the layout is already idle and the wait passes at once.
        Backend.until(() -> srl.getState() == RefreshState.None);
        c.destroy();
    }

    /** Chooses the picker dialog's wheel value and taps its 完成 (tv_finish). */
    static void pick(int value) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A negative value leaves the wheel where the dialog put it; the birthday tests pass -1
        // and expect 2003-01-01.
        if (value >= 0) wheel(d.getWindow().getDecorView()).setValue(value);
        click(d.getWindow().getDecorView(), R.id.tv_finish);
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker, or null if there is
     * none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = wheel(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /**
     * Fragment 0 is the password page and fragment 1 the SMS-code page, in the order the fragment
     * manager lists them.
     */
    private static View page(LoginByPhone screen, int index) {
        Fragment f = screen.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    // ---- log in by password ----

    @Test
    public void logInByPassword() {
        String phone = "13900050001";
        // The account is created on the server first, with the password abc123 that the test types
        // below.
        Backend.signUp(phone);
        UserManagner.setUseriD(-1L);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A tap before the agreement box is ticked only shows a toast; the second tap, after the
        // tick, opens LoginByPhone.
        click(login, R.id.txt_phone_sign);
        assertEquals("请勾选登录协议！", toast());
        click(login, R.id.login_checkbox);
        click(login, R.id.txt_phone_sign);
        LoginByPhone byPhone = next(login, LoginByPhone.class);
        View pwd = page(byPhone, 0);
        type(pwd, R.id.et_phone, phone);
        type(pwd, R.id.et_pwd, "abc123");
        click(pwd, R.id.txt_login);
        // The login reply comes from the server, so the test waits for the local login flag before
        // comparing tokens.
        Backend.until(DatabaseManager.getInstance()::isLogin);
        // The token saved on the device must be the one the server holds for this account.
        assertEquals(server(phone).getString("Token"), DatabaseManager.getInstance().getToken());
        assertEquals("登陆成功", toast());
        opened(byPhone, MainNew.class);
    }

    // ---- log in by SMS code ----

    @Test
    public void logInBySmsCode() {
        String phone = "13900050002";
        Backend.signUp(phone);
        UserManagner.setUseriD(-1L);
        LoginByPhone byPhone = Robolectric.buildActivity(LoginByPhone.class).setup().get();
        // Switches to the code tab, whose view becomes selected.
        click(byPhone, R.id.txt_bycode);
        assertTrue(byPhone.findViewById(R.id.txt_bycode).isSelected());
        View code = page(byPhone, 1);
        // Remembered so that sms() waits for the code this test asks for, not one left over from
        // earlier.
        String before = Backend.SERVER.lastSmsCode(phone);
        type(code, R.id.et_phone, phone);
        click(code, R.id.txt_getcode);
        type(code, R.id.et_code, sms(phone, before));
        // Waits for the get-code reply first, so its toast cannot arrive after the login toast and
        // hide it.
        Backend.until(() -> "获取验证码成功,请查收".equals(toast()));
        // Once a code is sent, the get-code button stops taking taps.
        assertFalse(code.findViewById(R.id.txt_getcode).isClickable());
        click(code, R.id.txt_login);
        Backend.until(DatabaseManager.getInstance()::isLogin);
        assertEquals(server(phone).getString("Token"), DatabaseManager.getInstance().getToken());
        assertEquals("登录成功", toast());
        opened(byPhone, MainNew.class);
    }

    @Test
    public void logInRefusesBadInput() {
        String phone = "13900050003";
        Backend.signUp(phone);
        UserManagner.setUseriD(-1L);
        LoginByPhone byPhone = Robolectric.buildActivity(LoginByPhone.class).setup().get();
        // Both pages exist at the same time, so the test can use the code page without switching
        // tabs.
        View pwd = page(byPhone, 0), code = page(byPhone, 1);
        type(pwd, R.id.et_phone, phone);
        type(pwd, R.id.et_pwd, "wrong1");
        click(pwd, R.id.txt_login);
        Backend.until(() -> "手机号或密码错误".equals(toast()));
        // With its phone field empty, the code page refuses locally, so the toast is there right
        // after the click with no wait.
        click(code, R.id.txt_getcode);
        assertEquals("请输入手机号码", toast());
        click(code, R.id.txt_login);
        assertEquals("请检查您的手机号码或者验证码", toast());
        type(code, R.id.et_phone, phone);
        // A one-digit code passes the local checks and is rejected only by the server.
        type(code, R.id.et_code, "1");
        click(code, R.id.txt_login);
        Backend.until(() -> "验证码错误".equals(toast()));
        // A number with no account still gets a code, but logging in with it fails as
        // unregistered.
        type(code, R.id.et_phone, "13900059999");
        click(code, R.id.txt_getcode);
        type(code, R.id.et_code, sms("13900059999", null));
        // the code's own reply first, so that it cannot come in after the login's
        Backend.until(() -> "获取验证码成功,请查收".equals(toast()));
        click(code, R.id.txt_login);
        Backend.until(() -> "该手机号未注册".equals(toast()));
        // None of the failed attempts left the device logged in.
        assertFalse(DatabaseManager.getInstance().isLogin());
    }

    // ---- QQ / WeChat sign-in and bind phone ----

    @Test
    public void thirdPartySignInBindsPhone() {
        String phone = "13900050004";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No WeChat or QQ app is installed in the test environment, so both buttons end in an
        // error toast.
        click(login, R.id.img_wechat);
        assertEquals("请先安装微信", toast());
        click(login, R.id.img_qq);
        assertEquals("qq登录错误", toast());
        // What the QQ SDK hands back after a sign-in: the openid, not yet bound (TPLogin status 2).
        login.onComplete("{\"openid\":\"qq-50004\"}");
        // The server's reply decides the next screen, so the test waits until some screen has been
        // started.
        Backend.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterBindPhone bind = next(login, RegisterBindPhone.class);
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.txt_getcode);
        type(bind, R.id.et_code, sms(phone, null));
        // Binding the phone also signs the user in and opens MainNew.
        click(bind, R.id.txt_next);
        Backend.until(DatabaseManager.getInstance()::isLogin);
        assertEquals("绑定成功", toast());
        opened(bind, MainNew.class);
        // The server now keeps the QQ openid on the account of that phone.
        assertEquals("qq-50004", server(phone).getString("QQ"));
        // The same QQ account now signs in straight away.
        UserManagner.setUseriD(-1L);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.onComplete("{\"openid\":\"qq-50004\"}");
        Backend.until(DatabaseManager.getInstance()::isLogin);
        assertEquals(server(phone).getString("Token"), DatabaseManager.getInstance().getToken());
        opened(again, MainNew.class);
        // Another QQ account with the same phone: the screen asks before binding it over.
        RegisterBindPhone rebind = Robolectric.buildActivity(RegisterBindPhone.class, new Intent().putExtra(
                "ToRegisterBean", new ToRegisterBean().setOpenid("qq-50004b").setType(0))).setup().get();
        // The bind screen is opened directly with an openid, and the code already used is
        // remembered so that sms() waits for a fresh one.
        String used = Backend.SERVER.lastSmsCode(phone);
        type(rebind, R.id.et_phone, phone);
        click(rebind, R.id.txt_getcode);
        type(rebind, R.id.et_code, sms(phone, used));
        click(rebind, R.id.txt_next);
        // A phone already bound to a QQ account makes the screen ask in an SpsDialog before going
        // on.
        Backend.until(() -> ShadowDialog.getLatestDialog() instanceof SpsDialog);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您的手机号已经被绑定", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        // Confirming moves the binding, and the server's QQ field changes to the new openid.
        click(ask, R.id.txt_sure);
        Backend.until(() -> "qq-50004b".equals(server(phone).getString("QQ")));
    }

    // ---- register ----

    @Test
    public void registerFillInfoAndBindCar() {
        String phone = "13900050005";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits are refused locally, before any request.
        type(register, R.id.et_phone, "1390005");
        click(register, R.id.txt_next);
        assertEquals("请检查手机号码", toast());
        type(register, R.id.et_phone, phone);
        click(register, R.id.txt_next);
        RegisterNext regNext = next(register, RegisterNext.class);
        assertEquals(phone, text(regNext, R.id.txt_phone));
        // Tapping done with no code and no password is refused locally.
        click(regNext, R.id.txt_done);
        assertEquals("请完善信息", toast());
        click(regNext, R.id.txt_getcode);
        type(regNext, R.id.et_code, sms(phone, null));
        Backend.until(() -> "获取验证码成功".equals(toast()));
        type(regNext, R.id.et_pwd, "abc123");
        click(regNext, R.id.txt_done);
        Backend.until(DatabaseManager.getInstance()::isLogin);
        assertEquals("注册成功", toast());
        // A new account starts with a score of 100 on the server.
        assertEquals(100, server(phone).getIntValue("Score"));
        FillUserInfo fill = next(regNext, FillUserInfo.class);
        close(profile()); // in the app MainNew, beneath these screens, caches the new user on UserEvent
        click(fill, R.id.txt_woman);
        Backend.until(() -> "性别更新成功".equals(toast()));
        click(fill, R.id.txt_birthday);
        // pick(-1) keeps the dialog's default date; the server stores it as 2003-01-01 while the
        // screen shows 2003年01月01日.
        pick(-1);
        Backend.until(() -> "生日更新成功".equals(toast()));
        // Tapping 女 stored Sex 1 on the server.
        assertEquals(1, server(phone).getIntValue("Sex"));
        assertEquals("2003-01-01", server(phone).getString("Birthday"));
        assertEquals("2003年01月01日", text(fill, R.id.txt_birthday));
        click(fill, R.id.txt_next);
        RegisterBindCar car = next(fill, RegisterBindCar.class);
        // Six characters are refused and seven are accepted; the server keeps the letter
        // upper-case, so 浙b12345 becomes 浙B12345.
        type(car, R.id.et_carnum, "浙b1234");
        click(car, R.id.txt_next);
        assertEquals("请输入正确的车牌号", toast());
        type(car, R.id.et_carnum, "浙b12345");
        click(car, R.id.txt_next);
        Backend.until(() -> "添加车辆成功".equals(toast()));
        assertEquals("浙B12345", server(phone).getJSONArray("Cars").getJSONObject(0).getString("LicensePlate"));
        opened(car, MainNew.class);
    }

    // ---- find the login password ----

    @Test
    public void findPasswordByCode() {
        String phone = "13900050006";
        Backend.signUp(phone);
        UserManagner.setUseriD(-1L);
        LoginByPhone byPhone = Robolectric.buildActivity(LoginByPhone.class).setup().get();
        click(page(byPhone, 0), R.id.txt_link_findpwd);
        FindPwd find = next(byPhone, FindPwd.class);
        // "139" is too short and is refused locally.
        type(find, R.id.et_phone, "139");
        click(find, R.id.txt_next);
        assertEquals("请检查手机号码", toast());
        // Taken before the tap that sends the code, so sms() returns the code this request
        // produced.
        String before = Backend.SERVER.lastSmsCode(phone);
        type(find, R.id.et_phone, phone);
        click(find, R.id.txt_next);
        FindPwdNext findNext = next(find, FindPwdNext.class);
        assertEquals(phone, text(findNext, R.id.txt_phone));
        String code = sms(phone, before);
        type(findNext, R.id.et_code, code);
        // A five-character password and a non-digit code such as "x" are each refused locally,
        // before any request.
        type(findNext, R.id.et_pwd, "xyz78");
        click(findNext, R.id.txt_login);
        assertEquals("请输入6位以上密码", toast());
        type(findNext, R.id.et_code, "x");
        type(findNext, R.id.et_pwd, "xyz789");
        click(findNext, R.id.txt_login);
        assertEquals("请输入数字验证码", toast());
        // "1" passes the local checks, and only the server rejects it.
        type(findNext, R.id.et_code, "1");
        click(findNext, R.id.txt_login);
        Backend.until(() -> "验证码错误".equals(toast()));
        type(findNext, R.id.et_code, code);
        click(findNext, R.id.txt_login);
        Backend.until(DatabaseManager.getInstance()::isLogin);
        // The server keeps the lower-case MD5 of the new password, not the password itself.
        assertEquals(Md5.getMD5("xyz789").toLowerCase(), server(phone).getString("Pwd"));
        opened(findNext, MainNew.class);
    }

    // ---- profile ----

    @Test
    public void profileSexBirthdayAvatarAndNick() throws IOException {
        String phone = "13900050007";
        Backend.signUp(phone);
        // Opens the profile with the user cached; every change below is read back from both the
        // screen and the server.
        ActivityController<UserinfoActivity> screen = profile();
        UserinfoActivity info = screen.get();
        assertEquals(phone, text(info, R.id.txt_phone));
        click(info, R.id.ll_change_sex);
        // Index 1 on the sex wheel is 女, which the server stores as Sex 1.
        pick(1);
        Backend.until(() -> "性别修改成功".equals(toast()));
        assertEquals("女", text(info, R.id.txt_sex));
        click(info, R.id.ll_change_birthday);
        pick(-1);
        Backend.until(() -> "生日修改成功".equals(toast()));
        assertEquals("2003-01-01", text(info, R.id.txt_birthday));
        assertEquals(1, server(phone).getIntValue("Sex"));
        assertEquals("2003-01-01", server(phone).getString("Birthday"));

        // Avatar: camera, then crop; the photo and the crop result come back as those apps would answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted first, so the camera choice is not held up by a permission
        // request.
        click(info, R.id.rl_changeusericon);
        // Item 0 of the choice dialog is the camera.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        idle();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes a few bytes at the path CameraImageBean holds, where the camera app
        // would have saved the photo.
        File photo = new File(com.lorrodor.baselibrary.utils.camera.CameraImageBean.getInstance().getPath().getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Returning RESULT_OK for the camera makes the screen start the crop screen, which the
        // test checks next.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // The crop screen must be declared in the manifest, or resolveActivity finds nothing and
        // the app could not start it.
        assertNotNull(info.getPackageManager().resolveActivity(crop, 0));
        // The crop result hands back the same file as output; its upload then sets an http url as
        // the avatar.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, android.net.Uri.fromFile(photo)));
        Backend.until(() -> "头像修改成功".equals(toast()));
        assertTrue(server(phone).getString("Image").startsWith("http"));

        // Binding QQ / WeChat: neither app is here; the QQ SDK's answer for a signed-in account binds it.
        click(info, R.id.img_wechat);
        assertEquals("请先安装微信", toast());
        click(info, R.id.img_qq);
        assertEquals("QQ授权失败", toast());
        // Plays the QQ SDK's answer for the signed-in account, which binds the openid to it.
        info.onComplete("{\"openid\":\"qq-50007\"}");
        Backend.until(() -> "QQ授权成功".equals(toast()));
        assertEquals("qq-50007", server(phone).getString("QQ"));

        click(info, R.id.ll_link_nick);
        ChangeNickActivity nick = next(info, ChangeNickActivity.class);
        // An empty nickname is refused locally.
        click(nick, R.id.txt_sure);
        assertEquals("请输入昵称", toast());
        type(nick, R.id.et_nickname, "停车达人");
        click(nick, R.id.txt_sure);
        // The nick screen closes itself after the server has saved the name, and the profile shows
        // the name on return.
        Backend.until(nick::isFinishing);
        assertEquals("昵称修改成功", toast());
        assertEquals("停车达人", server(phone).getString("NickName"));
        assertEquals("停车达人", text(info, R.id.txt_nickname));
        close(screen);
    }

    // ---- change the phone number ----

    @Test
    public void changePhoneNumber() {
        String phone = "13900050008", newPhone = "13900050009";
        Backend.signUp(phone);
        ActivityController<UserinfoActivity> screen = profile();
        UserinfoActivity info = screen.get();
        click(info, R.id.ll_link_phone);
        ChangePhoneByPhone byPhone = next(info, ChangePhoneByPhone.class);
        // Going on with neither a code nor the password is refused locally.
        click(byPhone, R.id.txt_next);
        assertEquals("请输入正确的验证码或者登陆密码", toast());
        String before = Backend.SERVER.lastSmsCode(phone);
        click(byPhone, R.id.txt_getcode);
        // The code sent to the old number is what lets the user go on to BindPhone.
        String oldCode = sms(phone, before);
        type(byPhone, R.id.et_code, oldCode);
        click(byPhone, R.id.txt_next);
        BindPhone bind = next(byPhone, BindPhone.class);
        type(bind, R.id.et_phone, newPhone);
        click(bind, R.id.txt_getcode);
        type(bind, R.id.et_code, sms(newPhone, null));
        click(bind, R.id.txt_next);
        Backend.until(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // After the change the server has no account under the old number, and it has one under
        // the new number whose Phone field holds that number.
        assertNull(server(phone));
        assertEquals(newPhone, server(newPhone).getString("Phone"));
        close(screen);
    }
}
