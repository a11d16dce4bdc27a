// Stand-in for the FengMap indoor-map SDK's OnFMNavigationListener (not served by any registry).
package com.fengmap.android.analysis.navi;

public interface OnFMNavigationListener {
    void onCrossGroupId(int fromGroupId, int toGroupId);

    void onWalking(FMNavigationInfo info);

    void onComplete();
}
