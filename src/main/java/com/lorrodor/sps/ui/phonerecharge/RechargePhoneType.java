/*
 * Six fixed recharge amounts held as strings, from "30" to "1000" in ascending order.
 */
package com.lorrodor.sps.ui.phonerecharge;

public class RechargePhoneType {

    public static final String THING_ONE= "30";

    public static final String THING_TWO = "50";

    public static final String THING_THREE = "100";

    public static final String THING_FOUR = "200";

    public static final String THING_FIVE = "500";

    public static final String THING_SIX = "1000";

}
