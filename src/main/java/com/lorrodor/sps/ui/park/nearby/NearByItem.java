/*
 * Holds the two row-type constants shared by the list adapter and creator.
 */
package com.lorrodor.sps.ui.park.nearby;

public class NearByItem {
    public static final int item_sps = 2017122301;
    public static final int item_other = 2017122302;
}
