/*
 * Holds the data for one map marker: an AMap LatLng position, a marker type and two optional
 * payloads, either a location or a parking lot. Each setter returns the object, so a marker can be
 * built in one chained expression.
 */
package com.lorrodor.jiebo.bean;

import com.amap.api.maps.model.LatLng;

public class MapMarkerBean {
    private LatLng latLng;
    /**
     * Compared against the constants in MarkerType; nothing in this class links the value to which
     * payload is filled.
     */
    private int markerType;
    private LocationBean locationBean;//位置

    private ParkTargetBean parkTargetBean;//停车场

    public LatLng getLatLng() {
        return latLng;
    }

    public MapMarkerBean setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public int getMarkerType() {
        return markerType;
    }

    public MapMarkerBean setMarkerType(int markerType) {
        this.markerType = markerType;
        return this;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public MapMarkerBean setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
        return this;
    }

    public ParkTargetBean getParkTargetBean() {
        return parkTargetBean;
    }

    public MapMarkerBean setParkTargetBean(ParkTargetBean parkTargetBean) {
        this.parkTargetBean = parkTargetBean;
        return this;
    }

    /**
     * Integer codes for markerType: 0 marks the located position and 1 marks a parking lot.
     */
    public static final class MarkerType {
        public static final int MARKER_LOCATION = 0;//定位的位置
        public static final int MARKER_TARGET = 1;//停车场标识
    }

}
