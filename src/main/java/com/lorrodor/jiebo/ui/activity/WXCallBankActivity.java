/*
 * Receives results that the WeChat SDK hands back to the app, then closes itself without
 * animation. onCreate passes the launching intent to IWXAPI.handleIntent, which calls onResp, and
 * the response type picks the path. Payment, sign-in and bind results become EventBus events for
 * other screens, and a successful share reports a task to the server. Sign-in and bind are told
 * apart by the state string sent with the auth request, for example wechat_bind from
 * UserinfoActivity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.WeChatEvent;
import com.lorrodor.jiebo.event.WeChatLoginEvent;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class WXCallBankActivity extends AppCompatActivity implements IWXAPIEventHandler,BaseView {
    private final static int RETURN_MSG_TYPE_LOGIN = 1;  //登录
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, where handleIntent has already dispatched the response.
        // Finishing here keeps the screen from staying open, and overridePendingTransition(0,0)
        // removes the close animation.
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // This activity is passed as the handler, so onReq or onResp is called with the parsed
        // result.
        iwxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信回调（登录，支付，分享）
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payCallback(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            share(resp);
        } else if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
            signCallback(resp);
        }
    }

    /**
     * 传递参数到后台
     */
    private void share(BaseResp baseResp) {
        // Only a successful share is reported, sending the stored token and the argument 3 to
        // integralTask. Both success and failure of that call are ignored.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {

            new UserServiceImpl().integralTask(DatabaseManager.getInstance().getToken(), 3)
                    .enqueue(new BaseCallBack(this) {
                @Override
                public void getSucceedData(String data) {

                }

                @Override
                public void getFailData(int code, String mag) {

                }
            });
        }
    }

    private void signCallback(BaseResp baseResp) {
        // onResp sends only responses of the login type here, and those carry a SendAuth.Resp.
        SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // state mirrors the req.state set by the sender: wechat_sign leads to a sign-in event
            // and wechat_bind to a bind event. Any other state posts nothing, even on success.
            if (newResp.state.equals("wechat_sign")) {
                signSingCallback(newResp);
            } else if (newResp.state.equals("wechat_bind")) {
                bindCallback(newResp);
            }
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
            //发送失败
            EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(false));
        } else {
            // Cancelled, denied or any other error: the waiting screen is told too.
            EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(false));
        }
    }

    private void payCallback(BaseResp baseResp) {
        // Each of the three codes posts one event with its own message. Any other errCode posts
        // nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new WeChatEvent().setSucceed(true).setMgs("成功"));
                break;
            case BaseResp.ErrCode.ERR_COMM:
                EventBus.getDefault().post(new WeChatEvent().setSucceed(false).setMgs("失败"));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new WeChatEvent().setSucceed(false).setMgs("取消"));
                break;
        }
    }

    /**
     * 获取oppid 和 accessToken
     */
    private void signSingCallback(SendAuth.Resp newResp) {
        // Builds the token-exchange request from the one-time code. The request itself is made by
        // whichever subscriber handles events with loginOrBind true.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + newResp.code + "&grant_type=authorization_code";
        EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(true).setLoginOrBind(true).setUrl(url));
    }

    /**
     * 获取oppid 和 accessToken
     */
    private void bindCallback(SendAuth.Resp newResp) {
        // Same request, posted with loginOrBind false, which is the case UserinfoActivity handles.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + newResp.code + "&grant_type=authorization_code";
        EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(true).setLoginOrBind(false).setUrl(url));
    }



    /**
     * These BaseView methods are empty; they exist so the activity can be passed to BaseCallBack
     * in share.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }
}
