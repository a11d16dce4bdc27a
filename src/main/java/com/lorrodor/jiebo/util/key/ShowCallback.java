package com.lorrodor.jiebo.util.key;

/**
 * Told when the custom keyboard appears.
 */
public interface ShowCallback {
    void keyShow();
}
