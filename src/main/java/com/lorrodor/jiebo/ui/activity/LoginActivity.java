/*
 * Login screen offering phone, WeChat and QQ sign-in, with a tappable agreement text. The QQ path
 * runs through the Tencent SDK: loginByQQ starts it, onActivityResult forwards the result, and
 * onComplete passes the openid to LoginPresenter. The WeChat path sends an auth request, and
 * onMessageEvent later hands the URL from a WeChatLoginEvent to the presenter. Both presenter
 * calls end in LoginSucceed or LoginFail, and LoginSucceed either stores a token and opens MainNew
 * or sends the openid on to phone binding. The activity stays registered on EventBus from onCreate
 * until finish or onDestroy.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.application.SPSApp;
import com.lorrodor.jiebo.bean.ToRegisterBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.event.WeChatLoginEvent;
import com.lorrodor.jiebo.presenter.LoginPresenter;
import com.lorrodor.jiebo.presenter.view.LoginView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.util.wechat.Wechat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener, IUiListener, LoginView {

    private Tencent mTencent = null;
    private LoginPresenter mLoginPresenter = null;
    /**
     * Agreement state toggled by the login_checkbox view; only the phone login path requires it to
     * be true.
     */
    private boolean login_check_box = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for WeChatLoginEvent. The matching unregister happens in finish(), or in
        // onDestroy if finish() was not called.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_login);
        mLoginPresenter = new LoginPresenter(this);
        // loginByQQ and the result forwarding in onActivityResult both use this Tencent instance.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        initLayout();
    }

    private void initLayout() {

        //获取各布局
        ((TextView) findViewById(R.id.login_checkbox)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_phone_sign)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_link_register)).setOnClickListener(this);
        ImageView img_return = (ImageView) findViewById(R.id.img_return);
        TextView txt_link_xieyi = (TextView) findViewById(R.id.txt_link_xieyi_tingche);

        //处理需要点击的文本
        SpannableString spannableString = new SpannableString("登录代表你已同意《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》");
        // Each span opens XieYi with a type number matching its agreement's place in the sentence,
        // from 0 for the first title to 3 for the last.
        setClickableSpan(spannableString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, XieYi.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }, "登录代表你已同意《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS停车用户注册协议》");
        setClickableSpan(spannableString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, XieYi.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }, "登录代表你已同意《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS免密扣款授权协议》");
        setClickableSpan(spannableString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, XieYi.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }, "登录代表你已同意《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS停车余额充值协议》");
        setClickableSpan(spannableString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, XieYi.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        }, "登录代表你已同意《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS停车用户隐私政策》");
        txt_link_xieyi.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // spans are drawn but never receive clicks.
        txt_link_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        img_return.setOnClickListener(this);

        ImageView login_weixin = (ImageView) findViewById(R.id.img_wechat);
        ImageView login_qq = (ImageView) findViewById(R.id.img_qq);

        login_weixin.setOnClickListener(this);
        login_qq.setOnClickListener(this);
    }

    /**
     * this method is for onClick
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.txt_link_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.login_checkbox:
                // Each tap flips the flag and swaps the background between the filled and the
                // outline check box drawables.
                login_check_box = !login_check_box;
                if (login_check_box) {
                    v.setBackground(getResources().getDrawable(R.drawable.check_box));
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.check_box_outline));
                }
                break;
            case R.id.img_wechat:
                loginByWeChat();
                break;
            case R.id.img_qq:
                loginByQQ();
                break;
            case R.id.txt_link_xieyi:
                Intent intent = new Intent(this, XieYi.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.txt_phone_sign:
                // Phone login is blocked with a toast until the agreement box is ticked; the flag
                // starts false.
                if (!login_check_box) {
                    Toast.makeText(this, "请勾选登录协议！", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, LoginByPhone.class));
                finish();
                break;
        }
    }


    /**
     * qq登录
     */
    private void loginByQQ() {
        // If a session is already valid, no login starts and nothing else happens; otherwise the
        // SDK reports back to this activity as its IUiListener.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", this);
        }
    }

    /**
     * 微信登录
     */
    private void loginByWeChat() {

        //判断是否安装微信，没有安装则不能调用体扫
        if (Wechat.isWeChatAppInstalled(this)) {
            // The result does not come back from this call; onMessageEvent handles
            // WeChatLoginEvent for this screen.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sign"; //用来确认是自己请求的响应
            SPSApp.mWxApi.sendReq(req);

        } else {
            com.mic.etoast2.Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the result to the SDK, which then calls onComplete, onError or onCancel on
            // this listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onComplete(Object response) {
        String openId = null;
        try {
            // The response is parsed through its string form; a missing "openid" key throws, and
            // the catch below shows a generic error toast instead of calling the presenter.
            JSONObject jsonObject = new JSONObject(response.toString());
            openId = jsonObject.getString("openid");
            mLoginPresenter.LoginByQQ(openId);
        } catch (Exception e) {
            e.printStackTrace();
            com.mic.etoast2.Toast.makeText(this, "出异常了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(UiError uiError) {
        com.mic.etoast2.Toast.makeText(this, "qq登录错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        com.mic.etoast2.Toast.makeText(this, "qq登录取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LoginSucceed(int status, String token, int type) {
        // For status 1 the token is stored and the main screen opened. For status 2 the token
        // argument is used as the openid and goes with type to RegisterBindPhone. Any other status
        // does nothing.
        if (status == 1) {
            Token token1 = new Token();
            // The token is stored under the fixed id 0L, and the user id is set to the same 0L
            // below.
            token1.setId(0L);
            token1.setToken(token);
            // clearUser runs before the new token is written, and UserEvent is posted only after
            // both steps.
            DatabaseManager.getInstance().clearUser();
            DatabaseManager.getInstance().insertOrReplaceToken(token1);
            UserManagner.setUseriD(0L);
            EventBus.getDefault().post(new UserEvent());
            startActivity(new Intent(LoginActivity.this, MainNew.class));
            com.mic.etoast2.Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (status == 2) {
            ToRegisterBean bean = new ToRegisterBean().setOpenid(token).setType(type);
            Intent intent = new Intent(this, RegisterBindPhone.class);
            intent.putExtra("ToRegisterBean", bean);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void LoginFail(String msg) {
        com.mic.etoast2.Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void weChatAuthFail() {
        com.mic.etoast2.Toast.makeText(this, "微信认证失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatLoginEvent event) {

        // Events with isLoginOrBind false are ignored. A successful event with a null or empty URL
        // is treated as a failure, because the presenter needs that URL; only a usable URL shows
        // the loading state and starts loginByWechat.
        if (event.isLoginOrBind()) {
            if (event.isSucceed()) {
                if (event.getUrl() == null || event.getUrl().equals("")) {
                    com.mic.etoast2.Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading();
                mLoginPresenter.loginByWechat(event.getUrl());
            } else {
                com.mic.etoast2.Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * ClickableSpan that forwards taps to a listener and draws its text in a given colour without
     * an underline.
     */
    public class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener listener;
        private int color;

        public MyClickableSpan(@ColorInt int color, View.OnClickListener listener) {
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link look first; the two calls after it remove the
            // underline and override the colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(color);
        }
    }

    /**
     * Makes the first occurrence of textl inside string clickable on text, in a fixed colour, and
     * returns the same text object. Example: "《SPS停车用户注册协议》" has 8 characters before it, so the
     * span starts at 8, and its 13 characters put the end at 21. If textl is absent, indexOf
     * returns -1 and setSpan throws.
     */
    private SpannableString setClickableSpan(SpannableString text, View.OnClickListener listener, String string, String textl) {

        text.setSpan(new MyClickableSpan(0xffe50011, listener), string.indexOf(textl),
                string.indexOf(textl) + textl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;

    }

    @Override
    public void finish() {
        // Pairs with the register in onCreate; onDestroy unregisters only if still registered, so
        // it does not repeat this step.
        EventBus.getDefault().unregister(this);
        super.finish();

    }
}
