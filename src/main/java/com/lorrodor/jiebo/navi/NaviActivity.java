/*
 * Shows a map with one marker for the start and one for the end, taken from the "FROM" and "TO"
 * NaviLatLng intent extras. It centres the camera on the end at zoom 15 and prints both
 * coordinates in a text view. Each activity lifecycle step from onCreate to onDestroy is forwarded
 * to the AMap MapView, which needs these calls to create, pause and release its map.
 */
package com.lorrodor.jiebo.navi;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.util.Locale;

/**
 * Route to a park: the two ends from the "FROM" and "TO" extras, marked on the map. Turn-by-turn
 * guidance is not shown.
 */
public class NaviActivity extends HeadMvpActivity {

    /**
     * Assigned in onCreate and used by every later lifecycle method, so those rely on onCreate
     * having run.
     */
    private MapView mMapView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_navi);
        headLoding("导航");
        // Both extras must be present as NaviLatLng; from and to are dereferenced below without a
        // null check.
        NaviLatLng from = getIntent().getParcelableExtra("FROM");
        NaviLatLng to = getIntent().getParcelableExtra("TO");

        mMapView = (MapView) findViewById(R.id.map_navi);
        // The MapView gets the saved state before getMap is called, so its map exists when the
        // markers are added.
        mMapView.onCreate(savedInstanceState);
        AMap aMap = mMapView.getMap();
        LatLng start = new LatLng(from.getLatitude(), from.getLongitude());
        LatLng end = new LatLng(to.getLatitude(), to.getLongitude());
        // A single descriptor made from img_parkicon is shared by both markers, so start and end
        // look alike apart from their titles.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_parkicon));
        aMap.addMarker(new MarkerOptions().position(start).title("起点").icon(icon));
        aMap.addMarker(new MarkerOptions().position(end).title("终点").icon(icon));
        // The view is centred on the destination rather than the start, at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(end, 15.0f));

        TextView route = (TextView) findViewById(R.id.txt_route);
        // Locale.CHINA fixes the decimal separator to a dot and %.6f gives six decimals, so a
        // latitude of 39.9 prints as 39.900000.
        route.setText(String.format(Locale.CHINA, "起点 %.6f,%.6f → 终点 %.6f,%.6f",
                start.latitude, start.longitude, end.latitude, end.longitude));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void headOtherEvent() {

    }
}
