/*
 * Lets the user capture or pick an image, crop it with UCrop, preview it in mImgCard and upload it
 * through SubmitCarPagerPresenter, while showing the car number passed in by the launching Intent.
 * Tapping submit runs getPic. If camera and storage permissions are held, getPic starts
 * CoreCamera; otherwise it asks for them through EasyPermissions. Either way it registers an
 * ON_CROP callback. Camera and gallery results return through onActivityResult and go to UCrop,
 * and the crop result is handed to that callback, which previews the image and calls upPager. The
 * presenter reports back through upCardSucceed or upCardFail.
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
import com.lorrodor.jiebo.presenter.SubmitCarPagerPresenter;
import com.lorrodor.jiebo.presenter.view.SubmitCarPagerView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.yalantis.ucrop.UCrop;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Des:提交我的车默认界面
 */
public class SubmitCarPager extends HeadMvpActivity<SubmitCarPagerPresenter> implements View.OnClickListener, EasyPermissions.PermissionCallbacks, SubmitCarPagerView {

    /**
     * Preview target for the cropped image; the ON_CROP callback registered in getPic loads into
     * it.
     */
    ImageView mImgCard = null;
    TextView mTxtMycarNum = null;
    TextView mTxtSubmit = null;
    SubmitCarPagerPresenter presenter = null;
    /**
     * Read from the "Carnum" Intent extra; when the extra is absent it stays null and initData
     * leaves the text view as the layout set it.
     */
    String mCarnum = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_submitmycarpager);
        mCarnum = getIntent().getStringExtra("Carnum");
        // The presenter must exist before any crop result arrives, because the ON_CROP callback
        // calls upPager on it.
        presenter = new SubmitCarPagerPresenter(this);
        initLayout();
        initData();
    }

    private void initData() {
        if (mCarnum !=null) mTxtMycarNum.setText(mCarnum);
    }

    private void initLayout() {
        headLoding("上传行驶证");
        mImgCard = (ImageView) findViewById(R.id.img_mycard);
        mTxtMycarNum = (TextView) findViewById(R.id.txt_carnum);
        mTxtSubmit = (TextView) findViewById(R.id.txt_submit);
        mImgCard.setOnClickListener(this);
        mTxtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                getPic();
                break;
        }
    }

    /**
     * Both permissions must be held before CoreCamera.start runs; getPic and onPermissionsGranted
     * check this same array.
     */
    private static final String[] per = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions can call this when only part of the request was granted, so the whole array
     * is checked again before the camera opens.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限全部授予后开启相机
        if (EasyPermissions.hasPermissions(this, per))
            CoreCamera.start(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //检测是否有任意的永久拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when some permission can no longer be requested by the system dialog;
            // after an ordinary denial nothing happens, and the user can tap submit to be asked
            // again.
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
        // Any other result code, such as a cancel, is ignored without a message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    //拍照返回
                    Uri contentUri = CameraImageBean.getInstance().getPath();
                    // Source and destination are the same URI, so the crop overwrites the captured
                    // photo; output is capped at 400 by 400 pixels.
                    UCrop.of(contentUri, contentUri)
                        .withMaxResultSize(400, 400)
                        .start(this);
                    break;
                case 5:
                    //选图返回
                    if (data != null) {
                        final Uri sourceUri = data.getData();
                        // A picked image is left untouched; the crop is written to a new file from
                        // CoreCamera.createCropFile.
                        final Uri destinationUri = Uri.parse(CoreCamera.createCropFile().getPath());
                        if (sourceUri != null) {
                            UCrop.of(sourceUri, destinationUri)
                                .withMaxResultSize(400, 400)
                                .start(this);
                        }
                    }
                    break;
                // Passes the cropped URI to the ON_CROP callback that getPic registered; if none
                // is registered, the result is dropped.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    final IGlobalCallback callback = CallbackManager
                        .getInstance()
                        .getCallback(CallbackType.ON_CROP);
                    if (callback != null) {
                        callback.executeCallback(resultUri);
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The callback is added on every tap, even while permission is still pending; it runs only
     * later, when a crop result reaches onActivityResult.
     */
    private void getPic() {
        if (EasyPermissions.hasPermissions(this, per))
            CoreCamera.start(this);
        else
            EasyPermissions.requestPermissions(this,
                "app需要权限，是否需要打开权限",
                0,
                CheckPermission.check(this, per)
            );
        CallbackManager
            .getInstance()
            .addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                @Override
                public void executeCallback(Uri args) {
                    // The same file path from the cropped URI is both shown here and uploaded
                    // below.
                    Glide.with(SubmitCarPager.this)
                        .load(args.getPath())
                        .apply(RequestOptions.fitCenterTransform())
                        .into(mImgCard);
                    presenter.upPager(args.getPath());
                }
            });
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void upCardSucceed(String mycarPagerUrl) {
        // mycarPagerUrl is not used; the user only sees a toast.
        Toast.makeText(this,"上传成功,请耐心等待",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upCardFail(int errorCode, String errorMsg) {
        // errorCode and errorMsg are not shown; the user gets a generic failure toast and stays on
        // the page.
        Toast.makeText(this,"上传失败",Toast.LENGTH_SHORT).show();
    }
}
