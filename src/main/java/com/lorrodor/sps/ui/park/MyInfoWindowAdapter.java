/*
 * Builds a custom info window for any marker from its title and snippet.
 */
package com.lorrodor.sps.ui.park;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lorrodor.sps.R;
import com.sydalia.core.app.Core;

//自定义的信息窗口类
public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter {


    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated for each marker shown.
        final View view = LayoutInflater.from(Core.getApplicationContext()).inflate(R.layout.window_markinfo, null);
        TextView parkName = (TextView) view.findViewById(R.id.tv_parkname);
        parkName.setText(marker.getTitle());
        TextView parkType = (TextView) view.findViewById(R.id.tv_type);
        parkType.setText(marker.getSnippet());

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, since getInfoWindow already supplies the whole window.
        return null;
    }


}
