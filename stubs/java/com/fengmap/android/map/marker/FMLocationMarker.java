// Stand-in for the FengMap indoor-map SDK's FMLocationMarker (not served by any registry): a moving position marker; nothing is drawn.
package com.fengmap.android.map.marker;

import com.fengmap.android.map.geometry.FMMapCoord;

public class FMLocationMarker {
    public FMLocationMarker(int groupId, FMMapCoord coord) { }

    public void setActiveImageFromRes(int resId) { }

    public void setMarkerWidth(int width) { }

    public void setMarkerHeight(int height) { }

    public void setAngle(float angle) { }

    public void updateAngleAndPosition(int groupId, float angle, FMMapCoord coord) { }
}
