// Stand-in for the FengMap indoor-map SDK's FMMapSDK (not served by any registry): nothing to set up; the permissions the SDK asks for.
package com.fengmap.android;

import android.Manifest;
import android.content.Context;

public class FMMapSDK {
    public static final String[] SDK_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    public static void init(Context context) { }
}
