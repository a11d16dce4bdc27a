package com.lorrodor.jiebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-8 of the home screen: guide, splash, map, coupons, search, park detail, navigation, order. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void server() {
        assertNotNull(Backend.SERVER); // points the app at the stand-in before any screen opens
    }

    /** Gives the map the fix that AMap's location layer would give, then taps the screen's own locate button. */
    static void locate(MainNew home) {
        AMap map = ((MapView) home.findViewById(R.id.mv_park)).getMap();
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
                AMapLocation fix = new AMapLocation("gps");
                fix.setLongitude(121.55);
                fix.setLatitude(29.87);
                listener.onLocationChanged(fix);
            }

            @Override
            public void deactivate() {
            }
        });
        home.onMapLoaded();
        home.findViewById(R.id.img_location).performClick();
        RecyclerView list = home.findViewById(R.id.rv_nearpark);
        Backend.until(() -> list.getAdapter().getItemCount() > 1);
    }

    static MainNew home() {
        return Robolectric.buildActivity(MainNew.class).setup().get();
    }

    /** Builds the screen the activity started last, as Android would open it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row view of an adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the nearby list that shows this park. */
    static View park(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.txt_parkname)).getText())) return row;
        }
        throw new AssertionError(name + " not listed");
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void guideRunsOnceThenPassesStraightToTheSplash() {
        SPSLauncherActiity guide = Robolectric.buildActivity(SPSLauncherActiity.class).setup().get();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.txt_skip).performClick();
        assertTrue(CorePreference.getAppFlag("FIRST_RUN"));
        assertTrue(guide.isFinishing());
        next(guide, LauncherActivity.class);

        SPSLauncherActiity later = Robolectric.buildActivity(SPSLauncherActiity.class).setup().get();
        assertTrue(later.isFinishing());
        next(later, LauncherActivity.class);
    }

    @Test
    public void splashFetchesConfigAndUserThenSkipsToHome() {
        Backend.signUp("13900080001");
        DatabaseManager.getInstance().clearUser();
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.txt_jump);
        // The config's start image is empty: the countdown runs over the layout's image.
        Backend.until(() -> skip.getText().toString().startsWith("跳过\n"));
        assertEquals(View.VISIBLE, skip.getVisibility());
        Backend.until(() -> DatabaseManager.getInstance().getUserById(UserManagner.getUserId()) != null);
        assertEquals("13900080001", DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getPhone());
        skip.performClick();
        next(splash, MainNew.class);
    }

    @Test
    public void homeListsTheParksNearTheFixAndOpensAParkSheetMenuAndRoute() {
        MainNew home = home();
        locate(home);
        RecyclerView list = home.findViewById(R.id.rv_nearpark);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("天一广场停车场", ((TextView) first.findViewById(R.id.txt_parkname)).getText().toString());
        assertEquals("36m", ((TextView) first.findViewById(R.id.txt_distance)).getText().toString());
        AMap map = ((MapView) home.findViewById(R.id.mv_park)).getMap();
        assertEquals(3, map.getMapScreenMarkers().size());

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
        next(home, com.lorrodor.jiebo.ui.activity.LoginActivity.class);

        // Route: AMap's route search has no network here and the screen shows its error code.
        row(list, 0).findViewById(R.id.gopath).performClick();
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
    }

    @Test
    public void parkCouponIsClaimedFromTheHomePopup() {
        String phone = "13900080002";
        Backend.signUp(phone);
        MainNew home = home();
        locate(home);
        RecyclerView list = home.findViewById(R.id.rv_nearpark);
        park(list, "天一广场停车场").findViewById(R.id.txt_getcoupon).performClick();
        Backend.until(() -> popup() != null);
        RecyclerView coupons = popup().getContentView().findViewById(R.id.rv_hui);
        assertEquals(2, coupons.getAdapter().getItemCount());
        TextView claim = row(coupons, 0).findViewById(R.id.txt_getcoupon);
        claim.performClick();
        Backend.until(() -> "已领".contentEquals(claim.getText()));
        assertEquals("优惠券获取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101", Backend.SERVER.snapshot(phone).getJSONArray("Coupons").getJSONObject(0).getString("SysCouponID"));
    }
}
