/*
 * Item-type codes for the car-park list, 0 for a summary row and 1 for a detail row.
 */
package com.lorrodor.jiebo.bean.camarket;

public class CarParkType {
    /**
     * 停车位列表
     */
    public static final int TYPE_SIMPLE = 0;
    /**
     * 停车位详情
     */
    public static final int TYPE_DETAIL = 1;
}
