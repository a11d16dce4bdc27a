/*
 * Declares the same order-list pair found in MainView and MainNewView; the failure carries no
 * detail.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.MyOrderBean;

import java.util.List;

public interface MyParkOrderView extends BaseView{
    void getMyOrderSucceed(List<MyOrderBean> list);
    void getMyOrderFail();
}
