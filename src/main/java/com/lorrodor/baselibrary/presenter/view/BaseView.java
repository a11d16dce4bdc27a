/*
 * View contract for showing or hiding loading and reporting errors.
 */
package com.lorrodor.baselibrary.presenter.view;

public interface BaseView {

    //显示正在加载
    void showLoading();

    //隐藏正在加载
    void hideLoading();

    //显示错误信息
    void onError(String msg);

}
