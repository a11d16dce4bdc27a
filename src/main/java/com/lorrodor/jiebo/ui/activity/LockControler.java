/*
 * Controls one Bluetooth parking lock whose id comes from the "LOCK" extra. The activity registers
 * itself as the callback of the BlueToothControl, and then taps on the control button or the
 * header action connect, lower, raise or disconnect according to mStatus. The controller's
 * callbacks report connection progress, lock state and command results. mStatus changes only
 * through changeStatus, where -1 means not connected and 4 or 5 are the states reported by
 * showLockState. Before Bluetooth is opened, the needed runtime permissions are checked and
 * requested through EasyPermissions.
 */
package com.lorrodor.jiebo.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.CheckPermission;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.bluetooth.BlueToothControl;
import com.lorrodor.jiebo.util.bluetooth.IBlueTooth;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LockControler extends HeadMvpActivity implements View.OnClickListener  , IBlueTooth , EasyPermissions.PermissionCallbacks
{
    /**
     * Passed to requestPermissions, and handed back with the result.
     */
    final int REQUEST_CODE = 1   ;
    /**
     * All three permissions must be held before the activity tries to open Bluetooth.
     */
    String[] pers = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE};
    private ImageView mImgStatus   = null ;
    private ImageView   mImgControlBtn = null  ;
    private TextView   mTxtNum = null ;
    private BlueToothControl blueToothControl = BlueToothControl.instance();
    private String mLock = null ;
    /**
     * -1 until a lock state arrives; onClick and headOtherEvent choose their action from it.
     */
    private int  mStatus = -1 ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lockcontroler);
        // loadData must run first so mLock is set, and initLayout must run before initData because
        // initData writes to the views.
        loadData();
        initLayout();
        initData();
    }

    private void initData()
    {
        // With no "LOCK" extra, String.valueOf shows the text "null".
        mTxtNum.setText(String.valueOf(mLock));
        changeStatus(-1);
    }

    private void loadData()
    {
        mLock =  getIntent().getStringExtra("LOCK");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes Bluetooth if it is still open, then lets the controller release its resources.
        if(blueToothControl.isOpen())
        {
            blueToothControl.close();
        }
        blueToothControl.ondestory();

    }

    private void initLayout()
    {
        // Callbacks are registered before any call that can report back.
        blueToothControl.setiBlueTooth( this );
        headLoding("地锁解锁", 0);
        setOtherTip("连接地锁");
        mImgControlBtn = findViewById(R.id.img_lock_control);
        mImgControlBtn.setOnClickListener( this );
        mImgControlBtn.setSelected(true);
        mImgStatus = findViewById(R.id.img_lockstatus);
        mTxtNum = findViewById(R.id.txt_locknum);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_lock_control)
        {
          // -1 connects, 4 lowers the lock and 5 raises it; any other stored value only shows an
          // error toast.
          if(mStatus == -1)
          {
              toConnected();
          }else if(mStatus == 4)
          {
                    toDown();
          }else if(mStatus == 5 )
          {
                    toUp();
          }else
          {
              Toast.makeText(this , "错误状态" , Toast.LENGTH_SHORT).show();
          }
        }
    }

    @Override
    public void notSupported()
    {
        Toast.makeText(this  , "抱歉 您的设备不支持低功耗蓝牙" , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void blueToothNotOpen()
    {
        // The UI is reset to the unconnected state first. With all permissions held, the activity
        // tries to open Bluetooth and shows a dialog if that fails; otherwise it requests
        // permissions, and the answer comes back through onRequestPermissionsResult.
        initData();
        if(EasyPermissions.hasPermissions(this, pers))
        {
            if(!blueToothControl.open())
            {
                AlertDialog.Builder  builder  =  new AlertDialog.Builder( this );
                AlertDialog alertDialog = builder.setTitle("提示").setMessage("您未允许开启蓝牙,如果您想连接请点击连接并允许蓝牙").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
            }
        }
        else
        {
            EasyPermissions.requestPermissions(this, "app需要权限，是否需要打开权限,取消将不能使用地锁", REQUEST_CODE, CheckPermission.check(this , pers));
        }
    }

    @Override
    public void notFound()
    {
        // Hides the indicator shown by statrtConnected.
        hideLoading();
        Toast.makeText(this, "没有发现地锁", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void statrtConnected()
    {
            showLoading();
    }

    @Override
    public void connectedFail()
    {
            hideLoading();
            Toast.makeText(this, "连接地锁失败,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectedSucceed()
    {
            hideLoading();
            Toast.makeText(this, "连接地锁成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLockState(int lockState)
    {
        // The layout's drawables for states 4 and 5 must be animation lists, or the cast fails.
        // State 4 plays the raise animation and selects the button, while state 5 plays the lower
        // animation and deselects it.
        if(lockState ==  4)
        {
            mImgStatus.setImageResource(R.drawable.anim_lock_up);
            ((AnimationDrawable) mImgStatus.getDrawable()).start();
            mImgControlBtn.setSelected(true);
        }
        else if(lockState ==  5)
        {
              mImgStatus.setImageResource(R.drawable.anim_lock_down);
              ((AnimationDrawable) mImgStatus.getDrawable()).start();
              mImgControlBtn.setSelected(false);
        }
        // Other values leave the images alone but are still stored as mStatus.
        changeStatus(lockState);
    }

    @Override
    public void showPower(double power)
    {

    }

    @Override
    public void sendSucceed(String message)
    {
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendFail(String message)
    {
        Toast.makeText(this, "操作失败,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // Checked again because this callback can fire when only some of the permissions were
        // granted.
        if(EasyPermissions.hasPermissions(this, pers)) {
            if (!blueToothControl.open()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog alertDialog = builder.setTitle("提示").setMessage("您未允许开启蓝牙,如果您想连接请点击连接并允许蓝牙").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // Only a permanent denial leads to the settings dialog; after any other denial the user
        // can tap connect again.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限请求")
                    .setRationale("您的权限已经设置为拒绝，是否前往设置权限")
                    .setPositiveButton("好")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    private void toConnected()
    {
            // Without a lock id there is nothing to connect to, so only a toast is shown.
            if(mLock == null)
            {
                Toast.makeText(this , "没有地锁信息"  , Toast.LENGTH_SHORT).show();
            }else
            {
                // Starts the connection; progress and results come back through the IBlueTooth
                // callbacks.
                blueToothControl.init(mLock) ;
            }
    }

    @Override
    public void headOtherEvent() {
        // The header action toggles: it connects when not connected and disconnects otherwise.
        if (mStatus == -1) {
            toConnected();
        } else {
            // Disconnects, closes Bluetooth if it is open, and returns the screen to the
            // unconnected state.
            blueToothControl.disConn();
            if (blueToothControl.isOpen()) {
                blueToothControl.close();
            }
            changeStatus(-1);
            mImgStatus.setImageResource(R.drawable.img_lock_unconncet);
        }
    }


    public void toDown()
    {
       blueToothControl.down();
    }

    public void toUp()
    {
       blueToothControl.up();
    }

    private  void changeStatus(int lockStatus)
    {
           // Sets the header tip and the button image for the state; for 4 and 5 the status image
           // stays as showLockState set it. mStatus is stored for any value passed in.
           if(lockStatus == -1)
           {
                setOtherTip("连接地锁");
                mImgControlBtn.setImageResource(R.drawable.img_lock_connect);
                mImgStatus.setImageResource(R.drawable.img_lock_unconncet);
           }else if(lockStatus == 4)
           {
               setOtherTip("断开地锁");
               mImgControlBtn.setImageResource( R.drawable.img_lock_down );
           }else if(lockStatus == 5)
           {
               setOtherTip("断开地锁");
               mImgControlBtn.setImageResource(R.drawable.img_lock_up);
           }
           mStatus = lockStatus ;
    }

}
