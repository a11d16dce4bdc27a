/*
 * An invoice history row: time, id and invoice number as strings, an int price, four int codes for
 * status, type, header type and invoice type, and an isLast flag. All accessors are plain reads
 * and writes.
 */
package com.lorrodor.jiebo.bean;

public class InvoiceHistoryBean {

    private String Time;
    private String ID;
    private String InvoiceNo;
    /**
     * Int codes whose meanings are not defined in this class.
     */
    private int Status;
    private int Type;
    private int HeaderType;
    private int Price;
    private int InvoiceType;

    /**
     * Defaults to false and changes only through setLast; unlike the other fields, its name starts
     * in lower case.
     */
    private boolean isLast = false;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = InvoiceNo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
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

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int InvoiceType) {
        this.InvoiceType = InvoiceType;
    }
}
