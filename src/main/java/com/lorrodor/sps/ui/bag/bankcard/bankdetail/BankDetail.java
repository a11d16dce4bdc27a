/*
 * Shows one bound bank card and lets the user unbind it. onCreate binds the views and reads the
 * card passed in the "DETAIL" Intent extra. onResume then requests the full record through the
 * BindBankCardDetail SOAP method, fills the shared BankDetailBean, and writes the bank name, card
 * type, phone and a masked card number to the views. The delete button opens a confirmation
 * dialog; its positive button sends BindCardDelete for the same card id and closes the screen on
 * success. Both requests report problems only through toasts.
 */
package com.lorrodor.sps.ui.bag.bankcard.bankdetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.lorrodor.sps.ui.bag.bankcard.DoBank;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

public class BankDetail extends CheckSignActivity {

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName = null;

    @BindView(R.id.tv_bank_type)
    TextView mTvBankType = null;

    @BindView(R.id.tv_bank_num)
    TextView mTvBankNum = null;

    @BindView(R.id.tv_bank_bindphone)
    TextView mTvBindPhone = null;

    /**
     * Holds the binding returned by ButterKnife.bind in onCreate.
     */
    Unbinder unbinder = null;

    /**
     * Set in onCreate from the "DETAIL" extra. When the extra is absent it is null, so onResume
     * skips the fetch and a delete reaches deleteBank's warning instead of the server.
     */
    BankBean bankBean = null;

    /**
     * Reused across resumes: each successful fetch overwrites its fields before setViewData reads
     * them.
     */
    BankDetailBean bankDetailBean = new BankDetailBean();

    /**
     * Asks for confirmation first. Only the positive button reaches deleteBank; the negative one
     * just cancels the dialog.
     */
    @OnClick(R.id.delete)
    void delete() {
        new AlertDialog.Builder(this).setTitle("提示")//设置对话框标题
                .setMessage("确定要删除吗")//设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A null bankBean is passed on as a null id, so deleteBank's guard shows
                        // the warning toast instead of sending a request.
                        deleteBank(bankBean == null ? null : bankBean.getID());

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
            dialog.cancel();
        }

    }).create().show();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bankdetail);
        unbinder = ButterKnife.bind(this);

        // Must run before onResume, which reads bankBean.
        bankBean = getData();
    }

    /**
     * Fetching here rather than in onCreate reloads the details each time the screen returns to
     * the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bankBean!=null){
            getBankDetail(bankBean.getID());
        }
    }

    /**
     * The cast requires the caller to have put a BankBean under the "DETAIL" key.
     */
    private BankBean getData(){
       return (BankBean)this.getIntent().getSerializableExtra("DETAIL");
    }

    /**
     * Sends the card id and the soap code to BindBankCardDetail. On code 0 it fills bankDetailBean
     * from the flat JSON keys and displays it. On any other code, error or failure it only shows a
     * toast and leaves the previous text in place.
     */
    private void getBankDetail(String id){
        RestClient
                .builder()
                .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.BindBankCardDetail.name())
                .params("pis_yzm", Core.getSoapCode())
                .params("pis_docid", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject=JSON.parseObject(response);

                        if (jsonObject.getInteger("code")==0){
                            DoBank doBank = new DoBank(BankDetail.this);
                            // The displayed bank name is whatever DoBank.compire returns for the
                            // server's BankName, not the raw value.
                            String name = doBank.compire(jsonObject.getString("BankName")) ;

                            bankDetailBean
                                    .setID(jsonObject.getString("ID"))
                                    .setUserId(jsonObject.getString("UserId"))
                                    .setCardType(jsonObject.getString("CardType"))
                                    .setBankName(name)
                                    .setCardNumber(jsonObject.getString("CardNumber"))
                                    .setPhone(jsonObject.getString("Phone"))
                                    .setCardUserName(jsonObject.getString("CardUserName"))
                                    .setCertifType(jsonObject.getString("CertifType"))
                                    .setCertifNumber(jsonObject.getString("CertifNumber"))
                                    .setCvnNumber(jsonObject.getString("CvnNumber"))
                                    .setExpired(jsonObject.getString("Expired"))
                                    .setAddTime(jsonObject.getString("AddTime"));

                            setViewData(bankDetailBean);

                        }else{
                            Toast.makeText(BankDetail.this, "出错了", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(BankDetail.this, "出错了:"+msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(BankDetail.this, "出错了:", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();
    }

    /**
     * Shows only four of the bean's fields. The card number is rebuilt as stars plus its tail, so
     * the full number never reaches the view.
     */
    private void setViewData(BankDetailBean bankDetailBean){
        mTvBankName.setText(bankDetailBean.getBankName());
        mTvBankType.setText(bankDetailBean.getCardType());
        mTvBindPhone.setText(bankDetailBean.getPhone());

        StringBuffer num=new StringBuffer();

        String bankNum=bankDetailBean.getCardNumber();

        // mask all but the last three digits
        if (!bankNum.equals("")&&bankNum.length()>3){
            // For "12345678" the loop appends 5 stars and the substring adds "678", giving
            // "*****678". An empty number, or one of three or fewer characters, leaves num empty,
            // so the field shows nothing.
            for (int i=0;i<bankNum.length()-3;i++){
                num.append("*");
            }
            num.append(bankNum.substring(bankNum.length()-3,bankNum.length()));

        }

        mTvBankNum.setText(num);

    }

    /**
     * Refuses a null or empty id with a toast before any request is made. Otherwise it sends
     * BindCardDelete. Code 0 finishes the activity; any other code, error or failure keeps the
     * screen open with the same failure toast.
     */
    private void deleteBank(String id) {

       if (id==null||id.equals("")){
           Toast.makeText(this, "未能获取正确的银行卡号", Toast.LENGTH_SHORT).show();
           return;
       }
        RestClient.builder()
                .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.BindCardDelete.name())
                .params("pis_yzm", Core.getSoapCode())
                .params("pis_docid", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getInteger("code") == 0) {
                            Toast.makeText(BankDetail.this, "解绑成功", Toast.LENGTH_SHORT).show();
                            BankDetail.this.finish();
                        }
                        else{
                            Toast.makeText(BankDetail.this, "解绑失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(BankDetail.this, "解绑失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(BankDetail.this, "解绑失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();

    }
}
