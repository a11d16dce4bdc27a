/*
 * Callbacks for submitting, which report only a message, and for loading a ParkNoteDetailBean,
 * whose failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;

public interface ParkNoteDetailView extends BaseView{

    void submitSucceed(String msg);

    void submitFail(String msg);

    void getParkDetailSucceed(ParkNoteDetailBean bean);

    void getParkDetailFail(int errCode, String errMsg);


}
