package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.presenter.view.SubmitParkView;

/**
 * Presenter for submitting a parking space to the market. The backend has no endpoint that takes
 * a listing, so nothing is sent and the submission is reported as failed.
 */
public class SubmitParkPresenter extends BasePresenter<SubmitParkView> {
    public SubmitParkPresenter(SubmitParkView mView) {
        this.mView = mView;
    }

    public void add(String comType, String parkName, String parkDes, String portType, String ownerName,
                    String ownerSex, String ownerPhone, String parkImg, String parkOwnerImg, String money,
                    String date, String hasWeek, String info) {
        mView.addFail();
    }
}
