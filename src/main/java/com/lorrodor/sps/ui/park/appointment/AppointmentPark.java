/*
 * Screen for booking a parking lot for the signed-in user: it receives a ParkDetailBean through
 * its intent, shows the lot's name and price, lets the user pick a licence plate through
 * ShowChePai, and on submit sends a SOAP appointment request. The plate picker reports back
 * through selectChe, which fills the same field that submit later reads. Both click handlers check
 * the inherited mIsSign flag first and only show a toast when it is false, so mUser is read only
 * when signed in.
 */
package com.lorrodor.sps.ui.park.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.chepai.ShowChePai;
import com.lorrodor.sps.ui.chepai.callback.CheCallback;
import com.lorrodor.sps.ui.note.ParkNotes;
import com.lorrodor.sps.ui.park.detail.ParkDetailBean;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointmentPark extends CheckSignActivity implements CheCallback {
    /**
     * Bound fields stay null until ButterKnife.bind runs in onCreate and are nulled again by
     * unbind in onDestroy.
     */
    @BindView(R.id.txt_parkname)
    TextView mTxtParkName = null;
    @BindView(R.id.txt_price)
    TextView mTxtParkPrice = null;
    @BindView(R.id.et_selectche)
    TextView mEtCarNum = null;

    /**
     * Read from the "DETAIL" intent extra in onCreate; submit refuses to send while it is null.
     */
    ParkDetailBean parkDetailBean = null;
    Unbinder unbinder = null;
    ShowChePai chePai = null;

    @OnClick(R.id.et_selectche)
    void getCarNum() {
        if (mIsSign) {
            chePai.show(mUser.getUserId());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.submit)
    void submit() {
        if (mIsSign) {

            // The appointment time is the device clock at the moment of submit, formatted with
            // this pattern in the default locale and time zone.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String todayTime = sDateFormat.format(new Date());
            String carnum = mEtCarNum.getText().toString().trim();
            // A plate made only of spaces trims to empty and is rejected here before any request
            // goes out.
            if (carnum.equals("") || parkDetailBean == null) {
                Toast.makeText(this, "信息不完整，请填写完整", Toast.LENGTH_SHORT).show();
                return;
            }
            RestClient.builder()
                    .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                    .method(SoapMethod.AppointParkingAdd.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_licenseplate", carnum)
                    .params("pis_userid", mUser.getUserId())
                    .params("pis_appointtime", todayTime)
                    .params("pis_parkid", parkDetailBean.getID())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // A success callback only means a reply arrived; the booking counts as
                            // accepted only when the JSON field code equals 0, which opens
                            // ParkNotes, and any other code shows the failure toast.
                            JSONObject joObject = JSON.parseObject(response);
                            int code = joObject.getInteger("code");
                            if (code == 0) {
                                startActivity(new Intent(AppointmentPark.this, ParkNotes.class));
                                Toast.makeText(AppointmentPark.this, "预约成功", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(AppointmentPark.this, "预约失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(AppointmentPark.this, "预约失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            Toast.makeText(AppointmentPark.this, "预约失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .soap();
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_appointmentpark);
        // Binding must precede initView, which writes into the bound text views.
        unbinder = ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The starting intent must carry this extra, because initView dereferences parkDetailBean
        // without a null check.
        parkDetailBean = (ParkDetailBean) getIntent().getSerializableExtra("DETAIL");
        chePai = new ShowChePai(this);
        chePai.callback(this);
        initView();
    }

    private void initView() {
        mTxtParkName.setText(parkDetailBean.getName());
        // getAmt returns a boxed Double, so an amount of 12.5 gives the label 12.5元, and an amount
        // that was never set shows null before 元.
        mTxtParkPrice.setText(parkDetailBean.getAmt() + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void selectChe(String che) {
        mEtCarNum.setText(che);
    }
}
