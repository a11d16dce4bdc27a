// Stand-in for the FengMap indoor-map SDK's FMImageMarker (not served by any registry): an image marker; nothing is drawn.
package com.fengmap.android.map.marker;

import android.graphics.Bitmap;

import com.fengmap.android.map.geometry.FMMapCoord;

public class FMImageMarker {
    public enum FMImageMarkerOffsetMode { FMNODE_CUSTOM_HEIGHT }

    public FMImageMarker(FMMapCoord coord, Bitmap bitmap) { }

    public void setMarkerWidth(int width) { }

    public void setMarkerHeight(int height) { }

    public void setFMImageMarkerOffsetMode(FMImageMarkerOffsetMode mode) { }

    public void setCustomOffsetHeight(float height) { }
}
