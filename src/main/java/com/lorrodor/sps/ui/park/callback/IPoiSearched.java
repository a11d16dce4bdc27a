/*
 * Callback pair delivering a map POI search result or a failure.
 */
package com.lorrodor.sps.ui.park.callback;

import com.amap.api.services.poisearch.PoiResult;

public interface IPoiSearched {
    void success(PoiResult poiResult);
    void fail();
}
