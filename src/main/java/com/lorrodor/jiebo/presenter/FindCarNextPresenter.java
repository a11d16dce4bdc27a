/*
 * Submits a find-car request made of the token and six strings from the screen. It then tells
 * FindCarNextView whether the request succeeded. No login check is made first; the token is sent
 * as it is currently stored.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.FindCarNextView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;

public class FindCarNextPresenter extends BasePresenter<FindCarNextView> {

    private final CarService mCarService;

    public FindCarNextPresenter(FindCarNextView mView) {
        this.mView = mView;
        mCarService=new CarServiceImpl();
    }

    /**
     * The six values go to CarService.findCar in the order they arrive. Success data is discarded
     * and only findSucceed is called.
     */
    public void findCar(String s, String s1, String s2, String s3, String s4, String s5) {

        mCarService.findCar(DatabaseManager.getInstance().getToken(), s, s1, s2, s3, s4, s5).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.findSucceed();
            }

            @Override
            public void getFailData(int code, String message) {
                mView.findFail(code, message);
            }
        });
    }
}
