/*
 * Names the fields that a lock row carries inside a CoreItemEntity.
 */
package com.lorrodor.sps.ui.lock.totallock;

public enum LockEntity {

    recordCount,
    docid,
    name,
    lockPrice,
    unitPrice,
    lockCount,
    idleLockCount,
    appointPrice,
    image
}
