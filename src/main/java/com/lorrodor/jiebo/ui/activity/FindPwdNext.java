/*
 * Second step of password recovery for the phone passed in the "phone" extra. The user requests an
 * SMS code, then enters it with a new password, and FindPwdNextPresenter checks both. A successful
 * code request starts a one-second Timer; its ticks run on the UI thread through onTimer, count
 * the resend button down from 60 and then re-enable it. onDestroy cancels the timer. A successful
 * reset posts a UserEvent on EventBus and opens MainNew. The screen runs full screen and is
 * registered with AppManager when created.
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
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.FindPwdNextPresenter;
import com.lorrodor.jiebo.presenter.view.FindPwdNextView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.util.util.AppManager;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class FindPwdNext extends BaseMvpActivity<FindPwdNextPresenter> implements FindPwdNextView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ITimerListener {


    private TextView mTxtPhone = null;

    private EditText mEtCode = null;

    private EditText mEtPwd = null;

    private TextView mTxtGetCode = null;

    /**
     * At most one Timer runs at a time. It is set in starkTimer and cleared when the countdown
     * ends or the activity is destroyed.
     */
    private Timer mTimer = null;
    /**
     * Seconds left before a new code may be requested. It is put back to 60 when a countdown
     * finishes; starkTimer itself does not reset it.
     */
    private int mCount = 60;


    FindPwdNextPresenter mFindPwdNextPresenter = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_findpwdnext);
        AppManager.addActivity(this);

        loadData();
        initLayout();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from reaching the views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initData() {
        mTxtPhone.setText(mPhone);
    }

    /**
     * Phone number from the "phone" extra. loadData sets it before initData reads it.
     */
    String mPhone = null;

    private void initLayout() {
        ImageView mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);

        CheckBox cbCheckBox = (CheckBox) findViewById(R.id.cb_showpwd);
        cbCheckBox.setOnCheckedChangeListener(this);

        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTxtGetCode = (TextView) findViewById(R.id.txt_getcode);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        TextView mTxtEnter = (TextView) findViewById(R.id.txt_login);

        mTxtGetCode.setOnClickListener(this);
        mTxtEnter.setOnClickListener(this);
    }

    private void loadData() {
        mFindPwdNextPresenter = new FindPwdNextPresenter(this);

        mPhone = getIntent().getStringExtra("phone");
    }

    @Override
    public void findSucceed() {
        //登陆
        EventBus.getDefault().post(new UserEvent());
        // This screen stays on the back stack; MainNew is started on top of it.
        startActivity(new Intent(this, MainNew.class));
    }

    @Override
    public void findFail(int errorCode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeSucceed() {
        starkTimer();
        Toast.makeText(this, "获取验证码成功,请注意查收", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeFail(int errorCode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_getcode:
                getCode();
                break;
            case R.id.txt_login:
                findPwd();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Without a phone number no request is sent.
        if (mPhone != null && !mPhone.equals("")) {
            mFindPwdNextPresenter.getCode(mPhone);
        } else {
            Toast.makeText(this, "手机不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 找回密码
     */
    private void findPwd() {
        if (mPhone == null || mPhone.equals("")) {
            Toast.makeText(this, "手机不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            // The password is taken untrimmed, so spaces count toward the six-character minimum.
            String mNewPwd = mEtPwd.getText().toString();
            // An empty or non-numeric code throws NumberFormatException, which the catch below
            // answers. Leading zeros are dropped by the parse, so 0123 is sent as 123.
            int mPwdCode = Integer.valueOf(mEtCode.getText().toString());

            if (mNewPwd.length() < 6) {
                Toast.makeText(this, "请输入6位以上密码", Toast.LENGTH_SHORT).show();
                return;
            }

            // A code made only of zeros, such as 0000, parses to 0 and is refused.
            if (mPwdCode == 0) {
                Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            mFindPwdNextPresenter.findPwd(mPhone, mNewPwd, mPwdCode);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "请输入数字验证码", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching between the visible and hidden password variations shows or masks the text
        // without changing it.
        if (isChecked) {
            //显示
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 启动定时器
     */
    private void starkTimer() {
        // The button looks pressed and ignores taps until onTimer ends the countdown.
        mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);
        // A new Timer each start; one still running from an earlier reply is cancelled first.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        BaseTimerTask mTimerTask = new BaseTimerTask(this);
        // A delay of 0 makes the first tick run at once, so the button shows the full count
        // immediately.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Timer ticks arrive on a background thread, so the view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starting from 60, the ticks show 60, 59 and so on down to 0. After 0 is shown
                // the count drops to -1, which ends the countdown after 61 ticks, about one
                // minute.
                mTxtGetCode.setText(String.format(getResources().getString(R.string.ReCode), mCount));
                mCount--;
                // Ending cancels the Timer, restores the label and the button state, and sets the
                // count back to 60 for the next request.
                if (mCount < 0) {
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
}
