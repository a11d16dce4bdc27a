/*
 * Places two kinds of parking markers on an AMap. Entries from a ParkEntity list are converted
 * from Baidu coordinates and labelled with free spaces. Entries from a POI search get a different
 * icon, and whether they show depends on a flag. The POI marker list and the show flag are static,
 * so every instance shares them. Each new instance resets the flag from its ShowParkContraBean.
 * refreshPoiMarker() changes the visibility of the POI markers from the most recent POI call and
 * updates the flag.
 */
package com.lorrodor.sps.ui.park;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.lorrodor.sps.R;
import com.sydalia.core.app.Core;

import java.util.ArrayList;
import java.util.List;

//标记点管理类
public class MarkerCreator {
    private final ShowParkContraBean SHOWPARKCONTRABEAN;
    private final AMap AMAP;
    private final static List<Marker> PARK_ENTITIES = new ArrayList<>();
    private final static List<Marker> POI_ITEMS = new ArrayList<>();
    /**
     * Read by isIsShowOtherPakr(). It is written by the constructor and refreshPoiMarker(), and
     * applied to each new POI marker.
     */
    private static boolean mIsShowOtherPakr = false;

    public static boolean isIsShowOtherPakr() {
        return mIsShowOtherPakr;
    }

    private MarkerCreator(AMap aMap, ShowParkContraBean showParkContraBean) {
        this.AMAP = aMap;
        this.SHOWPARKCONTRABEAN = showParkContraBean;
        // Creating any instance overwrites the shared flag for all code that reads it.
        mIsShowOtherPakr = SHOWPARKCONTRABEAN.getIsShowOtherPark();
    }

    public final static MarkerCreator create(AMap aMap, ShowParkContraBean showParkContraBean) {
        return new MarkerCreator(aMap, showParkContraBean);
    }

    /**
     * A null list adds nothing. These markers are not stored anywhere, so refreshPoiMarker() never
     * touches them.
     */
    public void setSlefMarker(List<ParkEntity> resouce) {
        if (resouce != null) {
            final int size = resouce.size();
            for (int i = 0; i < size; i++) {
                // Each marker gets its own inflated view, because the text differs per park.
                final View view = LayoutInflater.from(Core.getApplicationContext()).inflate(R.layout.icon_marker, null);
                TextView tvCarport = (TextView) view.findViewById(R.id.tv_carport);
                tvCarport.setText(resouce.get(i).getUsableCarPort());

                //将百度坐标转换为高德坐标
                final LatLng latLng = new LatLng(resouce.get(i).getLatitude(), resouce.get(i).getLongitude());
                final CoordinateConverter converter = new CoordinateConverter(Core.getApplicationContext());
                converter.from(CoordinateConverter.CoordType.BAIDU);
                converter.coord(latLng);
                // The converted point is used for the marker, so the stored ParkEntity keeps its
                // original Baidu values.
                final LatLng desLatLng = converter.convert();
                //添加可视的标记
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(desLatLng);
                // The view is snapshotted now, so the car-port text set above is baked into the
                // icon.
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                markerOptions.setFlat(false);
                // A z-index of 10 draws these markers above markers with a lower z-index, such as
                // the POI markers, which set none.
                markerOptions.zIndex(10);
                Marker marker = AMAP.addMarker(markerOptions);
                //给标记设置数据
                marker.setObject(resouce.get(i));
                marker.setTitle(resouce.get(i).getParkName());
                // MyInfoWindowAdapter shows this snippet as the park type; "在线" means online.
                marker.setSnippet("在线");
                //标记跳动动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                long duration = 1000L;
                scaleAnimation.setDuration(duration);
                scaleAnimation.setInterpolator(new BounceInterpolator());
                marker.setAnimation(scaleAnimation);
                marker.startAnimation();


            }
        }
    }

    public void setSlefMarker(PoiResult poiResult) {
        // Only the tracking list is cleared; markers already on the map are not removed here.
        POI_ITEMS.clear();
        if (poiResult != null) {
            final int size = poiResult.getPois().size();
            for (int i = 0; i < size; i++) {
                PoiItem poiItem = poiResult.getPois().get(i);
                final View view = LayoutInflater.from(Core.getApplicationContext()).inflate(R.layout.icon_marker, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.imgicon);
                imageView.setImageResource(R.drawable.img_park_othermarker);
                TextView tvCarport = (TextView) view.findViewById(R.id.tv_carport);
                // POI results carry no free-space count, so the count text is hidden and only the
                // other-park icon shows.
                tvCarport.setVisibility(View.GONE);


                final LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());

                //添加可视的标记
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                markerOptions.setFlat(true);
                Marker marker = AMAP.addMarker(markerOptions);
                marker.setTitle(poiResult.getPois().get(i).toString());
                // The snippet "现金" (cash) sets these parks apart from the "在线" ones in the info
                // window.
                marker.setSnippet("现金");
                // New POI markers follow the current shared flag, so they stay hidden until
                // refreshPoiMarker(true) runs, unless the bean enabled them.
                marker.setVisible(mIsShowOtherPakr);
                //给标记设置数据
                marker.setObject(poiItem);

                //标记跳动动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                long duration = 1000L;
                scaleAnimation.setDuration(duration);
                scaleAnimation.setInterpolator(new BounceInterpolator());
                marker.setAnimation(scaleAnimation);
                marker.startAnimation();

                // Stored so that refreshPoiMarker() can toggle these markers later.
                POI_ITEMS.add(marker);
            }
        }
    }

    /**
     * Static, so it works without an instance; it affects only markers in POI_ITEMS.
     */
    public static void refreshPoiMarker(boolean isshow) {

        for (Marker marker : POI_ITEMS) {
            marker.setVisible(isshow);
            //标记跳动动画
            if (isshow) {
                // The bounce animation is replayed only when the markers are shown.
                marker.startAnimation();
            }
        }
        // Saving the flag keeps markers added later consistent with the current choice.
        mIsShowOtherPakr = isshow;
    }


}
