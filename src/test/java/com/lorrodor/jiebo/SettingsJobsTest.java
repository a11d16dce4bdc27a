/*
 * Robolectric tests that drive the settings, feedback, cancel-account, invite-share and web-page
 * screens through their views. Each test then checks both what the screen shows and what the
 * Backend server stored for that test's phone number. Every test that signs up uses its own phone
 * number, so server records from one test cannot satisfy another's assertions. Clicks, typing,
 * toasts, started screens and server records come from AccountJobsTest's static helpers. The
 * private helpers here only reach into the latest dialog, a TextView's text or a container's first
 * child. Wherever a result comes back from the server, the test waits with Backend.until instead
 * of asserting straight after the click.
 */
package com.lorrodor.jiebo;

import static com.lorrodor.jiebo.AccountJobsTest.click;
import static com.lorrodor.jiebo.AccountJobsTest.close;
import static com.lorrodor.jiebo.AccountJobsTest.idle;
import static com.lorrodor.jiebo.AccountJobsTest.next;
import static com.lorrodor.jiebo.AccountJobsTest.opened;
import static com.lorrodor.jiebo.AccountJobsTest.profile;
import static com.lorrodor.jiebo.AccountJobsTest.server;
import static com.lorrodor.jiebo.AccountJobsTest.sms;
import static com.lorrodor.jiebo.AccountJobsTest.text;
import static com.lorrodor.jiebo.AccountJobsTest.toast;
import static com.lorrodor.jiebo.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.ui.activity.AdviceActivity;
import com.lorrodor.jiebo.ui.activity.EPay;
import com.lorrodor.jiebo.ui.activity.InvateShareAcitivty;
import com.lorrodor.jiebo.ui.activity.KeFuDetail;
import com.lorrodor.jiebo.ui.activity.KefuActivity;
import com.lorrodor.jiebo.ui.activity.LoginActivity;
import com.lorrodor.jiebo.ui.activity.MyBag;
import com.lorrodor.jiebo.ui.activity.OffActivity;
import com.lorrodor.jiebo.ui.activity.SettingActivity;
import com.lorrodor.jiebo.ui.activity.XieYi;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.util.web.SpsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Settings, feedback, cancel the account, invite and share, web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Returns the decor view of the most recent dialog of any kind, so that ids inside custom
     * dialog layouts can be found. It always reads the latest dialog, so each call must come after
     * the click that opens the intended one.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Like dialog(), but it only looks at AlertDialog instances, which the cancel-account flow
     * uses. If no alert has been shown yet, the chained calls throw a NullPointerException.
     */
    private static View alert() {
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    /** The code input of the cancel-account dialog (PhoneCode holds one EditText). */
    private static EditText codeCells() {
        // Relies on the code container holding its input as child 0; the cast fails if that
        // container's layout changes.
        return (EditText) ((ViewGroup) alert().findViewById(R.id.code)).getChildAt(0);
    }

    /**
     * Reads a TextView under any root view, such as a dialog's decor view, rather than under an
     * activity.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the WebView by its position as the container's first child instead of by id, so
     * anything else placed first breaks the cast.
     */
    private static WebView web(ViewGroup content) {
        return (WebView) content.getChildAt(0);
    }

    // ---- settings ----

    @Test
    public void settingsSwitchesRateUpdateAboutAndLogOut() {
        // The phone number is unique to this test, so the IsMsg and IsSms flags read back below
        // belong to this account alone.
        String phone = "13900050101";
        Backend.signUp(phone);
        close(profile());
        // Drops the activities queued while signing up and closing the profile, so later
        // getNextStartedActivity checks see only what the settings screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(settings, R.id.txt_title));
        assertEquals("版本 1.0", text(settings, R.id.txt_version));
        // Message notifications start selected, so the first click turns them off. The toast text
        // shows which way each switch moved.
        assertTrue(settings.findViewById(R.id.img_message).isSelected());
        click(settings, R.id.img_message);
        Backend.until(() -> "关闭消息通知成功".equals(toast()));
        click(settings, R.id.img_sms);
        Backend.until(() -> "关闭短信通知成功".equals(toast()));
        // Both flags are read from the server record, which proves the switches were saved
        // remotely and not only toggled in the view.
        assertFalse(server(phone).getBooleanValue("IsMsg"));
        assertFalse(server(phone).getBooleanValue("IsSms"));
        // A second click on the SMS switch turns it back on, showing that the switch works in both
        // directions.
        click(settings, R.id.img_sms);
        Backend.until(() -> "开启短信通知成功".equals(toast()));
        assertTrue(server(phone).getBooleanValue("IsSms"));

        // Rate the app: nothing opens without an app market, the market page with one.
        click(settings, R.id.txt_link_judge);
        // No activity resolves the market intent yet, so clicking the rate row starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorrodor.jiebo"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "market.app";
        store.activityInfo.name = "Store";
        // Registers a handler for exactly this market details intent, so the next click finds it
        // and starts it. The assertion compares only the data URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        click(settings, R.id.txt_link_judge);
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());

        // Update check: no newer version is known, so the badge stays hidden and the row says so.
        Backend.until(() -> settings.findViewById(R.id.img_new).getVisibility() == View.GONE);
        click(settings, R.id.lin_update);
        // The update toast is read right after the click, because the version check has already
        // finished by the time the badge is hidden.
        assertEquals("当前是最新版本!", toast());

        // The about row opens SpsWebActivity with its title and the about page URL already loaded
        // in the web view.
        click(settings, R.id.ll_link_aboutus);
        SpsWebActivity about = next(settings, SpsWebActivity.class);
        assertEquals("关于我们", text(about, R.id.txt_title));
        assertEquals("http://app.example/h5/about.html",
                shadowOf(web(about.findViewById(R.id.ll_content))).getLastLoadedUrl());

        // The feedback and cancel-account rows are only checked to open their screens; both flows
        // are tested on their own below.
        click(settings, R.id.ll_link_advice);
        opened(settings, AdviceActivity.class);
        click(settings, R.id.lin_destroy);
        opened(settings, OffActivity.class);

        // The bottom row reads 退出 while a user is signed in and 登录 after signing out.
        assertEquals("退出", text(settings, R.id.txt_login_or_exit));
        click(settings, R.id.txt_login_or_exit);
        // Signing out needs confirmation; txt_sure is the confirm button of the dialog opened by
        // the row.
        click(dialog(), R.id.txt_sure);
        assertFalse(UserManagner.isLogin());
        assertEquals("退出成功", toast());
        assertEquals("登录", text(settings, R.id.txt_login_or_exit));
        opened(settings, MainNew.class);
        // With no user signed in, the SMS switch only toasts 未登录 and no server change is made.
        click(settings, R.id.img_sms);
        assertEquals("未登录", toast());
    }

    // ---- feedback ----

    @Test
    public void feedbackNeedsCategoryAndText() {
        String phone = "13900050102";
        Backend.signUp(phone);
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        assertEquals("意见反馈", text(advice, R.id.txt_title));
        // Checks run in a fixed order: the category first, then the text. A text of only spaces
        // counts as empty, so it reaches the second check only once a category is chosen.
        click(advice, R.id.txt_submit);
        assertEquals("请选择分类", toast());
        // txt_one_two is the category that the server stores as 预约问题, as the assertion below
        // shows.
        click(advice, R.id.txt_one_two);
        type(advice, R.id.et_content, "   ");
        click(advice, R.id.txt_submit);
        assertEquals("请输入您的意见", toast());
        type(advice, R.id.et_content, "预约后车位被占用");
        click(advice, R.id.txt_submit);
        Backend.until(() -> "感谢您的建议".equals(toast()));
        // A successful send clears the input.
        assertEquals("", text(advice, R.id.et_content));
        // Entry 0 of the Feedback array on the server record holds both the chosen category and
        // the trimmed-free text as typed.
        assertEquals("预约问题", server(phone).getJSONArray("Feedback").getJSONObject(0).getString("Type"));
        assertEquals("预约后车位被占用", server(phone).getJSONArray("Feedback").getJSONObject(0).getString("Content"));
        // With the user id set to -1 the next send is refused in the app with 未登录 and never
        // reaches the server.
        UserManagner.setUseriD(-1L);
        type(advice, R.id.et_content, "再提一条");
        click(advice, R.id.txt_submit);
        assertEquals("未登录", toast());
    }

    // ---- cancel the account ----

    @Test
    public void cancelAccountWithSmsCode() {
        String phone = "13900050103";
        Backend.signUp(phone);
        close(profile());
        OffActivity off = Robolectric.buildActivity(OffActivity.class).setup().get();
        assertEquals("注销", text(off, R.id.txt_title));
        // The code sent during sign-up is kept and passed to sms() together with the phone. Each
        // later call passes the code returned by the call before it.
        String signUpCode = Backend.SERVER.lastSmsCode(phone);
        click(off, R.id.yes);
        // The first OK asks the server to send a code. The alert then names the phone by its last
        // four digits: substring(7) of 13900050103 is 0103.
        click(alert(), R.id.btn_alert_ok);
        String code = sms(phone, signUpCode);
        Backend.until(() -> "验证码已发送".equals(toast()));
        assertTrue(shown(alert(), R.id.tv_alert_content).endsWith("手机尾号" + phone.substring(7)));
        // A two-digit code is refused in the app with 请输入正确的验证码 and no cancel request is made.
        codeCells().setText("12");
        click(alert(), R.id.btn_alert_ok);
        assertEquals("请输入正确的验证码", toast());
        // The alert is reopened from the yes button and a fresh code is requested; only this
        // newest code is entered.
        click(off, R.id.yes);
        click(alert(), R.id.btn_alert_ok);
        String code2 = sms(phone, code);
        codeCells().setText(code2);
        click(alert(), R.id.btn_alert_ok);
        // On success the user is signed out and the server deletes the record, so server(phone)
        // returns null.
        Backend.until(() -> !UserManagner.isLogin());
        assertNull(server(phone));
        // The same alert now shows 申请成功 in its result view, and its OK button leads to the home
        // screen.
        assertEquals("申请成功", shown(alert(), R.id.result));
        click(alert(), R.id.btn_alert_ok);
        opened(off, MainNew.class);
    }

    // ---- invite and share ----

    @Test
    public void inviteShareWithoutWeChatOrQq() {
        String phone = "13900050104";
        Backend.signUp(phone);
        InvateShareAcitivty share = Robolectric.buildActivity(InvateShareAcitivty.class).setup().get();
        // Cleared after setup, so only starts caused by the share buttons are counted.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals("邀请好友", text(share, R.id.txt_title).trim());
        // With neither WeChat nor QQ present in the Robolectric package manager, none of the three
        // share buttons starts an activity.
        click(share, R.id.img_wechat);
        click(share, R.id.img_center);
        click(share, R.id.img_qq);
        assertNull(shadowOf(share).getNextStartedActivity());
        // Task 3, which the comment below ties to sharing, is not done before any share completes.
        assertFalse(server(phone).getJSONArray("Tasks").contains(3));
        // A share that QQ reports done earns the share task's points.
        int score = server(phone).getIntValue("Score");
        // Calls the activity's share-complete callback directly with a null result. The server
        // then records task 3 and adds 10 points to the score read just before.
        share.onComplete(null);
        Backend.until(() -> server(phone).getJSONArray("Tasks").contains(3));
        assertEquals(score + 10, server(phone).getIntValue("Score"));
    }

    // ---- web pages ----

    @Test
    public void agreementsOpenFromLoginWithTheirPages() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement line is a Spanned text with one ClickableSpan per agreement, in the same
        // order as the titles and pages arrays.
        Spanned links = (Spanned) ((TextView) login.findViewById(R.id.txt_link_xieyi_tingche)).getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        String[] titles = {"停车用户注册协议", "免密扣款授权协议", "停车余额充值协议", "用户隐私政策"};
        String[] pages = {"spsSignUp", "authorization", "balance", "privacy"};
        for (int i = 0; i < 4; i++) {
            spans[i].onClick(login.findViewById(R.id.txt_link_xieyi_tingche));
            XieYi page = next(login, XieYi.class);
            assertEquals(titles[i], text(page, R.id.txt_title));
            String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
            assertEquals("file:///android_asset/web/" + pages[i] + ".html", url);
            // Also opens the asset itself and checks that its title tag matches, so the screen
            // title and the bundled page agree.
            try (InputStream in = page.getAssets().open("web/" + pages[i] + ".html")) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + titles[i] + "</title>"));
            }
        }
    }

    @Test
    public void webPagesRouteLinksTitlesAndAlerts() {
        // The page URL and title are passed as extras, keyed by the RouteKeys.URL enum name and by
        // SpsWebActivity.TITTLE.
        SpsWebActivity web = Robolectric.buildActivity(SpsWebActivity.class, new Intent()
                .putExtra(RouteKeys.URL.name(), "http://app.example/h5/LoginMent.html")
                .putExtra(SpsWebActivity.TITTLE, "活动")).setup().get();
        WebView view = web(web.findViewById(R.id.ll_content));
        assertEquals("活动", text(web, R.id.txt_title));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // A title reported by the loaded page replaces the title given in the intent.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "充值活动");
        assertEquals("充值活动", text(web, R.id.txt_title));
        // The connect URL is intercepted (the method returns true): instead of loading, it starts
        // the dialer for tel:4000000000.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/h5/connect"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // The gotopark and gomywallet URLs open the home screen and the wallet rather than loading
        // a page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/h5/gotopark.html");
        opened(web, MainNew.class);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/h5/gomywallet.html");
        opened(web, MyBag.class);
        // A URL that matches no route is loaded in the same web view, as getLastLoadedUrl shows.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/h5/next.html");
        assertEquals("http://app.example/h5/next.html", shadowOf(view).getLastLoadedUrl());

        // A one-element array lets the lambda record that the JsResult was confirmed; a captured
        // local variable could not be assigned from inside it.
        boolean[] confirmed = {false};
        JsResult result = new JsResult(r -> confirmed[0] = true);
        shadowOf(view).getWebChromeClient().onJsAlert(view, "", "保存成功", result);
        // Runs the main looper so the alert dialog posted by onJsAlert is shown before it is read.
        idle();
        assertEquals("保存成功", shown(dialog(), R.id.txt_msg));
        // A plain page alert has a single button: the cancel view is hidden.
        assertEquals(View.GONE, dialog().findViewById(R.id.txt_cancle).getVisibility());
        click(dialog(), R.id.txt_sure);
        assertTrue(confirmed[0]);
        // A message about not having signed up for 一网通 turns the button into 去签约. That button
        // starts EPay with type 0 instead of only confirming.
        shadowOf(view).getWebChromeClient().onJsAlert(view, "", "您尚未签约一网通", result);
        idle();
        assertEquals("去签约", shown(dialog(), R.id.txt_sure));
        click(dialog(), R.id.txt_sure);
        Intent epay = shadowOf(web).getNextStartedActivity();
        assertEquals(EPay.class.getName(), epay.getComponent().getClassName());
        assertEquals(0, epay.getIntExtra("type", -1));
    }

    @Test
    public void customerServicePages() {
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class).setup().get();
        assertEquals("客服", text(kefu, R.id.txt_title));
        WebView view = kefu.findViewById(R.id.web);
        // The customer-service page is loaded over https, and its connect link is intercepted and
        // dials the same number.
        assertEquals("https://app.example/h5/kefu.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://app.example/h5/connect"));
        assertEquals("tel:4000000000", shadowOf(kefu).getNextStartedActivity().getDataString());
        // A load error, even with a null request and a null error, swaps in the retry text inside
        // the refresh layout.
        shadowOf(view).getWebViewClient().onReceivedError(view, null, null);
        assertEquals("点击重试", shown(kefu.findViewById(R.id.srl_web), R.id.txt_connect));
        // KeFuDetail is only checked to open with its title.
        KeFuDetail detail = Robolectric.buildActivity(KeFuDetail.class).setup().get();
        assertEquals("问题详情", text(detail, R.id.txt_title));
    }
}
