/*
 * View callbacks reporting whether fetching a code succeeded and whether registering succeeded.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface RegisterNextView extends BaseView {
    void getCodeResult(boolean succeed);
    void rigisterResult(boolean succeed);
}
