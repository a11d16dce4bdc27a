/*
 * Maps each RecycleViewItemType key to its row layout in the constructor. Each row bind then goes
 * through convert, which passes the holder, the item and the context to one shared StuffItem that
 * fills in the views.
 */
package com.lorrodor.sps.ui.recycleview;

import com.lorrodor.sps.R;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreAdapter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreViewHolder;

import java.util.List;

public class SPSAdapter extends CoreAdapter {

    private final StuffItem STUFFITEM;

    public SPSAdapter(List<CoreItemEntity> data, StuffItem stuffItem) {
        super(data);
        this.STUFFITEM = stuffItem;
        addItemType(RecycleViewItemType.lockItem, R.layout.item_lock);
        addItemType(RecycleViewItemType.carItem, R.layout.item_car);
        addItemType(RecycleViewItemType.mothcardItem, R.layout.item_monthcard);
        addItemType(RecycleViewItemType.bankcardItem, R.layout.item_bank);
        addItemType(RecycleViewItemType.useableparkItem, R.layout.item_useablepark);
        addItemType(RecycleViewItemType.parknoteItem, R.layout.item_parknote);
    }

    @Override
    protected void convert(CoreViewHolder helper, CoreItemEntity item) {
        super.convert(helper, item);
        // The single StuffItem is reloaded on every bind, so stuff() must run right after setData
        // and before the next row is bound.
        STUFFITEM.setData(helper, item, mContext).stuff();
    }

}
