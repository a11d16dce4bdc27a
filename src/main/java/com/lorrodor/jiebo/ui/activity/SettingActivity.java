/*
 * Settings screen: it shows the app version, the message and SMS notification switches, and a
 * login or logout label, and it sends each row's click to another screen or action. The switch
 * states come from the locally stored user record. Toggling a switch goes through
 * SettingPresenter, which answers through the changeXxxSucceed/Fail callbacks; only a success
 * callback flips the switch and shows the matching prepared toast. A background UpdateAsyncTask
 * shows or hides the new-version marker, and the update row reads that marker later. The activity
 * is registered on EventBus from onCreate until onDestroy, so every UserEvent posted, including
 * its own logout, refreshes the login label.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.market.MarketUtil;
import com.lorrodor.baselibrary.utils.version.GetVersion;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.SettingPresenter;
import com.lorrodor.jiebo.presenter.view.SettingView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.update.UpdateManager;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.util.web.SpsWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends HeadMvpActivity<SettingPresenter> implements View.OnClickListener , SettingView {

    /**
     * Shows the logout text while UserManagner.isLogin() is true and the login text otherwise; it
     * is also the click target that starts logout.
     */
    private TextView mTxtLoginOrExit = null;
    private TextView mTxtVersion = null;

    private ImageView mImgMessage = null;
    private ImageView mImgSms = null;
    /**
     * The visibility of this marker is the only record of the update check result; the lin_update
     * click reads it.
     */
    private ImageView mImgNew = null;

    private SettingPresenter mSettingPresenter = null;

    /**
     * Built once in loadData so the success callbacks only need to call show().
     */
    private Toast openSmsToast= null;
    private Toast closeSmsToast= null;
    private Toast openNotifyToast= null;
    private Toast closeNotifyToast= null;
    /**
     * Created in initLayout and shared by the background update check and the update-row click.
     */
    private UpdateManager manager = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingPresenter = new SettingPresenter(this);
        setContentView(R.layout.ac_setting);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadData();
        initLayout();
        // Must run after initLayout, because it writes to the views that initLayout looks up and
        // those fields are null before that.
        initData();
    }

    private void loadData() {
        openSmsToast = Toast.makeText(this, "开启短信通知成功", Toast.LENGTH_SHORT);
        closeSmsToast= Toast.makeText(this, "关闭短信通知成功", Toast.LENGTH_SHORT);
        openNotifyToast= Toast.makeText(this, "开启消息通知成功", Toast.LENGTH_SHORT);
        closeNotifyToast= Toast.makeText(this, "关闭消息通知成功", Toast.LENGTH_SHORT);
    }

    private void initData() {
        // The version_name resource is used as a format string, and the local version name fills
        // its placeholder.
        mTxtVersion.setText(String.format(getResources().getString(R.string.version_name) , GetVersion.getLocalVersionName(SettingActivity.this)));

        // When no record exists for the current user id, for example after logout, both switches
        // are shown off.
        UserInfo me = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());

        if (me != null){
            mImgMessage.setSelected(me.getIsMsg());
            mImgSms.setSelected(me.getIsSms());
        }else{
            mImgMessage.setSelected(false);
            mImgSms.setSelected(false);
        }

        if (UserManagner.isLogin()){
            mTxtLoginOrExit.setText("退出");
        }else{
            mTxtLoginOrExit.setText("登录");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initLayout(){
        headLoding("设置");
        LinearLayout mLinLianxi = (LinearLayout) findViewById(R.id.ll_link_advice);
        LinearLayout mLinJubao = (LinearLayout) findViewById(R.id.ll_link_aboutus);
        LinearLayout mLinUpdate = (LinearLayout) findViewById(R.id.lin_update);
        LinearLayout mLinDestroy = (LinearLayout) findViewById(R.id.lin_destroy);
        mLinLianxi.setOnClickListener(this);
        mLinJubao.setOnClickListener(this);
        mLinUpdate.setOnClickListener(this);
        mLinDestroy.setOnClickListener(this);

        mTxtLoginOrExit = (TextView) findViewById(R.id.txt_login_or_exit);
        mTxtLoginOrExit.setOnClickListener(this);

        mImgMessage= (ImageView) findViewById(R.id.img_message);
        mImgSms= (ImageView) findViewById(R.id.img_sms);
        mImgNew= (ImageView) findViewById(R.id.img_new);

        mImgMessage.setOnClickListener(this);
        mImgSms.setOnClickListener(this);

        mTxtVersion = (TextView) findViewById(R.id.txt_version);

        //评分
        LinearLayout markLin=(LinearLayout)findViewById(R.id.txt_link_judge);
        markLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketUtil.openApplicationMarket(SettingActivity.this);
            }
        });
        manager = new UpdateManager(this);
        // A new check starts each time the screen is created; onPostExecute applies the result on
        // the main thread.
        new UpdateAsyncTask(this).execute();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //消息通知
            case R.id.img_message:
                changeMessageOpen();
                break;
            //短信通知
            case R.id.img_sms:
                changeChatOpen();
                break;
            case R.id.lin_destroy:
                startActivity(new Intent(SettingActivity.this,OffActivity.class));
                break;
            case R.id.lin_update:
                // GONE shows the up-to-date toast, and any other visibility opens the update
                // dialog, so until the check finishes the result depends on the marker's initial
                // layout visibility.
                if(mImgNew.getVisibility()==View.GONE){
                    Toast.makeText(this,"当前是最新版本!",Toast.LENGTH_SHORT).show();
                }else{
                    manager.showNoticeDialog(this);
                }
                break;
            case R.id.ll_link_aboutus:
                Intent intent = new Intent(this, SpsWebActivity.class);
                // The page address goes under the name of the RouteKeys.URL constant, and the page
                // heading goes under "title".
                intent.putExtra(RouteKeys.URL.name(), "http://app.example/h5/about.html");
                intent.putExtra("title","关于我们");
                startActivity(intent);
                break;
            case R.id.ll_link_advice:
                startActivity(new Intent(SettingActivity.this , AdviceActivity.class));
                break;
            case R.id.txt_login_or_exit:
                loginOrExit();
                break;
        }
    }

    /**
     * 切换    短信通知
     */
    private void changeChatOpen() {
        mSettingPresenter.changeChatStatus();
    }

    /**
     * 切换    消息通知
     */
    private void changeMessageOpen(){
        mSettingPresenter.changeMessageStatus();
    }

    /**
     * 已登录时确认后退出登录
     */
    private void loginOrExit() {
        // Nothing happens when no user is logged in; the dialog appears only for a logged-in user.
        if (UserManagner.isLogin()){
            SpsDialog.Builder dialog = new SpsDialog.Builder(this);
            dialog.setContent("是否确认退出")
                    .setIcon(R.drawable.img_tan)
                    .setPositiveButton("退出", new SpsDialog.SpsSureListener() {
                        @Override
                        public void sure(Dialog dialg) {
                            dialg.cancel();
                            // Logout means storing -1 as the user id; the id is read back and
                            // compared before the app treats logout as done.
                            UserManagner.setUseriD(-1L);
                            if (-1 == UserManagner.getUserId()){
                                // This event also reaches onMessageEvent in this activity, which
                                // sets the same login label again.
                                EventBus.getDefault().post(new UserEvent());
                                Toast.makeText(SettingActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                                SettingActivity.this.mTxtLoginOrExit.setText("登录");
                                SettingActivity.this.startActivity(new Intent(SettingActivity.this, MainNew.class));
                            }else{
                                Toast.makeText(SettingActivity.this, "退出失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
                        @Override
                        public void cancle(Dialog dialog) {
                            // Guards against a null dialog before dismissing it.
                            if (dialog != null){
                                dialog.dismiss();
                            }
                        }
                    })
                    .create().show();
        }
    }

    /**
     * MAIN thread mode lets the label be changed safely whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent st){
        if (UserManagner.isLogin()){
            mTxtLoginOrExit.setText("退出");
        }else{
            mTxtLoginOrExit.setText("登录");
        }
    }

    @Override
    public void changeMessageSucceed() {
        // The record's flag gets the new state, which is the negation of the current selection,
        // before the view flips. Example: selected true → record false → view false → close toast.
        UserInfo me = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        if (me != null){
            me.setIsMsg(!mImgMessage.isSelected());
        }
        mImgMessage.setSelected(!mImgMessage.isSelected());

        if (mImgMessage.isSelected()){
            openNotifyToast.show();
        }else{
            closeNotifyToast.show();
        }
    }

    @Override
    public void changeMessageFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeChatSucceed() {
        // Same order as changeMessageSucceed: the record gets the inverted state first, then the
        // view flips and the toast follows the new selection.
        UserInfo me = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        if (me != null){
            me.setIsSms(!mImgSms.isSelected());
        }
        mImgSms.setSelected(!mImgSms.isSelected());

        if (mImgSms.isSelected()){
            openSmsToast.show();
        }else{
            closeSmsToast.show();
        }
    }

    @Override
    public void changeChatFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    class UpdateAsyncTask extends AsyncTask<String, Integer, String>{
        Context context=null;
        public UpdateAsyncTask(Context context) {
            this.context=context;
        }

        @Override
        protected String doInBackground(String... params) {
            // isUpdate runs off the main thread; the result travels to onPostExecute as one of two
            // fixed strings.
            if(manager.isUpdate()){
                return "有新版本";
            }else{
                return "无新版本";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The comparison must match the exact text returned by doInBackground, or the marker
            // is always hidden.
            if(result.equals("有新版本")){
                mImgNew.setVisibility(View.VISIBLE);
            }else {
                mImgNew.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void headOtherEvent() {

    }
}
