// Stand-in for the FengMap indoor-map SDK's FMNavigationInfo (not served by any registry): one step of a walk along a route.
package com.fengmap.android.analysis.navi;

import com.fengmap.android.map.geometry.FMGeoCoord;

public class FMNavigationInfo {
    private final FMGeoCoord position;
    private final float angle;
    private final String naviText;

    public FMNavigationInfo(FMGeoCoord position, float angle, String naviText) {
        this.position = position;
        this.angle = angle;
        this.naviText = naviText;
    }

    public FMGeoCoord getPosition() { return position; }

    public float getAngle() { return angle; }

    public String getNaviText() { return naviText; }
}
