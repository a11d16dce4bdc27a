/*
 * Receives WeChat SDK callbacks and turns them into EventBus events. onCreate hands the launching
 * intent to the SDK, which calls back into onReq or onResp. onResp picks payment or auth handling
 * by response type. Auth handling then branches on the request's state string to build a
 * token-exchange URL for either login or binding. Results reach the rest of the app only through
 * posted WeChatEvent or WeChatLoginEvent objects.
 */
package com.lorrodor.jiebo.wxapi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lorrodor.jiebo.event.WeChatEvent;
import com.lorrodor.jiebo.event.WeChatLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class WXActivity extends AppCompatActivity implements IWXAPIEventHandler {

  @Override
  protected void onResume() {
    super.onResume();
    // The callback work runs from onCreate before this point, so closing here with a zero
    // transition means the activity never visibly appears.
    finish();
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    // handleIntent parses the intent and dispatches it to this handler's onReq or onResp.
    iwxapi.handleIntent(getIntent(), this);
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  /**
   * 微信回调
   */
  @Override
  public void onResp(BaseResp resp) {
    // Payment, share and auth responses are told apart by type; any other type is dropped without
    // an event.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      payCallback(resp);
    } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
      // share results are ignored
    } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
      signCallback(resp);
    }
  }

  private void signCallback(@NonNull BaseResp resp) {
    // The cast holds only because this method is reached solely for COMMAND_SENDAUTH responses.
    SendAuth.Resp authResp = (SendAuth.Resp) resp;
    if (resp.errCode == 0) {
      // The state echoes the value sent with the auth request; a successful response with any
      // other state posts nothing.
      if (authResp.state.equals("wechat_sign")) {
        signSingCallback(authResp);
      } else if (authResp.state.equals("wechat_bind")) {
        bindCallback(authResp);
      }
    } else if (resp.errCode == -1) {
      EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(false));
    } else {
      EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(false));
    }
  }

  private void payCallback(@NonNull BaseResp resp) {
    // 0 means paid, -1 failed and -2 cancelled; any other code posts no event.
    final int errCode = resp.errCode;
    if (errCode == 0) {
      EventBus.getDefault()
          .post(
              new WeChatEvent()
                  .setSucceed(true)
                  .setMgs("成功"));
    }
    if (errCode == -1) {
      EventBus.getDefault()
          .post(
              new WeChatEvent()
                  .setSucceed(false)
                  .setMgs("失败"));
    }
    if (errCode == -2) {
      EventBus.getDefault()
          .post(
              new WeChatEvent()
                  .setSucceed(false)
                  .setMgs("取消"));
    }
  }

  /**
   * 微信登录回调
   */
  private void signSingCallback(@NonNull SendAuth.Resp resp) {
    // Only the one-time code from the response varies; the subscriber performs the exchange, and
    // loginOrBind true marks it as a login.
    String Url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
        + "YOUR_WECHAT_APP_ID"
        + "&secret="
        + "YOUR_WECHAT_APP_SECRET"
        + "&code="
        + resp.code
        + "&grant_type=authorization_code";
    EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(true).setLoginOrBind(true).setUrl(Url));
  }

  /**
   * 微信绑定回调
   */
  private void bindCallback(@NonNull SendAuth.Resp resp) {
    String Url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
        + "YOUR_WECHAT_APP_ID"
        + "&secret="
        + "YOUR_WECHAT_APP_SECRET"
        + "&code="
        + resp.code
        + "&grant_type=authorization_code";
    // loginOrBind false tells subscribers this code is for binding, not login.
    EventBus.getDefault().post(new WeChatLoginEvent().setSucceed(true).setLoginOrBind(false).setUrl(Url));
  }
}
