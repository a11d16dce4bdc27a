/*
 * Second step of phone sign-up: takes the phone from the PHONE extra, lets the user request a code
 * and enter code and password, and registers through the presenter. getCodeResult starts a
 * 60-second countdown on the get-code button only when the request succeeded. onTimer counts it
 * down on the UI thread and restores the button after zero. On a true register result the screen
 * closes, a UserEvent is posted on the default EventBus and FillUserInfo opens. The check box
 * switches the password field between hidden and visible text.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.RegisterNextPresenter;
import com.lorrodor.jiebo.presenter.view.RegisterNextView;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class RegisterNext extends BaseMvpActivity<RegisterNextPresenter> implements View.OnClickListener,ITimerListener,RegisterNextView,CompoundButton.OnCheckedChangeListener{


    private String mPhone = null;
    private TextView mTxtGetCode;
    private Timer mTimer = null;
    private int mCount = 60;
    private EditText mEtCode;
    RegisterNextPresenter mRegisterNextPresenter = null;
    private EditText mEtPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_registernext);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRegisterNextPresenter = new RegisterNextPresenter(this);
        mPhone = getIntent().getStringExtra("PHONE");
        // finish() only schedules the close, so the rest of onCreate still runs and initLayout
        // sets up the views without a phone.
        if (mPhone==null || mPhone.equals("")){
            Toast.makeText(this, "出现错误了,请从新开始注册", Toast.LENGTH_SHORT).show();
            finish();
        }
        initLayout();
    }

    private void initLayout(){
        TextView txt_done = (TextView) findViewById(R.id.txt_done);
        txt_done.setOnClickListener(this);
        ((TextView)findViewById(R.id.txt_phone)).setText(mPhone);
        mTxtGetCode = (TextView) findViewById(R.id.txt_getcode);
        mTxtGetCode.setOnClickListener(this);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mEtPwd = (EditText)findViewById(R.id.et_pwd);
        EditText mEtInvatecode =(EditText) findViewById(R.id.et_invatecode);
        CheckBox mCbShowpwd =(CheckBox) findViewById(R.id.cb_showpwd);
        mCbShowpwd.setOnCheckedChangeListener(this);
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_done:
                rigister(mPhone,mEtPwd.getText().toString().trim(),mEtCode.getText().toString().trim());
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_getcode:
                // The code request goes straight to the presenter; the button is locked only after
                // a success reply in getCodeResult.
                mRegisterNextPresenter.getCode(mPhone);
                break;
        }
    }

    @Override
    public void onTimer() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the current count through the ReCode format string before decrementing, so
                // each value from 60 down to 0 is shown once per second.
                mTxtGetCode.setText(String.format(getResources().getString(R.string.ReCode), mCount));
                mCount--;
                // After the tick that shows 0 the count is -1, which ends the countdown: the timer
                // is cancelled, the count goes back to 60, and the label and clickability are
                // restored.
                if(mCount<0){
                    mTxtGetCode.setClickable(true);
                    mTimer.cancel();
                    mTimer = null;
                    mCount = 60;
                    mTxtGetCode.setText("获取验证码");
                    mTxtGetCode.setSelected(false);
                    mTxtGetCode.setClickable(true);
                }
            }
        });
    }

    private void starkTimer(){
        mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);
        // A countdown that is already running is cancelled and the count reset to 60, so a
        // repeated success restarts from 60 rather than running two timers.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mCount = 60;
        this.mTimer = new Timer();
        BaseTimerTask baseTimerTask = new BaseTimerTask(this);
        mTimer.schedule(baseTimerTask,0,1000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void rigister(String phone,String pwd,String code){

        // Any null or empty field stops here with a toast before parsing; password and code arrive
        // already trimmed from onClick.
        if (phone==null || phone.equals("") ||code==null || code.equals("") ||
                pwd == null || pwd.equals("")){
            Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A non-numeric code such as "12a4" throws here and is caught below, showing the input
            // toast without calling the presenter.
            int intCode = Integer.parseInt(code);
            // Reads the channel id stored in the app profile under the key JPUSH and passes it
            // along with the registration.
            String channelId = CorePreference.getCustomAppProfile("JPUSH");
            mRegisterNextPresenter.rigister(phone,pwd,intCode,12.0,248.3333, channelId);
        }catch (Exception e){
            Toast.makeText(this, "出现异常，请检查您的输入", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void rigisterResult(boolean flag) {
        if (flag){
            // finish() is called first, but the event and the new activity still follow, because
            // finish does not end this method.
            finish();
            EventBus.getDefault().post(new UserEvent());
            Intent intent = new Intent(this, FillUserInfo.class);
            startActivity(intent);
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();

        }else {
            Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCodeResult(boolean flag) {
        if (flag){
            mTxtGetCode.setSelected(true);
            mTxtGetCode.setClickable(false);
            this.starkTimer();
            Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //checkBox 选中，明文显示
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {//checkBox 未选中，密文显示
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
