package com.lorrodor.jiebo;

import android.app.Activity;
import android.content.Intent;
import com.lorrodor.jiebo.ui.activity.*;
import com.lorrodor.jiebo.ui.LockControlerNew;
import com.lorrodor.jiebo.ui.activity.spsmap.FindCar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchT7Test {
    @Test
    public void openAll() {
        Backend.signUp("13900079999");
        Class<?>[] all = {JIfenTask.class, JIfenDetail.class, MysignActivity.class, MineJifen.class, JiFenMarket.class,
            JifenConvertActivity.class, JifenConvertNotesActivity.class, JifenRuleActivity.class, JifenTaskActivity.class,
            JifenTaskRule.class, CarManageActivity.class, AddCarActivity.class, FindCarActivity.class, FindCarNext.class,
            uploadImage.class, CarAcActivity.class, LockLIstActivity.class, LockControlerNew.class, LockControler.class,
            FindCar.class, MessageActivity.class, ParkNotesActivity.class, ParkNoteDeatilNew.class, ParkNotesDetail.class,
            CarParkMarket.class, MySubmitPark.class, SubmitPark.class, PaymentCode.class, HuiDetailAcitivity.class,
            ChangePhoneByBank.class, BindPhoneNext.class, MonthCardNotesActivity.class, SubmitCarPager.class};
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : all) {
            try {
                Robolectric.buildActivity((Class<Activity>) c, new Intent()).setup();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                sb.append("OK ").append(c.getSimpleName()).append('\n');
            } catch (Throwable t) {
                sb.append("FAIL ").append(c.getSimpleName()).append(": ").append(t).append(" @ ")
                  .append(t.getStackTrace().length > 0 ? t.getStackTrace()[0] : "").append('\n');
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                sb.append("   root: ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.lorrodor")) { sb.append("   at ").append(e).append('\n'); break; }
            }
        }
        System.out.println("SCRATCH\n" + sb);
    }
}
