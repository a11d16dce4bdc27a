// Stand-in for BluetoothKit's BluetoothStateListener (not served by any registry).
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
