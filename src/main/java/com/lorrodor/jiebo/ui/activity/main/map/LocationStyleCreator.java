/*
 * Builds the map's my-location style: the private constructor creates one MyLocationStyle, and
 * convert fills it with an inflated custom icon, a 2000 interval value and a transparent accuracy
 * circle, then returns that same instance.
 */
package com.lorrodor.jiebo.ui.activity.main.map;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.R;

/**
 * Desc:地址定位显示样式
 */
public class LocationStyleCreator {

    public final MyLocationStyle MYLOCATIONSTYLE;

    private LocationStyleCreator() {
        this.MYLOCATIONSTYLE = new MyLocationStyle();
    }

    public static LocationStyleCreator creator() {
        return new LocationStyleCreator();
    }

    public MyLocationStyle convert() {
        // Inflated with no parent because the view is only rendered into a bitmap descriptor and
        // never attached.
        View v = LayoutInflater.from(Config.getApplicationContext()).inflate(R.layout.icon_location, null);

        this.MYLOCATIONSTYLE.myLocationType(1);
        this.MYLOCATIONSTYLE.interval(2000);
        this.MYLOCATIONSTYLE.showMyLocation(true);
        this.MYLOCATIONSTYLE.myLocationIcon(BitmapDescriptorFactory.fromView(v));
        // Alpha 0 on both stroke and fill hides the accuracy circle around the location icon.
        this.MYLOCATIONSTYLE.strokeColor(Color.argb(0, 0, 0, 0));
        this.MYLOCATIONSTYLE.radiusFillColor(Color.argb(0, 0, 0, 0));

        return this.MYLOCATIONSTYLE;
    }
}
