/*
 * Delivers a fetched list of UseableParkBean on success, or an int type and a message on failure.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.UseableParkBean;

import java.util.List;

public interface UseableParkView extends BaseView {
    void getParkSucceed(List<UseableParkBean> list);
    void getParkFail(int type,String message);
}
