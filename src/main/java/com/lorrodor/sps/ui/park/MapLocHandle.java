/*
 * Sets up AMap's my-location display and turns each location fix into a reverse-geocode request.
 * The constructor prepares a MyLocationStyle with translucent accuracy-circle colours. The icon
 * overloads swap the marker icon and apply the style at once. geoCreator() supplies the reverse
 * geocoder. config() applies the style and UI settings, enables location and registers this object
 * as the listener. geoCreator() must be called before the first fix, because onMyLocationChange
 * calls it without a check.
 */
package com.lorrodor.sps.ui.park;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.lorrodor.sps.R;

//地图定位事件处理
public class MapLocHandle implements AMap.OnMyLocationChangeListener {

    private final AMap AMAP;
    private final Context CONTEXT;
    /**
     * Kept as a field so every icon() call edits the same style object.
     */
    private MyLocationStyle myLocationStyle = null;
    private GeoCreator mGeoCreator = null;

    private MapLocHandle(AMap aMap, Context context) {
        this.AMAP = aMap;
        this.CONTEXT = context;
        myLocationStyle = new MyLocationStyle();
        // LOCATE mode locates once and moves the view to that point.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.radiusFillColor(CONTEXT.getResources().getColor(R.color.translucent_spsMain));
        myLocationStyle.strokeColor(CONTEXT.getResources().getColor(R.color.translucent_spsMain));
        //显示定位标识
        myLocationStyle.showMyLocation(true);
    }

    public final static MapLocHandle create(AMap aMap, Context context) {
        return new MapLocHandle(aMap, context);
    }

    //设置定位图标
    public MapLocHandle icon(View view) {
        // The view is rendered into a bitmap at this moment, and the style is reapplied so the new
        // icon shows at once.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
        AMAP.setMyLocationStyle(myLocationStyle);
        return this;
    }

    //设置定位图标
    public MapLocHandle icon(Bitmap bitmap) {
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        AMAP.setMyLocationStyle(myLocationStyle);
        return this;
    }

    //设置定位图标
    public MapLocHandle icon(String path) {
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromPath(path));
        AMAP.setMyLocationStyle(myLocationStyle);
        return this;
    }

    //设置定位图标
    public MapLocHandle icon(int resId) {
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(resId));
        AMAP.setMyLocationStyle(myLocationStyle);
        return this;
    }

    //设置逆地理编码处理类
    public MapLocHandle geoCreator(GeoCreator geoCreator) {
        this.mGeoCreator = geoCreator;
        return this;
    }

    /**
     * Enabling location here is what starts fixes flowing to onMyLocationChange, so config() must
     * come after the setup calls.
     */
    public void config() {
        AMAP.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        AMAP.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        AMAP.getUiSettings().setZoomControlsEnabled(false);
        AMAP.getUiSettings().setGestureScaleByMapCenter(true);//设置地图的缩放为中心点
        AMAP.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        AMAP.setOnMyLocationChangeListener(this);
        // Animates to zoom level 15 rather than jumping there.
        AMAP.animateCamera(CameraUpdateFactory.zoomTo(15));
    }

    //定位回调方法
    @Override
    public void onMyLocationChange(Location location) {
        // clear(true) removes markers and overlays but keeps the my-location overlay, so parking
        // markers must be added again after each new fix.
        AMAP.clear(true);
        //逆地理编码
        mGeoCreator.reGeocode(location);
    }

}
