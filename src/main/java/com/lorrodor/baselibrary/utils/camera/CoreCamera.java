/*
 * Shows a two-item dialog; the first item starts the camera app writing to a fresh cache file, and
 * the other opens the gallery picker, each through startActivityForResult. For the capture path,
 * the file's Uri is saved in CameraImageBean before launch so the activity's result handler can
 * read it back from there.
 */
package com.lorrodor.baselibrary.utils.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lorrodor.baselibrary.app.Config;

import java.io.File;

/**
 * Lets the user take a photo or pick one; the result comes back to the activity as TAKE_PHOTO
 * (the photo is in CameraImageBean's file) or PICK_PHOTO (the picked Uri in the intent).
 */
public class CoreCamera {

    /**
     * This must match a FileProvider authority declared for the app, otherwise getUriForFile
     * throws.
     */
    private static final String AUTHORITY = "com.lorrodor.jiebo.fileprovider";

    public static File createCropFile() {
        // The millisecond timestamp gives each call a distinct file name, unless two calls fall
        // within the same millisecond.
        return new File(Config.getApplicationContext().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void start(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item; 0 is the take-photo entry, and
                        // any other value (1) means pick from the gallery.
                        if (which == 0) {
                            takePhoto(activity);
                        } else {
                            pickPhoto(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void takePhoto(Activity activity) {
        File file = createCropFile();
        // A plain file Uri is stored for reading the result locally, while the camera app is given
        // a FileProvider content Uri plus write permission, because it cannot write into this
        // app's cache directory by path.
        CameraImageBean.getInstance().setPath(Uri.fromFile(file));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AUTHORITY, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result arrives in the activity's onActivityResult under RequestCodes.TAKE_PHOTO.
        activity.startActivityForResult(intent, RequestCodes.TAKE_PHOTO);
    }

    private static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, RequestCodes.PICK_PHOTO);
    }
}
