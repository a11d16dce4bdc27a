/*
 * Shares an invite link to WeChat chat, WeChat Moments or QQ. loadData creates the presenter,
 * builds the base URL from the stored user's invite code and creates the Tencent instance. Each
 * icon click routes to a share helper, which adds its own one-letter suffix to the URL and uses
 * the app logo as the image. A QQ result returns through onActivityResult to handleResultData,
 * which calls back this IUiListener. onComplete then reports to the presenter.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.InvateSharePresenter;
import com.lorrodor.jiebo.presenter.view.InvateShareView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.share.QQShareor;
import com.lorrodor.jiebo.util.share.WeChatShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class InvateShareAcitivty extends HeadMvpActivity implements View.OnClickListener, IUiListener,InvateShareView {

    ImageView mImgQQ;
    ImageView mImgWeChat;
    ImageView mImgCenter;
    String url=null;


    private Tencent mTencent = null;
    private InvateSharePresenter invateSharePresenter=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invateshare);

        loadData();
        initLayout();
        initData();

    }

    private void loadData() {

        invateSharePresenter=new InvateSharePresenter(this);

        UserInfo user = DatabaseManager.getInstance().getUser();
        // If no user is stored, the invite code is empty but the URL is still built and shared.
        url= "https://app.example/content/activity/invite/inviteCode.html?inviteCode="+(user==null?"":user.getInviteCode());

        // Uses the application context. The instance is needed later by onActivityResult to decode
        // the QQ share result.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    private void initLayout() {
        headLoding(" 邀请好友");
        mImgQQ=(ImageView)findViewById(R.id.img_qq);
        mImgWeChat=(ImageView)findViewById(R.id.img_wechat);
        mImgCenter=(ImageView)findViewById(R.id.img_center);

        mImgQQ.setOnClickListener(this);
        mImgCenter.setOnClickListener(this);
        mImgWeChat.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
   public void headOtherEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_wechat:
                  weChatShare();
                break;

            case R.id.img_center:
                centerShare();
                break;

            case R.id.img_qq:
                qqShare();
                break;
        }
    }

    /**
     * 朋友圈 分享
     */
    private void centerShare() {
        WeChatShare weChatShare=new WeChatShare();
        // The logo is decoded again on each tap and handed to the helper together with the title
        // and description.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);

        weChatShare.shareWebToCenter(url+"c","我的这些朋友们，竟然在免费停车？！","不用再辛苦排队找停车场了，XYZ停车三秒帮你找到停车位！",bmp,"invate_users");
    }

    /**
     * 微信 分享
     */
    private void weChatShare() {
        WeChatShare weChatShare=new WeChatShare();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);

        weChatShare.shareWebToFriend(url+"w","我的这些朋友们，竟然在免费停车？！","不用再辛苦排队找停车场了，XYZ停车三秒帮你找到停车位！",bmp,"invate_users");
    }

    /**
     * QQ 分享
     */
    private void qqShare() {

        QQShareor qqShareor=new QQShareor(this);

        // Passing this as the listener is what routes the QQ outcome to onComplete, onError or
        // onCancel.
        qqShareor.shareNormal(url+"q","我的这些朋友们，竟然在免费停车？！","不用再辛苦排队找停车场了，XYZ停车三秒帮你找到停车位！","",this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share, 10104: QZone share
        if (requestCode == 10103 || requestCode == 10104) {
            // Only RESULT_OK results reach handleResultData, so cancelled returns never trigger
            // the listener from here.
            if (resultCode == RESULT_OK) {
                mTencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onComplete(Object arg0) {
       // Only QQ completions report here, because the WeChat paths do not call the presenter in
       // this activity.
       invateSharePresenter.makeSucceed(3);
    }

    @Override
    public void onError(UiError arg0) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void finshSucceed() {

    }

    @Override
    public void finshFail() {

    }


    private void initData() {

    }


}
