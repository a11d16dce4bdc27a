package com.lorrodor.jiebo.util.key;

/**
 * Told when the custom keyboard is hidden.
 */
public interface HideCallback {
    void keyHide();
}
