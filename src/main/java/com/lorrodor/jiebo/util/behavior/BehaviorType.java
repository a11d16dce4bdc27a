/*
 * Holds one behavior type name, the string LOCATION.
 */
package com.lorrodor.jiebo.util.behavior;

public class BehaviorType {
     public static final String BRHAVIOR_LOCATION = "LOCATION";
}
