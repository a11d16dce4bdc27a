/*
 * Generic presenter base that holds a view of a BaseView subtype.
 */
package com.lorrodor.baselibrary.presenter;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public class BasePresenter<T extends BaseView> {

    protected T mView = null;//view层接口

}
