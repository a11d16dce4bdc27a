/*
 * Form screen for requesting a month card. It collects the owner name, phone, plate and a chosen
 * park, then submits them in one SOAP call. The park comes from the GetUseAblePark activity
 * through startActivityForResult. Its serialized "DETAIL" result fills the park name and contact
 * fields and keeps the park for its ID. The plate comes from a ShowChePai chooser that reports
 * back through selectChe. Submitting and choosing a plate both depend on mIsSign and mUser from
 * the base class. The views are bound in onCreate, which must happen before any click handler
 * runs.
 */
package com.lorrodor.sps.ui.bag.monthcard.addmonthcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.bag.monthcard.useablepark.GetUseAblePark;
import com.lorrodor.sps.ui.bag.monthcard.useablepark.UseableParkBran;
import com.lorrodor.sps.ui.chepai.ShowChePai;
import com.lorrodor.sps.ui.chepai.callback.CheCallback;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

public class AddMonthCard  extends CheckSignActivity implements CheCallback{

    /**
     * Passed to startActivityForResult, but onActivityResult never checks it and looks only at the
     * result code.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.et_parkname)
    EditText mEtParkName = null;
    @BindView(R.id.et_contact)
    EditText mEtParkContact = null;
    @BindView(R.id.et_name)
    EditText mEtName = null;
    @BindView(R.id.et_phone)
    EditText mEtPhone = null;
    @BindView(R.id.et_che)
    EditText mEtChe = null;
    Unbinder unbinder = null;
    /**
     * Holds the last park chosen and stays null until a pick returns. While it is null, add()
     * sends an empty park ID, which addChe rejects.
     */
    UseableParkBran useableParkBran = null;
    ShowChePai chePai = null;

    /**
     * 添加月卡
     */
    @OnClick(R.id.submit)
    void add(){
        if (mIsSign){
            // Every text value is trimmed, so input made only of spaces counts as empty when
            // addChe checks it.
            addChe(mEtName.getText().toString().trim(),mEtPhone.getText().toString().trim(),mEtChe.getText().toString().trim(),useableParkBran == null ? "" : useableParkBran.getID(),mEtParkName.getText().toString().trim(),mEtParkContact.getText().toString().trim());
        }else {
            Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 选择车场
     */
    @OnClick(R.id.et_parkname)
    void linj_selectName(){

        this.startActivityForResult(new Intent(this,GetUseAblePark.class),REQUEST_CODE);
    }
    /**
     * 选择车牌
     */
    @OnClick(R.id.et_che)
    void che(){
        // When signed out this does nothing at all, unlike add(), which shows a sign-in toast.
        if (mIsSign)chePai.show(mUser.getUserId());
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addmonthcard);
        unbinder = ButterKnife.bind(this);
        // The chooser is created with this activity and then given this activity as its callback,
        // so a chosen plate arrives in selectChe.
        chePai = new ShowChePai(this);
        this.chePai.callback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is accepted, not the platform's RESULT_OK (-1), so the picker must
        // finish with exactly 1.
        if(resultCode==1){
            if(data!=null){
                useableParkBran = (UseableParkBran)data.getSerializableExtra("DETAIL");

                // The extra may be missing, which makes the cast yield null, so the fields are
                // filled only when a park actually came back.
                if (useableParkBran!=null){

                    mEtParkName.setText(useableParkBran.getName());
                    mEtParkContact.setText(useableParkBran.getContact());
                }

            }

        }
    }

    @Override
    public void selectChe(String value) {
        mEtChe.setText(value);
    }

    private void addChe(String name,String phone,String licenseplate,String parkid,String parkname,String contact){

        // Five of the six values must be non-empty, but the contact is not checked and may be sent
        // empty.
        if (!name.equals("")&&!phone.equals("")&&!licenseplate.equals("")&&!parkid.equals("")&&!parkname.equals("")){
            RestClient.builder()
                    .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                    .method(SoapMethod.MonthCardAdd.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("Pis_userid",mUser.getUserId())
                    .params("pis_ownername",name)
                    .params("pis_mobile",phone)
                    .params("pis_ownerIDcard","4918")
                    .params("pis_licenseplate",licenseplate)
                    .params("pis_parkid",parkid)
                    .params("pis_parkname",parkname)
                    .params("pis_managermoibe",contact)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The response must be a JSON object with an integer "code". Only 0
                            // counts as success, and any other value shows the failure toast.
                            final int code = JSON.parseObject(response).getInteger("code");
                            if (code==0){
                                Toast.makeText(AddMonthCard.this,"添加成功",Toast.LENGTH_SHORT).show();

                            }else {
                                Toast.makeText(AddMonthCard.this,"添加失败",Toast.LENGTH_SHORT).show();
                            }

                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            // Server errors and transport failures both show the same toast, and
                            // the error message is not displayed.
                            Toast.makeText(AddMonthCard.this,"添加失败",Toast.LENGTH_SHORT).show();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            Toast.makeText(AddMonthCard.this,"添加失败",Toast.LENGTH_SHORT).show();
                        }
                    }).build()
                    .soap();
        }else {
            // The request is never sent when validation fails, only this toast is shown.
            Toast.makeText(this,"请填写完整",Toast.LENGTH_SHORT).show();
        }


    }
}
