/*
 * Signs the user in with a phone number and an SMS verification code. getCode and loginByCode
 * reject empty input, then hand requests to LoginByCodePresenter, which answers through
 * getCodeResult and loginResult. A successful code request locks the get-code view and starts a
 * one-second Timer. Its ticks are moved onto the UI thread to count mCount down on the label. When
 * the count passes zero, or the view is destroyed, the timer is cancelled and the label and count
 * are reset.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.LoginByCodePresenter;
import com.lorrodor.jiebo.presenter.view.LoginByCodeView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by code.
 */
public class LoginByCode extends BaseMvpFragment<LoginByCodePresenter> implements LoginByCodeView, View.OnClickListener, ITimerListener {
    private View view;
    private LoginByCodePresenter loginByCodePresenter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so a recreated view returns as it was left;
        // onDestroyView resets the get-code label so it does not come back mid-countdown.
        if (view == null)
            view = inflater.inflate(R.layout.fm_loginbycode, null);
        Log.e("zlz", "bycode oncreate");
        // A new presenter is built each time the view is created, and initLayout rebinds widgets
        // and click listeners.
        loginByCodePresenter = new LoginByCodePresenter(this);
        initLayout(view);
        return view;
    }

    private TextView mTxtGetCode = null;
    private TextView mTxtLogin = null;
    private EditText mEtPhone = null;
    private EditText mEtCode = null;
    private String mPhone = null;
    //*******************************************************内控件定义和初始化******************************************************//
    private void initLayout(View view) {
        this.mTxtGetCode = (TextView) view.findViewById(R.id.txt_getcode);
        this.mTxtLogin = (TextView) view.findViewById(R.id.txt_login);
        mTxtGetCode.setOnClickListener(this);
        mTxtLogin.setOnClickListener(this);
        this.mEtPhone = (EditText) view.findViewById(R.id.et_phone);
        this.mEtCode = (EditText) view.findViewById(R.id.et_code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling mTimer makes any tick already posted to the UI thread return without touching
        // the label.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mCount = 60;
        mTxtGetCode.setText("获取验证码");
        mTxtGetCode.setSelected(false);
        mTxtGetCode.setClickable(true);
    }

    @Override
    public void loginResult(boolean result, String msg) {
        if (result) {
            // On success the main screen opens and a UserEvent is posted for EventBus subscribers;
            // on failure the presenter's message is shown.
            startActivity(new Intent(getContext(), MainNew.class));
            EventBus.getDefault().post(new UserEvent());
            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCodeResult(boolean result, String msg) {
        if (result) {
            // Only a successful send locks the get-code view and starts the countdown; on failure
            // the view stays clickable so the user can retry.
            this.mTxtGetCode.setSelected(true);
            mTxtGetCode.setClickable(false);
            starkTimer();
            Toast.makeText(getContext(), "获取验证码成功,请查收", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "获取验证码失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_getcode:
                getCode(mEtPhone.getText().toString());
                break;
            case R.id.txt_login:
                loginByCode(mEtPhone.getText().toString(), mEtCode.getText().toString());
                break;
        }
    }

    private void getCode(String phone) {
        if (phone == null || phone.equals(""))
            Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
        else {
            loginByCodePresenter.getCode(phone);
        }
    }

    private void loginByCode(String phone, String code) {
        // Both fields must be non-empty before the presenter is asked to log in.
        if (phone == null || phone.equals("") || code == null || code.equals(""))
            Toast.makeText(getContext(), "请检查您的手机号码或者验证码", Toast.LENGTH_SHORT).show();
        else {
            loginByCodePresenter.login(phone, code);
        }
    }

    //*******************************************************获取验证码计时器************************************************************//
    private Timer mTimer = null;
    private BaseTimerTask mBaseTimerTask;
    /**
     * Seconds left on the countdown; the label shows the value before it is decremented.
     */
    private int mCount = 60;

    private void starkTimer() {
        this.mTxtGetCode.setSelected(true);
        mTxtGetCode.setClickable(false);
        // Cancelling an earlier timer keeps two countdowns from ticking against the same mCount.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mBaseTimerTask = new BaseTimerTask(this);
        // The first tick runs at once, then one every 1000 ms.
        mTimer.schedule(mBaseTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Runs on the Timer's background thread; the activity is null once the fragment is
        // detached, and the label may only be changed on the UI thread.
        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timer may have been cancelled between posting this runnable and running it.
                if (mTimer == null)
                    return;
                mTxtGetCode.setText("重新获取验证码(" + mCount + ")");
                mCount--;
                // Starting at 60, the label shows 60, 59 … 0 on ticks at 0 s through 60 s. After
                // the 0 tick mCount is -1, so the timer stops and the count and label reset about
                // 60 seconds after the code was sent.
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
