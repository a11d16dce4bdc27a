/*
 * View callback reporting whether adding a car succeeded, with a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface RegisterBindCarView extends BaseView {
    void addCarResult(boolean succeed, String mess);
}
