/*
 * Splash screen that asks the presenter for app config, and for user info if logged in, then
 * either shows a start image with a countdown or moves on to MainNew. There are three paths to
 * MainNew: a 2 s fallback on the handler, the skip label, and a countdown whose Timer task calls
 * onTimer once a second. The isLoading flag is shared by the config callbacks and the fallback:
 * once a callback has started the countdown, the fallback no longer navigates. finish is
 * overridden to clear pending handler work and the timer, so no later tick or message starts
 * MainNew a second time.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.appconfig;
import com.lorrodor.jiebo.presenter.LauncherPresenter;
import com.lorrodor.jiebo.presenter.view.LauncherView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.util.util.UtilVoid;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity   extends BaseMvpActivity<LauncherPresenter>    implements ITimerListener, LauncherView
{
    private Timer mTimer = null;
    /**
     * Countdown value: onTimer shows it, then decrements it. With ticks at 0, 1, 2, 3 and 4 s the
     * label reads 5 down to 1; after 1 is shown mCount becomes 0, and the activity navigates about
     * 4 s after the countdown starts.
     */
    private int mCount = 5 ;
    AppCompatImageView appCompatImageView = null ;
    AppCompatTextView mTvTimer = null ;
    LauncherPresenter mLauncherPresenter = null ;
    /**
     * Set true when a config callback starts the countdown or the image arrives; it stops the 2 s
     * fallback from navigating.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.ac_launcher);
        mLauncherPresenter = new LauncherPresenter( this ) ;
        mLauncherPresenter.getAppConfig() ;
        // User info is only requested for a logged-in user; its result callback does nothing.
        if(UserManagner.isLogin())
        {
            mLauncherPresenter.getUserInfo();
        }
        appCompatImageView = findViewById(R.id.img_launcher);
        mTvTimer = findViewById(R.id.txt_jump);
        mTvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTimer != null )
                {
                    mTimer.cancel();
                    mTimer  = null ;
                }
                startActivity( new Intent(LauncherActivity.this , MainNew.class));
                finish();
            }
        });
        // Fallback: if nothing has set isLoading within 2000 ms, for example because the config
        // request is slow, the JSON is bad or the image download failed, the app goes straight to
        // MainNew.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isLoading) {
                    // This clears every pending callback and message, including an image message
                    // that arrives too late.
                    handler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(LauncherActivity.this, MainNew.class));
                    finish();
                }
            }
        }, 2000);

    }


    @Override
    public void onTimer() {
        // The Timer runs on its own thread, so view updates and navigation are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MessageFormat fills {0}, so with mCount 5 the label reads "跳过" and then "5s" on
                // a second line.
                mTvTimer.setText(MessageFormat.format("跳过\n{0}s", mCount) );
                mCount--;
                if(mCount < 1)
                {
                    mTimer.cancel();
                    mTimer = null ;
                    startActivity(new Intent(LauncherActivity.this, MainNew.class));
                    finish();
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit path, so any pending fallback, image message or timer tick is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        if(mTimer != null)
        {
            mTimer.cancel();
            mTimer = null ;
        }
        if(appCompatImageView != null)
        {
            appCompatImageView = null ;
        }

    }

    @Override
    public void getUserInfoResult(UserInfo userInfo) {

    }

    @Override
    public void getUrl(appconfig appconfig) {
        try {
            // The start-page field holds a JSON string; a missing "Image" key makes getString
            // throw, and the catch below leaves isLoading false, so the 2 s fallback navigates.
            JSONObject jsonObject = new JSONObject( appconfig.getStratPage());
            String url = jsonObject.getString("Image");
            if(url.equals(""))
            {
                // An empty image url starts the countdown at once over the layout's own launcher
                // image.
                mTvTimer.setVisibility(View.VISIBLE);
                mTimer = new Timer();
                BaseTimerTask baseTimerTask = new BaseTimerTask(this);
                mTimer.schedule(baseTimerTask , 0  , 1000);
                isLoading = true;
            }
            else
            {
              // The image is downloaded off the main thread and handed to the handler as message
              // 1; on IOException no message is sent, so the fallback navigates.
              new Thread(new Runnable() {
                  @Override
                  public void run() {
                      try{
                          Bitmap bitmap = UtilVoid.getBitmap(url);
                          Message message = Message.obtain();
                          message.obj   = bitmap ;
                          message.what = 1 ;
                          handler.sendMessage(message);
                      }
                      catch (IOException e)
                      {
                          e.printStackTrace();
                      }

                  }
              }).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUrlFail() {
        // A failed config request starts the countdown just as the empty-image case does.
        isLoading = true;
        mTvTimer.setVisibility(View.VISIBLE);
        mTimer = new Timer();
        BaseTimerTask baseTimerTask = new BaseTimerTask(this);
        mTimer.schedule(baseTimerTask , 0  , 1000);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs where views can be
     * touched.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1)
            {
               // Set before showing the image, so the fallback will not navigate while the
               // countdown runs.
               isLoading = true;
               Bitmap bitmap  =   (Bitmap) msg.obj ;
                try{
                    Glide.with( LauncherActivity.this ).load(bitmap).into( appCompatImageView );
                    mTvTimer.setVisibility(View.VISIBLE);
                    mTimer = new Timer();
                    BaseTimerTask baseTimerTask = new BaseTimerTask(LauncherActivity.this);
                    mTimer.schedule(baseTimerTask , 0  , 1000);
                }catch (Exception e)
                {

                }
            }
        }
    };
}
