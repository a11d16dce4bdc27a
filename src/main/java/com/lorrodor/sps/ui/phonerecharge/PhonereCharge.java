/*
 * Phone top-up screen: the user types a number or picks one from contacts, taps one of six amount
 * tiles and one of four payment rows, then confirms, and the number goes to RechargeHandle for
 * payment. The chosen amount and payment type are stored in rechargeModel, which is also given to
 * rechargeHandle in onCreate, while the tiles and icons are repainted to match through
 * reSet/choseThing and reSetPay/chosePay. Picking a contact goes through EasyPermissions for
 * READ_CONTACTS, then a PICK activity whose result onActivityResult writes into the number field.
 * onResume loads the balance over SOAP when the user is signed in, and FastPay reports payment
 * results through the IPayResult callbacks.
 */
package com.lorrodor.sps.ui.phonerecharge;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.pay.FastPay;
import com.lorrodor.baselibrary.pay.IPayResult;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.collapsingtoolbarlayout.AppBarStateChangeListener;
import com.lorrodor.baselibrary.utils.CheckPermission;
import com.sydalia.core.util.phone.GetPhone;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PhonereCharge extends CheckSignActivity implements EasyPermissions.PermissionCallbacks,IPayResult{
    @BindView(R.id.et_recharge)
    EditText mEtPhone=null;
    @BindView(R.id.tv_one_thing)
    TextView mMoneyOne=null;
    @BindView(R.id.tv_two_thing)
    TextView mMoneyTwo=null;
    @BindView(R.id.tv_three_thing)
    TextView mMoneyThree=null;
    @BindView(R.id.tv_four_thing)
    TextView mMoneyFour=null;
    @BindView(R.id.tv_five_thing)
    TextView mMoneyFive=null;
    @BindView(R.id.tv_six_thing)
    TextView mMoneySix=null;
    @BindView(R.id.tv_recharge_banlance)
    TextView mTvBanlance=null;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout = null;
    @BindView(R.id.img_pay_one)
    ImageView mImgPayOne = null;
    @BindView(R.id.img_pay_two)
    ImageView mImgPayTwo = null;
    @BindView(R.id.img_pay_three)
    ImageView mImgPayThree = null;
    @BindView(R.id.img_pay_four)
    ImageView mImgPayFour = null;

    /**
     * If READ_CONTACTS is already held, the picker opens at once; otherwise permission is
     * requested, and the answer comes back through onRequestPermissionsResult to
     * onPermissionsGranted or onPermissionsDenied.
     */
    @OnClick(R.id.img_addrecom)
    void getPhone(){
        if(EasyPermissions.hasPermissions(PhonereCharge.this, pers)){
            goPhone();
        }else {
            EasyPermissions.requestPermissions(PhonereCharge.this,
                    "app需要权限，是否需要打开权限,取消将不能进入app"
                    ,REQUEST_CODE,  CheckPermission.check(this, pers));
        }
    }

    /**
     * Each tile passes its amount as a string; choseThing highlights a tile only on an exact
     * match, so a new tile needs a matching case there.
     */
    @OnClick(R.id.tv_one_thing)
    void thingOne(){
        choseThing("30");
    }
    @OnClick(R.id.tv_two_thing)
    void thingTwo(){
        choseThing("50");
    }
    @OnClick(R.id.tv_three_thing)
    void thingThree(){
        choseThing("100");
    }
    @OnClick(R.id.tv_four_thing)
    void thingFour(){
        choseThing("200");
    }
    @OnClick(R.id.tv_five_thing)
    void thingFive(){
        choseThing("500");
    }
    @OnClick(R.id.tv_six_thing)
    void thingSix(){
        choseThing("1000");
    }

    /**
     * These labels are stored as the payment type in rechargeModel and must match the case strings
     * in chosePay for the icon to be ticked.
     */
    @OnClick(R.id.ll_pay_one)
    void payOne(){
        chosePay("微信支付");
    }
    @OnClick(R.id.ll_pay_two)
    void payTwo(){
        chosePay("支付宝支付");
    }
    @OnClick(R.id.ll_pay_three)
    void payThree(){
        chosePay("银联支付");
    }
    @OnClick(R.id.ll_pay_four)
    void payFour(){
        chosePay("余额支付");
    }
    @OnClick(R.id.btn_recharge)
    void Recharge(){
        // Only a signed-in user, according to the inherited mIsSign flag, sees the confirm dialog,
        // and addOrder runs only from its positive button.
        if(mIsSign){
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否确定充值")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addOrder();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }else{
            Toast.makeText(this,"请重新登录",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * pers is used both to check the permission and to request it, so the check and the request
     * always cover the same permission.
     */
    private final String [] pers={Manifest.permission.READ_CONTACTS};
    private final int REQUEST_CODE=1;

    /**
     * Created when the field is initialised, so it already exists when onCreate passes it to
     * RechargeHandle; the tile and payment selections later write into this same instance.
     */
    private RechargeModel rechargeModel=new RechargeModel();
    FastPay fastPay=null;
    RechargeHandle rechargeHandle=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_phonerecharge);
        ButterKnife.bind(this);
        //设置toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This activity is registered as the listener, so paySuccess and payFailure below receive
        // the payment outcome.
        fastPay=FastPay.create(this).listener(this);
        // Because the handle holds the same model, amount and payment selections made after this
        // point reach it without being passed again.
        rechargeHandle=new RechargeHandle(rechargeModel,fastPay,PhonereCharge.this);
        //监听改变toolbar
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                }
            }
        });
        // Paints all six amount tiles as unselected at start; payment icons are not reset here and
        // keep their layout images.
        reSet();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> peimissions){
        // Re-checks the whole pers set rather than the granted list, so the picker opens only when
        // every permission in pers is held.
        if(EasyPermissions.hasPermissions(this, pers)){
            goPhone();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only after a permanent denial; an ordinary denial does
        // nothing, and the user can tap the icon again.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限请求")
                    .setRationale("您的权限已经设置为拒绝，是否前往设置中心打开电话和存储两项权限")
                    .setPositiveButton("好")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }

    public void dealPhoneUri(Uri uri){
        // Takes the element at index 1 of the array from GetPhone.getPhoneContacts and removes
        // spaces only, so "138 0000 0000" becomes "13800000000" while other separators stay.
        String  phone=GetPhone.getPhoneContacts(uri)[1].replace(" ","");
        mEtPhone.setText(phone);
    }


    private void goPhone(){
        Intent intent=new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setData(Contacts.People.CONTENT_URI);
        // Starts the contact picker with request code 0; the chosen entry comes back in
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent leaves the number field unchanged; otherwise its data URI is read as the
        // picked contact, without checking the request or result code.
        if(data!=null){
            Uri uri=data.getData();
            dealPhoneUri(uri);
        }
    }

    /**
     * Puts all six tiles back to grey text on white; choseThing calls this first, so at most one
     * tile stays highlighted.
     */
    private void reSet(){
        mMoneySix.setTextColor(getResources().getColor(R.color.ccc));
        mMoneySix.setBackgroundColor(getResources().getColor(R.color.spsWhite));
        mMoneyTwo.setTextColor(getResources().getColor(R.color.ccc));
        mMoneyTwo.setBackgroundColor(getResources().getColor(R.color.spsWhite));
        mMoneyOne.setTextColor(getResources().getColor(R.color.ccc));
        mMoneyOne.setBackgroundColor(getResources().getColor(R.color.spsWhite));
        mMoneyThree.setTextColor(getResources().getColor(R.color.ccc));
        mMoneyThree.setBackgroundColor(getResources().getColor(R.color.spsWhite));
        mMoneyFour.setTextColor(getResources().getColor(R.color.ccc));
        mMoneyFour.setBackgroundColor(getResources().getColor(R.color.spsWhite));
        mMoneyFive.setTextColor(getResources().getColor(R.color.ccc));
        mMoneyFive.setBackgroundColor(getResources().getColor(R.color.spsWhite));
    }
    /**
     * Stores the amount in the model before highlighting, so a value with no matching case is
     * still stored but leaves every tile unselected; for example, "100" highlights mMoneyThree.
     */
    private void choseThing(String rechargetype){
        reSet();
        rechargeModel.setThing(rechargetype);
        switch (rechargetype){
            case "30":
                mMoneyOne.setBackgroundResource(R.drawable.radfive_main_no);
                mMoneyOne.setTextColor(getResources().getColor(R.color.spsWhite));
                break;
            case "50":
                mMoneyTwo.setBackgroundResource(R.drawable.radfive_main_no);
                mMoneyTwo.setTextColor(getResources().getColor(R.color.spsWhite));
                break;
            case "100":
                mMoneyThree.setBackgroundResource(R.drawable.radfive_main_no);
                mMoneyThree.setTextColor(getResources().getColor(R.color.spsWhite));
                break;
            case "200":
                mMoneyFour.setBackgroundResource(R.drawable.radfive_main_no);
                mMoneyFour.setTextColor(getResources().getColor(R.color.spsWhite));
                break;
            case "500":
                mMoneyFive.setBackgroundResource(R.drawable.radfive_main_no);
                mMoneyFive.setTextColor(getResources().getColor(R.color.spsWhite));
                break;
            case "1000":
                mMoneySix.setBackgroundResource(R.drawable.radfive_main_no);
                mMoneySix.setTextColor(getResources().getColor(R.color.spsWhite));
                break;
        }
    }
    /**
     * Unticks all four payment icons, so after chosePay exactly one is ticked when its label
     * matches.
     */
    private void reSetPay(){
        mImgPayOne.setImageResource(R.drawable.img_ck_false);
        mImgPayTwo.setImageResource(R.drawable.img_ck_false);
        mImgPayThree.setImageResource(R.drawable.img_ck_false);
        mImgPayFour.setImageResource(R.drawable.img_ck_false);
    }
    /**
     * Same pattern as choseThing: reset all icons, store the label in the model, then tick the
     * icon whose case matches, e.g. "支付宝支付" ticks mImgPayTwo.
     */
    private void chosePay(String payType){
        reSetPay();
        rechargeModel.setPayType(payType);
        switch (payType){
            case "微信支付":
                mImgPayOne.setImageResource(R.drawable.img_ck_true);
                break;
            case "支付宝支付":
                mImgPayTwo.setImageResource(R.drawable.img_ck_true);
                break;
            case "银联支付":
                mImgPayThree.setImageResource(R.drawable.img_ck_true);
                break;
            case "余额支付":
                mImgPayFour.setImageResource(R.drawable.img_ck_true);
                break;
        }
    }
    private void addOrder(){
        // The checks run in order (number, then amount, then payment type), and only the first
        // failing one shows its toast.
        if(mEtPhone.getText().toString().trim().isEmpty()){
            Toast.makeText(this,"电话号码不能为空",Toast.LENGTH_SHORT).show();
        }else if(rechargeModel.getThing().isEmpty()){
            Toast.makeText(this,"商品不能为空",Toast.LENGTH_SHORT).show();
        }else if(rechargeModel.getPayType().isEmpty()){
            Toast.makeText(this,"支付方式不能为空",Toast.LENGTH_SHORT).show();
        }else{
            // Only the trimmed number is passed; the amount and payment type reach RechargeHandle
            // through the shared rechargeModel.
            rechargeHandle.pay(mEtPhone.getText().toString().trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is reloaded when returning from the contact picker
        // or from payment as well.
        if(mIsSign){
            RestClient.builder()
                    .method(SoapMethod.MyBalance.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pis_userid",mUser.getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject= JSON.parseObject(response);
                            // The label changes only when code equals "0"; for example, a Balance
                            // of "12.5" shows "余额:12.5", and any other code leaves the previous
                            // text.
                            if(jsonObject.get("code").equals("0")){
                                mTvBanlance.setText("余额:"+jsonObject.getString("Balance"));
                            }
                        }
                    })
                    .build().soap();
        }else{
            Toast.makeText(this,"请登录",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a toast only; the balance label is reloaded on the next onResume, not here.
     */
    @Override
    public void paySuccess() {
        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void payFailure() {
        Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
    }
}
