/*
 * View type with no methods of its own beyond those of BaseView.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface RegisterView extends BaseView{
    /*第一次输入手机号的操作*/
}
