/*
 * Holds fixed strings: web page paths appended to SERVER_ADDRESS, a service phone number and a
 * mobile banking app deep-link prefix. Every field is a static final String built only from
 * literals, so each is a compile-time constant inlined into callers; changing one needs those
 * callers recompiled.
 */
package com.lorrodor.baselibrary.common;

public class Constant {
    //服务器
    public static final String SERVER_ADDRESS = "http://sps.example";

    /**
     * webview 页面路径
     */
    public static final String H5_LOGINMENT = SERVER_ADDRESS+"/h5/LoginMent.html";
    /**
     * 充值
     */
    public static final String H5_PAYMENT = SERVER_ADDRESS+"/h5/Payment.html";

    /**
     * 关于我们
     */
    public static final String H5_ABOUT = SERVER_ADDRESS+"/h5/about.html";

    /**
     * Unlike the other pages, this path sits under /content/bank rather than /h5.
     */
    public static final String BANK = SERVER_ADDRESS+"/content/bank/Operation.html";


    /**
     * 客服页面
     */
    public static final String H5_KEFU = SERVER_ADDRESS+"/h5/kefu.html";



    /**
     * 客服电话
     */
    public static final String PHONE= "4001234567";

    /**
     * The pieces join in order into one query string whose last item is the bare name
     * jsonRequestData, with no '=' or value after it.
     */
    public static final String CBM_APPHEAD = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&" +
            "funcid=200007&" +
            "serverid=CMBEUserPay&" +
            "requesttype=post&" +
            "cmb_app_trans_parms_start=here&" +
            "charset=UTF-8&" +
            "jsonRequestData";

}
