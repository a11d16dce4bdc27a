/*
 * Mutable record for one parking lot. GetParkHandler fills it from JSON, and MarkerCreator reads
 * it for marker text and position. Setters return this so fields can be chained. It also reports
 * an item type for a multi-type list adapter.
 */
package com.lorrodor.sps.ui.park;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//停车场列表Item实体类
public class ParkEntity implements MultiItemEntity {
    //停车场ID
    private String ID;
    //经度
    private double Longitude;
    //纬度
    private double Latitude;
    //是否免费
    private int IsFreeFee;
    //停车场名称
    private String ParkName;
    //可用车位
    private String UsableCarPort;

    /**
     * Defaults to 0, which equals MarkerType.SELFMARKER; setItemType changes which row layout the
     * adapter picks.
     */
    private int ItemType = 0;

    public ParkEntity setItemType(int itemType) {
        ItemType = itemType;
        return this;
    }

    public String getID() {
        return ID;
    }

    public ParkEntity setID(String ID) {
        this.ID = ID;
        return this;
    }

    public double getLongitude() {
        return Longitude;
    }

    public ParkEntity setLongitude(double longitude) {
        Longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return Latitude;
    }

    public ParkEntity setLatitude(double latitude) {
        Latitude = latitude;
        return this;
    }

    public int getIsFreeFee() {
        return IsFreeFee;
    }

    public ParkEntity setIsFreeFee(int isFreeFee) {
        IsFreeFee = isFreeFee;
        return this;
    }

    public String getParkName() {
        return ParkName;
    }

    public ParkEntity setParkName(String parkName) {
        ParkName = parkName;
        return this;
    }

    /**
     * The free-space count is kept as a String and shown as-is in the marker label.
     */
    public String getUsableCarPort() {
        return UsableCarPort;
    }

    public ParkEntity setUsableCarPort(String usableCarPort) {
        UsableCarPort = usableCarPort;
        return this;
    }



    /**
     * The adapter calls this to choose the view type, so it returns whatever setItemType stored,
     * or 0.
     */
    @Override
    public int getItemType() {
        return ItemType;
    }

}
