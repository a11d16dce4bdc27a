/*
 * Starts a reset of the payment password for the logged-in user. It shows that user's phone from
 * DatabaseManager, asks ForgetPaypwdPresenter to send a code, and passes the entered code to
 * SettingNewPaypwd as the "CODE" extra. A successful code request starts a one-second Timer that
 * counts the resend button down from 300 on the UI thread, and onDestroy cancels it. A user who is
 * not logged in sees the screen finish at once.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.ForgetPaypwdPresenter;
import com.lorrodor.jiebo.presenter.view.ForgetPaypwdView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.text.MessageFormat;
import java.util.Timer;

public class ForgetPaypwd extends HeadMvpActivity<ForgetPaypwdPresenter> implements View.OnClickListener, ITimerListener, ForgetPaypwdView {

    private TextView mTxtPhone = null;

    private EditText mEtCode = null;

    private TextView mTxtGetCode = null;


    /**
     * Seconds left on the resend button. startTimer sets it to 300 before each countdown.
     */
    private int mCount = 60;

    private Timer mTimer = null;

    private ForgetPaypwdPresenter mForgetPaypwdPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_forgetpaypwd);
        loadData();

        initLayout();
        initData();
    }

    private void loadData() {
        mForgetPaypwdPresenter = new ForgetPaypwdPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initData() {
        // The phone is looked up by the stored user id. Without a login there is no user to show,
        // so the screen closes.
        if (UserManagner.isLogin()) {
            mTxtPhone.setText(DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getPhone());
        } else {
            finish();
        }


    }

    private void initLayout() {

        headLoding("忘记原支付密码");

        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTxtGetCode = (TextView) findViewById(R.id.txt_getcode);
        TextView mTxtNext = (TextView) findViewById(R.id.txt_next);

        mTxtGetCode.setOnClickListener(this);
        mTxtNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.txt_getcode:
                // No phone number is passed to the presenter here; the reply arrives in
                // getCodeSucceed or getCodeFail.
                mForgetPaypwdPresenter.getCode();
                break;
            //下一步
            case R.id.txt_next:
                next();
                break;
        }
    }

    @Override
    public void headOtherEvent() {

    }

    private void next() {
        String code = mEtCode.getText().toString().trim();
        // Only an empty code is refused here. The trimmed code is carried to SettingNewPaypwd as
        // typed.
        if (code.length() == 0) {
            Toast.makeText(this, "请输入完整的验证码", Toast.LENGTH_SHORT).show();
        } else {
            Intent it = new Intent(this, SettingNewPaypwd.class);
            it.putExtra("CODE", mEtCode.getText().toString().trim());
            startActivity(it);
        }

    }


    /**
     * 启动定时器
     */
    private void startTimer() {
        mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);
        BaseTimerTask mTimerTask = new BaseTimerTask(this);
        // A Timer left running from an earlier request is cancelled first, so two timers never
        // tick on the same count.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mCount = 300;
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starting from 300, the ticks show 300S down to 0S. The step to -1 then ends the
                // countdown after 301 ticks, about five minutes.
                mTxtGetCode.setText(MessageFormat.format("{0}S后重发", mCount));
                mCount--;
                if (mCount < 0) {
                    mTxtGetCode.setClickable(true);
                    mTimer.cancel();
                    mTimer = null;
                    // This reset to 60 is replaced by startTimer's 300 on the next request.
                    mCount = 60;
                    mTxtGetCode.setText("获取验证码");
                    mTxtGetCode.setSelected(false);
                    mTxtGetCode.setClickable(true);
                }
            }
        });
    }

    @Override
    public void getCodeSucceed() {
        //定时器
        startTimer();
    }

    @Override
    public void getCodeFail(int errorCode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
