package com.lorrodor.jiebo.service;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Only myParkingList carries an HTTP annotation here. Prices with and without a coupon are two
 * separate calls, not one call with an optional coupon id. The price of balaceGetCoupon,
 * createBalanceOrder and weiPay is a double. Most ids, including orderNo, orderID, parkID and
 * couponID, are Strings, while the type selectors are ints.
 */
public interface OrderService {

    /*获取我的停车订单列表*/
    @GET("api/Order/MyParkingList?")
    Call<String> myParkingList(
            String token,
            int status,
            int pageIndex,
            int pageSize
    );

    /*获取订单详情*/
    Call<String> parkingDetail(
            String token,
            String orderID,
            int type
    );

    /*预约订单生成结算信息*/
    Call<String> appointmentGetCoupon(
            String token,
            String parkID,
            String arriveTime
    );

    /*余额充值生成优惠券*/
    Call<String> balaceGetCoupon(
            String token,
            double price
    );

    /*车位详情生成结算信息*/
    Call<String> parkGetCoupon(
            String token,
            String orderid
    );

    /*用户获取车位下优惠券和计算价格(不使用优惠券)*/
    Call<String> parkOrderToPriceWithOutCoupon(
            String token,
            String orderID
    );
    /*用户获取车位下优惠券和计算价格(使用优惠券)*/
    Call<String> parkOrderToPriceWithCoupon(
            String token,
            String orderID,
            String couponID
    );

    /*创建结算信息*/
    Call<String> createBalanceOrder(
            String token,
            double price,
            String couponID
    );








    /*APP端微信获取数据*/
    Call<String> weChatGetParam(
            String token,
            String orderNo
    );

    /*APP端支付宝获取参数*/
    Call<String> aliPayGetParam(
            String token,
            String orderNo
    );

    /*APP端招行获取数据*/
    Call<String> getEpayParam(
            String token,
            String orderNo
    );

    /*创建预约订单*/
    Call<String> createAppointmentOrder(
            String token,
            String parkID,
            String arriveTime,
            String licensePlate,
            String phone,
            String remarks,
            String couponID
    );

    /*订单异常处理*/
    Call<String> orderError(
            String token,
            String orderNo,
            int type,
            String content
    );

    /*标记抓拍*/
    Call<String> markerOrder(
            String token,
            String orderNo,
            int type,
            String paypwd

    );

    /*余额支付*/
    Call<String> yuePay(
            String token,
            String orderNo,
            String payPwd
    );

    /*微信支付*/
    Call<String> weiPay(
            String token,
            String orderNo,
            double price,
            int type
    );

    /*积分兑换余额*/
    Call<String> integralRechargeBalance(
            String token,
            String orderNo,
            String username,
            String pwd
    );


}
