/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, phone and whether
 * WeChat and QQ are bound. Every display pass reads the user row from the local database by the
 * current user id, so an edit shows only after that row is rewritten and initData runs again.
 * Edits go out through UserinfoPresenter. Its success callbacks (the UserinfoView methods below)
 * write the chosen value back to the database and redraw, and pull-to-refresh asks the presenter
 * to reload the user. An avatar change goes through a camera or gallery pick, then a UCrop crop,
 * then a callback registered with CallbackManager. WeChat binding returns as an EventBus event,
 * and QQ binding returns through the IUiListener methods.
 */
package com.lorrodor.jiebo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.CheckPermission;
import com.lorrodor.baselibrary.utils.callback.CallbackManager;
import com.lorrodor.baselibrary.utils.callback.CallbackType;
import com.lorrodor.baselibrary.utils.callback.IGlobalCallback;
import com.lorrodor.baselibrary.utils.camera.CameraImageBean;
import com.lorrodor.baselibrary.utils.camera.CoreCamera;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.application.SPSApp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.event.NickChangeEvent;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.event.WeChatLoginEvent;
import com.lorrodor.jiebo.presenter.UserinfoPresenter;
import com.lorrodor.jiebo.presenter.view.UserinfoView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.wechat.Wechat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserinfoActivity extends HeadMvpActivity<UserinfoPresenter> implements EasyPermissions.PermissionCallbacks,View.OnClickListener, UserinfoView, OnRefreshListener, IUiListener {
    /**
     * Both camera and storage must be held before CoreCamera is started, whether the start comes
     * from selectIcon or from onPermissionsGranted.
     */
    private static final String[] per = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Only pull-down refresh is used. Its state is checked in getUserInfo so that only a refresh
     * in progress is finished.
     */
    private SmartRefreshLayout mSmartRefreshLayout = null;

    private CircleImageView mCircleImageView = null;
    private TextView mTxtNickName = null;
    private TextView mTxtSex = null;
    private TextView mTxtBirthday = null;
    private TextView mTxtPhone = null;

    /**
     * On these two icons, selected means the account is bound and enabled is the inverse, so a
     * bound icon no longer takes clicks.
     */
    private ImageView mImgWeChat;
    private ImageView mImgQQ;

    /**
     * Built in onCreate before initLayout, and used by every picker and SDK callback below.
     */
    UserinfoPresenter userinfoPresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_userinfo);
        // Registered here and unregistered in onDestroy, so the subscriber methods receive
        // nickname, user and WeChat events for the whole life of the screen, even while it is
        // paused.
        EventBus.getDefault().register(this);
        userinfoPresenter = new UserinfoPresenter(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, so changes that other screens (nickname, phone) wrote to the
        // database show on return.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // If no row exists for the current id, nothing is drawn and the binding icons get no click
        // listener.
        UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getImage()).apply(RequestOptions.fitCenterTransform()).into(mCircleImageView);
            mTxtNickName.setText(userInfo.getNickName());
            // Sex is stored as an int. 0 shows 男 and any other value shows 女, which matches the
            // index order of the list in changeSex.
            mTxtSex.setText(userInfo.getSex() == 0 ? "男" : "女");
            mTxtBirthday.setText(userInfo.getBirthday());
            mTxtPhone.setText(userInfo.getPhone());
            mImgWeChat.setSelected(userInfo.getIsBindingWx());
            mImgQQ.setSelected(userInfo.getIsBindingQQ());

            mImgWeChat.setEnabled(!userInfo.getIsBindingWx());
            mImgQQ.setEnabled(!userInfo.getIsBindingQQ());

            // Listeners are attached here rather than in initLayout, so the binding icons respond
            // only once a user row has been found; later calls just set the same listener again.
            mImgWeChat.setOnClickListener(this);
            mImgQQ.setOnClickListener(this);
        }
    }

    private void initLayout() {
        headLoding("个人中心");
        mSmartRefreshLayout = findViewById(R.id.srl_usermain);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.colorPrimary)));
        // A pull calls onRefresh, which asks the presenter for fresh user data.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mImgWeChat = findViewById(R.id.img_wechat);
        mImgQQ = findViewById(R.id.img_qq);
        RelativeLayout rlChangeUserIcon = findViewById(R.id.rl_changeusericon);
        LinearLayout llLinkNick = findViewById(R.id.ll_link_nick);
        LinearLayout llChangeSex = findViewById(R.id.ll_change_sex);
        LinearLayout llChangeBirthday = findViewById(R.id.ll_change_birthday);
        LinearLayout llLinkPhone = findViewById(R.id.ll_link_phone);
        rlChangeUserIcon.setOnClickListener(this);
        llLinkNick.setOnClickListener(this);
        llChangeSex.setOnClickListener(this);
        llChangeBirthday.setOnClickListener(this);
        llLinkPhone.setOnClickListener(this);
        mCircleImageView = findViewById(R.id.civ_usericon);
        mTxtNickName = findViewById(R.id.txt_nickname);
        mTxtSex = findViewById(R.id.txt_sex);
        mTxtBirthday = findViewById(R.id.txt_birthday);
        mTxtPhone = findViewById(R.id.txt_phone);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called with the granted subset even when only some permissions were allowed, so all of per
     * is checked again before the camera opens.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (EasyPermissions.hasPermissions(this, per)) {
            CoreCamera.start(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        //如果权限被拒绝，并勾选了不再提示，则进入设置中手动设置权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            // A denial without the never-ask flag shows nothing, so tapping the avatar row again
            // asks again.
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限请求")
                    .setRationale("您的权限已经设置为拒绝，是否前往设置中心打开电话和存储两项权限")
                    .setPositiveButton("好")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ授权回调
        if (requestCode == 11101 || requestCode == 10102) {
            // Forwarded before the RESULT_OK check, so the SDK also receives results that were not
            // OK and can answer through onComplete, onError or onCancel.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //启动拍照
                case 4: {
                    // The camera wrote its picture to the Uri held by CameraImageBean. The crop
                    // uses that same Uri as input and output, so it overwrites the photo, capped
                    // at 400 by 400 pixels.
                    Uri fileUri = CameraImageBean.getInstance().getPath();
                    UCrop.of(fileUri, fileUri)
                            .withMaxResultSize(400, 400)
                            .start(this);
                    break;
                }
                //相册
                case 5: {
                    if (data != null) {
                        Uri fileUri = data.getData();
                        // A gallery pick is cropped into a new file from CoreCamera.createCropFile
                        // rather than over the picked image.
                        String path = CoreCamera.createCropFile().getPath();
                        if (fileUri != null) {
                            UCrop.of(fileUri, Uri.parse(path))
                                    .withMaxResultSize(400, 400)
                                    .start(this);
                        }
                    }
                    break;
                }
                case UCrop.REQUEST_CROP: {
                    // The cropped Uri goes to the ON_CROP callback that selectIcon registered.
                    // With no callback registered, the crop result is dropped.
                    Uri resultUri = UCrop.getOutput(data);
                    IGlobalCallback<Uri> callback = CallbackManager.getInstance()
                            .getCallback(CallbackType.ON_CROP);
                    if (callback != null) {
                        callback.executeCallback(resultUri);
                    }
                    break;
                }
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A failed crop comes back with resultCode UCrop.RESULT_ERROR instead of RESULT_OK, so
            // it lands here.
            Toast.makeText(this, "无法处理的文件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void headOtherEvent() {
        // The header's extra action opens the message screen.
        startActivity(new Intent(this, MessageActivity.class));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_changeusericon://修改头像
                selectIcon();
                break;
            case R.id.ll_link_nick://链接到修改昵称
                startActivity(new Intent(this, ChangeNickActivity.class));
                break;
            case R.id.ll_change_sex:
                changeSex();
                break;
            case R.id.ll_change_birthday://修改生日
                changeBirthday();
                break;
            case R.id.ll_link_phone:
                // The database is read at click time. No stored phone opens the bind-phone screen,
                // and any non-null phone, even an empty one, opens the change-phone screen. With
                // no user row the click does nothing.
                UserInfo phoneUser = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                if (phoneUser == null) {
                    break;
                }
                if (phoneUser.getPhone() == null) {
                    startActivity(new Intent(this, RegisterBindPhone.class));
                } else {
                    startActivity(new Intent(this, ChangePhoneByPhone.class));
                }
                break;
            case R.id.img_wechat:
                bindWeChat();
                break;
            case R.id.img_qq:
                bindQQ();
                break;
            default:
                break;
        }
    }

    /*-----------------相关事件--------------------*/
    /**
     * 绑定QQ
     */
    private void bindQQ() {
        // An instance is created on each click. Login starts only when the SDK reports no valid
        // session, so a click with a session still valid does nothing.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", this);
        }
    }

    private void bindWeChat() {
        if (Wechat.isWeChatAppInstalled(this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WXCallBankActivity matches this state to post a bind event instead of a sign-in
            // event, and the answer arrives in onMessageEvent(WeChatLoginEvent).
            req.state = "wechat_bind";
            SPSApp.mWxApi.sendReq(req);
        } else {
            Toast.makeText(this, "请先安装微信", 1).show();
        }
    }

    /**
     * 改变生日
     */
    TimePickerView pvCustomTime = null;

    /**
     * Kept as a field so the custom finish button inside the picker layout can reach the picker
     * built here.
     */
    private void changeBirthday() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range runs from 1 January 1940 to 1
        // January 2003.
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2003, 0, 1);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the date as yyyy-MM-dd, for example 1990-05-03. The same string goes to
                // the presenter and into SelectBirthDay, which changeBirthDaySucceed stores.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                userinfoPresenter.changeBirthDay(format.format(date));
                SelectBirthDay = format.format(date);
            }
        })
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_pick_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the date currently on the
                                // wheels, then dismiss closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setDate(selectedDate)
                .setContentSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    /**
     * 修改性别
     */
    OptionsPickerView pvOptions = null;
    /**
     * Picker index of the last chosen sex, which changeSexSucceed writes to the database. Starts
     * at 0.
     */
    int SelectSex = 0;

    private void changeSex() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("男");
        arrayList.add("女");

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the list index, 0 for 男 and 1 for 女, which is the same int that
                // initData maps back to text.
                SelectSex = options1;
                userinfoPresenter.changeSex(options1);
            }
        }).setLayoutRes(R.layout.layout_pick_option, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvFinish = view.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same finish pattern as the birthday picker: report the current
                        // selection, then close.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(20).build();
        pvOptions.setPicker(arrayList);
        pvOptions.show();

    }


    /**
     * 修改图像
     */
    String SelectIconPath = "";

    private void selectIcon() {
        // Without permission the camera is not started here. onPermissionsGranted starts it once
        // the grant arrives, and only the permissions returned by CheckPermission.check for per
        // are requested, with request code 0.
        if (EasyPermissions.hasPermissions(this, per)) {
            CoreCamera.start(this);
        } else {
            //否则，主动请求权限
            EasyPermissions.requestPermissions(this, "app需要权限，是否需要打开权限", 0, CheckPermission.check(this, per));
        }
        // Registered on every tap, even while permission is still pending, so a later crop result
        // from onActivityResult sends the cropped file path to the presenter.
        CallbackManager.getInstance().addCallback(
                CallbackType.ON_CROP,
                new IGlobalCallback<Uri>() {
                    @Override
                    public void executeCallback(Uri uri) {
                        SelectIconPath = uri.getPath();
                        userinfoPresenter.changeIcon(uri.getPath());
                    }
                });

    }


    /*--------------------UserinfoView------------------------*/
    @Override
    public void changeIconSucceed() {
        // autoRefresh triggers onRefresh, so the new avatar is drawn from the reloaded user data
        // rather than set directly.
        mSmartRefreshLayout.autoRefresh();
        Toast.makeText(this, "头像修改成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void changeSexSucceed() {
        // The presenter reports only success. The value comes from SelectSex, set when the option
        // was picked. If the row is gone the screen finishes, but initData and the toast still run
        // in this call.
        UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        if (userInfo != null) {
            userInfo.setSex(SelectSex);
            DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
        } else {
            finish();
        }
        initData();
        Toast.makeText(this, "性别修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeBirthDaySucceed() {
        // Same pattern as changeSexSucceed, storing the string kept in SelectBirthDay.
        UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        if (userInfo != null) {
            userInfo.setBirthday(SelectBirthDay);
            DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
        } else {
            finish();
        }
        initData();
        Toast.makeText(this, "生日修改成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void changeFail(int I, String message) {
        // The numeric code is not shown; only the server message is appended.
        Toast.makeText(this, "修改失败:" + message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getUserInfo(UserInfo userInfo) {
        // Only a refresh in progress is finished. The passed userInfo is not drawn directly,
        // because initData reads the database copy.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
        }
        initData();
    }

    String SelectBirthDay = "";

    @Override
    public void QQLoginSucceed() {
        // Marks QQ as bound in the local row and locks the icon in place, without a full redraw.
        UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        userInfo.setIsBindingQQ(true);
        DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
        mImgQQ.setSelected(true);
        mImgQQ.setEnabled(false);
        Toast.makeText(this, "QQ授权成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void wechatLoginSucceed() {
        // Same as QQLoginSucceed, for the WeChat flag and icon.
        UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
        userInfo.setIsBindingWx(true);
        DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
        mImgWeChat.setSelected(true);
        mImgWeChat.setEnabled(false);
        Toast.makeText(this, "微信授权成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LoginFail(String what) {
        // The same WeChat message is shown for every failure reported here; the argument is not
        // used.
        Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
    }


    /*-----------------Event------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NickChangeEvent event) {
        // A nickname changed on another screen is already in the database, so redrawing is enough.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        // Reloads from the server through onRefresh, showing the pull-down animation.
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatLoginEvent event) {
        // Only events with loginOrBind false, such as those bindCallback posts, are handled;
        // sign-in events are ignored here. The loading view shows only for a successful event with
        // a non-empty url, but bindByWechat is called for every event that reaches this branch.
        if (!event.isLoginOrBind()) {
            if (event.isSucceed()&&!event.getUrl().equals("")) {
                showLoading();
            }
            userinfoPresenter.bindByWechat(event.getUrl());
        }
    }

    /*----------------control刷新---------------*/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presenter's answer comes back through getUserInfo or changeFail.
        userinfoPresenter.getInfo();
    }


    /*---------------QQ授权回调----------------*/
    @Override
    public void onComplete(Object response) {
        try {
            // Only openid is taken from the QQ login response. A missing key or bad JSON falls
            // into the catch and shows a generic toast.
            JSONObject jsonObject = new JSONObject(response.toString());
            String openid = jsonObject.getString("openid");
            userinfoPresenter.bindQQ(openid);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "出异常了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(this, "QQ授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        // A cancel shows the same message as an error.
        Toast.makeText(this, "QQ授权失败", Toast.LENGTH_SHORT).show();
    }
}
