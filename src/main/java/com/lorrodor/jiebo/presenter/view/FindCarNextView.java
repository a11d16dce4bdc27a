/*
 * Success and failure callbacks for a find step; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface FindCarNextView extends BaseView{
    void findSucceed();
    void findFail(int code,String msg);
}
