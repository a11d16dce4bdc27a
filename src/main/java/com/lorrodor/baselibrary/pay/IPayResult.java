/*
 * Callback pair that reports whether a payment succeeded or failed.
 */
package com.lorrodor.baselibrary.pay;

public interface IPayResult {

    void paySuccess();

    void payFailure();
}
