/*
 * Creates a payment helper that holds a context, through the static factory create, and lets a
 * caller attach an IPayResult callback.
 */
package com.lorrodor.baselibrary.pay;

import android.content.Context;

public class FastPay {

    public static final int WECHAT = 1;

    private final Context CONTEXT;
    private IPayResult mIPayResult = null;

    private FastPay(Context context) {
        CONTEXT = context;
    }

    public static final FastPay create(Context context) {

        return new FastPay(context);
    }

    /**
     * Returns this, so the call can be chained straight after create.
     */
    public FastPay listener(IPayResult iPayResult) {

        this.mIPayResult = iPayResult;

        return this;
    }
}
