/*
 * Activity base that needs two back presses within two seconds to exit. It also offers a toast
 * helper that cancels the previous toast before showing a new one.
 */
package com.lorrodor.baselibrary.ui.activity;

import android.view.KeyEvent;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.presenter.BasePresenter;

public class HomeActivity<T extends BasePresenter> extends BaseMvpActivity<T> {
    private static final int QUIT_INTERVAL = 2000;//退出间隔
    private long lastBackPressed;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts, so auto-repeats from a held key fall
        // through to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            long now = System.currentTimeMillis();
            // lastBackPressed starts at 0, so the first press shows the hint. With presses at 0
            // and 1500 ms the activity exits, but at 0 and 2500 ms the timer restarts.
            if(now - lastBackPressed > QUIT_INTERVAL){
                lastBackPressed = now;
                Toast.makeText(HomeActivity.this,"再按一次退出", Toast.LENGTH_SHORT).show();
            }else{
                finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Toast mToast;
    public void toast(String msg){
        if(mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT);
        mToast.show();

    }

}
