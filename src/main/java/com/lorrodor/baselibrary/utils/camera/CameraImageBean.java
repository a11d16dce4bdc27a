package com.lorrodor.baselibrary.utils.camera;

import android.net.Uri;

/**
 * Remembers the file Uri the camera writes its photo to, until the result comes back.
 */
public final class CameraImageBean {

    private Uri mPath = null;

    private static final CameraImageBean INSTANCE = new CameraImageBean();

    public static CameraImageBean getInstance() {
        return INSTANCE;
    }

    public Uri getPath() {
        return mPath;
    }

    public void setPath(Uri path) {
        this.mPath = path;
    }
}
