// Stand-in for the FengMap indoor-map SDK's FMLocationLayer (not served by any registry): holds its markers; nothing is drawn.
package com.fengmap.android.map.layer;

import com.fengmap.android.map.marker.FMLocationMarker;

import java.util.ArrayList;
import java.util.List;

public class FMLocationLayer {
    private final List<FMLocationMarker> markers = new ArrayList<>();

    public void addMarker(FMLocationMarker marker) { markers.add(marker); }
}
