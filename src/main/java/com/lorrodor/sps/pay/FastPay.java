/*
 * Starts WeChat and Alipay app payments and reports Alipay outcomes to an optional listener.
 * Callers build an instance with create, may attach a callback with listener, then call weChatPay
 * or aliPay. weChatPay asks the server over SOAP for prepay data and hands a PayReq to the WeChat
 * SDK. aliPay builds and RSA-signs an order string locally, runs the Alipay PayTask on a new
 * thread and posts the raw result to mHandler. The handler parses the status and calls paySuccess
 * or payFailure on the listener held in mIPayResult.
 */
package com.lorrodor.sps.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.baselibrary.pay.IPayResult;
import com.lorrodor.jiebo.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 快速支付
 */
public class FastPay {

    /***
     * 微信支付
     */
    public static final int WECHAT = 1;

    /**
     * Optional receiver of Alipay outcomes; each use checks for null, so leaving it unset just
     * drops the callbacks.
     */
    private IPayResult mIPayResult = null;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    // 创建支付宝支付Handler
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    // The status string decides the outcome: 9000 leads to paySuccess, 8000 only
                    // shows a pending toast and calls neither callback, and any other value calls
                    // payFailure.
                    String resultStatus = payResult.getResultStatus();

                    Log.e("zlz", "支付宝支付成功g");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("zlz", "支付宝支付成功g");
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if(mIPayResult != null){
                            mIPayResult.paySuccess();
                        }

                    } else if(TextUtils.equals(resultStatus, "8000")){
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(Core.getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单支付失败
                        Log.e("zlz", resultStatus+"支付宝返回状态");
                        if(mIPayResult != null){
                            mIPayResult.payFailure();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(Core.getApplicationContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private final Context CONTEXT;

    /**
     * Private, so instances come only from create; the context is kept for creating the WeChat API
     * object.
     */
    private FastPay(Context context) {
        this.CONTEXT = context;
    }

    public static final  FastPay create(Context context){
        return new FastPay(context);
    }

    /**
     * Returns this so calls chain, e.g. FastPay.create(ctx).listener(cb).aliPay(...); set it
     * before starting a payment, because the field is read only when the result arrives.
     */
    public FastPay listener(IPayResult mIPayResult){
        this.mIPayResult = mIPayResult;
        return this;
    }

    /**
     * Sends the order number and amount with the configured SOAP code to the WeiXinPay method; the
     * signed prepay fields come from the server reply. This path never calls either method of
     * mIPayResult.
     */
    public void weChatPay(String orderNumber,String price){
        RestClient.builder()
                .method(SoapMethod.WeiXinPay.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pis_ordernumber",orderNumber)
                .params("pis_chargeamt",price)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        PayReq req = new PayReq();

                        JSONObject jsonObject = JSON.parseObject(response);

                        // Only a reply whose code is 0 opens WeChat; any other code does nothing.
                        if(jsonObject.getInteger("code") == 0){
                            // Partner id comes from local config, while appId, prepayId, nonceStr,
                            // timeStamp and the signature (key "Sign") come from the reply.
                            req.partnerId = (String) Core.getConfig(ConfigType.WEICHAT_PARTNERId);
                            req.appId = jsonObject.getString("appId");
                            req.prepayId = jsonObject.getString("prepayId");
                            req.nonceStr = jsonObject.getString("nonceStr");
                            req.timeStamp = jsonObject.getString("timeStamp");
                            req.sign = jsonObject.getString("Sign");
                            req.packageValue = "Sign=WXPay";
                            req.extData = "app data";
                            // The API object is created and registered with the configured app id
                            // before sendReq hands the request to the WeChat app.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(CONTEXT, (String) Core.getConfig(ConfigType.WEICHAT_APPID));
                            msgApi.registerApp((String) Core.getConfig(ConfigType.WEICHAT_APPID));
                            msgApi.sendReq(req);
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                .soap();
    }


    /**
     * The activity is passed to PayTask to show the Alipay screens; the outcome reaches the
     * listener only through mHandler.
     */
    public void aliPay( String orderID,String productName,String describe,String price,final Activity activity){
        // The notify address is the configured API host plus a fixed page path; a missing host
        // becomes the text "null" through String.valueOf.
        String notifyUrl = String.valueOf((Object) Core.getConfig(ConfigType.API_HOST)) + "/notify_url_alipay.aspx";
        String orderInfo = getOrderInfo(productName,describe,price, orderID, notifyUrl);
        Log.e("zlz","签名");

        // The signature covers this exact orderInfo, so the order string must not change after
        // this line.
        String sign = sign(orderInfo);

        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this branch is not expected to run; if it did,
            // the unencoded signature would be sent.
            e.printStackTrace();

        }

        // Gives a string such as
        // partner="…"&…&return_url="m.alipay.com"&sign="<encoded>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // alipay.pay blocks until the user finishes, so it runs on its own thread; the
                // result goes back through mHandler instead of calling the listener from this
                // thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Log.e("zlz","签名");
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    //--------------------------- 支付宝支付操作 ----------------------------------------------//

    public String getOrderInfo(String subject, String body, String price, String orderID, String notifyUrl) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + String.valueOf((Object) Core.getConfig(ConfigType.ALIPAY_PARTNER)) + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + String.valueOf((Object) Core.getConfig(ConfigType.ALIPAY_SELLER)) + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderID + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间 30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each value is wrapped in double quotes without escaping; orderID "A1" and price "0.01"
        // give &out_trade_no="A1" and &total_fee="0.01".
        return orderInfo;
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Delegates to SignUtils with the key stored under ALIPAY_RSA_PRIVATE; getSignType declares
     * this signature as RSA.
     */
    public String sign(String content) {
        return SignUtils.sign(content, (String)Core.getConfig(ConfigType.ALIPAY_RSA_PRIVATE));
    }
    //--------------------------------------------------------------------------------------------//

}
