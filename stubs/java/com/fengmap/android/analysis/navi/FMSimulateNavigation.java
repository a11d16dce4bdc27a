// Stand-in for the FengMap indoor-map SDK's FMSimulateNavigation (not served by any registry): with no map data no route is found (analyseRoute answers 0), so nothing is walked.
package com.fengmap.android.analysis.navi;

import com.fengmap.android.map.FMMap;
import com.fengmap.android.map.geometry.FMGeoCoord;

public class FMSimulateNavigation {
    private static final int NO_ROUTE = 0;

    public FMSimulateNavigation(FMMap map) { }

    public void setOnNavigationListener(OnFMNavigationListener listener) { }

    public void setNaviOption(FMNaviOption option) { }

    public void setStartPoint(FMGeoCoord coord) { }

    public void setStartOption(FMPointOption option) { }

    public void setEndPoint(FMGeoCoord coord) { }

    public void setEndOption(FMPointOption option) { }

    public int analyseRoute(FMNaviAnalyser.FMNaviModule module) { return NO_ROUTE; }

    public void drawNaviLine() { }

    public void simulate(float speed) { }

    public void clear() { }

    public void stop() { }
}
