/*
 * Callbacks delivering a JifenDetailResp; the failure carries only a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.protocol.JifenDetailResp;

public interface JIfenDetailView extends BaseView{
    void getDetailSucceed(JifenDetailResp jifen);
    void getDetailFail(String msg);
}
