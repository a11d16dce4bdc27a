// Stand-in for BluetoothKit's BluetoothClient (not served by any registry): no Bluetooth adapter here. BLE is unsupported and off, a search (posted) starts and stops finding no device, a connect answers REQUEST_FAILED, and the other calls do nothing.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;

public class BluetoothClient {
    public static final int REQUEST_FAILED = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothClient(Context context) { }

    public boolean isBleSupported() { return false; }

    public boolean isBluetoothOpened() { return false; }

    public boolean openBluetooth() { return false; }

    public boolean closeBluetooth() { return false; }

    public void registerBluetoothStateListener(BluetoothStateListener listener) { }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) { }

    public void search(SearchRequest request, final SearchResponse response) {
        handler.post(() -> {
            response.onSearchStarted();
            response.onSearchStopped();
        });
    }

    public void stopSearch() { }

    public void connect(String mac, final BleConnectResponse response) {
        handler.post(() -> response.onResponse(REQUEST_FAILED, null));
    }

    public void disconnect(String mac) { }

    public void clearRequest(String mac, int type) { }

    /**
     * Neither this, writeDescriptor nor notify ever calls its response, whereas BluetoothKit
     * reports each request's result code through it, so code waiting on that callback never
     * resumes with this stub.
     */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) { }

    public void writeDescriptor(String mac, UUID service, UUID character, UUID descriptor, byte[] value, BleWriteResponse response) { }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) { }
}
