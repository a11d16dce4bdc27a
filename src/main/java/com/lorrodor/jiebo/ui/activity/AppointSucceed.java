/*
 * Shows the park, appointment time and entry time of a successful appointment, taken from the
 * AppointSucceedBean passed under the extra "AppointSucceedBean". onCreate reads the extra, finds
 * the views, then fills them, and initData needs both earlier steps.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.AppointSucceedBean;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class AppointSucceed extends HeadMvpActivity {
    private TextView mPark = null;
    private TextView mAppointTime = null;
    private TextView mIntoTime = null;
    private AppointSucceedBean mAppointSucceedBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_appointmentsucceed);
        loadData();
        initLayout();
        initData();
    }

    private void initData() {
        // Without the extra, the three views keep whatever text the layout gives them.
        if (mAppointSucceedBean!=null){
            mPark.setText(mAppointSucceedBean.getPark());
            // String.valueOf turns whatever type the time getters return into text.
            mAppointTime.setText(String.valueOf(mAppointSucceedBean.getAppointTime()));
            mIntoTime.setText(String.valueOf(mAppointSucceedBean.getIntoTime()));
        }
    }

    private void loadData() {
        mAppointSucceedBean = (AppointSucceedBean) getIntent().getSerializableExtra("AppointSucceedBean");
    }

    private void initLayout() {
        headLoding("预约成功");
        mPark = (TextView) findViewById(R.id.txt_park);
        mAppointTime = (TextView) findViewById(R.id.txt_appointtime);
        mIntoTime = (TextView) findViewById(R.id.txt_intotime);
    }



    @Override
    public void headOtherEvent() {

    }
}
