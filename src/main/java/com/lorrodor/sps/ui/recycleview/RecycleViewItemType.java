/*
 * Defines integer view-type keys; SPSAdapter maps each one to a row layout, so the values must
 * stay distinct.
 */
package com.lorrodor.sps.ui.recycleview;

public class RecycleViewItemType {
    public static final int lockItem=1401;
    public static final int carItem=1402;
    public static final int mothcardItem=1403;
    public static final int bankcardItem=1404;
    public static final int useableparkItem=1405;
    public static final int parknoteItem=1406;
}
