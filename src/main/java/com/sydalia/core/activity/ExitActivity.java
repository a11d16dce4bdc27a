/*
 * Requires two back presses within WAIT_TIME, 2000 ms, to quit. The first press shows a toast
 * naming the app and is consumed. A second press inside that window ends the process with
 * System.exit(0). Other keys go to the superclass.
 */
package com.sydalia.core.activity;

import android.view.KeyEvent;
import android.widget.Toast;

import com.sydalia.core.R;
import com.sydalia.core.app.Core;

public class ExitActivity extends BaseActivity {
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // TOUCH_TIME starts at 0, so the first back press always takes this branch.
            if (System.currentTimeMillis() - TOUCH_TIME >= WAIT_TIME) {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(this, "再次按一次退出" + Core.getApplicationContext().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
