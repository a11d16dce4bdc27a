/*
 * Result callbacks that carry no data, on success or on failure.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface SubmitParkView extends BaseView {
    void addSucceed();
    void addFail();
}
