/*
 * Callback pair reporting a payment outcome: success or failure.
 */
package com.lorrodor.sps.pay.callback;

public interface IPayResult {

    void paySuccess();

    void payFailure();
}
