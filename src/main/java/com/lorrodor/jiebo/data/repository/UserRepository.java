/*
 * Builds Retrofit requests for user-account endpoints: every method gets the shared
 * RetrofitFactory, creates a UserApi proxy and forwards its arguments unchanged, returning the
 * Call<String> without running it. Nothing reaches the network until the caller executes or
 * enqueues that Call, and the response body comes back as a raw String that the caller must parse.
 * The class keeps no state, so its methods can be called in any order and from any place.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.UserApi;

import retrofit2.Call;

public class UserRepository {

    /**
     * phone, pwd, code and id go straight through in this order; no trimming or validation happens
     * here.
     */
    public Call<String> login(String phone, String pwd,
                              int code, String id) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .login(phone, pwd, code, id);
    }

    /**
     * lng and lat are sent as the doubles given, with no rounding or range check, so the caller
     * must supply the location.
     */
    public Call<String> register(String phone, String pwd, int code,
                                 double lng, double lat, String id) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .register(phone, pwd, code, lng, lat, id);
    }

    /**
     * Unlike login, this takes no password or code, only an id, a type number and the device id.
     */
    public Call<String> tpLogin(String id, int type, String deviceId) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .tpLogin(id, type, deviceId);
    }

    public Call<String> userBind(String token, String id, int type) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .userBind(token, id, type);
    }

    /**
     * Takes both a type and an id, like tpLogin, plus a phone and code, so all five must come from
     * the same flow.
     */
    public Call<String> bindPhone(String phone, int code,
                                  int type, String id, String deviceId) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .bindPhone(phone, code, type, id, deviceId);
    }

    public Call<String> findPwd(String phone, String pwd, int code) {
        return RetrofitFactory.getInstance().create(UserApi.class)
                .findPwd(phone, pwd, code);
    }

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

    public Call<String> updateForImage(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).updateForImage(token);
    }

    public Call<String> updateBirthday(String token, String birthday) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                updateBirthday(token, birthday);
    }

    /**
     * Two separate codes travel here, oldCode before newPhone and newCode, and a swapped pair
     * would still compile since both are int.
     */
    public Call<String> replacementBinding(String token, int oldCode,
                                           String newPhone, int newCode) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                replacementBinding(token, oldCode, newPhone, newCode);
    }

    /**
     * pageIndex and pageSize are passed through unchanged, with no range check.
     */
    public Call<String> myCoupon(String token, int status,
                                 int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                myCoupon(token, status, pageIndex, pageSize);
    }

    public Call<String> openMsg(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).openMsg(token);
    }

    public Call<String> openSms(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).openSms(token);
    }

    /**
     * Same paging pass-through as myCoupon, with type as an extra filter.
     */
    public Call<String> getMyFounds(String token, int type,
                                    int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyFounds(token, type, pageIndex, pageSize);
    }

    /**
     * Needs no token, so it can run before anyone is signed in.
     */
    public Call<String> checkBindingIDByPhone(String phone, int loginType) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                checkBindingIDByPhone(phone, loginType);
    }

    public Call<String> taskCompletionSituation(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                taskCompletionSituation(token);
    }

    /**
     * This and the balance and consumption methods below share one shape: token plus page index
     * and size, with no type filter.
     */
    public Call<String> getMyIntegralFunds(String token, int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyIntegralFunds(token, pageIndex, pageSize);
    }

    public Call<String> integralTask(String token, int type) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                integralTask(token, type);
    }

    public Call<String> getMySign(String token) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMySign(token);
    }

    public Call<String> getMyBalanceFunds(String token, int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyBalanceFunds(token, pageIndex, pageSize);
    }

    public Call<String> getMyConsumptionFunds(String token, int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(UserApi.class).
                getMyConsumptionFunds(token, pageIndex, pageSize);
    }
}
