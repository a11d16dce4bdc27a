/*
 * Activity base for the MVP pattern. It holds a presenter of type T and implements BaseView by
 * starting or stopping the CoreLoader indicator and toasting error messages.
 */
package com.lorrodor.baselibrary.ui.activity;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.baselibrary.utils.loading.CoreLoader;

public class BaseMvpActivity<T extends BasePresenter> extends BaseAcitivty implements BaseView {

    protected T mPresenter = null;//数据层接口

    @Override
    public void showLoading() {
        // Passes the activity itself as the context for the loading indicator.
        CoreLoader.showLoading(BaseMvpActivity.this);
    }

    @Override
    public void hideLoading() {
        CoreLoader.stopLoading();
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(BaseMvpActivity.this,msg, Toast.LENGTH_SHORT).show();
    }
}
