/*
 * Turns a sign-in reply into a result. onSignUp parses the JSON and, on code "0", builds a User
 * from the reply fields, stores it through AccountManager and calls signInSuccess. Codes "1" to
 * "5" each call signInError with a message.
 */
package com.lorrodor.sps.ui.sign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.account.User;
import com.lorrodor.sps.ui.sign.callback.SignInCallback;

public class SignHandler {


    public static void onSignUp(String response, SignInCallback callback) {

        JSONObject profileJson = JSON.parseObject(response);
        //0、登录账户成功 1、登录账户或密码错误 2、账户被禁止 3、账户不存在 4、非法调用 5系统错误
        String code = profileJson.getString("code");
        // The code is compared as a string. Any value outside "0" to "5" calls neither callback,
        // so the caller gets no result.
        if (code.equals("0")) {
            String UserId = profileJson.getString("UserId");
            String UserName = profileJson.getString("UserName");
            String Mobile = profileJson.getString("Mobile");
            String Icon = profileJson.getString("Icon");
            String seckey = profileJson.getString("seckey");
            User user = new User()
                    .setUserId(UserId)
                    .setUserName(UserName)
                    .setIcon(Icon)
                    .setMobile(Mobile)
                    .setSeckey(seckey);
            // The user is stored before the callback so the account is in place when the caller
            // reacts, for example by closing the screen.
            AccountManager.setUser(user);
            callback.signInSuccess();
        } else if (code.equals("1")) {
            callback.signInError("登陆账号或密码错误");
        } else if (code.equals("2")) {
            callback.signInError("账户被禁止");
        } else if (code.equals("3")) {
            callback.signInError("账户不存在");
        } else if (code.equals("4")) {
            callback.signInError("非法调用");
        } else if (code.equals("5")) {
            callback.signInError("5系统错误");
        }


    }

}
