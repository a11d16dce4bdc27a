/*
 * Mutable holder for two doubles, with no range checks; a new instance holds 0.0 for both until
 * the setters are called.
 */
package com.lorrodor.jiebo.util.latlon;

/**
 * A longitude/latitude pair.
 */
public class LngLat {
    private double longitude;
    private double lantitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }
}
