/*
 * Fills a car row by setting tv_carnum to the item's LicensePlate field, using the ITEM and HOLPER
 * that the StuffItem base class provides.
 */
package com.lorrodor.sps.ui.car;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.recycleview.StuffItem;

public class StuffCarItem extends StuffItem {

    @Override
    public void stuff() {
        HOLPER.setText(R.id.tv_carnum, (CharSequence) ITEM.getField(CarEntity.LicensePlate));
    }
}
