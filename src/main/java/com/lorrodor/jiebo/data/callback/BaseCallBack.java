/*
 * Turns a Retrofit string response into a callback for a subclass: the server's result text on
 * success, or a code and message on failure. Both paths first hide the BaseView loading indicator.
 * Only HTTP 200 bodies are parsed into BaseResp, and bodies that cannot be parsed or are empty go
 * to onError instead of getFailData.
 */
package com.lorrodor.jiebo.data.callback;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.data.protocol.BaseResp;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.event.UserEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack implements Callback<String> {

    private final BaseView baseView;

    public BaseCallBack(BaseView baseView) {
        this.baseView = baseView;
    }


    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        baseView.hideLoading();
        if (response.code() == 200) {
            BaseResp baseResp;
            try {
                baseResp = JSON.parseObject(response.body(), BaseResp.class);
            } catch (Exception e) {
                baseView.onError("网络出错");
                return;
            }
            // an empty body parses to null
            if (baseResp == null) {
                baseView.onError("网络出错");
                return;
            }
            // Status 1 with a null result only shows a toast, so the subclass gets no callback at
            // all.
            if (baseResp.getStatus() == 1) {
                if (baseResp.getResult() != null) {
                    getSucceedData(baseResp.getResult());
                } else {
                    Toast.makeText(Config.getApplicationContext(),"获取成功，但是没有具体内容",Toast.LENGTH_SHORT).show();
                }
            } else {
                // An invalid token sets the stored user id to -1 and posts a UserEvent, and
                // getFailData is still called afterwards.
                if (baseResp.getStatus()== ErrorCode.NOUSEABLE_TOKEN){
                    UserManagner.setUseriD(-1L);
                    EventBus.getDefault().post(new UserEvent());
                }
                getFailData(baseResp.getStatus(), baseResp.getResult());
            }
        } else {
            // Codes share one int space: an HTTP 500 arrives as 500, beside server statuses and
            // ErrorCode values.
            getFailData(response.code(), "不能连接上目标");
        }
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        baseView.hideLoading();
        t.printStackTrace();
        // A cancelled call reports nothing to the subclass.
        if (call != null && !call.isCanceled()){
            getFailData(ErrorCode.NO_CONNECT,"请检查网络");
        }
    }


    public abstract void getSucceedData(String data);

    public abstract void getFailData(int code, String msg);

}
