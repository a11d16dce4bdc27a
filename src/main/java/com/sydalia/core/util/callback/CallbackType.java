/*
 * Keys naming global callbacks; ON_CROP is the only constant.
 */
package com.sydalia.core.util.callback;

/**
 * Desc：全局回调
 */

public enum  CallbackType {

    ON_CROP
}
