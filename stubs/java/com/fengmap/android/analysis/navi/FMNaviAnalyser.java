// Stand-in for the FengMap indoor-map SDK's FMNaviAnalyser (not served by any registry): route modes.
package com.fengmap.android.analysis.navi;

public class FMNaviAnalyser {
    public enum FMNaviModule { MODULE_SHORTEST }
}
