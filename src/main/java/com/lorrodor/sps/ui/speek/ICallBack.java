/*
 * A single callback that reports completion with an integer result code.
 */
package com.lorrodor.sps.ui.speek;

public interface ICallBack {
    void onCompleted(int code);
}
