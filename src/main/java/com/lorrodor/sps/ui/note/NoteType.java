/*
 * Distinct view-type ids that ExpandableItemAdapter maps to the simple and detail row layouts.
 */
package com.lorrodor.sps.ui.note;

public class NoteType {
    public static final int Simple = 20180117;
    public static final int Detail = 20180118;
}
