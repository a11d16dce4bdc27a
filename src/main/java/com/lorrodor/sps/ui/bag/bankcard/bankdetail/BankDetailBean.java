/*
 * Holds the full card record that BankDetail parses from the BindBankCardDetail response, one
 * String field per JSON key it reads. Each setter returns this, which lets BankDetail fill all
 * twelve fields in one chained expression. BankDetail reads back only the bank name, card type,
 * phone and card number, for display.
 */
package com.lorrodor.sps.ui.bag.bankcard.bankdetail;

public class BankDetailBean {
    /**
     * Taken from the response's ID key. BankDetail's delete uses BankBean's id, not this one.
     */
    private  String ID;

    private  String UserId;

    private  String CardType;

    /**
     * Stores the name after DoBank.compire has converted it, not the raw server value.
     */
    private  String BankName;

    /**
     * Kept unmasked; BankDetail masks it only when it builds the displayed text.
     */
    private  String CardNumber;

    private  String Phone;

    private  String CardUserName;

    private  String CertifType;

    private  String CertifNumber;

    private  String CvnNumber;

    private  String Expired;

    private  String AddTime;

    public String getID() {
        return ID;
    }

    public BankDetailBean setID(String ID) {
        this.ID = ID;
        return this;
    }

    public String getUserId() {
        return UserId;
    }

    public BankDetailBean setUserId(String UserId) {
        this.UserId = UserId;
        return this;
    }

    public String getCardType() {
        return CardType;
    }

    public BankDetailBean setCardType(String CardType) {
        this.CardType = CardType;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public BankDetailBean setBankName(String BankName) {
        this.BankName = BankName;
        return this;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public BankDetailBean setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
        return this;
    }

    public String getPhone() {
        return Phone;
    }

    public BankDetailBean setPhone(String Phone) {
        this.Phone = Phone;
        return this;
    }

    public String getCardUserName() {
        return CardUserName;
    }

    public BankDetailBean setCardUserName(String CardUserName) {
        this.CardUserName = CardUserName;
        return this;
    }

    public String getCertifType() {
        return CertifType;
    }

    public BankDetailBean setCertifType(String CertifType) {
        this.CertifType = CertifType;
        return this;
    }

    public String getCertifNumber() {
        return CertifNumber;
    }

    public BankDetailBean setCertifNumber(String CertifNumber) {
        this.CertifNumber = CertifNumber;
        return this;
    }

    public String getCvnNumber() {
        return CvnNumber;
    }

    public BankDetailBean setCvnNumber(String CvnNumber) {
        this.CvnNumber = CvnNumber;
        return this;
    }

    public String getExpired() {
        return Expired;
    }

    public BankDetailBean setExpired(String Expired) {
        this.Expired = Expired;
        return this;
    }

    public String getAddTime() {
        return AddTime;
    }

    public BankDetailBean setAddTime(String AddTime) {
        this.AddTime = AddTime;
        return this;
    }
}
