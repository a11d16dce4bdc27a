// Stand-in for the FengMap indoor-map SDK's FMMapCoord (not served by any registry): a point on a floor.
package com.fengmap.android.map.geometry;

public class FMMapCoord {
    public double x, y;

    public FMMapCoord(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
