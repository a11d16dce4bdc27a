// Stand-in for the FengMap indoor-map SDK's FMPointOption (not served by any registry): a route end point icon.
package com.fengmap.android.analysis.navi;

import android.graphics.Bitmap;

public class FMPointOption {
    public void setBitmap(Bitmap bitmap) { }
}
