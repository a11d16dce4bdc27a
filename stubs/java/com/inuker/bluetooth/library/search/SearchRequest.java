// Stand-in for BluetoothKit's SearchRequest (not served by any registry): which devices to scan for and how long.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    public final int duration, times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    public static class Builder {
        private int duration, times;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() { return new SearchRequest(duration, times); }
    }
}
