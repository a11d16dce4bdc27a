/*
 * Mutable paging state whose setters return this, so calls can be chained; every field starts at
 * 0.
 */
package com.sydalia.core.ui.refresh;

/**
 * Paging state of a list: page size and index, items shown so far and the server's total.
 */
public class PageBean {
    private int pageIndex = 0;
    private int pageSize = 0;
    private int currentCount = 0;
    private int total = 0;

    public int getPageIndex() {
        return pageIndex;
    }

    public PageBean setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Moves to the next page in place, so setPageIndex(0).addPageindex() leaves the index at 1.
     */
    public PageBean addPageindex() {
        pageIndex++;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PageBean setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * Overwrites the count; nothing here adds to it or checks it against total.
     */
    public PageBean setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public PageBean setTotal(int total) {
        this.total = total;
        return this;
    }
}
