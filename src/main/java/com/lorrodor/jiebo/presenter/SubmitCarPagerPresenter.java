/*
 * Uploads a local image file of a vehicle document for server-side recognition and hands the raw
 * response body to the view.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.SubmitCarPagerView;
import com.lorrodor.jiebo.service.PhotoService;
import com.lorrodor.jiebo.service.impl.PhotoServiceImpl;

import java.io.File;

import retrofit2.Call;

public class SubmitCarPagerPresenter extends BasePresenter<SubmitCarPagerView> {
    private final PhotoService mPhotoService;

    public SubmitCarPagerPresenter(SubmitCarPagerView v) {
        mView = v;
        mPhotoService = new PhotoServiceImpl();
    }

    public void upPager(String url) {
        // A logged-out user gets status -2000, a local code, through the same upCardFail(status,
        // result) a server failure uses, so the view needs one failure handler.
        if (!UserManagner.isLogin()) {
            mView.upCardFail(-2000, "未登录");
            return;
        }
        // url is a local file path, not a web address. The File is not checked for existence
        // before the upload call is built.
        File file = new File(url);
        Call<String> call = mPhotoService.drivingLicenseDistinguish(DatabaseManager.getInstance().getToken(), 0, file);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                // The body is passed unparsed, so the view decides how to read the recognition
                // result.
                mView.upCardSucceed(bodyObj);
            }

            @Override
            public void getFailData(int status, String result) {
                mView.upCardFail(status, result);
            }
        });
    }
}
