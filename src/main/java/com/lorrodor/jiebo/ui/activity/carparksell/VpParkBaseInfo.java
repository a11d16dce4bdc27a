/*
 * Drives the first step of a parking-space form inside a supplied view. It looks up the form
 * widgets, keeps each pair of choice buttons mutually exclusive through their selected state, and
 * exposes the entered values through getters. init() must run before any getter or click, because
 * every widget field stays null until then. Tapping either image area starts the camera, or asks
 * for permissions, and registers an ON_CROP callback that later stores the cropped file path and
 * shows the image. The next button hands control to the FirstNextListener.
 */
package com.lorrodor.jiebo.ui.activity.carparksell;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrodor.baselibrary.utils.CheckPermission;
import com.lorrodor.baselibrary.utils.callback.CallbackManager;
import com.lorrodor.baselibrary.utils.callback.CallbackType;
import com.lorrodor.baselibrary.utils.callback.IGlobalCallback;
import com.lorrodor.baselibrary.utils.camera.CoreCamera;
import com.lorrodor.jiebo.R;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class VpParkBaseInfo implements View.OnClickListener {

    /**
     * Both permissions must be held before the camera is started; if they are not, selectIcon
     * requests them through EasyPermissions.
     */
    private static final String[] per={
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Root of the page. Every widget lookup in init() searches beneath it, and a null root leaves
     * every widget null.
     */
    private final View mView;

    /**
     * Host activity passed to the permission checks and to CoreCamera.start.
     */
    private final Activity activity;

    private TextView mTxtPreson=null;

    private TextView mTxtCom=null;

    private TextView mNext=null;

    private TextView mTxtParkImg=null;

    private TextView mTxtParkOwner=null;

    private TextView mTxtRoomIn=null;

    private TextView mTxtRoomOut=null;

    private TextView mTxtMan=null;

    private TextView mTxtWoman=null;

    private EditText mEtParkName=null;

    private EditText mEtParkDes=null;

    private EditText mEtPeopleName=null;

    private EditText mEtPeoplePhone=null;

    private RelativeLayout mRlParkImg=null;

    private RelativeLayout mRlParkOwnerImg=null;

    private ImageView mImgPark=null;

    private ImageView mImgParkOwner=null;

    /**
     * Optional; while it is null, the next button does nothing.
     */
    private FirstNextListener listener=null;


    /**
     * Path of the last cropped park image, null until a crop for that slot completes. The owner
     * image path below works the same way.
     */
    private String mParkImgPath=null;

    private String mParkOwnerImgPath=null;


    public VpParkBaseInfo(View view, Activity activity){
        this.mView=view;
        this.activity=activity;
    }

    public void setListener(FirstNextListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the label of the selected form-type button, or null when neither has been tapped, so
     * callers must treat null as not chosen. getRoomType and getSexType follow the same pattern.
     */
    public String getFormTpe(){
        if(mTxtPreson.isSelected()) return "个人";
        if(mTxtCom.isSelected()) return "停车场";
        return null;
    }

    public String getParkName(){
        // The text is trimmed, so input of only spaces comes back as an empty string rather than
        // null.
        return this.mEtParkName.getText().toString().trim();
    }

    public String getParkDes(){
        return this.mEtParkDes.getText().toString().trim();
    }

    public String getRoomType(){
        if(mTxtRoomIn.isSelected())return "室内";
        if(mTxtRoomOut.isSelected())return "室外";
        return null;
    }

    public String getPeopleName(){
        return this.mEtPeopleName.getText().toString().trim();
    }

    public String getSexType(){
        if(mTxtMan.isSelected())return "先生";
        if(mTxtWoman.isSelected())return "女士";
        return null;
    }

    public String getPeoplePhone(){
        return this.mEtPeoplePhone.getText().toString().trim();
    }

    public String getParkImg(){
        return this.mParkImgPath;
    }

    public  String getParkOwnerImg(){
        return this.mParkOwnerImgPath;
    }


    /**
     * Looks up every widget and routes all their clicks to this object's onClick.
     */
    public void init() {
        if(mView!=null){
            mTxtPreson=mView.findViewById(R.id.txt_preson);
            mTxtCom=mView.findViewById(R.id.txt_park);
            mNext=mView.findViewById(R.id.txt_next);
            mTxtParkImg=mView.findViewById(R.id.txt_parkimg);
            mTxtParkOwner=mView.findViewById(R.id.txt_parkowner);
            mTxtRoomIn=mView.findViewById(R.id.txt_roomin);
            mTxtRoomOut=mView.findViewById(R.id.txt_roomout);
            mTxtMan=mView.findViewById(R.id.txt_man);
            mTxtWoman=mView.findViewById(R.id.txt_woman);
            mEtParkName=mView.findViewById(R.id.et_parkname);
            mEtParkDes=mView.findViewById(R.id.et_parkdes);
            mEtPeopleName=mView.findViewById(R.id.et_peoplename);
            mEtPeoplePhone=mView.findViewById(R.id.et_peoplephone);
            mRlParkImg=mView.findViewById(R.id.rl_parkimg);
            mRlParkOwnerImg=mView.findViewById(R.id.rl_parkownerimg);
            mImgPark=mView.findViewById(R.id.img_park);
            mImgParkOwner=mView.findViewById(R.id.img_parkowner);

            mTxtPreson.setOnClickListener(this);
            mTxtCom.setOnClickListener(this);
            mNext.setOnClickListener(this);
            mRlParkImg.setOnClickListener(this);
            mRlParkOwnerImg.setOnClickListener(this);
            mTxtRoomIn.setOnClickListener(this);
            mTxtRoomOut.setOnClickListener(this);
            mTxtMan.setOnClickListener(this);
            mTxtWoman.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View v) {
        // Each pair (person/park, man/woman, indoor/outdoor) is toggled by selecting one button
        // and clearing the other, which is the state the getters later read. The two image areas
        // pass slot 1 or 2 to selectIcon.
        switch (v.getId()){
            case R.id.txt_preson:
                mTxtPreson.setSelected(true);
                mTxtCom.setSelected(false);
                break;
            case R.id.txt_park:
                mTxtPreson.setSelected(false);
                mTxtCom.setSelected(true);
                break;
            case R.id.txt_next:
                next();
                break;
            case R.id.rl_parkimg:
                selectIcon(1);
                break;
            case R.id.rl_parkownerimg:
                selectIcon(2);
                break;
            case R.id.txt_man:
                mTxtMan.setSelected(true);
                mTxtWoman.setSelected(false);
                break;
            case R.id.txt_woman:
                mTxtMan.setSelected(false);
                mTxtWoman.setSelected(true);
                break;
            case R.id.txt_roomin:
                mTxtRoomIn.setSelected(true);
                mTxtRoomOut.setSelected(false);
                break;
            case R.id.txt_roomout:
                mTxtRoomIn.setSelected(false);
                mTxtRoomOut.setSelected(true);
                break;
        }
    }

    private void next(){
        if(listener!=null){
            listener.firstNext();
        }
    }


    /**
     * type selects which slot the crop result fills: 1 for the park image, 2 for the owner image.
     * The callback is registered whether or not the permissions were already held, and the
     * callback that getCallback returns for ON_CROP at crop time receives the Uri.
     */
    private void selectIcon(final int type){
        if(EasyPermissions.hasPermissions(activity, per)){
            CoreCamera.start(activity);
        }else{
            //申请权限
            EasyPermissions.requestPermissions(activity, "app需要权限，是否需要打开权限", 0, CheckPermission.check(activity,per));
        }

        // Example: after tapping rl_parkimg, a crop at /x/a.jpg sets mParkImgPath to /x/a.jpg,
        // shows the image in mImgPark and hides the placeholder text mTxtParkImg.
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
            @Override
            public void executeCallback(Uri args) {
                if(type==1){
                    mParkImgPath=args.getPath();
                    mImgPark.setImageURI(Uri.fromFile(new File(args.getPath())));
                    mImgPark.setVisibility(View.VISIBLE);
                    mTxtParkImg.setVisibility(View.GONE);
                }else if(type==2){
                    mParkOwnerImgPath=args.getPath();
                    mImgParkOwner.setImageURI(Uri.fromFile(new File(args.getPath())));
                    mImgParkOwner.setVisibility(View.VISIBLE);
                    mTxtParkOwner.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Implemented by the host to move past this step. It takes no arguments, so the host reads the
     * form through the getters.
     */
    public interface FirstNextListener{
        /**
         * 下一步
         */
        void firstNext();
    }




}
