/*
 * Callback pair reporting a map geocoding result or a failure.
 */
package com.lorrodor.sps.ui.park.callback;

import com.amap.api.services.geocoder.GeocodeResult;

public interface IGeocode {
    void success(GeocodeResult geocodeResult);
    void failure();
}
