package com.lorrodor.jiebo.service.impl;

import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.data.repository.UserRepository;
import com.lorrodor.jiebo.service.UserService;

import retrofit2.Call;

/**
 * Thin layer over one shared UserRepository; most methods forward arguments in their given order.
 */
public class UserServiceImpl implements UserService {

    private final UserRepository mUserRepository = new UserRepository();

    /**
     * The four-argument login forwards pwd unhashed; the shorter overloads below decide whether to
     * hash.
     */
    @Override
    public Call<String> login(String name, String pwd,int type, String remo) {
        return mUserRepository.login(name,pwd,type,remo);
    }

    /**
     * register and findPwd hash the password before sending, lowercasing the digest so the casing
     * is always the same.
     */
    @Override
    public Call<String> register(String phone,String pwd,int type,double jing,double wei,String idCard) {
        return mUserRepository.register(phone, Md5.getMD5(pwd).toLowerCase(),type,jing,wei,idCard);
    }

    @Override
    public Call<String> tpLogin(String openId,int providerType,String avatarId) {
        return mUserRepository.tpLogin(openId,providerType,avatarId);
    }

    @Override
    public Call<String> userBind(String openId, String token, int type) {
        return mUserRepository.userBind(openId,token,type);
    }

    @Override
    public Call<String> bindPhone(String phone, int countryCode, int isBind, String code, String token) {
        return mUserRepository.bindPhone(phone,countryCode,isBind,code,token);
    }

    @Override
    public Call<String> findPwd(String phone, String pwd,int type) {
        return mUserRepository.findPwd(phone,Md5.getMD5(pwd).toLowerCase(),type);
    }

    @Override
    public Call<String> getUserInfo(String token) {
        return mUserRepository.getUserInfo(token);
    }

    @Override
    public Call<String> updateForName(String userName, String token) {
        return mUserRepository.updateForName(userName,token);
    }

    @Override
    public Call<String> updateSex(String token, int sex) {
        return mUserRepository.updateSex(token,sex);
    }

    @Override
    public Call<String> updateForImage(String serverFileID) {
        return mUserRepository.updateForImage(serverFileID);
    }

    @Override
    public Call<String> updateBirthday(String birthday, String token) {
        return mUserRepository.updateBirthday(birthday,token);
    }

    @Override
    public Call<String> replacementBinding(String phone, int step, String token,int type) {
        return mUserRepository.replacementBinding(phone,step,token,type);
    }

    @Override
    public Call<String> myCoupon(String token, int status,int page,int pageSize) {
        return mUserRepository.myCoupon(token,status,page,pageSize);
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
     * The value stored under "JPUSH" in CorePreference becomes the remo argument, and countryCode
     * is sent in the type slot.
     */
    @Override
    public Call<String> login(String phone,String pwd,int countryCode) {
        return login(phone,pwd,countryCode,CorePreference.getCustomAppProfile("JPUSH"));
    }

    /**
     * Only this overload hashes pwd, then fixes countryCode to 0. Example: login(phone, "x")
     * becomes login(phone, lowercased getMD5("x"), 0), then the four-argument call with the stored
     * JPUSH value.
     */
    @Override
    public Call<String> login(String phone, String pwd) {
        return login(phone, Md5.getMD5(pwd).toLowerCase(),0);
    }

    /**
     * Passes the literal "-1" as pwd without hashing, then follows the same chain that adds the
     * JPUSH value.
     */
    @Override
    public Call<String> login(String phone,int countryCode) {
        return login(phone,"-1",countryCode);
    }

    @Override
    public Call<String> getMyFounds(String token, int type, int page, int pageSize) {
        return mUserRepository.getMyFounds(token,type,page,pageSize);
    }

    @Override
    public Call<String> checkBindingIDByPhone(String phone, int newPhone) {
        return mUserRepository.checkBindingIDByPhone(phone,newPhone);
    }

    @Override
    public Call<String> getMyIntegralFunds(String token, int page, int pageSize) {
        return mUserRepository.getMyIntegralFunds(token,page,pageSize);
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
    public Call<String> getMyBalanceFunds(String token, int page, int pageSize) {
        return mUserRepository.getMyBalanceFunds(token,page,pageSize);
    }

    @Override
    public Call<String> getMyConsumptionFunds(String token, int page, int pageSize) {
        return mUserRepository.getMyConsumptionFunds(token,page,pageSize);
    }
}
