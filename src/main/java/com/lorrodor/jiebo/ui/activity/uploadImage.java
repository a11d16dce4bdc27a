/*
 * Lets the user capture a certification image, crop it, upload it and then continue to
 * CarAcActivity with the returned URL. The submit button calls getPic, which starts CoreCamera, or
 * requests camera and storage permissions, and registers an ON_CROP callback. onActivityResult
 * runs the image through UCrop at no more than 400x400 and passes the cropped Uri to the
 * registered callback. That callback displays the image with Glide and asks FindCarPresenter to
 * upload it. upCardSucceed or upCardFail then report the outcome.
 */
package com.lorrodor.jiebo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;
import com.yalantis.ucrop.UCrop;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class uploadImage extends HeadMvpActivity<FindCarPresenter> implements View.OnClickListener, EasyPermissions.PermissionCallbacks, FindCarView {
    private static final String[] per={
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    ImageView mImgCard=null;

    TextView mTxtSubmit=null;

    @InjectView(id = R.id.txt_carnum)
    TextView carnum;

    @InjectView(id = R.id.txt_t)
    TextView T;

    FindCarPresenter mFindCarPresenter=null;

    /**
     * Kept so that onDestroy can tell whether the callback stored under ON_CROP is still this
     * activity's own.
     */
    IGlobalCallback<Uri> mCropCallback=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_findcar);
        UtilVoid.injectView(this);
        mFindCarPresenter = new FindCarPresenter(this);
        initLayout();
    }

    private void initLayout() {
        headLoding("上传认证图");
        // These two views of the ac_findcar layout are not used on this screen.
        T.setVisibility(View.GONE);
        carnum.setVisibility(View.GONE);
        mImgCard=findViewById(R.id.img_mycard);
        mTxtSubmit=findViewById(R.id.txt_submit);
        mImgCard.setOnClickListener(this);
        mTxtSubmit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared ON_CROP slot only when it still holds this activity's callback. A
        // callback registered later by another screen is left in place.
        IGlobalCallback<Uri> current = CallbackManager.getInstance().getCallback(CallbackType.ON_CROP);
        if (current != null && current == mCropCallback) {
            CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, null);
        }
        super.onDestroy();
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.img_mycard){
        }else if(id==R.id.txt_submit){
            getPic();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Re-checks the whole set, so a partial grant does not start the camera.
        if(EasyPermissions.hasPermissions(this,per)){
            CoreCamera.start(this);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing. The system settings dialog is offered only when some
        // permission was permanently refused.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AppSettingsDialog.Builder(this).setTitle("权限请求").setRationale("您的权限已经设置为拒绝，是否前往设置中心打开电话和存储两项权限").setPositiveButton("好").setNegativeButton("取消").build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed crop reports UCrop.RESULT_ERROR rather than RESULT_OK, so it is checked here
        // because it would never reach the switch below.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Crops the image at CameraImageBean's stored Uri and writes the result back over
                // the same Uri.
                case 4:
                    Uri path = CameraImageBean.getInstance().getPath();
                    UCrop.of(path, path)
                            .withMaxResultSize(400, 400)
                            .start(this);
                    break;
                // Crops the returned Uri into a new file from CoreCamera.createCropFile, leaving
                // the source untouched. A null intent or a null Uri skips cropping.
                case 5:
                    //相册返回
                    if (data != null) {
                        Uri uri = data.getData();
                        String cropPath = CoreCamera.createCropFile().getPath();
                        if (uri != null) {
                            UCrop.of(uri, Uri.parse(cropPath))
                                    .withMaxResultSize(400, 400)
                                    .start(this);
                        }
                    }
                    break;

                // The crop output Uri goes to the ON_CROP callback, which is the one getPic
                // registered unless something has registered another one since.
                case UCrop.REQUEST_CROP:
                    //拿到剪切的路径
                    Uri resultUri = UCrop.getOutput(data);
                    //利用接口回调将路径传递出去
                    IGlobalCallback<Uri> globalCallback = CallbackManager.getInstance().getCallback(CallbackType.ON_CROP);
                    if (globalCallback != null) {
                        globalCallback.executeCallback(resultUri);
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void getPic() {
        if (EasyPermissions.hasPermissions(uploadImage.this, per)) {
            //相机的写法
            CoreCamera.start(uploadImage.this);
        } else {
            //申请权限
            EasyPermissions.requestPermissions(uploadImage.this, "app需要权限，是否需要打开权限", 0, CheckPermission.check(this,per));
        }

        // Registered on every submit tap, before the permission outcome is known. The assignment
        // also records the callback in mCropCallback for onDestroy.
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_CROP, mCropCallback = new IGlobalCallback<Uri>() {
                    @Override
                    public void executeCallback(Uri args) {
                        Glide.with(uploadImage.this)
                                .load(args.getPath())
                                .apply(RequestOptions.fitCenterTransform())
                                .into(mImgCard);
                        // The upload uses the local cropped file path; its result arrives in
                        // upCardSucceed or upCardFail.
                        mFindCarPresenter.upCard(4,args.getPath());
                    }
                });

    }

    @Override
    public void upCardSucceed(List<String> body) {
        // Exactly one URL is expected, and an empty list or several URLs are treated as a server
        // error. Example: ["u"] continues with "u", while [] shows the error toast.
        if(body.size()==1){
            String url=body.get(0);
            goNext(url);
        }else{
            Toast.makeText(this, "服务器故障", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void upCardFail(int code, String message) {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    private void goNext(String url){
        // A null entry in the list stops the flow here with a toast instead of opening
        // CarAcActivity without a URL.
        if(url==null){
            Toast.makeText(this, "图片路径缺失", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent(this,CarAcActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
