// Stand-in for the FengMap indoor-map SDK's FMImageLayer (not served by any registry): holds its markers; nothing is drawn.
package com.fengmap.android.map.layer;

import com.fengmap.android.map.marker.FMImageMarker;

import java.util.ArrayList;
import java.util.List;

public class FMImageLayer {
    private final List<FMImageMarker> markers = new ArrayList<>();

    public void addMarker(FMImageMarker marker) { markers.add(marker); }
}
