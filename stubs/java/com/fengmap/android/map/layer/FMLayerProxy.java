// Stand-in for the FengMap indoor-map SDK's FMLayerProxy (not served by any registry): an empty map has no models.
package com.fengmap.android.map.layer;

import com.fengmap.android.map.marker.FMModel;

public class FMLayerProxy {
    private final FMLocationLayer locationLayer = new FMLocationLayer();

    public FMLocationLayer getFMLocationLayer() { return locationLayer; }

    public FMModel queryFMModelByFid(String fid) { return null; }
}
