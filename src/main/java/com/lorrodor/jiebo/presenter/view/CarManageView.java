/*
 * Callbacks for car management. They cover loading CarManageBean cars, fetching a NopwdMsg, and a
 * general operation reported through doSucceed or doFail.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.NopwdMsg;

import java.util.List;

public interface CarManageView extends BaseView{

    void getCarSucceed(List<CarManageBean> bean);
    void getCarFail(int errCode, String errMsg);
    
    void getMsgSucceed(NopwdMsg msg);
    /**
     * This failure passes only text, with no code.
     */
    void getMsgFuail(String errMsg);
    
    void doSucceed();
    void doFail(int code,String msg);

}
