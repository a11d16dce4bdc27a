// Stand-in for the FengMap indoor-map SDK's FMModel (not served by any registry): a named model (room, parking space) of the map.
package com.fengmap.android.map.marker;

import com.fengmap.android.map.geometry.FMMapCoord;

public class FMModel {
    private final String name, ename;
    private final FMMapCoord center;

    public FMModel(String name, String ename, FMMapCoord center) {
        this.name = name;
        this.ename = ename;
        this.center = center;
    }

    public String getName() { return name; }

    public String getEname() { return ename; }

    public FMMapCoord getCenterMapCoord() { return center; }
}
