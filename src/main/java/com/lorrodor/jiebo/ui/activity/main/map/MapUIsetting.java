/*
 * Wraps a map's UiSettings; convert turns off the built-in zoom, compass, location and scale
 * controls and the tilt and rotate gestures, and leaves panning and zoom gestures as they were.
 */
package com.lorrodor.jiebo.ui.activity.main.map;

import com.amap.api.maps.UiSettings;

/**
 * Desc:地图控件
 */
public class MapUIsetting {

    private final UiSettings UISETTING;

    private MapUIsetting(UiSettings UISETTING) {
        this.UISETTING = UISETTING;
    }

    public static MapUIsetting creator(UiSettings UISETTING) {
        return new MapUIsetting(UISETTING);
    }

    public void convert() {
        this.UISETTING.setZoomControlsEnabled(false);//不显示 缩放控件
        this.UISETTING.setCompassEnabled(false);//不显示 指南针控件
        this.UISETTING.setMyLocationButtonEnabled(false);//不显示 定位控件
        this.UISETTING.setScaleControlsEnabled(false);//不显示 缩放尺控件
        this.UISETTING.setTiltGesturesEnabled(false);//禁用 俯仰手势
        this.UISETTING.setRotateGesturesEnabled(false);//禁用旋转手势
    }
}
