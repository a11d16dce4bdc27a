/*
 * Holds the holder, item and context for one row bind. setData stores them and returns this so
 * stuff() can be chained, and subclasses read the fields inside stuff().
 */
package com.lorrodor.sps.ui.recycleview;

import android.content.Context;

import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreViewHolder;

public abstract class StuffItem {

    protected CoreViewHolder HOLPER = null;
    protected CoreItemEntity ITEM = null;
    protected Context CONTEXT = null;

    public StuffItem setData(CoreViewHolder holper, CoreItemEntity item, Context context){
        this.HOLPER = holper;
        this.ITEM = item;
        this.CONTEXT = context;
        return this;
    }

    public abstract void stuff();
}
