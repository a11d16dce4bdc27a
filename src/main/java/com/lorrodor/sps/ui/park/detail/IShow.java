/*
 * One-method callback interface whose showed() takes and returns nothing.
 */
package com.lorrodor.sps.ui.park.detail;

public interface IShow {
    void showed();
}
