package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * The second binding screen. Only txt_bind has a case in onClick, and that case does nothing.
 * txt_getcode is registered but has no case.
 */
public class BindPhoneNext extends HeadMvpActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bindphonenext);
        loadData();
        initLayout();
        initData();
    }

    private void initData() {



    }

    private void loadData() {

    }

    @Override
    public void headOtherEvent() {

    }

    private void initLayout() {
        headLoding("绑定手机");
        mEtCode =  findViewById(R.id.et_code);
        mEtPhone =  findViewById(R.id.et_phone);
        findViewById(R.id.txt_getcode).setOnClickListener(this);
        findViewById(R.id.txt_bind).setOnClickListener(this);
    }

    private EditText mEtPhone =null,mEtCode=null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_bind:


                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written only if both parse as numbers. If either fails, neither key is
        // stored.
        try {
            int code= Integer.parseInt( mEtCode.getText().toString().trim());
            long phone= Long.parseLong( mEtPhone.getText().toString().trim());

            outState.putInt("CODE",code);
            outState.putLong("PHONE",phone);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }


    }



    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt and getLong return 0 for a missing key, so a failed save restores as 0. The values are only
        // logged and never written back to the fields.
        int code=  savedInstanceState.getInt("CODE");
        long phone=  savedInstanceState.getLong("PHONE");
        Log.e("zlz","code"+code);
        Log.e("zlz","phone"+phone);

    }
}
