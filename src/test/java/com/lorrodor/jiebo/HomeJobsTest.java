/*
 * Drives the app's home-screen flows end to end under Robolectric. Each test opens screens through
 * open(), gives them a location fix or a signed-up user through the helpers, waits on
 * server-driven results with Backend.until, and then checks views, toasts, dialogs, popups and
 * started intents. open() records every ActivityController in one static list, and the @After
 * close() walks that list to pause, stop and destroy the screens, so a screen's timers from one
 * test cannot run into the next. Moves between screens are followed through the application's
 * started-activity queue: started() only peeks at it, while next() consumes the entry and builds
 * the expected screen. Tests that need a user or a car call signUp and addCar before home().
 */
package com.lorrodor.jiebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import com.lorrodor.jiebo.ui.activity.SettingActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.EditText;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import java.util.Collections;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import java.util.ArrayList;
import java.util.List;
import com.lorrodor.jiebo.navi.NaviActivity;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;
import com.lorrodor.jiebo.ui.activity.CarManageActivity;
import com.lorrodor.jiebo.ui.activity.LoginActivity;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.ui.activity.MainActivity;
import com.lorrodor.jiebo.ui.activity.MyParkOrder;
import com.lorrodor.jiebo.ui.activity.ParkDetail;
import com.lorrodor.jiebo.ui.activity.SearchParkAdress;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.ui.activity.LauncherActivity;
import com.lorrodor.jiebo.ui.activity.SPSLauncherActiity;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen: guide, splash, map, coupons, search, park detail, navigation, order. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs before every test and fails it at once if the Backend.SERVER field is null.
     */
    @Before
    public void server() {
        assertNotNull(Backend.SERVER); // points the app at the stand-in before any screen opens
    }

    /** Gives the map the fix that AMap's location layer would give, then taps the screen's own locate button. */
    static void locate(MainNew home) {
        // Replaces the map's location source so the fix comes from this helper rather than from a
        // real provider.
        AMap map = ((MapView) home.findViewById(R.id.mv_park)).getMap();
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
                // The fix is delivered synchronously inside activate, so the listener has
                // longitude 121.55 and latitude 29.87 as soon as the map turns its source on; the
                // navigation test later expects these as "29.870000,121.550000".
                AMapLocation fix = new AMapLocation("gps");
                fix.setLongitude(121.55);
                fix.setLatitude(29.87);
                listener.onLocationChanged(fix);
            }

            // activate starts no updates, so deactivate has nothing to release.
            @Override
            public void deactivate() {
            }
        });
        // onMapLoaded is called directly, before the locate click, so the screen's map-ready step
        // has run by the time it is asked to locate.
        home.onMapLoaded();
        home.findViewById(R.id.img_location).performClick();
        RecyclerView list = home.findViewById(R.id.rv_nearpark);
        // The wait needs more than one row, not just a non-empty list; the nearby-list test then
        // expects exactly three.
        Backend.until(() -> list.getAdapter().getItemCount() > 1);
    }

    /** Signs up through the app, then forgets the screens the sign-up started. */
    static void signUp(String phone) {
        // The empty while loop drains every queued start intent, so later started() and next()
        // calls see only screens started after sign-up.
        Backend.signUp(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The name of the first park the home list shows, or null. */
    static String firstPark(MainNew home) {
        // Reads the adapter's backing data rather than laid-out rows, so no measure or layout pass
        // is needed; every element is cast to ParkTargetBean.
        List<?> parks = ((BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.rv_nearpark)).getAdapter()).getData();
        // Returning null on an empty list lets Backend.until keep waiting instead of throwing.
        return parks.isEmpty() ? null : ((ParkTargetBean) parks.get(0)).getName();
    }

    static MainNew home() {
        // A null intent opens the home screen as a plain launch with no extras.
        return open(MainNew.class, null);
    }

    /** The next screen start not yet looked at, or null. */
    static Intent started() {
        // Peeking leaves the intent in the queue, so tests that only peek call
        // getNextStartedActivity afterwards to move past it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Builds the next screen started, as Android would open it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the entry, checks its class name, then opens the screen with that same intent
        // so its extras reach the new activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /**
     * Static and shared across tests; close() empties it after each test, so it only ever holds
     * the current test's screens.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens a screen; close() takes it down after the test, so its timers and event subscriptions stop. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // resumed and its views are attached.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        // Each screen goes through pause, stop and destroy in that order, the same sequence
        // Android would run.
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    /**
     * The id must name a TextView on that screen; any other view type fails the cast.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row view of an adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during a layout pass. An exact 480×2000 measure
        // and layout gives rows room to bind; a position outside the laid-out area has no holder,
        // and reading itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the nearby list that shows this park. */
    static View park(RecyclerView list, String name) {
        // Linear search by name that lays the list out again on each step; the first matching row
        // is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // contentEquals compares against the CharSequence itself, so styled text still
            // matches.
            if (name.contentEquals(((TextView) row.findViewById(R.id.txt_parkname)).getText())) return row;
        }
        throw new AssertionError(name + " not listed");
    }

    static PopupWindow popup() {
        // The most recent popup window shown in the application, or null if none has been shown;
        // the coupon test waits on it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void guideRunsOnceThenPassesStraightToTheSplash() {
        // On a first run the guide stays open until skip is clicked; skip sets FIRST_RUN, finishes
        // the guide and starts the splash.
        SPSLauncherActiity guide = open(SPSLauncherActiity.class, null);
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.txt_skip).performClick();
        assertTrue(CorePreference.getAppFlag("FIRST_RUN"));
        assertTrue(guide.isFinishing());
        assertEquals(LauncherActivity.class.getName(), started().getComponent().getClassName());
        // Consumes the splash start so the next check sees only the start made by the second
        // guide.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // With FIRST_RUN set, the guide finishes during setup and goes straight to the splash.
        SPSLauncherActiity later = open(SPSLauncherActiity.class, null);
        assertTrue(later.isFinishing());
        assertEquals(LauncherActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void splashFetchesConfigAndUserThenSkipsToHome() {
        signUp("13900080001");
        // Deleting the local user forces the splash to fetch it from the server again; the later
        // wait checks that the fetched phone matches.
        DatabaseManager.getInstance().clearUser();
        LauncherActivity splash = open(LauncherActivity.class, null);
        TextView skip = splash.findViewById(R.id.txt_jump);
        // The config's start image is empty: the countdown runs over the layout's image.
        Backend.until(() -> skip.getText().toString().startsWith("跳过\n"));
        assertEquals(View.VISIBLE, skip.getVisibility());
        Backend.until(() -> DatabaseManager.getInstance().getUserById(UserManagner.getUserId()) != null);
        assertEquals("13900080001", DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getPhone());
        skip.performClick();
        // Skip leads to MainNew; next() fails if any other screen was started.
        next(splash, MainNew.class);
    }

    @Test
    public void homeListsTheParksNearTheFixAndOpensAParkSheetMenuAndRoute() {
        MainNew home = home();
        locate(home);
        RecyclerView list = home.findViewById(R.id.rv_nearpark);
        // Three parks lie near the fix. The first row is the nearest at 36m, and the map shows
        // three markers.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("天一广场停车场", ((TextView) first.findViewById(R.id.txt_parkname)).getText().toString());
        assertEquals("36m", ((TextView) first.findViewById(R.id.txt_distance)).getText().toString());
        AMap map = ((MapView) home.findViewById(R.id.mv_park)).getMap();
        assertEquals(3, map.getMapScreenMarkers().size());

        // Clicking a row fills the bottom sheet with that park's name, address and top fee.
        first.performClick();
        View sheet = home.findViewById(R.id.ll_other_bottomSheetLayout);
        assertEquals("天一广场停车场", ((TextView) sheet.findViewById(R.id.txt_parkname)).getText().toString());
        assertEquals("宁波市海曙区中山东路188号", ((TextView) sheet.findViewById(R.id.txt_addree)).getText().toString());
        assertEquals("40元", ((TextView) sheet.findViewById(R.id.txt_toppay)).getText().toString());

        // Drawer menus: every entry asks a guest to log in first.
        home.findViewById(R.id.img_link_mine).performClick();
        RecyclerView menu = home.findViewById(R.id.rv_drawermenu_main);
        assertEquals("车辆管理", ((TextView) row(menu, 0).findViewById(R.id.txt_title)).getText().toString());
        row(menu, 0).performClick();
        // A guest tapping a drawer entry is sent to login instead of the entry's screen.
        next(home, LoginActivity.class);

        // Route: AMap's route search has no network here and the screen shows its error code.
        row(list, 0).findViewById(R.id.gopath).performClick();
        // A toast made only of digits shows that the route search failed and the screen displayed
        // its error code.
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
    }

    @Test
    public void parkCouponIsClaimedFromTheHomePopup() {
        String phone = "13900080002";
        signUp(phone);
        MainNew home = home();
        locate(home);
        RecyclerView list = home.findViewById(R.id.rv_nearpark);
        park(list, "天一广场停车场").findViewById(R.id.txt_getcoupon).performClick();
        Backend.until(() -> popup() != null);
        RecyclerView coupons = popup().getContentView().findViewById(R.id.rv_hui);
        // This park offers two coupons. Claiming the first changes its label and shows a success
        // toast, and the server snapshot for this phone then holds coupon 101.
        assertEquals(2, coupons.getAdapter().getItemCount());
        TextView claim = row(coupons, 0).findViewById(R.id.txt_getcoupon);
        claim.performClick();
        Backend.until(() -> "已领".contentEquals(claim.getText()));
        assertEquals("优惠券获取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101", Backend.SERVER.snapshot(phone).getJSONArray("Coupons").getJSONObject(0).getString("SysCouponID"));

        popup().dismiss();
        park(list, "天一广场停车场").findViewById(R.id.txt_getcoupon).performClick();
        // popup() is already non-null from the first opening, so the wait checks isShowing to
        // catch the new popup.
        Backend.until(() -> popup().isShowing());
        TextView claimed = row(popup().getContentView().findViewById(R.id.rv_hui), 0).findViewById(R.id.txt_getcoupon);
        // When reopened, the claimed coupon is labelled as taken and its button is disabled.
        assertEquals("已领取", claimed.getText().toString());
        assertFalse(claimed.isEnabled());
        popup().dismiss();
        // A park without coupons shows a toast instead of a popup.
        park(list, "宁波站停车场").findViewById(R.id.txt_getcoupon).performClick();
        Backend.until(() -> "没有可用优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchTakesADestinationBackToTheMapAndKeepsItInHistory() {
        MainNew home = home();
        locate(home);
        home.findViewById(R.id.txt_link_search).performClick();
        // The request intent is captured by peeking before next() consumes it, so it can be
        // replayed for receiveResult and for opening the search screen again.
        Intent asked = started();
        SearchParkAdress search = next(home, SearchParkAdress.class);
        ((EditText) search.findViewById(R.id.et_input)).setText("宁波站");
        // Idling the main looper lets the input's text listeners run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = search.findViewById(R.id.rv_searchparknotes);
        assertEquals(0, rows.getAdapter().getItemCount()); // AMap's input tips have no network here
        // The screen's tips listener gets what AMap would answer; the user picks the tip.
        Tip tip = new Tip();
        tip.setName("宁波站");
        tip.setDistrict("海曙区");
        tip.setPostion(new LatLonPoint(29.858, 121.5375));
        search.onGetInputtips(Collections.singletonList(tip), 1000);
        row(rows, 0).performClick();
        // Picking the tip finishes the search screen and stores the address as the newest history
        // entry.
        assertTrue(search.isFinishing());
        assertEquals("宁波站", DatabaseManager.getInstance().getUserSearchparkNotesDao().loadAll().get(0).getAdress());

        // Hands the search screen's result intent back to home as if the search had returned to
        // it.
        shadowOf(home).receiveResult(asked, 1, shadowOf(search).getResultIntent());
        // The home list re-centres on the chosen destination, so its first park becomes the
        // station car park.
        Backend.until(() -> "宁波站停车场".equals(firstPark(home)));

        SearchParkAdress again = open(SearchParkAdress.class, asked);
        // Focusing the input shows the saved history instead of tips.
        again.findViewById(R.id.et_input).requestFocus();
        RecyclerView history = again.findViewById(R.id.rv_searchparknotes);
        assertEquals("宁波站", ((TextView) row(history, 0).findViewById(R.id.txt_address)).getText().toString());
        // Voice: the iFlytek stand-in has no speech service and answers an error.
        again.findViewById(R.id.voice).performClick();
        // The permission grant is passed in directly because no system dialog answers it here.
        again.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("no speech service"));
    }

    @Test
    public void parkSheetOpensFeeStandardAndNavigation() {
        MainNew home = home();
        locate(home);
        row(home.findViewById(R.id.rv_nearpark), 0).performClick();
        View sheet = home.findViewById(R.id.ll_other_bottomSheetLayout);
        sheet.findViewById(R.id.ll_paydetail).performClick();
        ParkDetail detail = next(home, ParkDetail.class);
        assertEquals("收费标准", text(detail, R.id.txt_title));
        // The park has no fee-standard image: the empty view stands in the refresh layout.
        View empty = detail.findViewById(R.id.srl_detail);
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.txt_tip)).getText().toString());
        // The empty view's action text is blank, so the empty view offers no action.
        assertEquals("", ((TextView) empty.findViewById(R.id.txt_go)).getText().toString());

        sheet.findViewById(R.id.img_nav).performClick();
        NaviActivity navi = next(home, NaviActivity.class);
        assertEquals("导航", text(navi, R.id.txt_title));
        // The route text starts with the fix from locate(), formatted to six decimals.
        assertTrue(text(navi, R.id.txt_route).startsWith("起点 29.870000,121.550000 → 终点 "));
    }

    @Test
    public void currentOrderAndItsTimerShowOnHome() {
        String phone = "13900080003";
        signUp(phone);
        addCar("浙H80003");
        // Binding a car and recording its entry gives the user a current order for the home screen
        // to show.
        Backend.SERVER.enter("浙H80003", "3");
        MainNew home = home();
        Backend.until(() -> home.findViewById(R.id.img_myorder).getVisibility() == View.VISIBLE);
        // The timer ticks on a java.util.Timer thread and posts the plate and time.
        Backend.until(() -> "浙H80003".equals(text(home, R.id.tv_myordercar)));
        // The time matches 00:00:ss because the order is checked within its first minute.
        assertTrue(text(home, R.id.tv_myordertime).matches("00:00:\\d\\d"));
        assertTrue(home.findViewById(R.id.tv_myordercar).isShown() && home.findViewById(R.id.tv_myordertime).isShown());
        home.findViewById(R.id.img_myorder).performClick();
        // The click may start the order list asynchronously, so the test waits until a start is
        // queued.
        Backend.until(() -> started() != null);
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyParkOrder.class.getName(), orders.getComponent().getClassName());
        // The order list is passed as a serializable extra holding the current order's plate.
        assertEquals("浙H80003", ((List<MyOrderBean>) orders.getSerializableExtra("MyOrderBean")).get(0).getLicensePlate());
        // The old home's order time ticks as well.
        MainActivity old = open(MainActivity.class, null);
        Backend.until(() -> "浙H80003".equals(text(old, R.id.tv_myordercar)));
        String first = text(old, R.id.tv_myordertime);
        // Waiting for the text to change shows that the old home's timer keeps ticking.
        Backend.until(() -> !first.equals(text(old, R.id.tv_myordertime)));
    }

    /** Binds a car through the app's own car service (a setup step, not a job here). */
    static void addCar(String plate) {
        try {
            // Runs the car call synchronously on the test thread and treats a body containing
            // "Status":1 as success.
            assertTrue(new CarServiceImpl().addCar(DatabaseManager.getInstance().getToken(), plate).execute().body().contains("\"Status\":1"));
        } catch (java.io.IOException e) {
            // The IOException is rethrown as an AssertionError so that callers need no
            // checked-exception handling.
            throw new AssertionError(e);
        }
    }

    @Test
    public void signInButtonSignsOnceAndAsksGuestsToLogIn() {
        MainNew guest = home();
        // A guest's sign-in tap goes to login.
        guest.findViewById(R.id.img_sign).performClick();
        next(guest, LoginActivity.class);

        String phone = "13900080004";
        signUp(phone);
        MainNew home = home();
        // Waits until the user is stored locally, so the sign-in tap runs as a logged-in user.
        Backend.until(() -> DatabaseManager.getInstance().getUserById(UserManagner.getUserId()) != null);
        home.findViewById(R.id.img_sign).performClick();
        // A successful sign-in hides the button, sets IsSign on the server and shows a dialog.
        Backend.until(() -> home.findViewById(R.id.img_sign).getVisibility() == View.GONE);
        assertTrue(Backend.SERVER.snapshot(phone).getBooleanValue("IsSign"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // performClick still calls the listener on a view that is GONE, so this second tap reaches
        // the already-signed check.
        home.findViewById(R.id.img_sign).performClick();
        Backend.until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // Logged in, the drawer entries open their screens.
        row(home.findViewById(R.id.rv_drawermenu_main), 0).performClick();
        assertEquals(CarManageActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Bottom-menu entry 2 opens a web screen, with its URL in the RouteKeys.URL extra.
        row(home.findViewById(R.id.rv_menu_bottm), 2).performClick();
        assertEquals("http://app.example/h5/kefu.html", started().getStringExtra(RouteKeys.URL.name()));
    }

    @Test
    public void pushReceiverStoresItsIdRefreshesTheOrderAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The registration broadcast makes the receiver store its ID under the JPUSH profile key.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-8", CorePreference.getCustomAppProfile("JPUSH"));

        signUp("13900080005");
        addCar("浙H80005");
        Backend.SERVER.enter("浙H80005", "3");
        MainNew home = home();
        Backend.until(() -> home.findViewById(R.id.img_myorder).getVisibility() == View.VISIBLE);
        // After the car leaves, a received-notification broadcast makes home refresh the order,
        // and the order icon hides.
        Backend.SERVER.leave("浙H80005");
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "离场通知"));
        Backend.until(() -> home.findViewById(R.id.img_myorder).getVisibility() == View.GONE);

        // Opening a notification with a JSON extra starts MainNew and passes the extra along; a
        // non-JSON extra starts nothing.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"myKey\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainNew.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"myKey\":\"1\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeSendsGuestsToLoginFiltersBookableParksAndTheOldHomeOpens() {
        MainNew home = home();
        // The new-user window opens when home starts, and its button sends a guest to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_go).performClick(); // the new-user window
        next(home, LoginActivity.class);
        home.findViewById(R.id.img_showappointment).performClick();
        // Before any fix the park list is empty, so the bookable filter only shows a toast.
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.img_lock).performClick();
        next(home, LoginActivity.class);
        home.findViewById(R.id.img_message).performClick();
        next(home, LoginActivity.class);
        row(home.findViewById(R.id.rv_menu_bottm), 0).performClick();
        next(home, LoginActivity.class);

        locate(home);
        // After the filter, every remaining park has at least one appointment slot.
        home.findViewById(R.id.img_showappointment).performClick();
        for (Object park : ((BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.rv_nearpark)).getAdapter()).getData())
            assertTrue(((ParkTargetBean) park).getAppointmentCount() > 0);

        open(MainActivity.class, null); // the old home opens; nothing routes to it
    }

    // ---- update check ----

    @Test
    public void updateIsOfferedOnlyWhenANewerVersionIsPublished() {
        try {
            // Each round publishes one version; an update is expected only when 1.1 is published.
            for (String published : new String[]{"1.1", "1.0"}) { // the app is 1.0
                Backend.SERVER.publish(published);
                // Clearing earlier dialogs ensures that the latest alert dialog checked below
                // comes from this round.
                ShadowAlertDialog.reset();
                SettingActivity settings = open(SettingActivity.class, null);
                home();
                // AsyncTasks run one after another: when this one is done, both screens' checks are.
                AsyncTask<Void, Void, Void> after = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... none) {
                        return null;
                    }
                }.execute();
                Backend.until(() -> after.getStatus() == AsyncTask.Status.FINISHED);
                // A missing dialog, or one with another title, counts as no offer.
                boolean newer = published.equals("1.1");
                assertEquals(newer ? View.VISIBLE : View.GONE, settings.findViewById(R.id.img_new).getVisibility());
                AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals(newer, offer != null && "版本更新".equals(shadowOf(offer).getTitle().toString()));
            }
        } finally {
            // Restores the published version even when an assertion fails, so later tests see no
            // newer version.
            Backend.SERVER.publish("1.0");
        }
    }
}
