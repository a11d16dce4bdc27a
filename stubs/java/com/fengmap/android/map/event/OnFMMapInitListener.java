// Stand-in for the FengMap indoor-map SDK's OnFMMapInitListener (not served by any registry).
package com.fengmap.android.map.event;

import com.fengmap.android.map.FMMapUpgradeInfo;

public interface OnFMMapInitListener {
    void onMapInitSuccess(String path);

    void onMapInitFailure(String path, int errorCode);

    boolean onUpgrade(FMMapUpgradeInfo upgradeInfo);
}
