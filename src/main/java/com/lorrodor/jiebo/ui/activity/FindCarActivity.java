/*
 * Lets the user photograph or pick a picture for the car number passed in the "Carnum" extra, then
 * crop it, upload it and open FindCarNext. Tapping submit runs getPic, which starts CoreCamera
 * once camera and storage permissions are held and registers an ON_CROP callback with
 * CallbackManager. The picture comes back through onActivityResult and goes to UCrop, and the
 * cropped Uri is handed to that callback. The callback shows the picture in mImgCard and asks
 * FindCarPresenter to upload it. The presenter answers through upCardSucceed or upCardFail, and a
 * single returned path leads to goNext.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.CheckPermission;
import com.lorrodor.baselibrary.utils.callback.CallbackManager;
import com.lorrodor.baselibrary.utils.callback.CallbackType;
import com.lorrodor.baselibrary.utils.callback.IGlobalCallback;
import com.lorrodor.baselibrary.utils.camera.CameraImageBean;
import com.lorrodor.baselibrary.utils.camera.CoreCamera;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.FindCarPresenter;
import com.lorrodor.jiebo.presenter.view.FindCarView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.yalantis.ucrop.UCrop;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FindCarActivity extends HeadMvpActivity<FindCarPresenter> implements View.OnClickListener, EasyPermissions.PermissionCallbacks, FindCarView {

    ImageView mImgCard = null;

    TextView mTxtMycarNum = null;

    TextView mTxtSubmit = null;


    /**
     * Both permissions must be held before CoreCamera.start is called, whether the start comes
     * from getPic or from a later permission grant.
     */
    private static final String PERMISSIONS[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    FindCarPresenter mFindCarPresenter = null;

    /**
     * Car number from the launching Intent. When it is null the text view is left unset here, and
     * goNext later refuses to continue.
     */
    String mCarnum = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_findcar);

        // Read before initLayout and initData, so initData can show it.
        mCarnum = getIntent().getStringExtra("Carnum");

        mFindCarPresenter = new FindCarPresenter(this);

        initLayout();
        initData();
    }

    private void initData() {
        if (mCarnum != null) {
            mTxtMycarNum.setText(mCarnum);
        }
    }

    private void initLayout() {
        headLoding("找回车辆");
        mImgCard = (ImageView) findViewById(R.id.img_mycard);
        mTxtMycarNum = (TextView) findViewById(R.id.txt_carnum);
        mTxtSubmit = (TextView) findViewById(R.id.txt_submit);

        mImgCard.setOnClickListener(this);
        mTxtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_mycard:

                break;
            case R.id.txt_submit:
                getPic();
                break;
        }
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches the result to the request and calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list may cover only one of the two permissions, so all of PERMISSIONS is
        // checked again before the camera opens.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            CoreCamera.start(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing. Only when a permission is permanently denied does this
        // offer a dialog that sends the user to the app's system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限请求").
                    setRationale("您的权限已经设置为拒绝，是否前往设置中心打开电话和存储两项权限").setPositiveButton("好").setNegativeButton("取消").build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK or UCrop.RESULT_ERROR, such as a cancelled camera, is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 4:
                    CameraImageBean bean = CameraImageBean.getInstance();
                    Uri resultUri = bean.getPath();
                    // The camera picture is cropped in place: source and destination are the same
                    // Uri held by CameraImageBean, and the result is scaled to at most 400 by 400.
                    UCrop.of(resultUri, resultUri).withMaxResultSize(400, 400).start(this);
                    break;
                // photo picked from the gallery
                case 5:
                    if (data != null) {
                        // A gallery picture is not overwritten; its crop is written to a new file
                        // from CoreCamera.createCropFile.
                        String cropPath = CoreCamera.createCropFile().getPath();
                        Uri uri = data.getData();
                        if (uri != null)
                            UCrop.of(uri, Uri.parse(cropPath)).withMaxResultSize(400, 400).start(this);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    final Uri uri = UCrop.getOutput(data);
                    // The cropped Uri reaches the upload code only through the ON_CROP callback
                    // registered in getPic. With no callback registered, the crop result is
                    // dropped.
                    IGlobalCallback crop_callback = CallbackManager.getInstance().getCallback(CallbackType.ON_CROP);
                    if (crop_callback != null)
                        crop_callback.executeCallback(uri);

                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(FindCarActivity.this, "裁剪出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(FindCarActivity.this, "裁剪出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取图片
     */
    private void getPic() {


        // When permissions are missing, the request uses request code 0, and the camera is opened
        // later by onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            CoreCamera.start(this);
        } else {
            EasyPermissions.requestPermissions(this, "app需要权限，是否需要打开权限",
                    0, CheckPermission.check(this, PERMISSIONS));

        }
        // The callback is registered on every tap, whether or not the camera opened now, so it is
        // in place by the time UCrop returns.
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                    @Override
                    public void executeCallback(Uri args) {
                        // Shows the local cropped file first, then uploads the same path with type
                        // 0; the reply arrives in upCardSucceed or upCardFail.
                        Glide.with(FindCarActivity.this).load(args.getPath()).apply(RequestOptions.fitCenterTransform()).into(mImgCard);

                        //上传照片
                        mFindCarPresenter.upCard(0, args.getPath());
                    }
                });
    }

    @Override
    public void upCardSucceed(List<String> list) {
        // Exactly one stored path is expected back. An empty list and a list of several paths are
        // both reported as a server fault.
        if (list.size() == 1) {
            //上传成功
            goNext(list.get(0));

        } else {
            Toast.makeText(this, "服务器故障", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void upCardFail(int errorCode, String message) {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到表单
     */
    private void goNext(String path) {
        // The car number from the launch Intent and the uploaded path both go on to FindCarNext
        // under "Carnum" and "PATH", so neither may be null.
        if (mCarnum == null || path == null) {
            Toast.makeText(this, "车辆号码或者图片路径缺失", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, FindCarNext.class);
            intent.putExtra("Carnum", mCarnum);
            intent.putExtra("PATH", path);
            startActivity(intent);
        }
    }

}
