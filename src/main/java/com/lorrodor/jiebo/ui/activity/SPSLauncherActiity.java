/*
 * First-run guide: shows three full-page images through the scroll-launcher base. When the guide
 * ends it records FIRST_RUN, opens LauncherActivity and closes itself. Later launches skip the
 * pages because onCreate sees the flag and fires the finish listener at once.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorrodor.baselibrary.ui.scrolllauncher.CoreScrollLauncherActivity;
import com.lorrodor.baselibrary.ui.scrolllauncher.ILauncherListener;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.R;

import java.util.ArrayList;

public class SPSLauncherActiity extends CoreScrollLauncherActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the first run the guide passes straight on to the splash.
        if (CorePreference.getAppFlag("FIRST_RUN")) setFinshListener().onLauncherFinish();
    }

    @Override
    protected ArrayList<Integer> setData() {
        ArrayList<Integer> data = new ArrayList<>();
        data.add(R.drawable.img_first_one);
        data.add(R.drawable.img_first_two);
        data.add(R.drawable.img_first_three);

        return data;
    }

    @Override
    protected ILauncherListener setFinshListener() {
        return new ILauncherListener() {
            @Override
            public void onLauncherFinish() {
                CorePreference.setAppFlag("FIRST_RUN",true);
                Intent intent = new Intent(SPSLauncherActiity.this, LauncherActivity.class);
                startActivity(intent);

                // Finishing removes the guide from the back stack, so Back from LauncherActivity
                // does not return to it.
                SPSLauncherActiity.this.finish();
            }
        };
    }
}
