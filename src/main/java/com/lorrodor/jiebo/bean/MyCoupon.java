/*
 * Holds a user's coupon: activity name and type, description, cap, threshold and cut amounts,
 * deadline and receive times, status and two more type codes. It implements Serializable and the
 * adapter library's MultiItemEntity. The activity type also serves as the list item type, so each
 * activity type can have its own row layout.
 */
package com.lorrodor.jiebo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MyCoupon implements Serializable,MultiItemEntity {
    private String ActivityName ; //活动名称
    /**
     * Also returned by getItemType, so a list adapter needs a layout registered for each value
     * that can arrive here.
     */
    private int ActivityType; //活动类型，同时作为列表条目类型
    private String Brife ; //描述
    /**
     * Upper limit on the discount, kept as a double.
     */
    private double CapPrice ; //最高可抵值
    private String CouponType ; //分类
    /**
     * Amount taken off once the Full threshold is reached; for example, Full 20 with Cut 5 means 5
     * off a 20 spend.
     */
    private double Cut ; //减数
    /**
     * Kept as a raw string; unlike some other beans, no normalising happens here.
     */
    private String DeadlineTime ; //到期时间
    private double Full ; //满数
    private String ReceiveTime ; //领取时间
    private int Status ; //优惠券状态
    private int Type ;
    private int UnitType ;


    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getBrife() {
        return Brife;
    }

    public void setBrife(String brife) {
        Brife = brife;
    }

    public double getCapPrice() {
        return CapPrice;
    }

    public void setCapPrice(double capPrice) {
        CapPrice = capPrice;
    }

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String couponType) {
        CouponType = couponType;
    }

    public double getCut() {
        return Cut;
    }

    public void setCut(double cut) {
        Cut = cut;
    }

    public String getDeadlineTime() {
        return DeadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        DeadlineTime = deadlineTime;
    }

    public double getFull() {
        return Full;
    }

    public void setFull(double full) {
        Full = full;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getUnitType() {
        return UnitType;
    }

    public void setUnitType(int unitType) {
        UnitType = unitType;
    }

    @Override
    public int getItemType() {
        // Reads the same field as getActivityType, so changing the activity type also changes
        // which layout the item uses.
        return ActivityType;
    }


}
