/*
 * Declares no callbacks of its own; it only extends BaseView.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface FindPwdView extends BaseView{

}
