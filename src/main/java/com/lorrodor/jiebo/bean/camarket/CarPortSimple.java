/*
 * A summary row for a car park with image, name and port text, which can expand to show its
 * CarPortDetail children through AbstractExpandableItem.
 */
package com.lorrodor.jiebo.bean.camarket;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarPortSimple extends AbstractExpandableItem<CarPortDetail> implements MultiItemEntity {
    private String Img;
    private String ParkName;
    private String ParkPort;

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public String getParkPort() {
        return ParkPort;
    }

    public void setParkPort(String parkPort) {
        ParkPort = parkPort;
    }

    /**
     * Returns TYPE_SIMPLE, which is 0, so the adapter treats this as the summary kind of row.
     */
    @Override
    public int getItemType() {
        return CarParkType.TYPE_SIMPLE;
    }

    /**
     * Level 0 puts this at the top of the expandable tree, with its CarPortDetail children beneath
     * it.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
