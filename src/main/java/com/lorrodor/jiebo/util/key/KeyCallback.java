/*
 * Declares a callback that receives an integer id to start editing.
 */
package com.lorrodor.jiebo.util.key;

public interface KeyCallback {
   void startEdit(final int id);
}
