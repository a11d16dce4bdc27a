/*
 * Each update reports through a single method with a boolean and a message, not through a
 * success/failure pair.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface FillUserInfoView extends BaseView {
    void updateSexResult(boolean w, String msg);

    void updateBirthdayResult(boolean w, String msg);
}
