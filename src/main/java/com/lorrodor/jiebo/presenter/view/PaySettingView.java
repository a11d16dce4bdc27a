/*
 * Callbacks for pay settings: loading CarManageBean cars, verifying the pay password, and a
 * general operation reported through doSucceed or doFail. Each failure carries a code and a
 * message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.List;

public interface PaySettingView extends BaseView{
    void getCarSucceed(List<CarManageBean> bean);
    void getCarFail(int errCode, String errMsg);
    void verPaypwdSucceed();
    void verPaypwdFail(int code,String msg);
    
    void doSucceed();
    void doFail(int code,String msg);
    
}
