/*
 * Callbacks for loading a MyParkNoteResp and a ParkNoteDetailBean. Each failure carries a code and
 * a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;
import com.lorrodor.jiebo.data.protocol.MyParkNoteResp;

public interface ParkNotesView extends BaseView{

    void getParkNotesSucceed(MyParkNoteResp resp);
    void getParkNotesFail(int errCode, String errMsg);

    /**
     * Same detail pair as in ParkNoteDetailView, so one implementation can satisfy both
     * signatures.
     */
    void getParkDetailSucceed(ParkNoteDetailBean bean);
    void getParkDetailFail(int errCode, String errMsg);
}
