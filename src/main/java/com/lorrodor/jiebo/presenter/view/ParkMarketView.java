/*
 * Success and failure callbacks for a note request; neither one carries data.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface ParkMarketView extends BaseView{
    void getNoteSuccess();
    void getNoteFail();
}
