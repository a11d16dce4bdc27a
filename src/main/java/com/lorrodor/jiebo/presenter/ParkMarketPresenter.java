/*
 * Reports note loading to the ParkMarketView without any network call. getNotes signals success at
 * once and calls getNoteFail only if the view's success handler throws.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.presenter.view.ParkMarketView;

public class ParkMarketPresenter extends BasePresenter<ParkMarketView> {
    public ParkMarketPresenter(ParkMarketView mView) {
        this.mView = mView;
    }

    public void getNotes() {
        try {
            mView.getNoteSuccess();
        } catch (Exception e) {
            mView.getNoteFail();
        }
    }

    public void getMyNotes() {

    }

    public void getSellNotes() {

    }
}
