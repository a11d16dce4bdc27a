package com.lorrodor.jiebo.service.impl;

import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.jiebo.data.repository.OrderRepository;
import com.lorrodor.jiebo.service.OrderService;

import retrofit2.Call;

/**
 * Most methods forward to one shared OrderRepository; the payment helpers below all funnel into
 * markerOrder.
 */
public class OrderServiceImpl implements OrderService {

    private final OrderRepository mOrderRepository = new OrderRepository();

    @Override
    public Call<String> appointmentGetCoupon(String token, String parkId, String carId) {
        return mOrderRepository.appointmentGetCoupon(token,parkId,carId);
    }

    @Override
    public Call<String> createAppointmentOrder(String token, String couponId, String carId, String parkId, String startTime, String endTime, String couponMoney) {

        return mOrderRepository.createAppointmentOrder(token,couponId,carId,parkId,startTime,endTime,couponMoney);
    }

    /**
     * markerOrder sends payPwd as given. Only yuePay hashes the password first, so direct callers
     * must pass the value the server expects.
     */
    @Override
    public Call<String> markerOrder(String userOrderId, String token, int payType, String payPwd) {
        return mOrderRepository.markerOrder(userOrderId,token,payType,payPwd);
    }

    @Override
    public Call<String> weiPay(String appointmentInfoId, String token, double money, int pageSize) {
        return mOrderRepository.weiPay(appointmentInfoId,token,money,pageSize);
    }

    @Override
    public Call<String> myParkingList(String token, int status, int page, int pageSize) {
        return mOrderRepository.myParkingList(token,status,page,pageSize);
    }

    @Override
    public Call<String> parkingDetail(String token, String indexOrderNo, int type) {
        return  mOrderRepository.parkingDetail(token,indexOrderNo,type);
    }

    @Override
    public Call<String> balaceGetCoupon(String token, double money) {
        return  mOrderRepository.balaceGetCoupon(token,money);
    }

    @Override
    public Call<String> createBalanceOrder(String token, double money, String couponId) {
        return  mOrderRepository.createBalanceOrder(token,money,couponId);
    }

    /**
     * The password is hashed and lowercased here, while money stays a String rather than the
     * double used by createBalanceOrder.
     */
    @Override
    public Call<String> integralRechargeBalance(String token, String money, String couponId, String password) {
        return  mOrderRepository.integralRechargeBalance(token,money,couponId, Md5.getMD5(password).toLowerCase());
    }

    @Override
    public Call<String> parkGetCoupon(String token, String couponId) {
        return  mOrderRepository.parkGetCoupon(token,couponId);
    }

    @Override
    public Call<String> parkOrderToPriceWithCoupon(String couponId, String token, String orderCode) {
        return  mOrderRepository.parkOrderToPriceWithCoupon(couponId,token,orderCode);
    }

    @Override
    public Call<String> parkOrderToPriceWithOutCoupon(String token, String orderCode) {
        return mOrderRepository.parkOrderToPriceWithOutCoupon(token,orderCode);
    }

    @Override
    public Call<String> orderError(String token, String orderId, int remo1, String remo2) {
        return mOrderRepository.orderError(token,orderId,remo1,remo2);
    }

    /**
     * The get-param helpers differ only in payType: 1 here, 0 for aliPayGetParam, 5 for
     * getEpayParam, each with payPwd "-1".
     */
    @Override
    public Call<String> weChatGetParam(String userOrderId, String token) {
        return  markerOrder(userOrderId,token,1,"-1");
    }

    @Override
    public Call<String> aliPayGetParam(String userOrderId, String token) {
        return markerOrder(userOrderId,token,0,"-1");
    }

    /**
     * payType 3 is the only helper carrying a real password, sent as the lowercased result of
     * Md5.getMD5.
     */
    @Override
    public Call<String> yuePay(String userOrderId, String token, String pwd) {
        return markerOrder(userOrderId,token,3,Md5.getMD5(pwd).toLowerCase());
    }

    @Override
    public Call<String> getEpayParam(String userOrderId, String token) {
        return markerOrder(userOrderId,token,5,"-1");
    }

}
