/*
 * Wraps OrderApi: each method gets the API proxy from RetrofitFactory, forwards the token first
 * and the rest of its arguments in order, and returns the Call<String> without running it. Prices
 * travel as double, and order, park and coupon identifiers travel as String.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.OrderApi;

import retrofit2.Call;

public class OrderRepository {


    /**
     * arriveTime is a String in both appointment methods, so its format is set entirely by the
     * caller.
     */
    public Call<String> appointmentGetCoupon(String token, String parkID,String arriveTime) {
        return RetrofitFactory.getInstance().create(OrderApi.class).appointmentGetCoupon(token,parkID,arriveTime);
    }

    public Call<String> createAppointmentOrder(String token, String parkID, String arriveTime, String licensePlate,String phone,String remarks,String couponID) {
        return RetrofitFactory.getInstance().create(OrderApi.class).createAppointmentOrder(token,parkID,arriveTime,licensePlate,phone,remarks,couponID);
    }

    public Call<String> markerOrder(String token, String orderNo, int type,String paypwd) {
        return RetrofitFactory.getInstance().create(OrderApi.class).markerOrder(token,orderNo,type,paypwd);
    }

    public Call<String> weiPay(String token, String orderNo, double price,int type) {
        return RetrofitFactory.getInstance().create(OrderApi.class).weiPay(token,orderNo,price,type);
    }


    public Call<String> myParkingList(String token, int status, int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(OrderApi.class).myParkingList(token,status,pageIndex,pageSize);
    }

    public Call<String> parkingDetail(String token, String orderID, int type) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkingDetail(token,orderID,type);
    }

    /**
     * balaceGetCoupon and createBalanceOrder both take the amount as a double; only
     * createBalanceOrder also takes a coupon ID.
     */
    public Call<String> balaceGetCoupon(String token, double price) {
        return RetrofitFactory.getInstance().create(OrderApi.class).balaceGetCoupon(token,price);
    }

    public Call<String> createBalanceOrder(String token, double price, String couponID) {
        return RetrofitFactory.getInstance().create(OrderApi.class).createBalanceOrder(token,price,couponID);
    }

    public Call<String> integralRechargeBalance(String token, String orderNo, String username, String pwd) {
        return RetrofitFactory.getInstance().create(OrderApi.class).integralRechargeBalance(token,orderNo,username,pwd);
    }

    public Call<String> parkGetCoupon(String token, String orderid) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkGetCoupon(token,orderid);
    }

    /**
     * Both parkOrderToPrice variants call the same API method. The WithOutCoupon one fills the
     * coupon argument with the fixed string "-1", so passing "-1" to WithCoupon builds the same
     * request.
     */
    public Call<String> parkOrderToPriceWithCoupon(String token, String orderID, String couponID) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkOrderToPrice(token,orderID,couponID);
    }

    public Call<String> parkOrderToPriceWithOutCoupon(String token, String orderID) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkOrderToPrice(token,orderID,"-1");
    }

    public Call<String> orderError(String token, String orderNo, int type,String content) {
        return RetrofitFactory.getInstance().create(OrderApi.class).orderError(token,orderNo,type, content);
    }
}
