package com.lorrodor.jiebo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.ui.activity.RegisterNext;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stub.server.StandInServer;

/** The backend stand-in, started once for the tests, and the app's own sign-up path. */
public final class Backend {
    public static final StandInServer SERVER = StandInServer.start();

    static {
        System.setProperty("sps.server", SERVER.baseUrl());
    }

    private Backend() {
    }

    /** Runs the main looper until the condition holds: the replies come from OkHttp's threads. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Registers the phone with password "abc123" through the RegisterNext screen; the app is then logged in. */
    public static RegisterNext signUp(String phone) {
        RegisterNext screen = Robolectric.buildActivity(RegisterNext.class,
                new Intent().putExtra("PHONE", phone)).setup().get();
        screen.findViewById(R.id.txt_getcode).performClick();
        until(() -> SERVER.lastSmsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(SERVER.lastSmsCode(phone));
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("abc123");
        screen.findViewById(R.id.txt_done).performClick();
        // this phone's login, not an earlier one still in the app
        until(() -> SERVER.snapshot(phone) != null
                && SERVER.snapshot(phone).getString("Token").equals(DatabaseManager.getInstance().getToken()));
        return screen;
    }
}
