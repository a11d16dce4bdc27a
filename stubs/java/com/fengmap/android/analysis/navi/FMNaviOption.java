// Stand-in for the FengMap indoor-map SDK's FMNaviOption (not served by any registry): navigation view settings.
package com.fengmap.android.analysis.navi;

public class FMNaviOption {
    public void setFollowPosition(boolean follow) { }

    public void setFollowAngle(boolean follow) { }

    public void setNeedMoveToCenterMaxDistance(float distance) { }

    public void setZoomLevel(float level, boolean animate) { }
}
