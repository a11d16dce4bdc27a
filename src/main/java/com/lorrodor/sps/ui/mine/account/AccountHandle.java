/*
 * Parses the JSON string from GetUserInfo and reports the outcome to a GetUserInfoCallback. Code
 * "0" builds a UserInfo from seven fields and calls success, and codes "1" to "3" call error with
 * a fixed message.
 */
package com.lorrodor.sps.ui.mine.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 获取用户信息的处理器，通过 GetUserInfoCallback 返回结果
 */

public class AccountHandle {

    private AccountHandle() {
    }

    /**
     * Returns a new instance on every call; the handler keeps no state between calls.
     */
    public static AccountHandle cretor() {
        return new AccountHandle();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 解析用户信息
    ///////////////////////////////////////////////////////////////////////////
    public void refresh(
            String json,
            GetUserInfoCallback callback) {
        JSONObject profileJson = JSON.parseObject(json);
        String code = profileJson.getString("code");
        // The code is compared as a string; a code other than "0" to "3" calls neither method, so
        // the caller is left with no result.
        if (code.equals("0")) {
            // 请求成功
            String icon = profileJson.getString("Icon");
            String nickName = profileJson.getString("NickName");
            String email = profileJson.getString("Email");
            String name = profileJson.getString("Name");
            String sex = profileJson.getString("Sex");
            String area = profileJson.getString("Area");
            String idCardNo = profileJson.getString("IDCardNo");
            // A key that is absent leaves its field null; Account.success checks each field it
            // uses for null or empty.
            UserInfo userInfo = new UserInfo(icon, nickName, email, name,
                    sex, area, idCardNo);
            callback.success(userInfo);
        } else if (code.equals("1")) {
            // 遇到错误
            callback.error(1, "数据为空");
        } else if (code.equals("2")) {
            // 遇到错误
            callback.error(2, "系统错误");
        } else if (code.equals("3")) {
            // 遇到错误
            callback.error(3, "非法调用");
        }
    }
}
