/*
 * Holds the expanded details of one parking order: order id, times, duration, charge, location,
 * status and appointment price. Setters return this so the converter can chain them, and
 * getItemType tells the adapter to bind it with the detail layout.
 */
package com.lorrodor.sps.ui.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**日志详情
 */

public class Detail implements MultiItemEntity {

    private String OrderId;//订单号
    private String AppointTime;
    private String ParkTime;
    private String ParkDuration;
    private String ParkingCharge;
    private String location;
    /**
     * The adapter compares this to 已预约 to decide whether to show the cancel button; a successful
     * cancel overwrites it with 已取消, so later binds hide the button.
     */
    private String Status;
    /**
     * Boxed, as it is filled from the JSON object's getDouble result; the adapter prints it
     * through string concatenation.
     */
    private Double AppointPrice;

    public String getStatus() {
        return Status;
    }

    public Detail setStatus(String status) {
        this.Status = status;
        return this;
    }

    public String getOrderId() {
        return OrderId;
    }

    public Detail setOrderId(String orderId) {
        OrderId = orderId;
        return this;
    }

    public String getAppointTime() {
        return AppointTime;
    }

    public Detail setAppointTime(String appointTime) {
        AppointTime = appointTime;
        return this;
    }

    public String getParkTime() {
        return ParkTime;
    }

    public Detail setParkTime(String parkTime) {
        ParkTime = parkTime;
        return this;
    }

    public String getParkDuration() {
        return ParkDuration;
    }

    public Detail setParkDuration(String parkDuration) {
        ParkDuration = parkDuration;
        return this;
    }

    public String getParkingCharge() {
        return ParkingCharge;
    }

    public Detail setParkingCharge(String parkingCharge) {
        ParkingCharge = parkingCharge;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public Detail setLocation(String location) {
        this.location = location;
        return this;
    }

    public Double getAppointPrice() {
        return AppointPrice;
    }

    public Detail setAppointPrice(Double appointPrice) {
        AppointPrice = appointPrice;
        return this;
    }

    /**
     * NoteType.Detail is registered to item_note_detail in ExpandableItemAdapter.
     */
    @Override
    public int getItemType() {
        return NoteType.Detail;
    }
}
