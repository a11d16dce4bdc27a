/*
 * Uploads an image file under a given type once login has been checked. The server's answer,
 * parsed as a list of strings, goes to FindCarView. The upload call is given only the type and the
 * file, with no token.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.presenter.view.FindCarView;
import com.lorrodor.jiebo.service.PhotoService;
import com.lorrodor.jiebo.service.impl.PhotoServiceImpl;

import java.io.File;
import java.util.List;

public class FindCarPresenter extends BasePresenter<FindCarView> {

    private final PhotoService mPhotoService;

    public FindCarPresenter(FindCarView mView) {
        this.mView = mView;
        mPhotoService=new PhotoServiceImpl();
    }

    public void upCard(int type, String path) {

        if(!UserManagner.isLogin())
        {
            // When no user is logged in, upCardFail gets code -2000 and a not-logged-in message,
            // and no upload starts.
            mView.upCardFail(-2000,"未登录");

            return;
        }

        // path must name the image to upload; only a File wrapper is built here.
        File file=new File(path);
        mPhotoService.updateForImage(type,file).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {

                // The payload is parsed as a JSON array of strings and handed to the view
                // unchanged.
                List<String> list= JSON.parseArray(data,String.class);
                mView.upCardSucceed(list);

            }

            @Override
            public void getFailData(int code, String message) {

                mView.upCardFail(code, message);
            }
        });
    }
}
