/*
 * Keys under which converted lock rows store their fields.
 */
package com.lorrodor.sps.ui.lock.mylock;

public enum  OrderEntity {
    total,
    code,
    content,
    parkId,
    parkName,
    parkImage,
    unitPrice,
    lockID,
    lockCode,
    lockMac,
    lockKey,
    isPay
}
