/*
 * Signs the user in with a phone number and password. The inflated view is cached and reused.
 * onViewCreated binds the fields, the login view, the forgot-password link and the show-password
 * checkbox, and creates LoginByPwdPresenter. login trims both fields and passes them to the
 * presenter, whose answer arrives in loginResult.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.LoginByPwdPresenter;
import com.lorrodor.jiebo.presenter.view.LoginByPwdView;
import com.lorrodor.jiebo.ui.activity.FindPwd;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by pwd.
 */
public class LoginByPwd extends BaseMvpFragment<LoginByPwdPresenter> implements View.OnClickListener, LoginByPwdView, CompoundButton.OnCheckedChangeListener {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view keeps typed text across view recreation; onViewCreated still
        // rebinds widgets and builds a fresh presenter each time.
        if (view == null)
            view = inflater.inflate(R.layout.fm_loginbypwd, null);
        return view;
    }

    private EditText mEtPhone = null;
    private EditText mEtPwd = null;
    private TextView mTxtLogin = null;
    private TextView mTxtLinkFindPwd = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before any click listener is set, so login() finds it in place.
        this.mLoginByPwdPresenter = new LoginByPwdPresenter(this);
        this.mEtPhone = (EditText) view.findViewById(R.id.et_phone);
        this.mEtPwd = (EditText) view.findViewById(R.id.et_pwd);
        this.mTxtLinkFindPwd = (TextView) view.findViewById(R.id.txt_link_findpwd);
        mTxtLinkFindPwd.setOnClickListener(this);

        this.mTxtLogin = (TextView) view.findViewById(R.id.txt_login);
        mTxtLogin.setOnClickListener(this);

        this.mCbShowPws = (CheckBox) view.findViewById(R.id.cb_showpwd);
        mCbShowPws.setOnCheckedChangeListener(this);
    }

    LoginByPwdPresenter mLoginByPwdPresenter = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_link_findpwd:
                startActivity(new Intent(getContext(), FindPwd.class));
                break;
            case R.id.txt_login:
                login();
                break;
        }
    }

    private void login() {
        // Leading and trailing spaces are trimmed from both fields before they go to the
        // presenter.
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        mLoginByPwdPresenter.login(phone, pwd);
    }

    @Override
    public void loginResult(boolean result, String msg) {
        if (result) {
            // Success posts a UserEvent for EventBus subscribers, opens the main screen and shows
            // a toast; failure shows the presenter's message.
            EventBus.getDefault().post(new UserEvent());
            startActivity(new Intent(getContext(), MainNew.class));
            Toast.makeText(getContext(), "登陆成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCodeResult(boolean result, String msg) {

    }

    private CheckBox mCbShowPws = null;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both input types keep TYPE_CLASS_TEXT and switch only the variation between a visible
        // and a masked password.
        if (b) mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        else mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
