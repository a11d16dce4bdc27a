// Stand-in for BluetoothKit's SearchResult (not served by any registry): a device found by a scan.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String name, address;

    public SearchResult(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() { return name; }

    public String getAddress() { return address; }
}
