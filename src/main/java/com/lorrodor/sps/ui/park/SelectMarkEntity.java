/*
 * Holds which map marker is selected: a type code, -1 by default, plus the park entity or POI item
 * behind it. ParkGaoDe sets type 0 with a park entity and clears the POI item, and resets the type
 * to -1 on other interactions.
 */
package com.lorrodor.sps.ui.park;

import com.amap.api.services.core.PoiItem;

public class SelectMarkEntity {
    private int         MarkType    = -1;
    private ParkEntity  parkEntity  = null;
    private PoiItem     poiItem     = null;

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public ParkEntity getParkEntity() {
        return parkEntity;
    }

    public void setParkEntity(ParkEntity parkEntity) {
        this.parkEntity = parkEntity;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
