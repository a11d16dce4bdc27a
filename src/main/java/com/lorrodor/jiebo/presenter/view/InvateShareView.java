/*
 * Success and failure callbacks for a finish step; neither one carries data.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface InvateShareView extends BaseView {
    void finshSucceed();
    void finshFail();
}
