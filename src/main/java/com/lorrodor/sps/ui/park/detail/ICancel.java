/*
 * One-method callback interface whose canceled() takes and returns nothing.
 */
package com.lorrodor.sps.ui.park.detail;

public interface ICancel {
    void canceled();
}
