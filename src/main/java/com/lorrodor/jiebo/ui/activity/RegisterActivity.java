/*
 * First step of phone sign-up: a full-screen form that reads a phone number, checks only that it
 * is 11 characters long after trimming, and hands it to RegisterNext as the PHONE extra. The back
 * image closes the screen, and no presenter call is made here.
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
import com.lorrodor.jiebo.presenter.RegisterPresenter;
import com.lorrodor.jiebo.presenter.view.RegisterView;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements View.OnClickListener,RegisterView {

    private EditText mEtPhone = null;
    private String mPhone = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_register);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
        switch (v.getId()){
            case R.id.txt_next:
                next();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void next(){
        String txtPhone = mEtPhone.getText().toString().trim();
        // Length is the only check, so "12345678901" passes while "1234567890" (10 characters)
        // shows a toast and stays here; any 11-character text also passes.
        if (txtPhone.length()!=11){
            Toast.makeText(this, "请检查手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this,RegisterNext.class);
        // RegisterNext reads this key and closes itself if the value is missing or empty.
        intent.putExtra("PHONE",txtPhone);
        startActivity(new Intent(intent));
    }
}
