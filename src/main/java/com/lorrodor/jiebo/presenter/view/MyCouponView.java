/*
 * Callbacks for loading a MyCouponResp; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.protocol.MyCouponResp;

public interface MyCouponView extends BaseView{
    void getMyCouponSucceed(MyCouponResp resp);
    void getMyCouponFail(int code,String msg);
}
