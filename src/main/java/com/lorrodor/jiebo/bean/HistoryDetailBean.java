/*
 * An invoice history detail: invoice id and number, company name, express number, recipient name,
 * phone and address, email, header and tax number, creation time, an invoice URL, header type,
 * price, order count and the orders it covers as HistoryDetailList items. Unlike its list items,
 * this class is not Serializable. Every accessor reads or assigns a field directly, with no checks
 * or conversion.
 */
package com.lorrodor.jiebo.bean;

import java.util.List;

/**
 * Plain getters and setters only; nothing here validates any field or keeps fields consistent with
 * each other.
 */
public class HistoryDetailBean {

    private String InvoiceID;

    private String CompanyName;

    private String ExpressNumber;

    private String UserName;

    private String UserPhone;

    private String ProvinceCityRegion;

    private String Address;

    private String Email;

    private String Header;

    private String TaxNumber;

    private String CreateTime;

    private String InvoiceNo;

    private String InvoiceUrl;

    /**
     * Kept as an int code; no meaning for its values is defined in this class.
     */
    private int HeaderType;

    /**
     * An int, so a fractional amount cannot be held without conversion elsewhere.
     */
    private int Price;

    /**
     * Stored separately from OrderList; nothing here keeps it equal to the list's size.
     */
    private int OrderCount;

    /**
     * Holds the list passed to setOrderList itself, so later changes to that list show through
     * getOrderList.
     */
    private List<HistoryDetailList> OrderList;

    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String InvoiceID) {
        this.InvoiceID = InvoiceID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getExpressNumber() {
        return ExpressNumber;
    }

    public void setExpressNumber(String ExpressNumber) {
        this.ExpressNumber = ExpressNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    public String getProvinceCityRegion() {
        return ProvinceCityRegion;
    }

    public void setProvinceCityRegion(String ProvinceCityRegion) {
        this.ProvinceCityRegion = ProvinceCityRegion;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String Header) {
        this.Header = Header;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    public void setTaxNumber(String TaxNumber) {
        this.TaxNumber = TaxNumber;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = InvoiceNo;
    }

    public String getInvoiceUrl() {
        return InvoiceUrl;
    }

    public void setInvoiceUrl(String InvoiceUrl) {
        this.InvoiceUrl = InvoiceUrl;
    }

    public int getHeaderType() {
        return HeaderType;
    }

    public void setHeaderType(int HeaderType) {
        this.HeaderType = HeaderType;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int OrderCount) {
        this.OrderCount = OrderCount;
    }

    public List<HistoryDetailList> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<HistoryDetailList> OrderList) {
        this.OrderList = OrderList;
    }

}
