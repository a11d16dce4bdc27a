/*
 * Runs the first step of password recovery. The phone number must be 11 characters after trimming;
 * FindPwdPresenter is then asked to send a code to it, and FindPwdNext opens with the number in
 * the "phone" extra. The back image closes this screen.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.FindPwdPresenter;
import com.lorrodor.jiebo.presenter.view.FindPwdView;

/**
 * First step of password recovery: the phone gets a code and FindPwdNext takes it as "phone".
 */
public class FindPwd extends BaseMvpActivity<FindPwdPresenter> implements View.OnClickListener, FindPwdView {

    private EditText mEtPhone = null;
    /**
     * Created in onCreate with this activity as its view, so it can report to the FindPwdView
     * callbacks.
     */
    private FindPwdPresenter mFindPwdPresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_findpwd);
        mFindPwdPresenter = new FindPwdPresenter(this);
        initLayout();
    }

    private void initLayout() {
        TextView next = (TextView) findViewById(R.id.txt_next);
        next.setOnClickListener(this);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        ImageView ret = (ImageView) findViewById(R.id.img_back);
        ret.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next:
                next();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void next() {
        String phone = mEtPhone.getText().toString().trim();
        // Only the length is checked, and trim removes outer spaces only, so "138 0000 0000" is 13
        // characters and is rejected.
        if (phone.length() != 11) {
            Toast.makeText(this, "请检查手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // FindPwdNext opens straight after the code request is issued, without waiting for its
        // result.
        mFindPwdPresenter.getCode(phone);
        Intent intent = new Intent(this, FindPwdNext.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
