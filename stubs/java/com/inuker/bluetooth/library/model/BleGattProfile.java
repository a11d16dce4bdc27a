// Stand-in for BluetoothKit's BleGattProfile (not served by any registry): the services of a connected device.
package com.inuker.bluetooth.library.model;

public class BleGattProfile { }
