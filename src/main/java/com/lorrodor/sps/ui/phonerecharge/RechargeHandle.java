/*
 * Creates a payment order on the server for a phone recharge, then starts the payment the user
 * picked. payFrom takes the amount and pay type from a RechargeModel and the user id and mobile
 * from the current account. It sends them in a SOAP call while a loader shows on the activity. On
 * result code 0 it passes the returned payorderid to FastPay or to spsPay, depending on the pay
 * type. spsPay makes a second SOAP call for the balance path and reports the outcome in a toast.
 * The model, FastPay and activity are fixed at construction and shared by both calls.
 */
package com.lorrodor.sps.ui.phonerecharge;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.account.User;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.pay.FastPay;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

public class RechargeHandle {

    private final RechargeModel RECHARGEMODEL;
    private final FastPay FASTPAY;
    private final Activity ACTIVITY;

    public RechargeHandle(RechargeModel RECHARGEMODEL, FastPay FASTPAY, Activity ACTIVITY) {
        this.RECHARGEMODEL = RECHARGEMODEL;
        this.FASTPAY = FASTPAY;
        this.ACTIVITY = ACTIVITY;
    }

    /**
     * Uses the model given to the constructor; call payFrom directly to pay from a different
     * model.
     */
    public void pay(String phone){
            payFrom(phone, RECHARGEMODEL);
    }

    /**
     * The order parameters come from mModel. The payment step after a successful order uses the
     * same values.
     */
    public void payFrom(String phone, RechargeModel mModel) {
        // The values are final so the anonymous callbacks below can read them after the request is
        // sent.
        final User user = AccountManager.getUser();
        final String pis_userid = user.getUserId();
        final String pis_tradeprice = mModel.getThing();
        final String pis_tradename = "手机充值";
        final String pis_mobile = user.getMobile();
        final String pis_tradedescription = phone;
        final String pis_type = mModel.getPayType();
        final String pis_payee = "示例商户";
        final String pis_budget = "支出";
        // The per-value field repeats the trade price, so a model amount of "50" is sent as both
        // pis_tradeprice and pis_pervalue.
        final String pis_pervalue = pis_tradeprice;
        RestClient.builder()
                .loader(ACTIVITY, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.PayOrderAdd.name())
                .params("pis_yzm", Core.getSoapCode())
                .params("pis_userid", pis_userid)
                .params("pis_budget", pis_budget)
                .params("pis_type",pis_type)
                .params("pis_payee", pis_payee)
                .params("pis_tradeprice",pis_tradeprice)
                .params("pis_tradename", pis_tradename)
                .params("pis_mobile",pis_mobile)
                .params("pis_tradedescription", pis_tradedescription)
                .params("pis_pervalue", pis_pervalue)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Any code other than 0 shows the order error toast and starts no payment
                        // step.
                        int code = jsonObject.getInteger("code");
                        if(code==0) {
                            // pis_type is matched exactly against four strings; any other value
                            // creates the order but starts no payment and shows nothing.
                            if (pis_type.equals("微信支付")) {
                                FASTPAY.weChatPay(jsonObject.getString("payorderid"),pis_tradeprice);
                            }else if(pis_type.equals("支付宝支付")){
                                // The description is built by concatenation, so a price of "50"
                                // gives 手机充值50元.
                                FASTPAY.aliPay(jsonObject.getString("payorderid"),"手机充值","手机充值" + pis_tradeprice + "元",pis_tradeprice,ACTIVITY);
                            }else if(pis_type.equals("银联支付")){
                                // This pay type stops at a toast saying it is not supported, and
                                // no payment call follows.
                                Toast.makeText(Core.getApplicationContext(),"暂不支持银联支付",Toast.LENGTH_SHORT).show();
                            }else if(pis_type.equals("余额支付")){
                                // Balance payments go through spsPay with the same user id and the
                                // new order id.
                                spsPay(pis_userid,jsonObject.getString("payorderid"));
                            }
                        }else{
                            Toast.makeText(Core.getApplicationContext(),"订单出现错误",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    // Errors and failures on the order call show an order error toast.
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(Core.getApplicationContext(),"订单出现错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(Core.getApplicationContext(),"订单出现错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();
    }

    /**
     * Sends the new order id for the balance payment. It toasts success only when the reply code
     * is 0, and error and failure callbacks show the failure toast. Toasts here use ACTIVITY as
     * their context, while payFrom uses the application context.
     */
    private void spsPay(String userid,String payorderid) {
        RestClient.builder()
                .method(SoapMethod.MonthCardDaysAdd.toString())
                .loader(ACTIVITY,LoaderStyle.BallSpinFadeLoaderIndicator)
                .params("pis_yzm", Core.getSoapCode())
                .params("pis_userid",userid)
                .params("pis_payorderid",payorderid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if(jsonObject.getInteger("code")==0) {
                            Toast.makeText(ACTIVITY,"支付成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ACTIVITY,"支付失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(ACTIVITY,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(ACTIVITY,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();
    }

}
