/*
 * Runs an asynchronous map POI search for a fixed keyword inside a 1000-metre circle around a
 * point in one city, asking for the first page of up to ten results. Set the listener with
 * listener() before convert(), because the search's result code is turned into a success or fail
 * call on it.
 */
package com.lorrodor.sps.ui.park;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorrodor.sps.ui.park.callback.IPoiSearched;

public class PoiCreator implements PoiSearch.OnPoiSearchListener {
    private double latitude;
    private double longitude;
    private int range;
    private final String CITY;
    private final Context CONTEXT;
    private IPoiSearched mIPoiSearched = null;

    public PoiCreator(String citycode, Context context) {
        this.CITY = citycode;
        this.CONTEXT = context;

    }

    public PoiCreator listener(IPoiSearched iPoiSearched) {
        this.mIPoiSearched = iPoiSearched;
        return this;
    }

    public void convert(double latitude, double longitude) {
        // CITY, the city code given to the constructor, limits the search to that city.
        PoiSearch.Query query = new PoiSearch.Query("停车场", "", CITY);
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(CONTEXT, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(this);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        Log.e("zlz", rCode + "检索回调");
        if (mIPoiSearched != null) {
            // Only result code 1000 counts as success; any other code calls fail(). With no
            // listener set, the result is dropped.
            if (rCode == 1000) {
                mIPoiSearched.success(poiResult);
            } else {
                mIPoiSearched.fail();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
