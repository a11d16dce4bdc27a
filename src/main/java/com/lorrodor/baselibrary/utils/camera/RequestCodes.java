/*
 * Integer request codes for taking, picking and cropping photos, scanning, and crop errors,
 * written as hexadecimal literals.
 */
package com.lorrodor.baselibrary.utils.camera;

public class RequestCodes {
    public static final int TAKE_PHOTO = 0X00004;//4
    public static final int PICK_PHOTO = 0X00005;//5
    public static final int CROP_PHOTO = 0X00045;//69
    public final static int SCAN = 0X00007;
    public final static int CROP_ERROR = 0X00060;
}
