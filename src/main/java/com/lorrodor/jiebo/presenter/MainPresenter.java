/*
 * Feeds MainView from server calls for nearby parking lots, the user's profile, daily sign-in, one
 * lot's coupons and current parking orders. Each method creates its service on demand, sends the
 * token from DatabaseManager, and parses the fastjson reply inside a BaseCallBack before passing
 * beans to the view. No request is kept between calls, so overlapping lot lookups each deliver
 * their own result or failure. getUserInfo and sign share the stored user row keyed by
 * UserManagner.getUserId().
 */
package com.lorrodor.jiebo.presenter;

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
import com.lorrodor.jiebo.presenter.view.MainView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.util.latlon.CoodinateCovertor;
import com.lorrodor.jiebo.util.latlon.LngLat;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {


    public MainPresenter(MainView mView) {
        this.mView = mView;
    }

    /**
     * 获取首页的附近停车场的一些信息
     */
    public void getHomeInfo(double lng, double lat, double distance) {

        LngLat mars_gps_bw = new LngLat();//高德/谷歌地图采用的是火星坐标系，改成百度地图后需要重新转坐标

        mars_gps_bw.setLantitude(lat);
        mars_gps_bw.setLongitude(lng);

        // The point is converted with bd_encrypt before sending. The raw lng and lat are not used
        // after this.
        mars_gps_bw = CoodinateCovertor.bd_encrypt(mars_gps_bw);
        HomeService parkService = new HomeServiceImpl();
        // Loading is shown before the request is enqueued, so it covers the whole round trip.
        mView.showLoading();
        parkService.getHomeInfo(DatabaseManager.getInstance().getToken(), mars_gps_bw.getLongitude(), mars_gps_bw.getLantitude(), distance)
                .enqueue(new BaseCallBack(mView) {
                    @Override
                    public void getSucceedData(String resultData) {
                        // The lots come back with Baidu coordinates, and each one is rewritten in
                        // place to AMap's system before the list reaches the view.
                        List<ParkTargetBean> parks = JSON.parseArray(resultData, ParkTargetBean.class);

                        for (ParkTargetBean p : parks) {

                            // A failed conversion is printed and skipped. That lot keeps its Baidu
                            // coordinates, and the remaining lots are still converted.
                            try {
                                //百度地图转高德坐标系
                                DPoint p1 = new DPoint();
                                p1.setLatitude(p.getLatitude());
                                p1.setLongitude(p.getLongitude());
                                // A new converter per lot: from and coord must be set before
                                // convert yields the converted DPoint.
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
                        // Every failure is forwarded here, with the server's code and message.
                        mView.homeResultFail(code, msg);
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
                UserInfo info = JSON.parseObject(resultData, UserInfo.class);
                // The id is set to the logged-in user's id so the row lands under the key that
                // sign reads back.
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
        // When not logged in, no request is sent and the view receives code -200 with the
        // not-logged-in message.
        if (!UserManagner.isLogin()) {
            mView.signResultFail(-200, "未登录");
            return;
        }

        HomeService homeService = new HomeServiceImpl();
        homeService.userSign(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // Requires a user row already stored under UserManagner.getUserId(), for example
                // by getUserInfo. The flag is persisted before the view hears of success.
                UserInfo info = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                info.setIsSign(true);
                DatabaseManager.getInstance().insertOrReplaceUser(info);
                mView.signResultSucceed(resultData);
            }

            @Override
            public void getFailData(int code, String msg) {
                // 40033: 今日已签到
                if (code == 40033) {
                    // Here the cached row is also marked as signed, and the failure still goes to
                    // the view afterwards.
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
                // Parses the JSON array of coupons for the given park into HomeCouponBean items.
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
                // The view is told of the failure without the code or message.
                mView.getMyOrderFail();
            }
        });
    }

}
