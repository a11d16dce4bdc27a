/*
 * Integer codes for coupon activity kinds, with -1 for an ordinary coupon and 0 to 5 for the
 * special kinds.
 */
package com.lorrodor.jiebo.ui.activity.coupon;

public class CouponItemType {
    
	
	public static final int ACTIVITY_NORMAL = -1; // 普通优惠券
	public static final int ACTIVITY_NEWUSER = 0; // 新用户
	public static final int ACTIVITY_BUY = 1; // 购买
	public static final int ACTIVITY_INVATE = 2; // 邀请
	public static final int ACTIVITY_SIGN_EPAY = 3; // 签约ePay
	public static final int ACTIVITY_GIVE_USER = 4; // 赠送用户
	public static final int ACTIVITY_CYCLE = 5; // 循环

}
