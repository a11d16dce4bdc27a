/*
 * Renders one park row by writing the item's Name and Contact fields into two text views. The ID
 * is not shown.
 */
package com.lorrodor.sps.ui.bag.monthcard.useablepark;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.recycleview.StuffItem;

public class StuffUseablePark extends StuffItem {
    @Override
    public void stuff() {
        final String name = (String) ITEM.getField(UseableParkEntity.Name);
        final String contact = (String) ITEM.getField(UseableParkEntity.Contact);
        HOLPER.setText(R.id.tv_park_name, name);
        HOLPER.setText(R.id.tv_park_contact,contact);

    }
}
