/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.lorrodor.jiebo;

public final class Manifest {
  
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lorrodor.jiebo.permission.JPUSH_MESSAGE";
  }
}
