/*
 * Exercises the points features against the Backend server: the task list, the points history,
 * daily sign-in on its calendar, and the screens whose content is fixed. login() goes through
 * LauncherActivity so that the user's profile reaches the local database, as on a real start.
 * row() lays lists out so their view holders exist, and started() and next() pick a given screen
 * out of all recorded starts. The tests check screen text together with the snapshot fields Score,
 * IsSign and Tasks.
 */
package com.lorrodor.jiebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.baselibrary.utils.loading.CoreLoader;
import com.lorrodor.jiebo.ui.activity.BindPhoneNext;
import com.lorrodor.jiebo.ui.activity.CarManageActivity;
import com.lorrodor.jiebo.ui.activity.ChangePhoneByBank;
import com.lorrodor.jiebo.ui.activity.HuiDetailAcitivity;
import com.lorrodor.jiebo.ui.activity.JIfenDetail;
import com.lorrodor.jiebo.ui.activity.JIfenTask;
import com.lorrodor.jiebo.ui.activity.JiFenMarket;
import com.lorrodor.jiebo.ui.activity.JifenConvertActivity;
import com.lorrodor.jiebo.ui.activity.JifenConvertNotesActivity;
import com.lorrodor.jiebo.ui.activity.JifenRuleActivity;
import com.lorrodor.jiebo.ui.activity.JifenTaskActivity;
import com.lorrodor.jiebo.ui.activity.JifenTaskRule;
import com.lorrodor.jiebo.ui.activity.LauncherActivity;
import com.lorrodor.jiebo.ui.activity.MineJifen;
import com.lorrodor.jiebo.ui.activity.MonthCardNotesActivity;
import com.lorrodor.jiebo.ui.activity.MysignActivity;
import com.lorrodor.jiebo.ui.activity.PaymentCode;
import com.lorrodor.jiebo.ui.window.SignWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Points tasks and history, daily sign-in, and the static points screens. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /** Signs up, then the splash loads the user's profile as on every start, and is skipped. */
    static void login(String phone) {
        Backend.signUp(phone);
        Activity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Both signs are needed: the profile is stored, and the skip button is visible, which lets
        // the splash be left.
        Backend.until(() -> DatabaseManager.getInstance().getUser() != null
                && splash.findViewById(R.id.txt_jump).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.txt_jump).performClick();
    }

    /** The row view at an adapter position, after laying the list out. */
    static View row(RecyclerView rv, int position) {
        // A tall 6000 px height lays out every row the tests touch.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for a start of the given screen; other starts (such as those of the sign-up) are passed over. */
    static Intent started(Activity from, Class<?> screen) {
        // A one-element array lets the lambda set the result, since it cannot assign a captured
        // local.
        Intent[] found = {null};
        Backend.until(() -> {
            // Each poll drains every recorded start, and starts that don't match are thrown away.
            // A match drained later overwrites an earlier one.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from, expected);
        // The screen is built from the found intent, so its extras are kept.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void pointsTasksOpenTheirScreensSignInAndReportTask() {
        String phone = "13900070001";
        login(phone);
        JIfenTask task = Robolectric.buildActivity(JIfenTask.class).setup().get();
        RecyclerView rv = task.findViewById(R.id.rv_task);
        Backend.until(() -> rv.getAdapter().getItemCount() > 1);
        // Row 0 shows the user's total, 100 right after sign-up.
        assertEquals("100", text(row(rv, 0), R.id.txt_score));
        View sign = row(rv, 1);
        assertEquals("每日签到", text(sign, R.id.txt_taskname));
        assertEquals("去签到", text(sign, R.id.txt_score));
        StringBuilder titles = new StringBuilder();
        // Task names are collected from row 1 on. Sign-up must be listed, and the two other tasks
        // named must not be.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) titles.append(text(row(rv, i), R.id.txt_taskname)).append(',');
        assertTrue(titles.toString(), titles.toString().contains("注册登录"));
        assertFalse(titles.toString().contains("行驶证认证"));
        assertFalse(titles.toString().contains("预约车位成功"));

        // The row index of the binding task is searched for, starting at 1, so the test does not
        // depend on list order.
        int bind = 1;
        while (!text(row(rv, bind), R.id.txt_taskname).equals("首次车牌绑定")) bind++;
        // Tapping the binding task only opens CarManageActivity; the user has still not signed in.
        row(rv, bind).findViewById(R.id.ll_status).performClick();
        started(task, CarManageActivity.class);
        assertFalse(Backend.SERVER.snapshot(phone).getBooleanValue("IsSign"));

        // Signing in adds 5 points, 100 → 105, and turns the sign row's label to done.
        sign.findViewById(R.id.ll_status).performClick();
        Backend.until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.until(() -> "105".equals(text(row(rv, 0), R.id.txt_score)) && "已完成".equals(text(row(rv, 1), R.id.txt_score)));
        assertTrue(Backend.SERVER.snapshot(phone).getBooleanValue("IsSign"));

        // The rating task is worth +10, so the total goes from 105 to 115 once it is reported.
        int rate = 1;
        while (!text(row(rv, rate), R.id.txt_taskname).equals("首次应用评价")) rate++;
        assertEquals("+10", text(row(rv, rate), R.id.txt_score));
        row(rv, rate).findViewById(R.id.ll_status).performClick();
        int done = rate;
        Backend.until(() -> "115".equals(text(row(rv, 0), R.id.txt_score)) && "已完成".equals(text(row(rv, done), R.id.txt_score)));
        JSONObject me = Backend.SERVER.snapshot(phone);
        // The server lists the task in Tasks and stores Score 115.
        assertTrue(me.getJSONArray("Tasks").contains(2));
        assertEquals(115, me.getIntValue("Score"));

        task.findViewById(R.id.ll_detail).performClick();
        started(task, JIfenDetail.class);
    }

    @Test
    public void pointsHistoryShowsRegisterReward() {
        // Only signUp runs here, without the splash. The history then holds the single sign-up
        // entry of +100.
        Backend.signUp("13900070002");
        JIfenDetail detail = Robolectric.buildActivity(JIfenDetail.class).setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv_jifendetail);
        Backend.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("积分明细", text(detail.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("+100", text(row(rv, 0), R.id.txt_jifen));
        assertEquals("注册", text(row(rv, 0), R.id.txt_reson));
    }

    @Test
    public void dailySignInMarksTodayOnTheCalendar() {
        String phone = "13900070003";
        login(phone);
        MysignActivity sign = Robolectric.buildActivity(MysignActivity.class).setup().get();
        View screen = sign.getWindow().getDecorView();
        // The counter can only be trusted once the loader has closed; 0天 shows that no day is
        // signed yet.
        Backend.until(() -> !CoreLoader.isShowning() && text(screen, R.id.txt_allsign).equals("0天"));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; month index 2 is shown as 3月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(screen, R.id.tv_date));

        sign.findViewById(R.id.btn_sign).performClick();
        // One sign-in moves the total to 1天 and the score from 100 to 105.
        Backend.until(() -> text(screen, R.id.txt_allsign).equals("1天"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        JSONObject me = Backend.SERVER.snapshot(phone);
        assertTrue(me.getBooleanValue("IsSign"));
        assertEquals(105, me.getIntValue("Score"));
        GridView grid = sign.findViewById(R.id.gv_sign_date);
        // An UNSPECIFIED height lets the grid lay out every day cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View today = null;
        // Today's cell is the one labelled 今; its iv_bg being visible marks the day as signed.
        for (int i = 0; i < grid.getChildCount(); i++) if (text(grid.getChildAt(i), R.id.tv_date).equals("今")) today = grid.getChildAt(i);
        assertEquals(View.VISIBLE, today.findViewById(R.id.iv_bg).getVisibility());

        // A second sign-in on the same day is refused with a toast.
        sign.findViewById(R.id.btn_sign).performClick();
        Backend.until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        sign.findViewById(R.id.txt_jifenrule).performClick();
        // The rule link passes type 0, which JifenTaskRule shows as the points rules.
        assertEquals(0, next(sign, JifenTaskRule.class).getIntent().getIntExtra("type", -1));

        // The home screen shows the run of signed days in the sign window once a sign-in succeeds.
        new SignWindow.Builder(sign).setDay("1").create().show();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // The close button dismisses the window.
        window.findViewById(R.id.img_close).performClick();
        assertFalse(window.isShowing());
    }

    @Test
    public void pointsScreensWithoutALogin() {
        // Without signUp, MysignActivity toasts during setup. JIfenDetail's toast comes later, so
        // the test waits for it.
        Robolectric.buildActivity(MysignActivity.class).setup();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(JIfenDetail.class).setup();
        Backend.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staticPointsAndInfoScreensOpenWithTheirContent() {
        // Each screen is paired with its expected title; JifenTaskActivity's title is empty.
        Object[][] screens = {{JifenRuleActivity.class, "积分规则"}, {JifenConvertActivity.class, "兑换专区"},
                {JifenConvertNotesActivity.class, "兑换记录"}, {PaymentCode.class, "付款码"},
                {HuiDetailAcitivity.class, "优惠券详情"}, {ChangePhoneByBank.class, "修改手机"},
                {BindPhoneNext.class, "绑定手机"}, {MonthCardNotesActivity.class, "充值明细"},
                {JiFenMarket.class, "积分商城"}, {JifenTaskActivity.class, ""}};
        for (Object[] s : screens) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            assertEquals(s[1], text(a.getWindow().getDecorView(), R.id.txt_title));
        }
        String[] rules = {"积分规则", "小额免密扣款协议", "停车余额充值协议"};
        // The type extra picks the title by index: 0, 1 and 2 match the rules array in order.
        for (int type = 0; type < 3; type++) {
            Activity a = Robolectric.buildActivity(JifenTaskRule.class, new Intent().putExtra("type", type)).setup().get();
            assertEquals(rules[type], text(a.getWindow().getDecorView(), R.id.txt_title));
        }
        // The 6 exchange items are there right after setup, with no server wait.
        assertEquals(6, ((RecyclerView) Robolectric.buildActivity(JifenConvertActivity.class).setup().get()
                .findViewById(R.id.rv_convert)).getAdapter().getItemCount());

        MineJifen mine = Robolectric.buildActivity(MineJifen.class).setup().get();
        assertEquals("我的积分", text(mine.getWindow().getDecorView(), R.id.txt_title));
        RecyclerView info = mine.findViewById(R.id.rv_jifeninfo);
        // MineJifen's list has 8 fixed rows, the first titled with the points history.
        assertEquals("积分明细", ((TextView) ((ViewGroup) row(info, 0)).getChildAt(0)).getText().toString());
        assertEquals(8, info.getAdapter().getItemCount());
        // Each of the three links starts its own screen, and next() waits for that one.
        mine.findViewById(R.id.ll_link_jifentask).performClick();
        next(mine, JifenTaskActivity.class);
        mine.findViewById(R.id.ll_link_rule).performClick();
        next(mine, JifenRuleActivity.class);
        mine.findViewById(R.id.ll_link_convert).performClick();
        next(mine, JifenConvertNotesActivity.class);
    }
}
