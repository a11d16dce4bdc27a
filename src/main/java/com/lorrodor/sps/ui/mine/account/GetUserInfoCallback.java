/*
 * Receives the parsed GetUserInfo result from AccountHandle: success or an error code and message.
 */
package com.lorrodor.sps.ui.mine.account;

/**
 * 用于从网络获取用户信息完成后，触发该回调函数
 */

public interface GetUserInfoCallback {
    void success(UserInfo userInfo);
    void error(int code, String msg);
}
