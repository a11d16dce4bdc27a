/*
 * Wraps an AMap GeocodeSearch so callers can run asynchronous forward and reverse geocoding and
 * get the results through their own callbacks. The constructor makes this object the search's
 * listener. Callers attach IGeocode or IRegeocode callbacks with chainable setters, then start
 * queries. When a result arrives, onGeocodeSearched or onRegeocodeSearched passes it to the
 * matching callback. A result that comes back while its callback is still null is dropped
 * silently.
 */
package com.lorrodor.sps.ui.park;

import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorrodor.sps.ui.park.callback.IGeocode;
import com.lorrodor.sps.ui.park.callback.IRegeocode;

//地理编码
public class GeoCreator implements GeocodeSearch.OnGeocodeSearchListener {
    private final GeocodeSearch GEOCODESEARCH;
    //地理编码回调接口
    private IGeocode mIGeocode = null;
    //逆地理编码回调接口
    private IRegeocode mIRegeocode = null;

    /**
     * Private, so instances come only from create().
     */
    private GeoCreator(GeocodeSearch geocodeSearch) {
        this.GEOCODESEARCH = geocodeSearch;
        this.GEOCODESEARCH.setOnGeocodeSearchListener(this);
    }

    public final static GeoCreator create(GeocodeSearch geocodeSearch) {
        return new GeoCreator(geocodeSearch);
    }

    /**
     * Replaces any earlier geocode callback and returns this for chaining.
     */
    public GeoCreator geocode(IGeocode iGeocode) {
        mIGeocode = iGeocode;
        return this;
    }

    /**
     * Replaces any earlier reverse-geocode callback; MapLocHandle feeds location fixes into
     * reGeocode, so results reach this callback.
     */
    public GeoCreator regeocode(IRegeocode iRegeocode) {
        mIRegeocode = iRegeocode;
        return this;
    }

    //实现逆地理编码(通过定位信息进行解析)
    public void reGeocode(Location bdLocation) {
        LatLonPoint latLonPoint = new LatLonPoint(bdLocation.getLatitude(), bdLocation.getLongitude());
        // The fix's accuracy is passed as the search radius, and GeocodeSearch.AMAP marks the
        // point as AMap coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, bdLocation.getAccuracy(), GeocodeSearch.AMAP);
        GEOCODESEARCH.getFromLocationAsyn(regeocodeQuery);
    }

    //实现逆地理编码(通过经纬度进行解析)
    public void reGeocode(double latitude, double longitude) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // A radius of 0 is used because plain coordinates carry no accuracy.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
        GEOCODESEARCH.getFromLocationAsyn(regeocodeQuery);
    }

    //地址查询经纬度
    public void geoCode(String cityName) {
        // name表示地址，第二个参数表示查询所在城市，中文或者中文全拼均可
        GeocodeQuery query = new GeocodeQuery("停车场", cityName);
        // The address searched is always the fixed keyword "停车场" (parking lot), so only the city
        // changes between queries.
        GEOCODESEARCH.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only code 1000 counts as success; every other code calls failure() with no result.
        if (i == 1000) {
            //当逆地理编码回调接口不为空的时候，执行其回调成功的方法
            if (mIRegeocode != null) {
                mIRegeocode.success(regeocodeResult);
            }
        } else {
            //当逆地理编码回调接口不为空的时候，执行其回调失败的方法
            if (mIRegeocode != null) {
                mIRegeocode.failure();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // The same rule applies here: code 1000 goes to success(), and any other code goes to
        // failure().
        if (i == 1000) {

            if (mIGeocode != null) {
                mIGeocode.success(geocodeResult);
            }
        } else {
            if (mIGeocode != null) {
                mIGeocode.failure();
            }
        }
    }
}
