/*
 * Keys for a bank card row; each name is also its JSON key.
 */
package com.lorrodor.sps.ui.bag.bankcard;

public enum BankEntity {
    ID,
    BankName,
    CardNumber,
    CardType
}
