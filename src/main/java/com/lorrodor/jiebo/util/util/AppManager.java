package com.lorrodor.jiebo.util.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open screens so a flow can close the ones it passed through.
 */
public class AppManager {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Screens that have finished since are dropped here.
        Iterator<Activity> it = ACTIVITIES.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        ACTIVITIES.add(activity);
    }

    /**
     * Finishes every open screen of the given class.
     */
    public static void mfinishActivity(Class<?> cls) {
        Iterator<Activity> it = ACTIVITIES.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                activity.finish();
                it.remove();
            }
        }
    }
}
