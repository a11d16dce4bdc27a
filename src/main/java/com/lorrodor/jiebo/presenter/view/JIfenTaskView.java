/*
 * Callbacks for a JiFenTaskBean task list, a sign step, a finish step and a user-info result. Only
 * the task failure carries a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.JiFenTaskBean;

import java.util.List;

public interface JIfenTaskView extends BaseView {

    void getTaskSucceed(List<JiFenTaskBean> list);
    void getTaskFail(String msg);

    void signResultSucceed();

    void signResultFail();

    /**
     * Takes no argument, unlike the getUserInfoResult(UserInfo) declared in other views here.
     */
    void getUserInfoResult();

    void finshSucceed();

    void finshFail();
}
