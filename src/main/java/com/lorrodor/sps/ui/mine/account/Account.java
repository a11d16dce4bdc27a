/*
 * Shows the signed-in user's profile as a four-row list (avatar, name, sex, area), loads it from
 * the server, and replaces the avatar. onCreate builds the rows, attaches AccountOnClick and
 * AgileDividerLookup, and registers an ON_CROP callback. It then either closes the screen or calls
 * refresh, whose GetUserInfo SOAP response AccountHandle parses and hands back to success or
 * error. A new avatar goes from camera or gallery through onActivityResult to a UCrop crop, then
 * to the ON_CROP callback, which uploads it, and doUploadCallback calls refresh so the new icon is
 * fetched.
 */
package com.lorrodor.sps.ui.mine.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.choices.divider.DividerItemDecoration;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.yalantis.ucrop.UCrop;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.lorrodor.baselibrary.utils.camera.CameraImageBean;
import com.lorrodor.baselibrary.utils.camera.CoreCamera;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.net.uploadImg.UploadUtil;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.recycleview.menu.ListAdapter;
import com.sydalia.core.ui.recycleview.menu.ListBean;
import com.lorrodor.baselibrary.utils.callback.CallbackManager;
import com.lorrodor.baselibrary.utils.callback.CallbackType;
import com.lorrodor.baselibrary.utils.callback.IGlobalCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 修改用户信息
 */

public class Account extends CheckSignActivity implements EasyPermissions.PermissionCallbacks, GetUserInfoCallback, UploadUtil.UploadCallback {
    /**
     * onPermissionsGranted starts the camera only when both of these are held; the same pair is
     * requested by AccountOnClick, so the two arrays must stay in step.
     */
    private final static String[] per = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Filled by ButterKnife.bind in onCreate; it stays null before that call.
     */
    @BindView(R.id.rcv_ac_account)
    RecyclerView mAccount = null;

    /**
     * Kept as fields so success can change the rows in place and then refresh the adapter once,
     * instead of rebuilding the list.
     */
    ListBean mHead = null, mName = null, mSex = null, mAddress = null;
    ListAdapter listAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_account);
        // Must run after setContentView so the RecyclerView exists when it is bound, and before
        // mAccount is used below.
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The action bar is non-null here only because the toolbar was installed on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ///////////////////////////////////////////////////////////////////////////
        // 装载数据
        ///////////////////////////////////////////////////////////////////////////
        mHead = new ListBean.Builder()
                .setItemType(17110902)
                .setId(0)
                .setKey("头像")
                .setUrlIcon(R.drawable.img_applogo).build();
        // The text rows share type 17110903 and the avatar row uses 17110902; AgileDividerLookup
        // picks dividers by these values, and "未设置" stays shown until success gets a non-empty
        // server value.
        mName = new ListBean.Builder()
                .setItemType(17110903)
                .setId(1)
                .setKey("姓名")
                .setValue("未设置")
                .build();
        mSex = new ListBean.Builder()
                .setItemType(17110903)
                .setId(2)
                .setKey("性别")
                .setValue("未设置")
                .build();
        mAddress = new ListBean.Builder()
                .setId(3)
                .setItemType(17110903)
                .setKey("地区")
                .setValue("未设置")
                .build();
        // The order of these adds fixes positions 0 to 3, which AccountOnClick switches on and
        // which decide the pis_type sent by its change method.
        List<ListBean> data = new ArrayList<>();
        data.add(mHead);
        data.add(mName);
        data.add(mSex);
        data.add(mAddress);
        // 设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAccount.setLayoutManager(manager);

        listAdapter = new ListAdapter(data);
        // AccountOnClick gets this activity, so its permission requests report back to
        // onRequestPermissionsResult here.
        listAdapter.setOnItemClickListener(new AccountOnClick(this));

        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        // The lookup reads item types from this same adapter, so it has to be given the adapter
        // that is set on the list.
        itemDecoration.setDividerLookup(new AgileDividerLookup(listAdapter));
        mAccount.addItemDecoration(itemDecoration);
        mAccount.setAdapter(listAdapter);
        // 图片处理回调
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP,
                new IGlobalCallback<Uri>() {
                    @Override
                    public void executeCallback(Uri args) {
                        // Runs with the cropped image's Uri; the file is posted under the field
                        // name "file" with the user id as "uid", and this activity is told when
                        // the upload is done.
                        Map<String, String> params = new HashMap<>();
                        Log.e("zlz", "上传头像图片");
                        params.put("uid", mUser.getUserId());
                        // 上传图像
                        UploadUtil uploadUtil = UploadUtil.getInstance(Account.this, 1);
                        uploadUtil.setUpLoadDoneCallback(Account.this);
                        uploadUtil.uploadFile(args.getPath(), "file",
                                Core.getConfig(ConfigType.API_HOST) + "/tools/fileatt/uploadFileforandroidrytx.aspx", params);
                    }
                });
        // A user who is not signed in gets a toast and the screen closes without any request; the
        // crop callback is already registered by then.
        if (!mIsSign) {
            Toast.makeText(Account.this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 接收回调，去判定是否需要弹出用户的选择框或者是否需要调用指定的方法
        // 接收授权成功的回调
        // 此方法在 Activity 或者 Fragment 中的onRequestPermissionsResult 中调用
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The whole array is checked again because this can be called when only part of the request
     * was granted; the camera opens only once both permissions are held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 请求权限成功的回调
        if (EasyPermissions.hasPermissions(this, per)) {
            // 调整至照相界面
            CoreCamera.start(this);
        }
    }

    /**
     * Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and the
     * user can tap the avatar again to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 请求权限失败的回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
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
    public void success(UserInfo userInfo) {
        // Each field overwrites its row only when non-empty, so a missing or empty value leaves
        // the old text or "未设置". The icon is a path joined onto API_HOST, e.g. "/a.png" becomes
        // API_HOST + "/a.png", and the unprefixed path is saved on mUser.
        if (userInfo.getIcon() != null && !userInfo.getIcon().isEmpty()) {
            mHead.changeUrlIcon((String) Core.getConfig(ConfigType.API_HOST) + userInfo.getIcon());
            mUser.setIcon(userInfo.getIcon());
        }
        if (userInfo.getName() != null && !userInfo.getName().isEmpty()) {
            mName.changeValue(userInfo.getName());
        }
        if (userInfo.getSex() != null && !userInfo.getSex().isEmpty()) {
            mSex.changeValue(userInfo.getSex());
        }
        if (userInfo.getArea() != null && !userInfo.getArea().isEmpty()) {
            mAddress.changeValue(userInfo.getArea());
        }
        // A single notify after all four checks redraws every row that changed.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(int code, String msg) {
        // Shows the message chosen by AccountHandle, e.g. "数据为空" for code 1.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop error is shown; any other result that is not RESULT_OK, including a cancelled
        // camera, gallery or crop, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    // 拍照结果
                    Uri resultUri = CameraImageBean.getInstance().getPath();
                    // The crop output overwrites the same Uri the camera wrote to, and the result
                    // is limited to 400 by 400.
                    UCrop.of(resultUri, resultUri).withMaxResultSize(400, 400).start(this);
                    break;
                case 5:
                    // 相册选取结果
                    if (data != null) {
                        final Uri pickPath = data.getData();
                        // A picked gallery image is cropped into a new file from createCropFile,
                        // so the source image is left as it was.
                        final String pickResult = CoreCamera.createCropFile().getPath();
                        UCrop.of(pickPath, Uri.parse(pickResult)).withMaxResultSize(400, 400).start(this);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // 裁剪结果
                    final Uri cropUri = UCrop.getOutput(data);
                    @SuppressWarnings("unchecked")
                    final IGlobalCallback<Uri> callback = CallbackManager.getInstance().getCallback(CallbackType.ON_CROP);
                    // Without a registered ON_CROP callback the crop is dropped and nothing is
                    // uploaded.
                    if (callback != null) {
                        callback.executeCallback(cropUri);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doUploadCallback(int status) {
        // The status is ignored: the profile is reloaded after every upload, and the reload brings
        // in the new icon.
        refresh();
    }

    /**
     * Does nothing when there is no user or no user id. Otherwise it shows a spinner and sends the
     * id with the SOAP code, and both error and failure show the same toast. The raw response goes
     * to AccountHandle, which calls success or error on this activity.
     */
    private void refresh() {
        if (mUser != null) {
            if (mUser.getUserId() != null) {
                RestClient.builder()
                        .method(SoapMethod.GetUserInfo.name())
                        .loader(Account.this, LoaderStyle.BallSpinFadeLoaderIndicator)
                        .params("pis_userid", mUser.getUserId())
                        .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(Account.this, "获取个人信息出现错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                Toast.makeText(Account.this, "获取个人信息出现错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                AccountHandle.cretor().refresh(response, Account.this);
                            }
                        })
                        .build()
                        .soap();
            }
        }
    }
}
