/*
 * Contract the presenter uses to drive the recharge screen: read the park card from the launch
 * intent, fill six price slots in order, and show short messages.
 */
package com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge;

public interface IMonthCardRecharge {
    MonthCardBean getCardDetail();
    void changeOnePrice(String string);
    void changeTwoPrice(String string);
    void changeThreePrice(String string);
    void changeFourPrice(String string);
    void changeFivePrice(String string);
    void changeSixPrice(String string);

    void tip(String msg);
}
