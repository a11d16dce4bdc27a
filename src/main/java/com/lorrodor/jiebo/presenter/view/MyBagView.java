/*
 * Callbacks for loading UserInfo; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.database.UserInfo;

public interface MyBagView extends BaseView {
    void getUserInfoResult(UserInfo userInfo);
    void getUserInfoFail(int code ,String msg);

}
