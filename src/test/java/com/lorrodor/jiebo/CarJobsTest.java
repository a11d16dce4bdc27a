/*
 * Drives the car screens against the server in Backend.SERVER: adding, auto-paying and unbinding
 * cars, plate checks, and reclaiming a car held by another account. It also covers certification
 * by photo, ground locks over the network and over Bluetooth, indoor car finding, notices, parking
 * records and the space market. Shared helpers type plates on the add-car keyboard and wait for
 * the app's message dialog. They also answer the camera and crop requests themselves, so photo
 * steps finish without a device. Most tests sign up a fresh phone first, and some create stays
 * with SERVER.enter and leave. Results are checked in the views and in the server's JSON snapshot.
 */
package com.lorrodor.jiebo;

import static com.lorrodor.jiebo.PointsJobsTest.next;
import static com.lorrodor.jiebo.PointsJobsTest.row;
import static com.lorrodor.jiebo.PointsJobsTest.started;
import static com.lorrodor.jiebo.PointsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.baselibrary.utils.camera.CameraImageBean;
import com.lorrodor.baselibrary.utils.loading.CoreLoader;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.service.impl.MerchantsBankImpl;
import com.lorrodor.jiebo.ui.LockControlerNew;
import com.lorrodor.jiebo.ui.activity.AddCarActivity;
import com.lorrodor.jiebo.ui.activity.CarAcActivity;
import com.lorrodor.jiebo.ui.activity.CarManageActivity;
import com.lorrodor.jiebo.ui.activity.CarParkMarket;
import com.lorrodor.jiebo.ui.activity.FindCarActivity;
import com.lorrodor.jiebo.ui.activity.FindCarNext;
import com.lorrodor.jiebo.ui.activity.LockControler;
import com.lorrodor.jiebo.ui.activity.LockLIstActivity;
import com.lorrodor.jiebo.ui.activity.MessageActivity;
import com.lorrodor.jiebo.ui.activity.MyParkOrder;
import com.lorrodor.jiebo.ui.activity.MySubmitPark;
import com.lorrodor.jiebo.ui.activity.ParkNoteDeatilNew;
import com.lorrodor.jiebo.ui.activity.ParkNotesActivity;
import com.lorrodor.jiebo.ui.activity.ParkNotesDetail;
import com.lorrodor.jiebo.ui.activity.SettingNopwdPay;
import com.lorrodor.jiebo.ui.activity.SubmitCarPager;
import com.lorrodor.jiebo.ui.activity.SubmitPark;
import com.lorrodor.jiebo.ui.activity.spsmap.FindCar;
import com.lorrodor.jiebo.ui.activity.uploadImage;
import com.lorrodor.jiebo.ui.fragment.MessageFragment;
import com.lorrodor.jiebo.ui.fragment.NotifyFragment;
import com.lorrodor.jiebo.ui.fragment.ParkNotesFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Cars, reclaim and owner certification, ground locks, indoor car finding, messages, parking records, space market. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    /** Types the plate on the screen's own plate keyboard, box by box. */
    static void typePlate(AddCarActivity add, String plate) throws Exception {
        // An 8-character plate such as 藏TD70002 first clicks ll_newcar; a 7-character one such as
        // 藏T70001, or the 6-character 藏T7001, does not.
        if (plate.length() == 8) add.findViewById(R.id.ll_newcar).performClick();
        // The first box is clicked before any key is sent, so typing starts there.
        add.findViewById(R.id.et_one).performClick();
        // The listener is reached by reflection through KeyboardView's getter.
        java.lang.reflect.Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) m.invoke(add.findViewById(R.id.kbv_addcar));
        // Each character is sent as its own key code with no code array, box by box.
        for (char c : plate.toCharArray()) keys.onKey(c, null);
    }

    /** Adds a car through the add-car screen; returns the screen after the server's answer. */
    static AddCarActivity addCar(String plate) throws Exception {
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        typePlate(add, plate);
        // Toasts and dialogs are reset so the wait below sees only the reply to this click, not a
        // message left from an earlier add.
        ShadowToast.reset();
        ShadowDialog.reset();
        add.findViewById(R.id.txt_addcar).performClick();
        // The reply is either a toast, for a success or a plate error, or the message dialog, for
        // a car held by another user, so either one ends the wait.
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null || spsDialog() != null);
        return add;
    }

    /** The app's message dialog (SpsDialog) on show, or null. */
    static Dialog spsDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog with txt_msg counts, which sets the message dialog apart from the
        // pickers and popups on the same screens.
        return d != null && d.isShowing() && d.findViewById(R.id.txt_msg) != null ? d : null;
    }

    /**
     * Waits for the message dialog, asserts its text and returns it, so the caller can press one
     * of its buttons.
     */
    static Dialog dialog(String message) {
        Backend.until(() -> spsDialog() != null);
        Dialog d = spsDialog();
        assertEquals(message, text(d.getWindow().getDecorView(), R.id.txt_msg));
        return d;
    }

    /** Takes a photo through the screen's camera dialog and crop step (the device's camera answers with a file). */
    static void takePhoto(Activity screen, int button) throws Exception {
        // Writes a file for the camera to return.
        takePhoto(screen, button, true);
    }

    /** A screen that only shows the photo gets none on file: showing a file's image needs java.io opened to Robolectric. */
    static void takePhoto(Activity screen, int button, boolean onFile) throws Exception {
        // Permissions are granted so the click goes straight to the camera; the next line drains
        // the started-for-result queue, so the intents read below belong to this click.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ;
        // FileProvider keeps the roots of the first test's data directory; each test has its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static map, so it is opened by reflection and cleared before the
        // click that builds the camera URI.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Opens the screen's photo dialog; item 0 is the choice that starts the camera request.
        screen.findViewById(button).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The path is the one the app stored in CameraImageBean for the camera to write to.
        File photo = new File(CameraImageBean.getInstance().getPath().getPath());
        // When onFile is set, a small byte array is written so that a file exists at that path.
        if (onFile) Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        // RESULT_OK with no data answers the camera request; the app then starts the crop step
        // read next.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The crop answer carries the photo's URI under UCrop's output key, which is where the app
        // reads the cropped image.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
    }

    static JSONArray cars(String phone) {
        // The cars the server currently holds for that phone, in stored order.
        return Backend.SERVER.snapshot(phone).getJSONArray("Cars");
    }

    @Test
    public void carsAddAutoPayAndUnbind() throws Exception {
        String phone = "13900070011";
        Backend.signUp(phone);
        CarManageActivity manage = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        View screen = manage.getWindow().getDecorView();
        // The empty-state views appear after a reply, so the test waits for txt_tip.
        Backend.until(() -> screen.findViewById(R.id.txt_tip) != null);
        assertEquals("暂未添加车辆", text(screen, R.id.txt_tip));
        screen.findViewById(R.id.txt_go).performClick();
        // txt_go must start the add-car screen.
        started(manage, AddCarActivity.class);

        AddCarActivity add = addCar("藏T70001");
        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
        // Success both toasts and closes the add screen, and the server keeps the plate exactly as
        // typed.
        assertTrue(add.isFinishing());
        assertEquals("藏T70001", cars(phone).getJSONObject(0).getString("LicensePlate"));
        Backend.until(() -> manage.findViewById(R.id.rv_mycar) != null);
        RecyclerView list = manage.findViewById(R.id.rv_mycar);
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
        // The list shows the same plate with a dot after its first two characters.
        assertEquals("藏T·70001", text(row(list, 0), R.id.txt_carnum));

        // Auto-pay needs a no-password payment first; once the balance one is open the switch turns it on.
        row(list, 0).findViewById(R.id.img_bingstatus).performClick();
        // Without a no-password payment, the switch only starts the settings screen.
        started(manage, SettingNopwdPay.class);
        // Opens the balance no-password payment through the app's service, synchronously, instead
        // of through that screen.
        new MerchantsBankImpl().spsNoSerec(DatabaseManager.getInstance().getToken()).execute();
        row(list, 0).findViewById(R.id.img_bingstatus).performClick();
        // The second click succeeds, and the server then marks the car IsAutomaticPayment.
        dialog("操作成功").findViewById(R.id.txt_sure).performClick();
        assertTrue(cars(phone).getJSONObject(0).getBooleanValue("IsAutomaticPayment"));

        row(list, 0).findViewById(R.id.img_unbind).performClick();
        // Unbinding goes through a popup menu and then a confirm dialog that names the dotted
        // plate.
        shadowOf(manage.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_unbind).performClick();
        dialog("是否确认解绑藏T·70001").findViewById(R.id.txt_sure).performClick();
        // The list empties once the reply arrives, and the server holds no car.
        Backend.until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(cars(phone).isEmpty());
    }

    @Test
    public void plateRulesOnAddingACar() throws Exception {
        String phone = "13900070012";
        Backend.signUp(phone);
        addCar("藏T7001");
        // The 6-character plate is refused with the wrong-plate toast.
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        addCar("藏TD70002");
        // The 8-character form is accepted.
        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
        addCar("藏TD70002");
        // The same plate again fails with the already-bound reason.
        assertEquals("添加车辆失败:您已绑定该车辆", ShadowToast.getTextOfLatestToast());
        addCar("藏T70003");
        addCar("藏T70004");
        // Two more adds give three cars in all, since the 6-character try added none.
        assertEquals(3, cars(phone).size());
        // The first car on the server is the first one added.
        assertEquals("藏TD70002", cars(phone).getJSONObject(0).getString("LicensePlate"));

        CarManageActivity manage = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        Backend.until(() -> manage.findViewById(R.id.rv_mycar) != null
                && ((RecyclerView) manage.findViewById(R.id.rv_mycar)).getAdapter().getItemCount() == 3);
        manage.findViewById(R.id.txt_link_addcar).performClick();
        // With three cars on the list, the add link shows the three-plate-limit dialog.
        dialog("最多添加3个车牌,您可以先解绑再添加");
    }

    @Test
    public void reclaimACarBoundByAnotherUser() throws Exception {
        String owner = "13900070013", me = "13900070014";
        Backend.signUp(owner);
        addCar("藏T70005");
        Backend.signUp(me); // the app was still logged in: wait for the new user's token
        // The add below must run as the second phone, so the test waits for its token.
        Backend.until(() -> Backend.SERVER.snapshot(me) != null
                && Backend.SERVER.snapshot(me).getString("Token").equals(DatabaseManager.getInstance().getToken()));
        // The plate still bound to the first phone brings up the dialog that offers to reclaim it.
        AddCarActivity add = addCar("藏T70005");
        dialog("该车辆已被其他用户绑定,是否找回?").findViewById(R.id.txt_sure).performClick();
        FindCarActivity find = next(add, FindCarActivity.class);
        // The find screen shows the same plate.
        assertEquals("藏T70005", text(find.getWindow().getDecorView(), R.id.txt_carnum));

        takePhoto(find, R.id.txt_submit);
        FindCarNext form = next(find, FindCarNext.class);
        // The form receives the saved photo's path in PATH, under the app's files directory.
        assertTrue(form.getIntent().getStringExtra("PATH").contains("/files/"));
        form.findViewById(R.id.txt_find).performClick();
        // An empty form is refused with a toast.
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_ownname)).setText("张三");
        ((EditText) form.findViewById(R.id.et_carid)).setText("LSV123456789");
        ((EditText) form.findViewById(R.id.et_powerid)).setText("E12345");
        ((EditText) form.findViewById(R.id.et_cartype)).setText("大众");
        form.findViewById(R.id.txt_find).performClick();
        dialog("车辆申诉成功").findViewById(R.id.txt_sure).performClick();
        // Success closes the form and both screens behind it.
        assertTrue(form.isFinishing() && find.isFinishing() && add.isFinishing());
        assertTrue(cars(owner).isEmpty());
        // The server moves the car from the first phone to the second and keeps the claim with the
        // photo path as its Url.
        assertEquals("藏T70005", cars(me).getJSONObject(0).getString("LicensePlate"));
        JSONObject claim = Backend.SERVER.snapshot(me).getJSONArray("Certifications").getJSONObject(0);
        assertEquals("张三", claim.getString("OwnerName"));
        assertEquals(form.getIntent().getStringExtra("PATH"), claim.getString("Url"));
    }

    @Test
    public void ownerCertificationAndDrivingLicence() throws Exception {
        String phone = "13900070015";
        Backend.signUp(phone);
        addCar("藏T70018");
        Backend.SERVER.enter("藏T7001*", "1"); // the lot's camera missed the last character
        // Opens the order screen for the stay just created, through PayJobsTest.
        MyParkOrder order = PayJobsTest.orders();
        order.findViewById(R.id.my_tip).performClick();
        uploadImage upload = next(order, uploadImage.class);
        // The plate line stays hidden on this upload screen.
        assertEquals(View.GONE, upload.findViewById(R.id.txt_carnum).getVisibility());
        takePhoto(upload, R.id.txt_submit);
        CarAcActivity form = next(upload, CarAcActivity.class);
        // The url extra is the photo path the server must store.
        String url = form.getIntent().getStringExtra("url");
        form.findViewById(R.id.submit).performClick();
        assertEquals("请填完整信息!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.car_number)).setText("藏t7001*");
        ((EditText) form.findViewById(R.id.name)).setText("李四");
        ((EditText) form.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.car_shibie)).setText("LSV987654321");
        ((EditText) form.findViewById(R.id.engine_number)).setText("E54321");
        // The lowercase t typed in the form comes back upper-cased on the server, as 藏T7001*.
        form.findViewById(R.id.submit).performClick();
        // The form closes after the reply; the toast then says the certification awaits review.
        Backend.until(form::isFinishing);
        assertEquals("正在进行认证,等待审核结果!", ShadowToast.getTextOfLatestToast());
        JSONObject me = Backend.SERVER.snapshot(phone);
        JSONObject cert = me.getJSONArray("Certifications").getJSONObject(0);
        assertEquals("藏T7001*", cert.getString("LicensePlate"));
        assertEquals(url, cert.getString("Url"));
        // The user's Tasks list now contains 8.
        assertTrue(me.getJSONArray("Tasks").contains(8));

        // The driving-licence page of the points tasks uploads its photo for recognition.
        SubmitCarPager licence = Robolectric.buildActivity(SubmitCarPager.class).setup().get();
        // Uses the same camera and crop path as the other photo screens.
        takePhoto(licence, R.id.txt_submit);
        Backend.until(() -> "上传成功,请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        // The licence photo is stored as the second certification, with Kind 行驶证.
        assertEquals("行驶证", Backend.SERVER.snapshot(phone).getJSONArray("Certifications").getJSONObject(1).getString("Kind"));
    }

    static String lockStatus(String id) throws Exception {
        // Asks the server's lock endpoint directly for a status line, read whole as UTF-8; tests
        // compare these lines before and after a click to see which lock moved.
        try (java.io.InputStream in = new java.net.URL(Backend.SERVER.baseUrl() + "device/lock?cmd=status&id=" + id).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void groundLockMovesTheChosenLockOverTheNetwork() throws Exception {
        Backend.signUp("13900070021");
        addCar("浙B12345"); // holds 1002B2 and the broken 1003C1
        LockLIstActivity locks = Robolectric.buildActivity(LockLIstActivity.class).setup().get();
        // Waits until both of the car's locks are listed.
        Backend.until(() -> ((RecyclerView) locks.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        // Keeps the status of the broken lock and of a lock the car does not hold, to prove at the
        // end that only the chosen lock changed.
        String broken = lockStatus("1003C1"), other = lockStatus("2001A1");

        // Row 1 is the broken lock 1003C1.
        row(locks.findViewById(R.id.rv), 1).findViewById(R.id.txt_open).performClick();
        LockControlerNew lock = next(locks, LockControlerNew.class);
        assertEquals("地锁编号:1003C1", text(lock.getWindow().getDecorView(), R.id.txt_locknum));
        // The click waits for the loader to close, so the lock's state has loaded first.
        Backend.until(() -> !CoreLoader.isShowning());
        lock.findViewById(R.id.img_lock_control).performClick();
        assertEquals("地锁已经损坏，请联系客服", ShadowToast.getTextOfLatestToast());

        // Row 0 is the working lock 1002B2.
        View row = row(locks.findViewById(R.id.rv), 0);
        assertEquals("浙B12345", text(row, R.id.txt_carnum));
        row.findViewById(R.id.txt_open).performClick();
        lock = next(locks, LockControlerNew.class);
        assertEquals("地锁编号:1002B2", text(lock.getWindow().getDecorView(), R.id.txt_locknum));
        View control = lock.findViewById(R.id.img_lock_control);
        Backend.until(() -> !CoreLoader.isShowning());
        // A status ending in |02 must match a selected control, and any other ending an unselected
        // one.
        boolean wasUp = lockStatus("1002B2").endsWith("|02");
        assertEquals(wasUp, control.isSelected());

        control.performClick();
        // The click toasts at once; the move itself is confirmed later.
        assertEquals("正在操作地锁", ShadowToast.getTextOfLatestToast());
        // The wait needs the control enabled again and flipped from its old state.
        Backend.until(() -> control.isEnabled() && control.isSelected() != wasUp);
        // For example, if 1002B2 read …|02 before, it must now read 01|1002B2|01|01.
        assertEquals("01|1002B2|01|" + (wasUp ? "01" : "02"), lockStatus("1002B2"));
        // The other two locks have not changed.
        assertEquals(broken, lockStatus("1003C1"));
        assertEquals(other, lockStatus("2001A1"));
    }

    @Test
    public void bluetoothLockReportsNoBluetooth() {
        // Opened directly with the lock number in the LOCK extra, with no sign-up.
        LockControler lock = Robolectric.buildActivity(LockControler.class, new Intent().putExtra("LOCK", "1002B2")).setup().get();
        View screen = lock.getWindow().getDecorView();
        assertEquals("1002B2", text(screen, R.id.txt_locknum));
        assertEquals("连接地锁", text(screen, R.id.txt_other));
        lock.findViewById(R.id.img_lock_control).performClick();
        // Here the device reports no low-energy Bluetooth, so the control only shows a toast.
        assertEquals("抱歉 您的设备不支持低功耗蓝牙", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.txt_other).performClick();
        // Two toasts in all, one for each click.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void indoorCarFindingFromTheCurrentOrder() throws Exception {
        Backend.signUp("13900070022");
        addCar("藏T70009");
        Backend.SERVER.enter("藏T70009", "5"); // the one park with an indoor map
        MyParkOrder order = PayJobsTest.orders();
        order.findViewById(R.id.txt_findcar).performClick();
        FindCar find = next(order, FindCar.class);
        // The find screen gets that park's map id in the mapid extra.
        assertEquals("sps-wk1902", find.getIntent().getStringExtra("mapid"));
        assertEquals("寻找车辆", text(find.getWindow().getDecorView(), R.id.txt_title));
        ((EditText) find.findViewById(R.id.et_myport)).setText("B2-101");
        ((EditText) find.findViewById(R.id.et_otherport)).setText("B2-230");
        find.findViewById(R.id.txt_start).performClick();
        assertEquals("起始点位置不准确", ShadowToast.getTextOfLatestToast()); // the map holds no such place
    }

    /** The fragment of the given class on a pager screen. */
    static View page(AppCompatActivity screen, Class<?> fragment) {
        // Several fragments of one class may be attached, so only the one whose user-visible hint
        // is set counts, which is the shown tab.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getClass() == fragment && f.getView() != null && f.getUserVisibleHint()) return f.getView();
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    static RecyclerView list(View page, int id, int rows) {
        // Waits until the list exists, has an adapter and holds exactly the given number of rows;
        // any other count times out in Backend.until.
        Backend.until(() -> {
            RecyclerView rv = page.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows;
        });
        return page.findViewById(id);
    }

    @Test
    public void noticesAndMessagesOfACarLeaving() throws Exception {
        Backend.signUp("13900070031");
        addCar("藏T70006");
        // enter returns the new stay's order number, and leave ends the stay.
        String orderNo = Backend.SERVER.enter("藏T70006", "1");
        Backend.SERVER.leave("藏T70006");
        MessageActivity center = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TabLayout tabs = center.findViewById(R.id.tabs);
        assertEquals("通知", tabs.getTabAt(0).getText().toString());
        assertEquals("消息", tabs.getTabAt(1).getText().toString());
        // The notice tab holds exactly one row.
        View notice = row(list(page(center, NotifyFragment.class), R.id.rv_message, 1), 0);
        assertEquals("东部新城停车场接入", text(notice, R.id.txt_message_name));
        tabs.getTabAt(1).select();
        // Selecting the tab and idling lets its fragment become visible before page looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View message = row(list(page(center, MessageFragment.class), R.id.rv_message, 1), 0); // no entry notice
        assertEquals("离场通知", text(message, R.id.txt_message_name));
        assertTrue(text(message, R.id.txt_messaage_detail).startsWith("藏T70006已驶出天一广场停车场"));

        message.findViewById(R.id.txt_detail).performClick();
        ParkNoteDeatilNew detail = next(center, ParkNoteDeatilNew.class);
        // The detail list has 8 rows; the last one, row 7, carries the order number.
        View foot = row(list(detail.getWindow().getDecorView(), R.id.rv_parknote, 8), 7);
        assertEquals(orderNo, text(foot, R.id.txt_ordernum));
        // The detail status says the car has left.
        assertEquals("已出场", text(detail.getWindow().getDecorView(), R.id.txt_status));
    }

    @Test
    public void parkingRecordsDetailAndErrorReport() throws Exception {
        String phone = "13900070032";
        Backend.signUp(phone);
        addCar("藏T70007");
        String orderNo = Backend.SERVER.enter("藏T70007", "2");
        Backend.SERVER.leave("藏T70007");
        ParkNotesActivity notes = Robolectric.buildActivity(ParkNotesActivity.class).setup().get();
        TabLayout tabs = notes.findViewById(R.id.tabs);
        // Tab 3 is titled for cars that have left.
        assertEquals("已出场", tabs.getTabAt(3).getText().toString());
        // The shown records page holds this car's single stay.
        View record = row(list(page(notes, ParkNotesFragment.class), R.id.rv_parknote, 1), 0);
        assertEquals("藏T70007", text(record, R.id.txt_carnum));
        // The park passed to enter as 2 is shown here as 鼓楼停车场.
        assertEquals("鼓楼停车场", text(record, R.id.txt_parkname));
        assertEquals("已出场", text(record, R.id.txt_car_status));

        record.findViewById(R.id.txt_link_detail).performClick();
        ParkNoteDeatilNew detail = next(notes, ParkNoteDeatilNew.class);
        View screen = detail.getWindow().getDecorView();
        // Of the 8 detail rows, 0, 1, 6 and 7 are checked below.
        RecyclerView rows = list(screen, R.id.rv_parknote, 8);
        assertEquals("已出场", text(screen, R.id.txt_status));
        assertEquals("鼓楼停车场", text(row(rows, 0), R.id.txt_value));
        assertEquals("藏T70007", text(row(rows, 1), R.id.txt_value));
        assertEquals("临时停车", text(row(rows, 6), R.id.txt_value));
        assertEquals(orderNo, text(row(rows, 7), R.id.txt_ordernum));

        assertEquals("订单报错", text(screen, R.id.txt_other));
        screen.findViewById(R.id.txt_other).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        // Submitting before a reason is chosen is refused, so the dialog is opened again for the
        // real report.
        assertEquals("请选择报错原因", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.txt_other).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // ll_one is the first reason; the server stores it on the order as ErrorType 1.
        report.findViewById(R.id.ll_one).performClick();
        report.findViewById(R.id.txt_submit).performClick();
        Backend.until(() -> "提交成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = Backend.SERVER.snapshot(phone).getJSONArray("Orders").getJSONObject(0);
        assertEquals(orderNo, order.getString("OrderNo"));
        assertEquals(1, order.getIntValue("ErrorType"));

        // The older fee-detail screen shows the same record from the same request.
        ParkNotesDetail fees = Robolectric.buildActivity(ParkNotesDetail.class, detail.getIntent()).setup().get();
        // The older screen is built from the detail screen's own intent, so it loads the same
        // order.
        View old = fees.getWindow().getDecorView();
        // The order number appearing marks the load as finished.
        Backend.until(() -> text(old, R.id.txt_ordernum).equals(orderNo));
        assertEquals("藏T70007", text(old, R.id.txt_carnum));
        assertEquals("临时停车", text(old, R.id.txt_parkingtype));
    }

    @Test
    public void parkingSpaceMarketSubmissionIsRefused() throws Exception {
        // No sign-up is needed for this screen.
        CarParkMarket market = Robolectric.buildActivity(CarParkMarket.class).setup().get();
        TabLayout tabs = market.findViewById(R.id.tabs);
        assertEquals("待租车位", tabs.getTabAt(0).getText().toString());
        market.findViewById(R.id.txt_other).performClick();
        MySubmitPark mine = next(market, MySubmitPark.class);
        mine.findViewById(R.id.txt_submit).performClick();
        SubmitPark submit = next(mine, SubmitPark.class);
        ViewPager vp = submit.findViewById(R.id.vp);
        vp.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Submitting from page 2 with empty fields toasts and sends the pager back to page 0.
        submit.findViewById(R.id.txt_submit).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vp.getCurrentItem());

        submit.findViewById(R.id.txt_preson).performClick();
        ((EditText) submit.findViewById(R.id.et_parkname)).setText("天一广场B2-018");
        ((EditText) submit.findViewById(R.id.et_parkdes)).setText("电梯口旁");
        submit.findViewById(R.id.txt_roomin).performClick();
        ((EditText) submit.findViewById(R.id.et_peoplename)).setText("王五");
        submit.findViewById(R.id.txt_man).performClick();
        ((EditText) submit.findViewById(R.id.et_peoplephone)).setText("13900070033");
        // Both photos are taken without a file; the chosen images are still shown.
        takePhoto(submit, R.id.rl_parkimg, false);
        takePhoto(submit, R.id.rl_parkownerimg, false);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.img_park).getVisibility());
        submit.findViewById(R.id.txt_next).performClick();
        // A complete first page lets next move the pager to page 1.
        assertEquals(1, vp.getCurrentItem());
        ((EditText) submit.findViewById(R.id.et_price)).setText("200");
        submit.findViewById(R.id.txt_selectTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        // Finishing the picker on its first choice shows 永久出售.
        assertEquals("永久出售", text(submit.getWindow().getDecorView(), R.id.txt_selectTime));
        ((ViewGroup) vp.getChildAt(1)).findViewById(R.id.txt_next).performClick();
        // Idles the looper so the last page is laid out before its content field is filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) submit.findViewById(R.id.et_content)).setText("长期出售");
        submit.findViewById(R.id.txt_submit).performClick();
        // The server refuses the full submission, and the screen stays open.
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
    }
}
