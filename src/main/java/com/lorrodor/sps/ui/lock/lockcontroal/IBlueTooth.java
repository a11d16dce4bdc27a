/*
 * Callbacks for Bluetooth outcomes: no support or adapter off, nothing found, lock state and power
 * readings, connection result, and each send's result.
 */
package com.lorrodor.sps.ui.lock.lockcontroal;

public interface IBlueTooth {
    // 如果当前手机不支持蓝牙的话，就调用此方法
    public void notSupported();

    // 如果蓝牙未打开调用此方法
    public void blueToothNotOpen();

    // 扫描不到可连接的设备
    public void notFound();

    //显示状态
    public void showLockState(int state);

    public void showPower(double power);

    public void connectedSucceed();

    public void connectedFail();

    public void sendSucceed(String param);

    public void sendFail(String param);

}
