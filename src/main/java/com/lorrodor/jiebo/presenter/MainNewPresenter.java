/*
 * Drives the main screen from a set of server calls: nearby parking lots, the user's profile,
 * daily sign-in, coupons for one lot, current parking orders and app configuration. Each public
 * method sends the token stored by DatabaseManager, enqueues the call with a BaseCallBack, and
 * parses the JSON reply with fastjson before handing beans to MainNewView. Only the parking-lot
 * lookup keeps state between calls: its latest request sits in a field so that a newer lookup can
 * cancel it. getUserInfo writes the local user row that sign later reads back and updates.
 */
package com.lorrodor.jiebo.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.HomeCouponBean;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.appconfig;
import com.lorrodor.jiebo.presenter.view.MainNewView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.ApplicationServiceImpl;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.util.latlon.CoodinateCovertor;
import com.lorrodor.jiebo.util.latlon.LngLat;

import java.util.List;

import retrofit2.Call;

public class MainNewPresenter extends BasePresenter<MainNewView> {
    final HomeService parkService;
    /**
     * Latest nearby-lots request. getHomeInfo replaces it on every call, cancelling the previous
     * one first.
     */
    Call<String> call = null;


    public MainNewPresenter(MainNewView mView) {
        this.mView = mView;
        parkService = new HomeServiceImpl();
    }

    /**
     * 获取首页的附近停车场的一些信息
     */
    public void getHomeInfo(double lng, double lat, final double distance) {

        LngLat mars_gps_bw = new LngLat();//高德/谷歌地图采用的是火星坐标系，改成百度地图后需要重新转坐标
        mars_gps_bw.setLantitude(lat);
        mars_gps_bw.setLongitude(lng);

        // Only the converted point is sent to the server. The raw lng and lat are not read after
        // this line.
        mars_gps_bw = CoodinateCovertor.bd_encrypt(mars_gps_bw);
        HomeService parkService = new HomeServiceImpl();
        //如果上次请求未结束，则需要取消掉上次请求
        if (call != null && call.isExecuted()) {
            // isExecuted is true once a call has been enqueued, so a lookup already started by an
            // earlier getHomeInfo is cancelled before the new one goes out.
            call.cancel();
        }

        // Assigned twice: the field lets the next lookup cancel this call, and the final local
        // keeps this exact call for the failure handler, because the field may point to a newer
        // request by the time this reply arrives.
        final Call<String> request = call = parkService.getHomeInfo(DatabaseManager.getInstance().getToken(), mars_gps_bw.getLongitude(), mars_gps_bw.getLantitude(), distance);
        mView.showLoading();
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // Each lot's coordinates arrive in Baidu form and are converted in place before
                // the same list goes to the view.
                List<ParkTargetBean> parks = JSON.parseArray(resultData, ParkTargetBean.class);

                for (ParkTargetBean p : parks) {

                    // If converting one lot throws, the error is printed and that lot keeps its
                    // Baidu coordinates, while the loop carries on with the rest.
                    try {
                        //百度地图转高德坐标系
                        DPoint p1 = new DPoint();
                        p1.setLatitude(p.getLatitude());
                        p1.setLongitude(p.getLongitude());
                        // A fresh AMap converter is built for each lot from the application
                        // context. from and coord set it up before convert returns the new point.
                        CoordinateConverter converter = new CoordinateConverter(Config.getApplicationContext());
// CoordType.BAIDU 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.BAIDU);
// p1 待转换坐标点 DPoint类型
                        converter.coord(p1);
// 执行转换操作
                        DPoint desLatLng = converter.convert();
                        p.setLongitude(desLatLng.getLongitude());
                        p.setLatitude(desLatLng.getLatitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mView.homeResultSucceed(parks);

            }

            @Override
            public void getFailData(int code, String msg) {


                //只有请求是有效的情况下 才能走失败
                if (request != null && !request.isCanceled()) {
                    // If a call that a newer lookup cancelled reaches this handler, it is
                    // suppressed here and never shown to the view as a failure.
                    mView.homeResultFail(code, msg);
                }
            }
        });

    }


    /**
     * 请求用户信息
     */
    public void getUserInfo() {
        UserService userService = new UserServiceImpl();
        userService.getUserInfo(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                Log.e("userinfo", resultData);
                UserInfo info = JSON.parseObject(resultData, UserInfo.class);
                // The id is overwritten with the logged-in user's id, so the row is stored under
                // the same key that sign later reads with getUserById.
                info.setId(UserManagner.getUserId());
                DatabaseManager.getInstance().insertOrReplaceUser(info);
                mView.getUserInfoResult(info);
            }

            @Override
            public void getFailData(int code, String msg) {

            }
        });
    }

    /**
     * 签到
     */
    public void sign() {
        // When not logged in, no request is sent. The view gets code -200 and the not-logged-in
        // message at once.
        if (!UserManagner.isLogin()) {
            mView.signResultFail(-200, "未登录");
            return;
        }

        HomeService homeService = new HomeServiceImpl();
        homeService.userSign(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // Relies on a user row already stored under UserManagner.getUserId(), such as the
                // one getUserInfo writes. The sign flag is saved locally before the view is
                // notified.
                UserInfo info = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                info.setIsSign(true);
                DatabaseManager.getInstance().insertOrReplaceUser(info);
                mView.signResultSucceed(resultData);
            }

            @Override
            public void getFailData(int code, String msg) {
                // 40033: 今日已签到
                if (code == 40033) {
                    // The local row is marked as signed for this code too, but the view still
                    // receives the failure with its code and message.
                    UserInfo info = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                    info.setIsSign(true);
                    DatabaseManager.getInstance().insertOrReplaceUser(info);
                }
                mView.signResultFail(code, msg);
            }
        });

    }


    /**
     * 获取优惠券
     */
    public void getCoupon(String parkID) {


        HomeService homeService = new HomeServiceImpl();
        homeService.getCouponListByPark(DatabaseManager.getInstance().getToken(), parkID).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // The reply is a JSON array for the given park ID, and each element becomes a
                // HomeCouponBean.
                List<HomeCouponBean> couponBeens = JSON.parseArray(resultData, HomeCouponBean.class);
                mView.couponResultSucceed(couponBeens);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.couponResultFail(code, msg);
            }
        });

    }

    public void getMyOrder() {
        HomeService homeService = new HomeServiceImpl();
        homeService.getPresenceOrder(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                List<MyOrderBean> orders = JSON.parseArray(resultData, MyOrderBean.class);
                mView.getMyOrderSucceed(orders);
            }

            @Override
            public void getFailData(int code, String msg) {
                // On failure, the view is notified without the code or the message.
                mView.getMyOrderFail();
            }
        });
    }


    /**
     * 获取一些配置信息
     */
    public void getAppConfig() {
        // This request sends no token, unlike the other methods here.
        ApplicationServiceImpl applicationService = new ApplicationServiceImpl();
        applicationService.getAppConfig().enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                appconfig obj = JSON.parseObject(resultData, appconfig.class);
                mView.getUrl(obj);
            }

            @Override
            public void getFailData(int code, String msg) {

            }
        });
    }

}
