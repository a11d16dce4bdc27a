package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.OrderApi;

import retrofit2.Call;

public class OrderRepository {


    public Call<String> appointmentGetCoupon(String uid, String parkId,String startTime) {
        return RetrofitFactory.getInstance().create(OrderApi.class).appointmentGetCoupon(uid,parkId,startTime);
    }

    public Call<String> createAppointmentOrder(String uid, String parkid, String carid, String starttime,String endtime,String tel,String couponid) {
        return RetrofitFactory.getInstance().create(OrderApi.class).createAppointmentOrder(uid,parkid,carid,starttime,endtime,tel,couponid);
    }

    public Call<String> markerOrder(String uid, String orderId, int type,String remark) {
        return RetrofitFactory.getInstance().create(OrderApi.class).markerOrder(uid,orderId,type,remark);
    }

    public Call<String> weiPay(String uid, String orderSn, double value,int type) {
        return RetrofitFactory.getInstance().create(OrderApi.class).weiPay(uid,orderSn,value,type);
    }


    public Call<String> myParkingList(String uid, int page, int pagesize, int type) {
        return RetrofitFactory.getInstance().create(OrderApi.class).myParkingList(uid,page,pagesize,type);
    }

    public Call<String> parkingDetail(String uid, String orderId, int type) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkingDetail(uid,orderId,type);
    }

    public Call<String> balaceGetCoupon(String uid, double balance) {
        return RetrofitFactory.getInstance().create(OrderApi.class).balaceGetCoupon(uid,balance);
    }

    public Call<String> createBalanceOrder(String uid, double balanceValue, String couponId) {
        return RetrofitFactory.getInstance().create(OrderApi.class).createBalanceOrder(uid,balanceValue,couponId);
    }

    public Call<String> integralRechargeBalance(String uid, String express, String remark, String couponsId) {
        return RetrofitFactory.getInstance().create(OrderApi.class).integralRechargeBalance(uid,express,remark,couponsId);
    }

    public Call<String> parkGetCoupon(String uid, String parkId) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkGetCoupon(uid,parkId);
    }

    public Call<String> parkOrderToPriceWithCoupon(String uid, String recordId, String couponId) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkOrderToPrice(uid,recordId,couponId);
    }

    public Call<String> parkOrderToPriceWithOutCoupon(String uid, String recordId) {
        return RetrofitFactory.getInstance().create(OrderApi.class).parkOrderToPrice(uid,recordId,"-1");
    }

    public Call<String> orderError(String uid, String orderId, int type,String remark) {
        return RetrofitFactory.getInstance().create(OrderApi.class).orderError(uid,orderId,type, remark);
    }
}
