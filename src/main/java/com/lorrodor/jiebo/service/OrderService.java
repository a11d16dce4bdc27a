package com.lorrodor.jiebo.service;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Only myParkingList carries an HTTP annotation here. Prices with and without a coupon are two
 * separate calls, not one call with an optional coupon id. The amounts balace and Flow are
 * doubles, and weiPay declares openId as a double as well. Most ids, including orderId, parkId and
 * couponId, are Strings, while the type selectors are ints.
 */
public interface OrderService {

    /*获取我的停车订单列表*/
    @GET("api/Order/MyParkingList?")
    Call<String> myParkingList(
            String token,
            int page,
            int showCount,
            int state
    );

    /*获取订单详情*/
    Call<String> parkingDetail(
            String token,
            String orderId,
            int type
    );

    /*预约订单生成结算信息*/
    Call<String> appointmentGetCoupon(
            String token,
            String parkId,
            String orderId
    );

    /*余额充值生成优惠券*/
    Call<String> balaceGetCoupon(
            String token,
            double balace
    );

    /*车位详情生成结算信息*/
    Call<String> parkGetCoupon(
            String token,
            String parkId
    );

    /*用户获取车位下优惠券和计算价格(不使用优惠券)*/
    Call<String> parkOrderToPriceWithOutCoupon(
            String token,
            String orderId
    );
    /*用户获取车位下优惠券和计算价格(使用优惠券)*/
    Call<String> parkOrderToPriceWithCoupon(
            String token,
            String orderId,
            String couponId
    );

    /*创建结算信息*/
    Call<String> createBalanceOrder(
            String token,
            double Flow,
            String payType
    );








    /*APP端微信获取数据*/
    Call<String> weChatGetParam(
            String token,
            String orderId
    );

    /*APP端支付宝获取参数*/
    Call<String> aliPayGetParam(
            String token,
            String orderId
    );

    /*APP端招行获取数据*/
    Call<String> getEpayParam(
            String token,
            String orderId
    );

    /*创建预约订单*/
    Call<String> createAppointmentOrder(
            String token,
            String parkNumber,
            String name,
            String start,
            String end,
            String couponId,
            String contact
    );

    /*订单异常处理*/
    Call<String> orderError(
            String token,
            String parkingId,
            int type,
            String contact
    );

    /*标记抓拍*/
    Call<String> markerOrder(
            String token,
            String parkingId,
            int Type,
            String Exception

    );

    /*余额支付*/
    Call<String> yuePay(
            String token,
            String couponId,
            String puPassport
    );

    /*微信支付*/
    Call<String> weiPay(
            String token,
            String couponId,
            double openId,
            int receiptId
    );

    /*积分兑换余额*/
    Call<String> integralRechargeBalance(
            String token,
            String integral,
            String phone,
            String randomKey
    );


}
