/*
 * String constants used as preference keys, each equal to its own name.
 */
package com.lorrodor.baselibrary.utils.storage;

public class PreferenceKey {

    public final static String FIRST_RUN="FIRST_RUN";
    public  static  final String JPUSH="JPUSH" ;

    public  static final String HOMETIP="HOMETIP";
}
