/*
 * Configures the swipe-through welcome screens shown on first launch. It supplies the three images
 * in display order. It also supplies a finish listener that stores the not-first-run flag, opens
 * the index screen and closes this screen.
 */
package com.lorrodor.sps.ui.launcher;

import android.content.Intent;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.index.IndexActivity;
import com.sydalia.core.tag.FirstRunTag;
import com.lorrodor.baselibrary.ui.scrolllauncher.CoreScrollLauncherActivity;
import com.lorrodor.baselibrary.ui.scrolllauncher.ILauncherListener;
import com.lorrodor.baselibrary.utils.storage.CorePreference;

import java.util.ArrayList;

public class SPSLauncherActiity extends CoreScrollLauncherActivity {
    @Override
    protected ArrayList<Integer> setData() {
        final ArrayList<Integer> int_views = new ArrayList<>();
        int_views.add(R.drawable.welcome01);
        int_views.add(R.drawable.welcome02);
        int_views.add(R.drawable.welcome03);
        return int_views;
    }

    @Override
    protected ILauncherListener setFinshListener() {
        return new ILauncherListener() {
            @Override
            public void onLauncherFinish() {

                // Stored before leaving, so the next LauncherActivity start goes straight to the
                // index screen.
                CorePreference.setAppFlag(FirstRunTag.NOT_FIRST_RUN_TAG.name(), true);

                startActivity(new Intent(SPSLauncherActiity.this, IndexActivity.class));

                finish();
            }
        };
    }
}
