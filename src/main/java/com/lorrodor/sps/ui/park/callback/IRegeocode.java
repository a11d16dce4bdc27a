/*
 * Callback pair delivering a reverse-geocoding result or a failure.
 */
package com.lorrodor.sps.ui.park.callback;

import com.amap.api.services.geocoder.RegeocodeResult;

public interface IRegeocode {

     void success(RegeocodeResult regeocodeResult);
     void failure();

}
