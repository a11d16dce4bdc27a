/*
 * Stateless conversion of one point. It treats longitude and latitude as x and y, takes the
 * vector's length and angle, perturbs each by a small sine or cosine term, and adds a fixed shift
 * back in x and y.
 */
package com.lorrodor.jiebo.util.latlon;

/**
 * Converts a GCJ-02 point (AMap) to BD-09 (Baidu).
 */
public class CoodinateCovertor {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Returns a new LngLat and leaves the argument unchanged.
     */
    public static LngLat bd_encrypt(LngLat gcj) {
        double x = gcj.getLongitude();
        double y = gcj.getLantitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        LngLat bd = new LngLat();
        bd.setLongitude(z * Math.cos(theta) + 0.0065);
        bd.setLantitude(z * Math.sin(theta) + 0.006);
        return bd;
    }
}
