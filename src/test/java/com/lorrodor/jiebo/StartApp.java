/*
 * Launches the app as a user would and walks its opening screens, printing each one. It starts the
 * manifest's launcher activity, then builds whichever activity the previous screen started,
 * printing the class and visible text of each. A visible skip view is tapped to move on. The walk
 * ends on MainNew after a location fix and one tap, or when no further activity starts, or when
 * the time limit runs out. The Backend server is stopped at the end in all three cases.
 */
package com.lorrodor.jiebo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrodor.jiebo.ui.activity.main.MainNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program: the backend stand-in, then the app (SPSApp) from its manifest's LAUNCHER
 * inside Robolectric. It follows each screen that opens (guide, splash, home), prints the screen's
 * class and its visible text, and stops once the home screen shows the parks near its location fix.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * One 60-second wall-clock budget, shared by the screen loop and by the wait for each next
     * activity.
     */
    private static final long LIMIT_MS = 60_000;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Backend.SERVER.baseUrl());
        long end = System.currentTimeMillis() + LIMIT_MS;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no LAUNCHER", next);
        while (next != null && System.currentTimeMillis() < end) {
            // Each intent is built into an activity of the class it names, and the intent itself
            // is passed so its extras reach the screen.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle(200);
            print(screen);
            if (screen instanceof MainNew) {
                System.out.println("location fix: lng 121.55, lat 29.87");
                HomeJobsTest.locate((MainNew) screen);
                print(screen);
                tap(screen.findViewById(R.id.txt_tip_click));
                print(screen);
                break;
            }
            View skip = screen.findViewById(R.id.txt_skip);
            // Skip is tapped only if the screen is still running and the view is actually shown,
            // so a screen already moving on by itself is left alone.
            if (!screen.isFinishing() && skip != null && skip.isShown()) tap(skip);
            // Cleared so that the polling below waits for a new start; if none comes before the
            // deadline, next stays null and the outer loop ends.
            next = null;
            while (next == null && System.currentTimeMillis() < end) {
                idle(10);
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        Backend.SERVER.stop();
        System.out.println("stopped");
    }

    private static void tap(View view) throws InterruptedException {
        System.out.println("tap: " + ((TextView) view).getText());
        view.performClick();
        idle(500);
    }

    /**
     * Runs queued main-looper tasks, sleeps so work on other threads such as server replies can
     * post results, then runs the looper again to deliver them.
     */
    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getName() + ":" + text);
    }

    /** Visible TextViews' text and EditTexts' hints, in tree order. */
    private static void collect(View view, StringBuilder text) {
        // A hidden view, or one with no on-screen area, is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // EditText is tested before TextView because it extends TextView. For inputs the hint is
        // printed in brackets instead of the typed text.
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            if (hint != null) text.append(" [").append(hint).append(']');
        } else if (view instanceof TextView) {
            // Text is trimmed and newlines become spaces, so each screen prints on one line; empty
            // labels are dropped.
            String shown = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!shown.isEmpty()) text.append(" | ").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
