// Stand-in for the FengMap indoor-map SDK's FMMapUpgradeInfo (not served by any registry).
package com.fengmap.android.map;

public class FMMapUpgradeInfo { }
