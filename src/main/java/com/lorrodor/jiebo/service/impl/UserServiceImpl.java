/*
 * Sends account, profile, funds and coupon requests to one UserRepository and returns each
 * Call<String> without running it. register, findPwd and one login overload hash a password with
 * Md5 and lowercase it. All other methods forward their arguments unchanged. The login overloads
 * chain from fewer arguments down to the four-argument one, which alone reaches the repository.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.data.repository.UserRepository;
import com.lorrodor.jiebo.service.UserService;

import retrofit2.Call;

public class UserServiceImpl implements UserService {

    private final UserRepository mUserRepository = new UserRepository();

    /**
     * The four-argument login sends pwd exactly as given, so each shorter overload decides whether
     * pwd is hashed before reaching it.
     */
    @Override
    public Call<String> login(String phone, String pwd,int code, String id) {
        return mUserRepository.login(phone,pwd,code,id);
    }

    /**
     * register hashes pwd before sending. lng and lat are forwarded as doubles in that order, with
     * id last.
     */
    @Override
    public Call<String> register(String phone,String pwd,int code,double lng,double lat,String id) {
        return mUserRepository.register(phone, Md5.getMD5(pwd).toLowerCase(),code,lng,lat,id);
    }

    @Override
    public Call<String> tpLogin(String id,int type,String deviceId) {
        return mUserRepository.tpLogin(id,type,deviceId);
    }

    @Override
    public Call<String> userBind(String token, String id, int type) {
        return mUserRepository.userBind(token,id,type);
    }

    /**
     * bindPhone takes no token. phone, code, type, id and deviceId are forwarded in order.
     */
    @Override
    public Call<String> bindPhone(String phone, int code, int type, String id, String deviceId) {
        return mUserRepository.bindPhone(phone,code,type,id,deviceId);
    }

    /**
     * findPwd applies the same lowercased Md5 as register to pwd, while phone and code pass
     * unchanged.
     */
    @Override
    public Call<String> findPwd(String phone, String pwd,int code) {
        return mUserRepository.findPwd(phone,Md5.getMD5(pwd).toLowerCase(),code);
    }

    @Override
    public Call<String> getUserInfo(String token) {
        return mUserRepository.getUserInfo(token);
    }

    @Override
    public Call<String> updateForName(String token, String name) {
        return mUserRepository.updateForName(token,name);
    }

    @Override
    public Call<String> updateSex(String token, int sex) {
        return mUserRepository.updateSex(token,sex);
    }

    @Override
    public Call<String> updateForImage(String token) {
        return mUserRepository.updateForImage(token);
    }

    @Override
    public Call<String> updateBirthday(String token, String birthday) {
        return mUserRepository.updateBirthday(token,birthday);
    }

    /**
     * replacementBinding forwards oldCode, newPhone and newCode in that order, so swapping the two
     * int codes would not be caught by the compiler.
     */
    @Override
    public Call<String> replacementBinding(String token, int oldCode, String newPhone,int newCode) {
        return mUserRepository.replacementBinding(token,oldCode,newPhone,newCode);
    }

    /**
     * status, pageIndex and pageSize pass through with no bounds check, as in the other paged
     * calls below.
     */
    @Override
    public Call<String> myCoupon(String token, int status,int pageIndex,int pageSize) {
        return mUserRepository.myCoupon(token,status,pageIndex,pageSize);
    }

    @Override
    public Call<String> openMsg(String token) {
        return mUserRepository.openMsg(token);
    }

    @Override
    public Call<String> openSms(String token) {
        return mUserRepository.openSms(token);
    }

    @Override
    public Call<String> taskCompletionSituation(String token) {
        return mUserRepository.taskCompletionSituation(token);
    }

    /**
     * The value stored under "JPUSH" in CorePreference becomes the id argument; code is passed
     * on unchanged.
     */
    @Override
    public Call<String> login(String phone,String pwd,int code) {
        return login(phone,pwd,code,CorePreference.getCustomAppProfile("JPUSH"));
    }

    /**
     * Only this overload hashes pwd, then fixes code to 0. Example: login(phone, "x")
     * becomes login(phone, lowercased getMD5("x"), 0), then the four-argument call with the stored
     * JPUSH value.
     */
    @Override
    public Call<String> login(String phone, String pwd) {
        return login(phone, Md5.getMD5(pwd).toLowerCase(),0);
    }

    /**
     * Example: login("p", 1234) becomes login("p", "-1", 1234), then login("p", "-1", 1234, stored
     * JPUSH value). The "-1" is sent unhashed because the three-argument overload does not hash.
     */
    @Override
    public Call<String> login(String phone,int code) {
        return login(phone,"-1",code);
    }

    /**
     * The fund lists differ in their parameters: getMyFounds takes a type, while the integral,
     * balance and consumption lists take only pageIndex and pageSize.
     */
    @Override
    public Call<String> getMyFounds(String token, int type, int pageIndex, int pageSize) {
        return mUserRepository.getMyFounds(token,type,pageIndex,pageSize);
    }

    @Override
    public Call<String> checkBindingIDByPhone(String phone, int loginType) {
        return mUserRepository.checkBindingIDByPhone(phone,loginType);
    }

    @Override
    public Call<String> getMyIntegralFunds(String token, int pageIndex, int pageSize) {
        return mUserRepository.getMyIntegralFunds(token,pageIndex,pageSize);
    }

    @Override
    public Call<String> integralTask(String token, int type) {
        return mUserRepository.integralTask(token,type);
    }

    @Override
    public Call<String> getMySign(String token) {
        return mUserRepository.getMySign(token);
    }

    @Override
    public Call<String> getMyBalanceFunds(String token, int pageIndex, int pageSize) {
        return mUserRepository.getMyBalanceFunds(token,pageIndex,pageSize);
    }

    @Override
    public Call<String> getMyConsumptionFunds(String token, int pageIndex, int pageSize) {
        return mUserRepository.getMyConsumptionFunds(token,pageIndex,pageSize);
    }
}
