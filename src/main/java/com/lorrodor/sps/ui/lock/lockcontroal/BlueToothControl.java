/*
 * Drives a BLE lock over one shared client: it finds a named device, connects, subscribes to its
 * reports and sends raise or lower commands as text writes. init stores the name and scans if the
 * adapter is on. A match stops the scan, records the address in mac and connects. On success it
 * sets up notifications, and each report is split into a power value and a lock state. All
 * outcomes go to iBlueTooth, which must be set before init because every path calls it. An
 * adapter-on event re-runs init with the stored name.
 */
package com.lorrodor.sps.ui.lock.lockcontroal;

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
import com.sydalia.core.app.Core;
import com.sydalia.core.util.calculate.Calculate;

import java.util.UUID;

//使用线程安全的单例模式
public class BlueToothControl extends BluetoothStateListener {
    // An enable notification mEnableNotifyValue
    byte[] enableNotifyValue = new byte[]{0x01, 0x00};
    // BK_ACM透传模块蓝牙
    static BluetoothClient mClient = new BluetoothClient(Core.getApplicationContext());
    /**
     * The exact advertised name a scanned device must have to be chosen. It is kept so a later
     * adapter-on event can rescan for it.
     */
    String name;
    IBlueTooth iBlueTooth;
    boolean isConn = false; // 是否已连接过
    String mac = ""; //mac地址
    boolean found = false; //是否找到设备
    // A BK_ACM透传模块 service UUID
    UUID serviceUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    // A BK_ACM透传模块 notify character UUID
    UUID characterUUIDRE = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    // A BK_ACM透传模块 write character UUID
    UUID characterUUIDWR = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    // 通知的description uuid
    UUID descriptorUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Set by close and cleared by init. It decides whether an adapter-off event is reported.
     */
    boolean isFinsh = false;
    /**
     * Only logged; it counts adapter state events.
     */
    int count = 1;

    public IBlueTooth getiBlueTooth() {
        return iBlueTooth;
    }

    public void setiBlueTooth(IBlueTooth iBlueTooth) {
        this.iBlueTooth = iBlueTooth;
    }

    /**
     * Returns the single instance. The nested holder class is initialised on the first call, and
     * JVM class initialisation creates the instance once, even across threads.
     */
    public static BlueToothControl instance() {
        return Holder.CONTROL;
    }

    private static class Holder {
        private static final BlueToothControl CONTROL = new BlueToothControl();
    }


    private BlueToothControl() {

    }

    // 升起
    public void up() {
        String com1 = "000000UA020000" + "0";
        sendSMS(com1);
    }

    // 下降
    public void down() {
        /** 发送命令 */
        String com1 = "000000UA010000" + "0";
        sendSMS(com1);
    }

    // 初始化,开始使用之前首先调用
    public void init(String name) {

        // Registered on every call; onBluetoothStateChanged feeds adapter on and off events back
        // into this class.
        mClient.registerBluetoothStateListener(this);
        Log.e("zlz", "zlz_>>>>>>>>>>>>>>" + name + "s");
        this.name = name;
        // Cleared so that adapter-off events after a fresh init are reported again.
        isFinsh = false;

        if (!mClient.isBleSupported()) {
            //设备不支持低功耗蓝牙
            iBlueTooth.notSupported();
        } else {
            if (mClient.isBluetoothOpened()) {
                // When the adapter is off, the callback is told instead. The scan then starts from
                // onBluetoothStateChanged once the adapter reports on.
                scan();
            } else {
                iBlueTooth.blueToothNotOpen();
            }
        }
    }

    public boolean isConn() {
        return isConn;
    }

    public void disConn() {
        // mac stays empty until a scan has matched a device, so nothing is disconnected before
        // that.
        if (!mac.equals("")) {
            mClient.disconnect(mac);
        }
    }

    //查询蓝牙是否oepn
    public boolean isOpen() {
        return mClient.isBluetoothOpened();
    }

    // 打开蓝牙
    public void open() {
        mClient.openBluetooth();
    }

    // 关闭蓝牙
    public void close() {
        // Set first so the adapter-off event caused by closeBluetooth is not reported through
        // blueToothNotOpen.
        isFinsh = true;
        mClient.clearRequest(mac, 0);
        mClient.closeBluetooth();
        mClient.unregisterBluetoothStateListener(this);

    }


    // 扫描蓝牙设备
    private void scan() {
        // Reset for each scan; it decides whether the stop or cancel callback reports notFound.
        found = false;
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 1) // 扫BLE设备1次，每次3s
                .build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e("zlz", "开始扫描");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Log.e("zlz", device.getName() + "name");
                // The names must match exactly, so a device that advertises no name never matches.
                // The first match wins, and the search is stopped so a second device is not
                // connected.
                if (name != null && name.equals(device.getName())) {
                    found = true;
                    mClient.stopSearch();
                    mac = device.getAddress();
                    connect(device.getAddress());
                }
            }

            @Override
            public void onSearchStopped() {
                // Once a match has ended the search, found is already true, so neither this
                // callback nor the cancel callback reports notFound.
                if (!found) {
                    iBlueTooth.notFound();
                }
            }

            @Override
            public void onSearchCanceled() {
                if (!found) {
                    iBlueTooth.notFound();
                }
            }
        });
    }

    // 连接设备
    private void connect(final String mac) {
        mClient.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // The code treats 0 as a successful connection and any other code as a failure.
                if (code == 0) {
                    isConn = true;
                    iBlueTooth.connectedSucceed();
                    // Notifications are set up only if the adapter is still on when the connection
                    // reports back.
                    if (mClient.isBluetoothOpened()) {
                        // The notify listener is registered before the descriptor write enables
                        // notifications, so the first reports have a receiver.
                        noti();
                        changeDe(mac);
                    }
                } else {
                    //连接失败的回调
                    isConn = false;
                    iBlueTooth.connectedFail();
                }
            }
        });
    }

    // 发送指令
    private void sendSMS(String com1) {
        /** 发送命令 */
        mClient.write(mac, serviceUUID, characterUUIDWR,
                com1.getBytes(), new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // The command text is sent as its bytes, so the 15-character up or down
                        // command goes out as 15 bytes. A code of 0 counts as sent.
                        if (code == 0) {
                            iBlueTooth.sendSucceed("发送成功");
                        } else {
                            iBlueTooth.sendFail("发送失败");
                        }
                    }
                });
    }

    // 写入描述符,开启通知
    private void changeDe(final String mac) {

        // 开启订阅
        mClient.writeDescriptor(mac, serviceUUID, characterUUIDRE,
                descriptorUUID, enableNotifyValue,
                new BleWriteResponse() {

                    @Override
                    public void onResponse(int code) {
                        Log.e("zlz", "启用通知功能:" + code);
                    }
                });
    }

    // 设备有返回的回调
    private void noti() {
        mClient.notify(mac, serviceUUID, characterUUIDRE, new BleNotifyResponse() {

            @Override
            public void onResponse(int code) {

            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // The payload is read as one hex number. For example, hex text "54" gives 84;
                // 84/16 = 5 becomes dian and 84%16 = 4 becomes the lock state. The power passed on
                // is dian/11 in integer division: 0 here, and 1 once dian reaches 11.
                String hex = Calculate.bytesToHex(value);
                int state = Integer.parseInt(hex, 16);
                int dian = state / 16;
                int lock = state % 16;
                iBlueTooth.showPower(dian / 11);
                iBlueTooth.showLockState(lock);
            }
        });
    }

    @Override
    public void onBluetoothStateChanged(boolean openOrClosed) {
        Log.e("zlz", "count" + count + "    hashcode" + hashCode());
        Log.e("zlz", "isFinsh" + hashCode() + isFinsh + "");
        // true means the adapter turned on. init then rescans for the stored name, which is how
        // open() leads to a scan.
        if (openOrClosed) {
            Log.e("zlz", "打开");
            init(name);
        } else {
            // An off event is reported only when close() did not cause it.
            if (!isFinsh) {
                isConn = false;
                iBlueTooth.blueToothNotOpen();
            }

        }
        count++;

    }
}
