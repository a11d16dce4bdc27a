package com.lorrodor.jiebo.util.key;

/**
 * Told when the last box has been filled.
 */
public interface EditEndCallback {
    void editEnd();
}
