/*
 * Callbacks through which BlueToothControl reports support, adapter power, scan, connection and
 * write results, and lock status.
 */
package com.lorrodor.jiebo.util.bluetooth;

/**
 * 接受回调接口
 */

public interface IBlueTooth {
    void notSupported();

    void blueToothNotOpen();

    void statrtConnected();

    void connectedSucceed();

    void connectedFail();

    void sendSucceed(String msg);

    void sendFail(String msg);
    void showLockState(int status);
    void showPower(double power);

    void notFound();
}
