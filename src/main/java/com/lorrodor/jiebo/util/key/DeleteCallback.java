package com.lorrodor.jiebo.util.key;

/**
 * Told which box a delete key emptied.
 */
public interface DeleteCallback {
    void delete(int index);
}
