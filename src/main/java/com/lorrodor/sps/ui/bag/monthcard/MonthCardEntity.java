/*
 * Field keys that MonthCardOnItemClick reads from each list item's CoreItemEntity.
 */
package com.lorrodor.sps.ui.bag.monthcard;

public enum  MonthCardEntity {

    ParkID,

    StartDay,

    EndDay,

    ParkName,
}
