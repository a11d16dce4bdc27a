package com.lorrodor.sps.ui.car;

/**
 * Keys for the five car fields stored in, and read from, list items.
 */
public enum CarEntity {
    DOCID,
    LicensePlate,
    Brand,
    Address,
    Image
}
