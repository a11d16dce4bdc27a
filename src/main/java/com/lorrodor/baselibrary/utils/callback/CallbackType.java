/*
 * Keys naming kinds of callbacks; ON_CROP is the only one defined.
 */
package com.lorrodor.baselibrary.utils.callback;

/**
 * 回调参数
 */

public enum CallbackType {

    ON_CROP
}
