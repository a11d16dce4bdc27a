/*
 * Drives one BLE connection to a device chosen by its advertised name and reports each step to an
 * optional IBlueTooth listener. init checks BLE support and adapter power, then scan searches for
 * that name. The first match stops the search, its address goes into mac, and connect opens it,
 * subscribes to the read characteristic and writes its notification descriptor. up and down write
 * fixed command strings to the write characteristic at that mac. Incoming notifications are
 * decoded into a lock status, which is reported only when it changes. The single shared instance
 * also hears adapter on/off changes and reruns init when Bluetooth turns on.
 */
package com.lorrodor.jiebo.util.bluetooth;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.lorrodor.baselibrary.app.Config;

import java.util.UUID;

/**
 * 蓝牙操作的逻辑
 */


public class BlueToothControl extends BluetoothStateListener {
    /**
     * One client, built when the class loads, from the application context held in Config.
     */
    static BluetoothClient mClient = new BluetoothClient(Config.getApplicationContext());
    IBlueTooth iBlueTooth;
    String name;
    /**
     * Written by changeDe to descriptor 00002902 of the read characteristic, which the log there
     * reports as enabling notifications.
     */
    byte[] notifyValue = {0x01, 0x00};
    boolean isConn = false;
    /**
     * Empty until a scan finds the named device; disConn does nothing while it is empty, and
     * up/down write to whatever address it holds.
     */
    String mac = "";
    boolean found = false;


    public IBlueTooth getiBlueTooth() {
        return iBlueTooth;
    }

    public void setiBlueTooth(IBlueTooth iBlueTooth) {
        this.iBlueTooth = iBlueTooth;
    }

    /**
     * 蓝牙服务与特征UUID
     */
    UUID serviceUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    UUID characterUUIDRE = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    UUID characterUUIDWR = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");

    UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * The holder class is initialised on the first instance() call, so the singleton is created
     * lazily, and JVM class initialisation makes that thread-safe.
     */
    private static class Holder {
        private static final BlueToothControl CONTROL = new BlueToothControl();
    }

    public static BlueToothControl instance() {
        return Holder.CONTROL;
    }

    private BlueToothControl() {
    }

    /**
     * Clears isFinsh so later adapter-off events are reported again, and drops the listener so
     * later callbacks reach no one.
     */
    public void ondestory() {
        isFinsh = false;
        iBlueTooth = null;
    }

    public void up() {
        String command = "000000UA0200000";
        sendSMS(command);
    }

    public void down() {
        String command1 = "000000UA0100000";
        sendSMS(command1);
    }

    /**
     * Stores name for scan and for the rerun in onBluetoothStateChanged; a call signals one of
     * notSupported or blueToothNotOpen, or else statrtConnected followed by a scan.
     */
    public void init(String name) {
        mClient.registerBluetoothStateListener(this);
        Log.e("zlz", "zlz_>>>>>>>>>>>>>>" + name + "s");
        this.name = name;
        if (!mClient.isBleSupported()) {
            if (iBlueTooth != null) {
                iBlueTooth.notSupported();
            }
        } else {
            if (mClient.isBluetoothOpened()) {
                if (iBlueTooth != null) {
                    iBlueTooth.statrtConnected();
                }
                scan();
            } else {
                if (iBlueTooth != null) {
                    iBlueTooth.blueToothNotOpen();
                }
            }
        }
    }

    public boolean isConn() {
        return isConn;
    }

    public void disConn() {
        if (!mac.equals("")) {
            mClient.disconnect(mac);
            isConn = false;
            mStatus = 0;
        }
    }

    public boolean isOpen() {
        return mClient.isBluetoothOpened();
    }

    public boolean open() {
        return mClient.openBluetooth();
    }

    /**
     * Set by close and cleared by ondestory; while it is true, onBluetoothStateChanged does not
     * report the adapter turning off.
     */
    boolean isFinsh = false;

    public void close() {
        isFinsh = true;
        // Clears pending requests for the stored device before the adapter is switched off.
        mClient.clearRequest(mac, 0);
        mClient.closeBluetooth();
        mClient.unregisterBluetoothStateListener(this);
        isConn = false;

        mStatus = 0;
    }

    private void scan() {
        found = false;
        // One BLE search lasting 3000 ms; found is reset first so an earlier match cannot hide
        // notFound for this search.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 1).build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e("zlz", "开始扫描");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Log.e("zlz", device.getName() + "name");
                // Exact, case-sensitive name match; the search is stopped before connecting, so
                // only the first matching device is used.
                if (device.getName().equals(name)) {
                    found = true;
                    mClient.stopSearch();
                    mac = device.getAddress();
                    connect(device.getAddress());
                }
            }

            @Override
            public void onSearchStopped() {
                // The stopSearch after a match also lands here or in onSearchCanceled; found keeps
                // that from being reported as notFound.
                if (!found)
                    if (iBlueTooth != null) {
                        iBlueTooth.notFound();
                    }
            }

            @Override
            public void onSearchCanceled() {
                if (!found)
                    if (iBlueTooth != null) {
                        iBlueTooth.notFound();
                    }
            }
        });
    }


    private void connect(final String mac) {
        mClient.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // Code 0 is success; notifications and the descriptor write follow only if the
                // adapter is still on by then.
                if (code == 0) {
                    isConn = true;
                    if (iBlueTooth != null) {
                        iBlueTooth.connectedSucceed();
                    }
                    if (mClient.isBluetoothOpened()) {
                        noti();
                        changeDe(mac);
                    }
                } else {
                    isConn = false;
                    if (iBlueTooth != null) {
                        iBlueTooth.connectedFail();
                    }
                }
            }
        });
    }

    private void sendSMS(String command) {
        // getBytes() uses the platform default charset; the bytes go to characteristic fff6 of the
        // stored mac.
        mClient.write(mac, serviceUUID, characterUUIDWR, command.getBytes(), new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    if (iBlueTooth != null) {
                        iBlueTooth.sendSucceed("发送成功");
                    }
                } else {
                    if (iBlueTooth != null) {
                        iBlueTooth.sendFail("发送失败");
                    }
                }
            }
        });
    }

    /**
     * Last reported lock status; disConn, close and adapter changes reset it to 0, so a later
     * non-zero status is reported again but a 0 is not.
     */
    private int mStatus = 0;

    private void changeDe(String address) {
        mClient.writeDescriptor(address, serviceUUID, characterUUIDRE, descriptorUuid, notifyValue, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.e("zlz", "启用通知功能:" + code);
            }
        });
    }

    /**
     * Counts adapter state callbacks; only the log reads it.
     */
    int count = 1;

    @Override
    public void onBluetoothStateChanged(boolean openOrClosed) {
        Log.e("zlz", "count" + count + "    hashcode" + hashCode());
        Log.e("zlz", "isFinsh" + hashCode() + isFinsh + "");
        // Turning on reruns init with the last name, which scans and connects again from the
        // start.
        if (openOrClosed) {
            mStatus = 0;
            init(name);
        } else {
            if (!isFinsh) {
                isConn = false;
                if (iBlueTooth != null) {
                    iBlueTooth.blueToothNotOpen();
                }
                mStatus = 0;
            }
        }
        count++;
    }

    private void noti() {
        mClient.notify(mac, serviceUUID, characterUUIDRE, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // The hex text is parsed as base 16; for example, text "23" gives val 35, so the
                // value divided by 16 is 2 and the status is 3.
                int val = Integer.parseInt(Calculate.bytesToHex(value), 16);//十六转十进制
                int mBattery = val / 16;
                int status = val % 16;//锁状态
                // Only a status that differs from the last one reaches showLockState.
                if (status != mStatus) {
                    if (iBlueTooth != null) {
                        iBlueTooth.showLockState(status);
                    }
                    mStatus = status;
                }
            }

            @Override
            public void onResponse(int code) {
            }
        });
    }
}
