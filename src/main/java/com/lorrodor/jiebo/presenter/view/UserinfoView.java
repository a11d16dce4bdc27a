/*
 * Callbacks for a user info screen: delivers a UserInfo, then confirms sex, birthday, icon and two
 * login kinds; changeFail carries a code and message, LoginFail only a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.database.UserInfo;

public interface UserinfoView extends BaseView {
    void getUserInfo(UserInfo userInfo);
    void changeSexSucceed();
    void changeBirthDaySucceed();
    void changeIconSucceed();
    void wechatLoginSucceed();
    void QQLoginSucceed();
    void changeFail(int code,String message);
    void LoginFail(String message);

}
