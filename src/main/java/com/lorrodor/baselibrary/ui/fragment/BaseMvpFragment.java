/*
 * Fragment counterpart of BaseMvpActivity. It implements BaseView with the CoreLoader indicator
 * and toasts built on the fragment's context.
 */
package com.lorrodor.baselibrary.ui.fragment;

import android.support.v4.app.Fragment;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.baselibrary.utils.loading.CoreLoader;

public class BaseMvpFragment<T extends BasePresenter> extends Fragment implements BaseView {

    @Override
    public void showLoading() {
        CoreLoader.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        CoreLoader.stopLoading();
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(getContext(),msg, Toast.LENGTH_SHORT).show();
    }

    private Toast mToast;
    /**
     * Cancels any toast still showing, so quick messages replace each other instead of queueing
     * one after another.
     */
    public void toast(String msg){
        if(mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT);
        mToast.show();

    }

}
