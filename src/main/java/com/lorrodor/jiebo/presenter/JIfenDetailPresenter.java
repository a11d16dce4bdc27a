/*
 * Fetches one page of the user's records from UserService.getMyIntegralFunds with the stored
 * token, then hands the parsed JifenDetailResp or the failure message to JIfenDetailView.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.data.protocol.JifenDetailResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.JIfenDetailView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import retrofit2.Call;

public class JIfenDetailPresenter extends BasePresenter<JIfenDetailView> {
    final UserService USERSERVICE;

    public JIfenDetailPresenter(JIfenDetailView iView) {
        this.mView = iView;
        USERSERVICE =  new UserServiceImpl();
    }

    /**
     * pageIndex and pageSize go to the service unchanged; no range check is made here.
     */
    public void getDetail(int pageIndex,int pageSize){
        Call<String> call= USERSERVICE.getMyIntegralFunds(DatabaseManager.getInstance().getToken(),pageIndex,pageSize);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The whole success payload is parsed as one JifenDetailResp; on failure the code
                // is dropped and only the message reaches the view.
                JifenDetailResp jifenDetailResp = JSON.parseObject(data,JifenDetailResp.class);
                mView.getDetailSucceed(jifenDetailResp);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getDetailFail(message);
            }
        });
    }


}
