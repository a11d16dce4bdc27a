/*
 * Turns order, parking and payment requests into OrderRepository calls, each returning a
 * Call<String> that this class does not run. Most methods forward their arguments directly. The
 * payment-parameter helpers and yuePay go through markerOrder instead, and only yuePay and
 * integralRechargeBalance alter an argument, by hashing a password with Md5 before sending.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.jiebo.data.repository.OrderRepository;
import com.lorrodor.jiebo.service.OrderService;

import retrofit2.Call;

public class OrderServiceImpl implements OrderService {

    private final OrderRepository mOrderRepository = new OrderRepository();

    /**
     * appointmentGetCoupon and createAppointmentOrder both take parkID and arriveTime. The order's
     * couponID is forwarded exactly as given.
     */
    @Override
    public Call<String> appointmentGetCoupon(String token, String parkID, String arriveTime) {
        return mOrderRepository.appointmentGetCoupon(token,parkID,arriveTime);
    }

    @Override
    public Call<String> createAppointmentOrder(String token, String parkID, String arriveTime, String licensePlate, String phone, String remarks, String couponID) {

        return mOrderRepository.createAppointmentOrder(token,parkID,arriveTime,licensePlate,phone,remarks,couponID);
    }

    /**
     * markerOrder sends paypwd as given. Only yuePay hashes the password first, so direct callers
     * must pass the value the server expects.
     */
    @Override
    public Call<String> markerOrder(String token, String orderNo, int type, String paypwd) {
        return mOrderRepository.markerOrder(token,orderNo,type,paypwd);
    }

    /**
     * price is a double sent without rounding or scaling here.
     */
    @Override
    public Call<String> weiPay(String token, String orderNo, double price, int type) {
        return mOrderRepository.weiPay(token,orderNo,price,type);
    }

    /**
     * status, pageIndex and pageSize reach the repository unchanged.
     */
    @Override
    public Call<String> myParkingList(String token, int status, int pageIndex, int pageSize) {
        return mOrderRepository.myParkingList(token,status,pageIndex,pageSize);
    }

    @Override
    public Call<String> parkingDetail(String token, String orderID, int type) {
        return  mOrderRepository.parkingDetail(token,orderID,type);
    }

    /**
     * balaceGetCoupon and createBalanceOrder both take price as a double, so the coupon lookup and
     * the order use the amount exactly as the caller supplies it.
     */
    @Override
    public Call<String> balaceGetCoupon(String token, double price) {
        return  mOrderRepository.balaceGetCoupon(token,price);
    }

    @Override
    public Call<String> createBalanceOrder(String token, double price, String couponID) {
        return  mOrderRepository.createBalanceOrder(token,price,couponID);
    }

    /**
     * The password is hashed and lowercased here, while orderNo and username are sent as
     * given.
     */
    @Override
    public Call<String> integralRechargeBalance(String token, String orderNo, String username, String pwd) {
        return  mOrderRepository.integralRechargeBalance(token,orderNo,username, Md5.getMD5(pwd).toLowerCase());
    }

    @Override
    public Call<String> parkGetCoupon(String token, String orderid) {
        return  mOrderRepository.parkGetCoupon(token,orderid);
    }

    /**
     * This pair differs only in couponID. The WithOut variant reaches a separate repository method
     * rather than passing an empty coupon.
     */
    @Override
    public Call<String> parkOrderToPriceWithCoupon(String token, String orderID, String couponID) {
        return  mOrderRepository.parkOrderToPriceWithCoupon(token,orderID,couponID);
    }

    @Override
    public Call<String> parkOrderToPriceWithOutCoupon(String token, String orderID) {
        return mOrderRepository.parkOrderToPriceWithOutCoupon(token,orderID);
    }

    /**
     * orderError forwards orderNo, type and content with no checks.
     */
    @Override
    public Call<String> orderError(String token, String orderNo, int type, String content) {
        return mOrderRepository.orderError(token,orderNo,type,content);
    }

    /**
     * The get-param helpers differ only in type: 1 here, 0 for aliPayGetParam, 5 for
     * getEpayParam, each with paypwd "-1".
     */
    @Override
    public Call<String> weChatGetParam(String token, String orderNo) {
        return  markerOrder(token,orderNo,1,"-1");
    }

    @Override
    public Call<String> aliPayGetParam(String token, String orderNo) {
        return markerOrder(token,orderNo,0,"-1");
    }

    /**
     * type 3 is the only helper carrying a real password, sent as the lowercased result of
     * Md5.getMD5.
     */
    @Override
    public Call<String> yuePay(String token, String orderNo, String payPwd) {
        return markerOrder(token,orderNo,3,Md5.getMD5(payPwd).toLowerCase());
    }

    @Override
    public Call<String> getEpayParam(String token, String orderNo) {
        return markerOrder(token,orderNo,5,"-1");
    }

}
