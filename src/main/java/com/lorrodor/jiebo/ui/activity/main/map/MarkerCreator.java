/*
 * Turns parking-spot beans into markers on the given map: the list overload skips null or empty
 * input and passes each bean to the single overload, which renders a custom icon view, adds the
 * marker and plays a bounce-in scale animation.
 */
package com.lorrodor.jiebo.ui.activity.main.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkTargetBean;

import java.util.List;

/**
 * Desc: 车位图标
 */
public class MarkerCreator {

    /**
     * Map that every created marker is added to, supplied by the caller.
     */
    final AMap MAP;

    public MarkerCreator(AMap MAP) {
        this.MAP = MAP;
    }

    /*传入一个车位*/
    public void create(ParkTargetBean bean) {

        Marker marker;
        MarkerOptions markerOption;
        LatLng latLng;
        View view;

        if (bean == null) return;

        markerOption = new MarkerOptions();
        latLng = new LatLng(bean.getLatitude(), bean.getLongitude());

        //定义马克点view 作为显示样式
        view = LayoutInflater.from(Config.getApplicationContext()).inflate(R.layout.icon_park_top, null);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        if (bean.isOnline()) {
            // The low threshold is 20% of total, truncated: a total of 10 gives 2, so 1 remaining
            // picks the low icon and 2 does not; any total under 5 gives 0, so the low icon never
            // shows.
            if (bean.getResidualCount() < (int) (bean.getTotalCount() * 0.2f)) {
                imgIcon.setImageResource(R.drawable.img_parkicon_online_less);
            } else {
                imgIcon.setImageResource(R.drawable.img_parkicon_online);
            }
        } else {
            imgIcon.setImageResource(R.drawable.img_parkicon);
        }

        //置顶的车位 显示置顶标签
        if (bean.isIsTop()) {
            TextView txtTop = (TextView) view.findViewById(R.id.tv_top);
            txtTop.setVisibility(View.VISIBLE);
            // A raised z-index lets topped spots draw over overlapping markers with a lower
            // z-index.
            markerOption.zIndex(1.0f);//置顶显示
        }

        // fromView snapshots the view into a bitmap, so the icon and label must be set before this
        // call.
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        markerOption.position(latLng);
        markerOption.title(bean.getName());
        markerOption.snippet(bean.getAddress());

        marker = this.MAP.addMarker(markerOption);
        // Attaches the bean so code holding the marker can read the spot back.
        marker.setObject(bean);

        //添加动画
        Animation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setDuration(1000);
        BounceInterpolator interpolator = new BounceInterpolator();
        animation.setInterpolator(interpolator);
        marker.setAnimation(animation);

        marker.startAnimation();

    }

    /*传入 多个车位*/
    public void create(List<ParkTargetBean> list) {

        if (list == null || list.size() == 0) return;

        for (ParkTargetBean p : list) {
            create(p);
        }

    }
}
