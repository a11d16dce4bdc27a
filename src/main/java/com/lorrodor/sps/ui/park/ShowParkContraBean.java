/*
 * Carries marker display settings passed to MarkerCreator: a list count, an other-park visibility
 * flag and a free-park setting, defaulting to 0, false and 0. Setters return this for chaining,
 * and setIsShowBaiduPark writes the flag that getIsShowOtherPark reads.
 */
package com.lorrodor.sps.ui.park;

public class ShowParkContraBean {
    private int     mListCount      = 0;
    private boolean mIsShowOtherPark= false;
    private int     mIsShowFree     = 0;
    public int getListCount() {
        return mListCount;
    }

    public ShowParkContraBean setListCount(int mListCount) {
        this.mListCount = mListCount;
        return this;
    }

    public boolean getIsShowOtherPark() {
        return mIsShowOtherPark;
    }

    public ShowParkContraBean setIsShowBaiduPark(boolean mIsShowBaiduPark) {
        this.mIsShowOtherPark = mIsShowBaiduPark;
        return this;
    }

    public int getIsShowFree() {
        return mIsShowFree;
    }

    public ShowParkContraBean setIsShowFree(int mIsShowFree) {
        this.mIsShowFree = mIsShowFree;
        return this;
    }
}
