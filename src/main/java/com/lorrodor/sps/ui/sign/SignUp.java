/*
 * Registers a new user by phone number in two steps: the user asks for a verification code over a
 * SOAP call, then submits the phone, that code and a password typed twice. While the code request
 * runs, the get-code button cannot be clicked. On success, a java.util.Timer schedules a
 * BaseTimerTask every 1000 ms, with this activity passed as its listener, and onTimer counts the
 * button label down. The button becomes clickable again when the count ends or when any request
 * path fails. ButterKnife binds the views in onCreate and unbinds them in onDestroy, which also
 * stops a running timer.
 */
package com.lorrodor.sps.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.joanzapata.iconify.widget.IconButton;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.sydalia.core.activity.BaseActivity;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;

import java.util.Timer;

/**
 * 注册页面
 */
public class SignUp extends BaseActivity implements ITimerListener {
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone = null;
    @BindView(R.id.et_code)
    AppCompatEditText mEtCode = null;
    @BindView(R.id.et_password)
    AppCompatEditText mEtPassword = null;
    @BindView(R.id.et_repassword)
    AppCompatEditText mEtRePassword = null;
    @BindView(R.id.btn_getcode)
    IconButton mBtnGetCode = null;
    /**
     * Non-null only while a countdown runs; onTimer and onDestroy treat null as no countdown.
     */
    private Timer mTimer = null;
    /**
     * Seconds left shown on the button. It starts at 60, drops by one on each tick and is set back
     * to 60 when the countdown ends.
     */
    private int mCount = 60;
    private BaseTimerTask mBaseTimerTask;

    //用户注册协议
    @OnClick(R.id.tv_agreement)
    void linkAgreemennt() {
        startActivity(new Intent(this, Agreement.class));
    }

    //检测验证码请求，倒数定时器
    @OnClick(R.id.btn_getcode)
    void getCode() {
        // The button is disabled first, so repeated taps cannot send a second request while this
        // one or its countdown is running. Every path that ends without a countdown makes it
        // clickable again.
        mBtnGetCode.setClickable(false);
        // Iconify markup that shows a spinning spinner icon as the button text while the request
        // is pending.
        mBtnGetCode.setText("{fa-spinner spin}");
        final String phone = mEtPhone.getText().toString().trim();
        // If the phone field is empty after trimming, the button is restored and no request is
        // sent.
        if (phone == null || phone.isEmpty()) {
            Toast.makeText(this, "手机不能为空", Toast.LENGTH_SHORT).show();
            mBtnGetCode.setText("获取验证码");
            mBtnGetCode.setClickable(true);
        } else {
            // The SOAP method name is the enum constant's name, and pis_yzm carries
            // Core.getSoapCode(), as in the register call.
            RestClient.builder()
                    .method(SoapMethod.GetVerifycodeByTel.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_tel", phone)
                    .params("pis_reason", "注册用户")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Code 0 means the code was sent and starts the countdown; any other
                            // value is treated as a failure and restores the button.
                            int code = JSON.parseObject(response).getInteger("code");
                            if (code == 0) {
                                Toast.makeText(SignUp.this, "获取成功,请查收", Toast.LENGTH_SHORT).show();
                                mTimer = new Timer();
                                mBaseTimerTask = new BaseTimerTask(SignUp.this);
                                // A delay of 0 makes the first tick fire at once, then one every
                                // 1000 ms. Timer tasks run on the timer's own thread, which is why
                                // onTimer posts its work to the UI thread.
                                mTimer.schedule(mBaseTimerTask, 0, 1000);
                            } else {
                                Toast.makeText(SignUp.this, "获取失败,请检查手机号码", Toast.LENGTH_SHORT).show();
                                mBtnGetCode.setText("获取验证码");
                                mBtnGetCode.setClickable(true);
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            // Error and failure only restore the button; neither shows a toast.
                            mBtnGetCode.setText("获取验证码");
                            mBtnGetCode.setClickable(true);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            mBtnGetCode.setText("获取验证码");
                            mBtnGetCode.setClickable(true);
                        }
                    })
                    .build()
                    .soap();
        }
    }

    //注册用户，发送验证码校验注册
    @OnClick(R.id.btn_login)
    void signUp() {
        final String phone = mEtPhone.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        String rePassword = mEtRePassword.getText().toString().trim();
        // All four fields are required after trimming, so a field of only spaces counts as empty.
        if (phone.isEmpty() || code.isEmpty() || password.isEmpty() || rePassword.isEmpty()) {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(rePassword)) {
            // The two passwords are compared after trimming, so "abc " and "abc" count as equal.
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The phone number is sent as the email, username and phone; the chosen password is
            // also the pay password.
            RestClient.builder()
                    .method(SoapMethod.UserRegister.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_device", "Android")
                    .params("pis_email", phone)
                    .params("pis_password", password)
                    .params("pis_phone", phone)
                    .params("pis_verificationcode", code)
                    .params("pis_username", phone)
                    .params("pis_paypassword", password)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Codes 0 to 6 each map to one toast, and any other code shows
                            // nothing. Code 0 only shows a toast; the activity stays open.
                            int code = JSON.parseObject(response).getInteger("code");
                            if (code == 0) {
                                Toast.makeText(SignUp.this, "成功", Toast.LENGTH_SHORT).show();
                            } else if (code == 1) {
                                Toast.makeText(SignUp.this, "手机号已注册", Toast.LENGTH_SHORT).show();
                            } else if (code == 2) {
                                Toast.makeText(SignUp.this, "用户名已存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 3) {
                                Toast.makeText(SignUp.this, "电子邮箱已存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 4) {
                                Toast.makeText(SignUp.this, "验证码错误或者无效", Toast.LENGTH_SHORT).show();
                            } else if (code == 5) {
                                Toast.makeText(SignUp.this, "系统错误", Toast.LENGTH_SHORT).show();
                            } else if (code == 6) {
                                Toast.makeText(SignUp.this, "非法调用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            // Failure and error both show the same network message.
                            Toast.makeText(SignUp.this, "注册出错，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(SignUp.this, "注册出错，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .soap();
        }
    }

    private Unbinder unbinder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_signup);
        // Binding must come after setContentView because it looks up views in the inflated layout.
        // The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The support action bar exists here because the toolbar was set on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves the same as the back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the activity is gone. Setting mTimer to null also
        // makes any tick already posted return early.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Unbinding sets the bound fields to null, which is why onTimer checks mBtnGetCode.
        unbinder.unbind();
    }


    @Override
    public void onTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A tick can still arrive after onDestroy has cleared the timer or unbind has
                // cleared the button; in that case it does nothing.
                if (mBtnGetCode == null || mTimer == null) {
                    return;
                }
                mBtnGetCode.setText(mCount + "");
                mCount--;
                // The label is shown before the count drops. Tick 1 shows "60" and leaves 59; tick
                // 61 shows "0" and leaves -1. That ends the countdown, so the count is reset to 60
                // and the label is restored.
                if (mCount < 0) {
                    mBtnGetCode.setClickable(true);
                    mTimer.cancel();
                    mTimer = null;
                    mCount = 60;
                    mBtnGetCode.setText("获取验证码");
                }
            }
        });
    }
}
