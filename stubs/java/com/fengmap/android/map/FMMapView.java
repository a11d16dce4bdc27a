// Stand-in for the FengMap indoor-map SDK's FMMapView (not served by any registry): a plain view holding its FMMap; no map is drawn.
package com.fengmap.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FMMapView extends View {
    private final FMMap map = new FMMap();

    public FMMapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public FMMap getFMMap() { return map; }
}
