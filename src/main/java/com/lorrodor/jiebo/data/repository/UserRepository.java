package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.UserApi;

import retrofit2.Call;

/**
 * Thin pass-through to UserApi. Every method asks RetrofitFactory for a new UserApi proxy and
 * returns the Call without sending it. Nothing reaches the network until the caller enqueues or
 * executes it. A Retrofit Call runs only once, so a retry needs clone(). Bodies arrive as raw
 * strings and callers parse them.
 */
public class UserRepository {

    /**
     * Arguments go to UserApi.login in this same order. Keep both signatures aligned when adding
     * or reordering parameters.
     */
    public Call<String> login(String phone, String pwd,
                              int deviceType, String deviceToken) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .login(phone, pwd, deviceType, deviceToken);
    }

    public Call<String> register(String phone, String pwd, int code,
                                 double lng, double lat, String recommendPhone) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .register(phone, pwd, code, lng, lat, recommendPhone);
    }

    public Call<String> tpLogin(String openId, int loginType, String nickName) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .tpLogin(openId, loginType, nickName);
    }

    public Call<String> userBind(String token, String phone, int code) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .userBind(token, phone, code);
    }

    public Call<String> bindPhone(String token, int code,
                                  int loginType, String socialId, String name) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .bindPhone(token, code, loginType, socialId, name);
    }

    public Call<String> findPwd(String phone, String pwd, int code) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .findPwd(phone, pwd, code);
    }

    /**
     * The token is forwarded as given. Nothing here checks it for null or empty.
     */
    public Call<String> getUserInfo(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).getUserInfo(token);
    }

    public Call<String> updateForName(String token, String name) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .updateForName(token, name);
    }

    public Call<String> updateSex(String token, int sex) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                updateSex(token, sex);
    }

    public Call<String> updateForImage(String image) {
        return RetrofitFactory.getInstance().create(UserApi.class).updateForImage(image);
    }

    public Call<String> updateBirthday(String token, String birthday) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                updateBirthday(token, birthday);
    }

    public Call<String> replacementBinding(String token, int code,
                                           String phone, int type) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                replacementBinding(token, code, phone, type);
    }

    /**
     * pageIndex and pageNumber are passed through unchanged, with no range check.
     */
    public Call<String> myCoupon(String token, int type,
                                 int pageIndex, int pageNumber) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                myCoupon(token, type, pageIndex, pageNumber);
    }

    public Call<String> openMsg(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).openMsg(token);
    }

    public Call<String> openSms(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).openSms(token);
    }

    public Call<String> getMyFounds(String token, int pageindex,
                                    int pageNumber, int founds) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyFounds(token, pageindex, pageNumber, founds);
    }

    public Call<String> checkBindingIDByPhone(String phone, int loginType) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                checkBindingIDByPhone(phone, loginType);
    }

    public Call<String> taskCompletionSituation(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                taskCompletionSituation(token);
    }

    /**
     * Uses the same paging pair as myCoupon. Callers own the page arithmetic.
     */
    public Call<String> getMyIntegralFunds(String token, int pageIndex, int pageNumber) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyIntegralFunds(token, pageIndex, pageNumber);
    }

    public Call<String> integralTask(String token, int type) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                integralTask(token, type);
    }

    public Call<String> getMySign(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMySign(token);
    }

    public Call<String> getMyBalanceFunds(String token, int pageIndex, int pageNumber) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyBalanceFunds(token, pageIndex, pageNumber);
    }

    public Call<String> getMyConsumptionFunds(String token, int pageIndex, int pageNumber) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyConsumptionFunds(token, pageIndex, pageNumber);
    }
}
