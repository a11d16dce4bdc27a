/*
 * Fixed string values: six numeric texts from 20 to 1000, plus the non-numeric text OTHER.
 */
package com.lorrodor.sps.ui.bag;

public class ThingType {

    public static final String  THING_ONE = "20";
    public static final String  THING_TWO = "50";
    public static final String  THING_THREE = "100";
    public static final String  THING_FOUR = "200";
    public static final String  THING_FIVE = "500";
    public static final String  THING_SIX = "1000";
    public static final String  THING_OTHER = "OTHER";

}
