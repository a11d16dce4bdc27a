/*
 * Builds one AMap marker from a MapMarkerBean. A target bean gives a park's position, name,
 * address and an icon that depends on whether the park is online. Any other bean uses the user's
 * location with its own icon and no title. The marker carries the bean as its object for later
 * click handling.
 */
package com.lorrodor.jiebo.util.maputil;

import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.LocationBean;
import com.lorrodor.jiebo.bean.MapMarkerBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;

/**
 * Puts a MapMarkerBean on the map: type 0 the user's position, type 1 a park. The bean is kept as
 * the marker's object for the click handlers.
 */
public class MarkerCreator {

    /**
     * The map that every createMarker call adds to.
     */
    private final AMap MAP;

    public MarkerCreator(AMap map) {
        this.MAP = map;
    }

    public void createMarker(MapMarkerBean bean) {
        MarkerOptions options = new MarkerOptions();
        int icon;
        // Every type other than MARKER_TARGET is drawn as the user's position.
        if (bean.getMarkerType() == MapMarkerBean.MarkerType.MARKER_TARGET) {
            ParkTargetBean park = bean.getParkTargetBean();
            options.position(new LatLng(park.getLatitude(), park.getLongitude()))
                    .title(park.getName()).snippet(park.getAddress());
            // The icon depends only on isOnline: online parks get img_parkicon_online, the rest
            // img_parkicon.
            icon = park.isOnline() ? R.drawable.img_parkicon_online : R.drawable.img_parkicon;
        } else {
            LocationBean location = bean.getLocationBean();
            // No location fix yet: nothing to mark.
            if (location == null) return;
            options.position(new LatLng(location.getLatitude(), location.getLongitude()));
            icon = R.drawable.img_mylocation;
        }
        // The drawable is decoded anew for each marker.
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(Config.getApplicationContext().getResources(), icon)));
        Marker marker = MAP.addMarker(options);
        // Click handlers can get this bean back with marker.getObject().
        marker.setObject(bean);
    }
}
