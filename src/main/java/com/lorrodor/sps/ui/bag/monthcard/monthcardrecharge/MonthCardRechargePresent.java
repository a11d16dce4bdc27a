/*
 * Loads monthly-card prices for a park and turns a filled-in recharge choice into a server order
 * and then a payment. getPrice takes the park id from the view's card detail, sends
 * MonthCardPrice, and pushes six prices into the view in a fixed order. payFrom sends PayOrderAdd
 * with user, amount, pay type and a park-and-days description. It then routes the returned
 * payorderid to FastPay for app payments or to spsPay for balance payment. spsPay sends
 * MonthCardDaysAdd and reports its outcome as a toast.
 */
package com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge;

import android.app.Activity;
import android.content.Context;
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

public class MonthCardRechargePresent {
    /**
     * Day counts per package slot, in the same order as the six prices getPrice sends to the view.
     * Slot one pairs the "OneMonth" price with "30".
     */
    public static String DAY_ONE = "30";
    public static String DAY_TWO = "90";
    public static String DAY_THREE = "180";
    public static String DAY_FOUR = "270";
    public static String DAY_FIVE = "365";
    public static String DAY_SIX = "730";
    /**
     * View, payment helper and activity are fixed at construction. The activity is used for the
     * aliPay call and for spsPay's loader and toasts.
     */
    final IMonthCardRecharge MONTHCARDRECHARGE;
    private final FastPay FASTPAY;
    final Activity ACTIVITY;

    public MonthCardRechargePresent(IMonthCardRecharge imoncardrecharge,FastPay fastPay,Activity activity) {
        this.MONTHCARDRECHARGE = imoncardrecharge;
        this.FASTPAY = fastPay;
        this.ACTIVITY = activity;
    }

    public void getPrice(Context context){
        // Without the card detail there is no park id to ask about, so the request is skipped
        // after a tip.
        if(MONTHCARDRECHARGE.getCardDetail()==null) {
            if (MONTHCARDRECHARGE != null) {
                MONTHCARDRECHARGE.tip("缺少月卡信息");
            }
            return;
        }
        // A loader is shown on the given context while the request runs.
        RestClient.builder()
                .loader(context, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.MonthCardPrice.name())
                .params("pis_yzm",Core.getSoapCode())
                .params("pis_parkid", MONTHCARDRECHARGE.getCardDetail().getParkID())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A code other than 0 shows a generic error tip and leaves the displayed
                        // prices unchanged.
                        if(jsonObject.getInteger("code")==0){
                            if (MONTHCARDRECHARGE != null) {
                                // Response fields fill slots by position: OneMonth, ThreeMonth,
                                // SixMonth, NineMonth, OneYear and TwoYear go to slots one to six.
                                MONTHCARDRECHARGE.changeOnePrice(jsonObject.getString("OneMonth"));
                                MONTHCARDRECHARGE.changeTwoPrice(jsonObject.getString("ThreeMonth"));
                                MONTHCARDRECHARGE.changeThreePrice(jsonObject.getString("SixMonth"));
                                MONTHCARDRECHARGE.changeFourPrice(jsonObject.getString("NineMonth"));
                                MONTHCARDRECHARGE.changeFivePrice(jsonObject.getString("OneYear"));
                                MONTHCARDRECHARGE.changeSixPrice(jsonObject.getString("TwoYear"));
                            }
                        }else{
                            MONTHCARDRECHARGE.tip("出现错误");
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (MONTHCARDRECHARGE != null) {
                            MONTHCARDRECHARGE.tip("出现错误,请检查网络");
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        MONTHCARDRECHARGE.tip("出现错误,请检查网络");
                    }
                })
                .build()
                .soap();
    }


    /**
     * Order fields come from the user in AccountManager and from the model's amount, days and pay
     * type as they stand at call time.
     */
    public void payFrom( RechargeModel rechargeModel, Context context){
        User user = AccountManager.getUser();
        String pis_userid = user.getUserId();
        String pis_tradeprice = rechargeModel.getMoney();
        String pis_tradename = "月卡充值";
        String pis_mobile = user.getMobile();
        // Joins park id and days with a comma; for example, park "12" and days "90" give "12,90".
        String pis_tradedescription = MONTHCARDRECHARGE.getCardDetail().getParkID()+","+rechargeModel.getDay();
        String pis_type = rechargeModel.getPayType();
        String pis_payee = "示例收款方";
        String pis_budget = "支出";
        String pis_pervalue = "";
        // The "银联支付" label is turned away here, before any order is created.
        if("银联支付".equals(pis_type)){
            Toast.makeText(Core.getApplicationContext(),"暂不支持银联支付",Toast.LENGTH_SHORT).show();
            return;
        }

        RestClient.builder()
                .loader(context,LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.PayOrderAdd.name())
                .params("pis_yzm",Core.getSoapCode())
                .params("pis_userid",pis_userid)
                .params("pis_budget",pis_budget)
                .params("pis_type",pis_type)
                .params("pis_payee",pis_payee)
                .params("pis_tradeprice",pis_tradeprice)
                .params("pis_tradename",pis_tradename)
                .params("pis_mobile",pis_mobile)
                .params("pis_tradedescription",pis_tradedescription)
                .params("pis_pervalue",pis_pervalue)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if(code==0){
                            // Pay type and amount are read from the model again inside the
                            // callback, so they reflect its state when the response arrives.
                            if(rechargeModel.getPayType().equals("微信支付")){
                                FASTPAY.weChatPay(jsonObject.getString("payorderid"),rechargeModel.getMoney());
                            }else if(rechargeModel.getPayType().equals("支付宝支付")){
                                // aliPay gets the order id, fixed subject text, and a body with
                                // the amount appended (amount "50" gives "手机充值50元"), plus the day
                                // count and the activity.
                                FASTPAY.aliPay(jsonObject.getString("payorderid"),"手机充值","手机充值"+rechargeModel.getMoney()+"元",rechargeModel.getDay(),ACTIVITY);
                            }else if(rechargeModel.getPayType().equals("银联支付")){
                                Toast.makeText(Core.getApplicationContext(),"暂不支持银联支付",Toast.LENGTH_SHORT).show();
                            }else if(rechargeModel.getPayType().equals("余额支付")){
                                // Balance payment reuses the user id captured for the order and
                                // continues with the returned order id.
                                spsPay(pis_userid, jsonObject.getString("payorderid"));
                            }
                        }else{
                            // A non-zero code starts no payment step.
                            Toast.makeText(Core.getApplicationContext(),"订单出现错误",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(Core.getApplicationContext(),"出现错误,请检查网络",Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(Core.getApplicationContext(),"出现错误,请检查网络",Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();

    }

    /**
     * Completes a balance payment by asking the server to add days for the given order. A zero
     * code shows the success toast, while a non-zero code, an error or a failure all show the same
     * failure toast.
     */
    private void spsPay(String userid, String payorderid) {
        RestClient.builder()
                .method(SoapMethod.MonthCardDaysAdd.toString())
                .loader(ACTIVITY, LoaderStyle.BallSpinFadeLoaderIndicator)
                .params("pis_yzm",Core.getSoapCode())
                .params("pis_userid",userid)
                .params("pis_payorderid",payorderid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);

                        if (jsonObject.getInteger("code")==0){
                            Toast.makeText(ACTIVITY,"支付成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ACTIVITY,"支付失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(ACTIVITY,"支付失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(ACTIVITY,"支付失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .soap();
    }

}
