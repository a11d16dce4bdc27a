/*
 * Builds the whole popup view for a tapped marker from layout window_markinfo, using the marker's
 * own title and snippet.
 */
package com.lorrodor.jiebo.util.maputil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.R;

/**
 * Info window of a marker: its title (park name) and snippet (address).
 */
public class InfoWindow implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call, with the application context and no parent.
        View view = LayoutInflater.from(Config.getApplicationContext()).inflate(R.layout.window_markinfo, null);
        ((TextView) view.findViewById(R.id.tv_parkname)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.tv_type)).setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the window comes entirely from getInfoWindow.
        return null;
    }
}
