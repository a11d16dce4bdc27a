/*
 * Constant names serve verbatim as JSON keys through name(); renaming one changes the key that is
 * read.
 */
package com.lorrodor.sps.ui.note;

/**
 * 返回的json集合实体
 */
public enum ParkNoteEntity {
    OrderId,
    Status,
    AppointTime,
    AppointPrice,
    ParkName,
    ParkTime,
    licesenPlate,
    ParkDuration,
    ParkingCharge,
    location
}
