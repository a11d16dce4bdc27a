/*
 * A process-wide singleton that starts payments through three channels. weChatPay turns a server
 * JSON string into a PayReq and sends it through SPSApp.mWxApi. aLiPay runs the Alipay PayTask on
 * a new thread and hands the result string to mHandler, which reports success or failure to the
 * registered IPayResult. ePay opens either an installed app through a deep link or the Epay web
 * activity with a POST body. Because the instance is shared, each listener() call replaces the
 * previous listener, and ondestory clears it.
 */
package com.lorrodor.jiebo.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.application.SPSApp;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.WeChatPayBean;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.net.URLEncoder;

public class FastPay {


    private FastPay() {
    }

    /**
     * Assigned on the payment thread and cleared by ondestory.
     */
    PayTask alipay = null;


    public interface IPayResult {
        void paySuccess();

        void payFailure();
    }

    /**
     * Holds one listener at a time. While it is null, Alipay results are still parsed but no one
     * is notified.
     */
    private IPayResult mIPayResult = null;


    public FastPay listener(IPayResult mIPayResult) {
        this.mIPayResult = mIPayResult;
        return this;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries the raw string returned by PayTask.pay. what 2 only shows its obj
                // in a toast, and nothing in this class sends it.
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("zlz", "支付宝支付成功g");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("zlz", "支付宝支付成功");
                        if (mIPayResult != null) {
                            mIPayResult.paySuccess();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {

                        Toast.makeText(Config.getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败


                        Log.e("zlz", resultStatus + "支付宝返回状态");
                        if (mIPayResult != null) {
                            mIPayResult.payFailure();
                        }
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(Config.getApplicationContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Drops the shared instance's references to the PayTask and the listener.
     */
    public void ondestory() {
        alipay = null;
        mIPayResult = null;
    }

    /**
     * Lazy holder idiom: the JVM initializes Holder, and so INSTANCE, once on first access,
     * thread-safely and without locking.
     */
    private static final class Holder {
        private static final FastPay INSTANCE = new FastPay();
    }

    public static FastPay getInstance() {
        return Holder.INSTANCE;
    }

    public void weChatPay(String result) {

        /**
         * 将从后台获得的数据进行解析得到
         */
        WeChatPayBean wxBean = JSON.parseObject(result, WeChatPayBean.class);
        // A null parse result shows the bad-order toast instead of sending a request.
        if (wxBean != null) {

            PayReq req = new PayReq();
            req.partnerId = wxBean.getPartnerId();
            req.appId = wxBean.getAppId();
            req.prepayId = wxBean.getPrepayId();
            req.nonceStr = wxBean.getNonceStr();
            req.timeStamp = wxBean.getTimeStamp();
            req.sign = wxBean.getSign();
            // packageValue and extData are fixed values; every other field is copied from the
            // server response. This method calls neither IPayResult callback.
            req.packageValue = "Sign=WXPay";
            req.extData = "app data"; // optional
            SPSApp.mWxApi.sendReq(req);


        } else {
            Toast.makeText(Config.getApplicationContext(), "微信订单有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *支付宝支付
     *
     * @param activity
     */
    public void aLiPay(final Activity activity, final String needPayStr) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                alipay = new PayTask(activity);
                // pay blocks until the user finishes, which is why it runs on a worker thread. The
                // true argument asks the SDK to show its loading UI.
                String result = alipay.pay(needPayStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result goes through mHandler so that toasts and listener callbacks run on
                // the handler's thread, not on this worker.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 一网通支付
     *
     * @param epayInfoBeanNew
     */
    public void ePay(Context context, EpayInfoBeanNew epayInfoBeanNew) {
        if (epayInfoBeanNew != null) {
            // Without the app installed, the payment goes through the web page instead.
            if (!isCMBAppInstalled(context)) {
                callCMBh5(context, epayInfoBeanNew);

            } else {
                callCMBApp(context, epayInfoBeanNew);
            }
        } else {
            Toast.makeText(Config.getApplicationContext(), "一网通支付缺少必要参数", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 判断招行客户端是否存在
     *
     * @param context
     * @return
     */
    private boolean isCMBAppInstalled(Context context) {
        //cmb.pb: 招行客户端的包名
        PackageInfo packageInfo = null;
        try {
            // Flags 0 only asks whether the package exists. NameNotFoundException leaves
            // packageInfo null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (packageInfo != null);
    }


    //调用客户端
    private void callCMBApp(Context context, EpayInfoBeanNew epayInfoBeanNew) {
        try {
            StringBuilder content = new StringBuilder();
            // The app request data is URL-encoded as UTF-8 and appended as the value of
            // jsonRequestData, at the end of the deep link.
            content.append("cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200007&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here&charset=UTF-8&jsonRequestData")
                    .append("=")
                    .append(URLEncoder.encode(epayInfoBeanNew.getAppjsonRequestData().toString(), "utf-8"));
            Log.e("tzneapy", content.toString());
            Intent intent = new Intent();
            intent.setData(Uri.parse(content.toString()));
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as no activity handling the link or an encoding error, falls
            // back to the web flow with the same bean.
            callCMBh5(context, epayInfoBeanNew);
        }
    }


    /**
     * 启动H5模式
     *
     * @param context
     * @param epayInfoBeanNew
     */
    private void callCMBh5(Context context, EpayInfoBeanNew epayInfoBeanNew) {
        Intent intent = new Intent(context, Epay.class);
        intent.putExtra(Epay.TITTLE, "一网通支付");
        intent.putExtra(RouteKeys.URL.name(), epayInfoBeanNew.getSubUrl());
        // Sent as a form-style body, so Epay uses postUrl instead of loadUrl. The request data is
        // appended without URL encoding.
        intent.putExtra(Epay.POST_CONTENT, "jsonRequestData=" + epayInfoBeanNew.getJsonRequestData());
        context.startActivity(intent);
    }
}
