/*
 * Last step of opening no-password payment. The confirm button calls the presenter's spsNoSerec,
 * and the outcome is posted on EventBus as a NopwdEvent before this screen closes.
 * SettingNopwdPay, registered while it is alive, turns that event into a status refresh and a
 * success or failure dialog. The link opens JifenTaskRule with type 1.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.event.NopwdEvent;
import com.lorrodor.jiebo.presenter.SettingPayNoPwdNextPresenter;
import com.lorrodor.jiebo.presenter.view.SettingPayNoPwdNextView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import org.greenrobot.eventbus.EventBus;

public class SettingPayNoPwdNext extends HeadMvpActivity<SettingPayNoPwdNextPresenter> implements View.OnClickListener ,SettingPayNoPwdNextView{

    private TextView mSure = null;

    private TextView mTxtLinkPayment = null;

    private CarManageBean mCarManageBean;

    private SettingPayNoPwdNextPresenter mSettingPayNoPwdNextPresenter = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_settingpaynopwdnext);
        // The presenter must exist before initLayout attaches the click listener that calls it.
        loadData();
        initData();
        initLayout();
    }

    @Override
    public void headOtherEvent() {

    }

    private void loadData(){
        mSettingPayNoPwdNextPresenter = new SettingPayNoPwdNextPresenter(this);
    }

    private void initLayout(){
        headLoding("开通免密支付");
        mSure = (TextView)findViewById(R.id.txt_sure);
        mSure.setOnClickListener(this);
        mTxtLinkPayment = (TextView)findViewById(R.id.txt_link_payment);
        mTxtLinkPayment.setOnClickListener(this);
    }

    private void initData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_sure:
                mSettingPayNoPwdNextPresenter.spsNoSerec();
                break;
            case R.id.txt_link_payment:
                Intent intent = new Intent(this,JifenTaskRule.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setSpsNoSerecSucceed() {

        // The post comes before finish so the result reaches SettingNopwdPay; the event carries
        // only the success flag.
        EventBus.getDefault().post(new NopwdEvent().setSucceed(true));

        finish();
    }

    @Override
    public void setSpsNoSerecFail(String msg) {
        // The failure msg is not shown here; subscribers receive only a false flag and show their
        // own failure dialog.
        EventBus.getDefault().post(new NopwdEvent().setSucceed(false));
        finish();
    }
}
