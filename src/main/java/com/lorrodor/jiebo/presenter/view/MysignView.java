/*
 * Callbacks for loading a SignDataBean list and for a sign step. Each has a success method and a
 * failure that carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.SignDataBean;

import java.util.List;

public interface MysignView extends BaseView{
    void getSignDataSuccessd(List<SignDataBean> list);
    void getSignDataFail(int code ,String msg);
    void signResultSucceed();
    void signResultFail(int code, String msg);
}
