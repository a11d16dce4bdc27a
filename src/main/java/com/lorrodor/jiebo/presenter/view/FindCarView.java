/*
 * Callbacks for an upload whose success returns a list of strings; the failure carries a code and
 * a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

import java.util.List;

public interface FindCarView extends BaseView{
    void  upCardSucceed(List<String> list);
    void upCardFail(int code ,String msg);
}
