/*
 * Lets the user reset a password: they enter a phone number, ask for a verification code, then
 * submit the code with a new password typed twice. code() sends the SOAP code request and, on a
 * zero reply, starts a Timer whose ticks call onTimer, which counts the button down and re-enables
 * it. findPassword() checks the fields locally, sends the reset request and finishes the screen on
 * success. onDestroy cancels the timer before unbinding the views. The timer fields are shared by
 * the reply handler, onTimer and onDestroy.
 */
package com.lorrodor.sps.ui.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class FindPassword extends BaseActivity implements ITimerListener {

    @BindView(R.id.et_phone)
    EditText mEtPhone = null;
    @BindView(R.id.et_code)
    EditText mEtCode = null;
    @BindView(R.id.et_password)
    EditText mEtPassword = null;
    @BindView(R.id.et_rePassword)
    EditText mEtRePassword = null;
    @BindView(R.id.btn_getcode)
    Button mBtnGetCode = null;
    Unbinder unbinder = null;

    @OnClick(R.id.btn_getcode)
    void code() {
        // The button is disabled first so repeated taps cannot send a second request. Every path
        // that does not start the countdown re-enables it.
        mBtnGetCode.setClickable(false);
        mBtnGetCode.setText("{fa-spinner spin}");
        String toNumber = mEtPhone.getText().toString().trim();
        // The number is trimmed, so input made only of spaces counts as empty and no request is
        // sent.
        if (toNumber != null && !toNumber.isEmpty()) {
            RestClient.builder()
                    .method(SoapMethod.GetVerifycodeByTel.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_tel", toNumber)
                    .params("pis_reason", "找回密码")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The views are unbound once the screen is destroyed, so the reply is ignored then.
                            if (mBtnGetCode == null) {
                                return;
                            }
                            int code = JSON.parseObject(response).getInteger("code");
                            // Any nonzero code counts as failure and restores the button at once.
                            if (code == 0) {
                                Toast.makeText(FindPassword.this, "获取成功,请查收", Toast.LENGTH_SHORT).show();
                                // A new Timer is made for each countdown because a cancelled Timer
                                // cannot be scheduled again. The first tick comes at 0 ms, then
                                // one every 1000 ms.
                                mTimer = new Timer();
                                mBaseTimerTask = new BaseTimerTask(FindPassword.this);
                                mTimer.schedule(mBaseTimerTask, 0, 1000);
                            } else {
                                Toast.makeText(FindPassword.this, "获取失败,请检查手机号码", Toast.LENGTH_SHORT).show();
                                //验证码没有得到就可以重新发送了
                                mBtnGetCode.setText("获取验证码");
                                mBtnGetCode.setClickable(true);
                            }
                        }
                    })
                    .error(new IError() {
                        // The error and failure callbacks restore the button the same way, so
                        // either outcome allows a retry.
                        @Override
                        public void onError(int code, String msg) {
                            //验证码没有得到就可以重新发送了
                            mBtnGetCode.setText("获取验证码");
                            mBtnGetCode.setClickable(true);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            //验证码没有得到就可以重新发送了
                            mBtnGetCode.setText("获取验证码");
                            mBtnGetCode.setClickable(true);
                        }
                    })
                    .build()
                    .soap();
        } else {
            Toast.makeText(this, "手机不能为空", Toast.LENGTH_SHORT).show();
            //验证码没有得到就可以重新发送了
            mBtnGetCode.setText("获取验证码");
            mBtnGetCode.setClickable(true);
        }
    }

    @OnClick(R.id.btn_findpassword)
    void findPassword() {
        //得到参数
        String mobile = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String rePassword = mEtRePassword.getText().toString().trim();
        // All four fields must be non-empty after trimming. The password comparison runs only
        // then, and no request is sent unless both checks pass.
        if (!mobile.isEmpty() && !code.isEmpty() && !password.isEmpty() && !rePassword.isEmpty()) {
            //验证密码
            if (!password.equals(rePassword)) {
                Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            } else {
                // The trimmed password is sent, so leading or trailing spaces typed by the user
                // are dropped.
                RestClient.builder()
                        .method(SoapMethod.FindPassWord.name())
                        .params("pis_yzm", Core.getSoapCode())
                        .params("pis_password", password)
                        .params("pis_phone", mobile)
                        .params("pis_verificationcode", code)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject profileJson = JSON.parseObject(response);
                                //0成功 1验证码不正确 2手机号不存在 -1必要字段为空 -2验证码不正确 -3系统错误
                                int code = profileJson.getInteger("code");
                                // Only code 0 closes the screen. Any code not listed below leaves
                                // it open with no message.
                                if (code == 0) {
                                    Toast.makeText(FindPassword.this, "成功", Toast.LENGTH_SHORT).show();
                                    FindPassword.this.finish();
                                } else if (code == 1) {
                                    Toast.makeText(FindPassword.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                                } else if (code == 2) {
                                    Toast.makeText(FindPassword.this, "手机号不存在", Toast.LENGTH_SHORT).show();
                                } else if (code == -3) {
                                    Toast.makeText(FindPassword.this, "系统错误", Toast.LENGTH_SHORT).show();
                                } else if (code == -2) {
                                    Toast.makeText(FindPassword.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                                } else if (code == -1) {
                                    Toast.makeText(FindPassword.this, "1必要字段为空", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                Toast.makeText(FindPassword.this, "注册出错，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(FindPassword.this, "注册出错，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build()
                        .soap();
            }
        } else {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_findpassword);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout.
        unbinder = ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar before getSupportActionBar is used to show
        // the up arrow.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow behaves like the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassword.this.onBackPressed();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定时器
        if (mTimer != null) {
            // Cancelling stops further ticks, so onTimer does not keep writing to a button that
            // unbind is about to release.
            mTimer.cancel();
            mTimer = null;
        }
        //解绑
        unbinder.unbind();
    }
    //计时器
    private Timer mTimer = null;
    private BaseTimerTask mBaseTimerTask;
    /**
     * Seconds shown on the button. It is reset to 60 when a countdown ends so the next one starts
     * full.
     */
    private int mCount = 60;

    @Override
    public void onTimer() {
        // Timer ticks arrive on the Timer's own thread, so the button is changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is shown before the decrement. Starting from 60 the button reads 60,
                // 59, ... 0, then mCount reaches -1 and the reset below runs, about 60 seconds
                // after the first tick.
                mBtnGetCode.setText(mCount + "");
                mCount--;
                // On reset the timer is cancelled and dropped, the count goes back to 60, and the
                // button is enabled with its original label.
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
