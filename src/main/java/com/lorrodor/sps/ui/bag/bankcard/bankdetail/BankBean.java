/*
 * Carries a bank card's id, bank name, number and type between screens; it implements Serializable
 * so it can travel as the "DETAIL" Intent extra that BankDetail reads, and each setter returns
 * this so calls chain.
 */
package com.lorrodor.sps.ui.bag.bankcard.bankdetail;

import java.io.Serializable;

public class BankBean implements Serializable {
    /**
     * BankDetail sends this value as pis_docid for both the detail and the delete request.
     */
    private  String ID;

    private  String BankName;

    private  String CardNumber;

    private  String CardType;

    public String getID() {
        return ID;
    }

    public BankBean setID(String ID) {
        this.ID = ID;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public BankBean setBankName(String bankName) {
        BankName = bankName;
        return this;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public BankBean setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
        return this;
    }

    public String getCardType() {
        return CardType;
    }

    public BankBean setCardType(String cardType) {
        CardType = cardType;
        return this;
    }

}
