/*
 * Receives the plate string the user picked in the ShowChePai picker.
 */
package com.lorrodor.sps.ui.chepai.callback;

public interface CheCallback {
    void selectChe(String che);
}
