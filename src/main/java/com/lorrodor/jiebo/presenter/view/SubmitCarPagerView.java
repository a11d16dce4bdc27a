/*
 * Upload result callbacks: success passes a result string, failure an int code and message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface SubmitCarPagerView extends BaseView {
    void upCardSucceed(String result);
    void upCardFail(int code,String message);
}
