/*
 * Signs the user in. login() checks that both fields are filled, then sends the Login SOAP request
 * with a loading indicator and passes any reply to SignHandler, which reports back through
 * signInSuccess or signInError. Two links open FindPassword and SignUp. finish() also releases the
 * bound views, so the success path, which calls finish, unbinds them.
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

import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.sign.callback.SignInCallback;
import com.sydalia.core.activity.BaseActivity;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

public class SignIn extends BaseActivity implements SignInCallback {

    private Unbinder unbinder = null;
    @BindView(R.id.et_name)
    AppCompatEditText mEtName = null;
    @BindView(R.id.et_password)
    AppCompatEditText mEtPassword = null;

    @OnClick(R.id.btn_login)
    void login() {
        // checkForm returns true when a field is empty, so the request is sent only when both are
        // filled. With an empty field the tap does nothing and shows no message.
        if (!checkForm()) {
            RestClient.builder()
                    .method(SoapMethod.Login.name())
                    .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pis_pwd", mEtPassword.getText().toString())
                    .params("pis_loginId", mEtName.getText().toString())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // SignHandler takes this activity as its SignInCallback, so its result
                            // lands in signInSuccess or signInError below.
                            SignHandler.onSignUp(response, SignIn.this);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            Toast.makeText(SignIn.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(SignIn.this, "登录出错", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .soap();
        }
    }

    @OnClick(R.id.tv_forgetpassword_link)
    void toFindPasswordActivity() {
        // Each link only starts the other screen, and this one stays on the back stack underneath.
        startActivity(new Intent(this, FindPassword.class));
    }

    @OnClick(R.id.tv_signup_link)
    void toSignUpActivity() {
        startActivity(new Intent(this, SignUp.class));
    }

    private boolean checkForm() {
        // Compares with the empty string, so a field containing only spaces passes the check.
        return mEtName.getText().toString().equals("") || mEtPassword.getText().toString().equals("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_signin);
        // Binding needs the content view set first, since it looks up et_name, et_password and the
        // clickable ids in that layout.
        unbinder = ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignIn.this.onBackPressed();
            }
        });
    }

    @Override
    public void finish() {
        // The views are unbound as soon as the activity is finishing. A second unbind would throw,
        // so unbinder is cleared after the first one.
        super.finish();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            if (mEtName != null) {
                mEtName = null;
            }
            if (mEtPassword != null) {
                mEtPassword = null;
            }
        }
    }

    @Override
    public void signInSuccess() {
        // finish() releases the views first. The toast still works afterwards because it needs
        // only the activity as context, not its views.
        this.finish();
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void signInError(String msg) {
        // msg comes from SignHandler and is appended after the fixed prefix.
        Toast.makeText(this, "登录失败:" + msg, Toast.LENGTH_SHORT).show();
    }
}
