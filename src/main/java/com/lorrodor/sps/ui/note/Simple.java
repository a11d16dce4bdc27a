/*
 * Top-level row of the order list, holding park name, plate and status. As an
 * AbstractExpandableItem it keeps its Detail children and the expanded flag that the adapter's
 * click handler reads.
 */
package com.lorrodor.sps.ui.note;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车牌号
 */

public class Simple extends AbstractExpandableItem<Detail> implements MultiItemEntity {
    private String ParkName;
    private String licesenPlate;
    private String Status;

    public String getParkName() {
        return ParkName;
    }

    public Simple setParkName(String parkName) {
        this.ParkName = parkName;
        return this;
    }

    public String getLicesenPlate() {
        return licesenPlate;
    }

    public Simple setLicesenPlate(String licesenPlate) {
        this.licesenPlate = licesenPlate;
        return this;
    }

    public String getStatus() {
        return Status;
    }

    public Simple setStatus(String status) {
        this.Status = status;
        return this;
    }

    /**
     * Level 0 marks it as the top level, above its Detail child.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Mapped to item_note_simple in ExpandableItemAdapter.
     */
    @Override
    public int getItemType() {
        return NoteType.Simple;
    }
}
