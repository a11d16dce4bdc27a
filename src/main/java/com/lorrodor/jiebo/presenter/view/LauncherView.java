/*
 * Callbacks for receiving an appconfig or its failure, and for receiving the loaded UserInfo.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.appconfig;

public interface LauncherView extends BaseView {
    void getUrl(appconfig data);

    /**
     * The config failure carries no reason.
     */
    void getUrlFail();
    void getUserInfoResult(UserInfo userInfo);

}
