// Stand-in for the FengMap indoor-map SDK's FMMap (not served by any registry): opening a map succeeds (posted, so after the init listener is set) as a loaded map with no content.
package com.fengmap.android.map;

import android.os.Handler;
import android.os.Looper;

import com.fengmap.android.map.event.OnFMMapInitListener;
import com.fengmap.android.map.layer.FMLayerProxy;
import com.fengmap.android.map.layer.FMLocationLayer;

public class FMMap {
    private final FMLayerProxy layerProxy = new FMLayerProxy();
    private OnFMMapInitListener listener;

    public void openMapById(final String mapId, boolean autoUpgrade) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onMapInitSuccess(mapId);
        });
    }

    public void setOnFMMapInitListener(OnFMMapInitListener listener) { this.listener = listener; }

    public int getFocusGroupId() { return 1; }

    public FMLayerProxy getFMLayerProxy() { return layerProxy; }

    public void addLayer(FMLocationLayer layer) { }
}
