/*
 * First step of opening no-password payment. It reads a CarManageBean from the launching intent
 * and moves on to SettingPayNoPwdNext only when the agreement checkbox is ticked, passing the bean
 * along.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class SettingPayNoPwd extends HeadMvpActivity implements View.OnClickListener{

    private CarManageBean mCarManageBean = null;

    private CheckBox mCbSelect = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_settingpaynopwd);
        loadData();
        initLayout();
    }

    @Override
    public void headOtherEvent() {

    }

    private void loadData(){
        // Read under the key CarManageBean. When it is absent the activity finishes, but onCreate
        // still goes on to initLayout, because finish only schedules the close.
        mCarManageBean = (CarManageBean)getIntent().getSerializableExtra("CarManageBean");
        if(mCarManageBean == null){
            finish();
        }
    }




    private void initLayout(){

        headLoding("开通免密支付");

        TextView txtNext = (TextView)findViewById(R.id.txt_next);

        mCbSelect = (CheckBox)findViewById(R.id.cb_select);

        txtNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_next:
                next();
                break;
        }
    }

    private void next(){
        // With the box unticked the tap does nothing. With it ticked, the bean is passed forward
        // under the same key, and this screen finishes so that back skips it.
        if(mCbSelect.isChecked()){
            Intent intent = new Intent(this,SettingPayNoPwdNext.class);
            intent.putExtra("CarManageBean",mCarManageBean);
            startActivity(intent);
            finish();
        }
    }

}
