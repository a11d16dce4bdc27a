/*
 * Callbacks for loading a list of LockBean items; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.LockBean;

import java.util.List;

public interface LockLIstView extends BaseView{
    void getLockListSucceed(List<LockBean> lockBean);
    void getLockListFail(int errCode, String errMsg);
}
