// Stand-in for the FengMap indoor-map SDK's FMGeoCoord (not served by any registry): a point on a given floor group.
package com.fengmap.android.map.geometry;

public class FMGeoCoord {
    private final int groupId;
    private final FMMapCoord coord;

    public FMGeoCoord(int groupId, FMMapCoord coord) {
        this.groupId = groupId;
        this.coord = coord;
    }

    public int getGroupId() { return groupId; }

    public FMMapCoord getCoord() { return coord; }
}
