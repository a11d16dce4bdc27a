package com.lorrodor.sps.ui.lock.lockcontroal;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.lock.lockcontroal.model.CarControlModel;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.lorrodor.baselibrary.utils.CheckPermission;
import com.lorrodor.jiebo.util.bluetooth.BlueToothControl;
import com.lorrodor.jiebo.util.bluetooth.IBlueTooth;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CarLockControl extends CheckSignActivity
        implements IBlueTooth, EasyPermissions.PermissionCallbacks, ICarLockControl {


    /**
     * The lock details, set in onCreate; finshUse does nothing while this is null.
     */
    CarControlModel model;
    @BindView(R.id.img_carlockcontrol_lock)
    ImageView mImglock = null;
    @OnClick(R.id.img_carlockcontrol_riseOrDown)
    void riseOrDown() {
        // The button is disabled once the presenter has acted. Only notFound, connectedFail,
        // showLockState or initselfView enable it again, so a tap cannot be repeated while a
        // request is pending.
        carLockControlPresenter.click();
        setBtnClickEnable(false);
    }

    @BindView(R.id.img_carlockcontrol_riseOrDown)
    ImageView mImgRiseOrDown = null;
    @BindView(R.id.txt_carlockcontrol_tips)
    TextView mTips = null;
    @BindView(R.id.txt_carlockcontrol_state)
    TextView mTvStatus = null;

    @BindView(R.id.txt_carlockcontrol_mac)
    TextView mTvMac = null;

    /**
     * Shared singleton; onCreate registers this screen as its callback target.
     */
    BlueToothControl blueToothControl = BlueToothControl.instance();


    /**
     * Every one of these must be held before Bluetooth is switched on.
     */
    String[] pers = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Sent with the permission request; the result comes back through the EasyPermissions
     * callbacks below.
     */
    final int REQUEST_CODE = 1;

    CarLockControlPresenter carLockControlPresenter ;

    public CarLockControl() {
        carLockControlPresenter = new CarLockControlPresenter(this);
    }

    @OnClick(R.id.btn_finsh)
    void finsh() {
        // Asks for confirmation first. Only the positive button ends use; the negative button just
        // closes the dialog.
        new AlertDialog.Builder(CarLockControl.this).
                setTitle("提示").setMessage("确定结束使用吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finshUse();
            }
        }).setNegativeButton("暂时不", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create().show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_carlockcontrol);
        ButterKnife.bind(this);
        // This must come before any Bluetooth call, since the results are delivered to this
        // screen.
        blueToothControl.setiBlueTooth(this);

        // Cast to CarControlModel, so the launching screen must put the lock under "DETAIL".
        model = (CarControlModel) getIntent().getSerializableExtra("DETAIL");
        // initselfView later replaces this with the lock code, the device name the scan looks for.
        mTvMac.setText(model.getLockMac());

    }


    @Override
    public void notSupported() {
        Toast.makeText(this, "抱歉 您的设备不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void blueToothNotOpen() {


        // Bluetooth being off means there is no connection. The presenter is reset to the
        // unconnected state and redraws, with the button enabled for a fresh connect.
        carLockControlPresenter.setState(CarLockControlPresenter.STATE_ONE);
        carLockControlPresenter.initselfView();
        // 申请权限
        if (EasyPermissions.hasPermissions(this, pers)) {
            // With every permission held, Bluetooth is switched on directly; otherwise this waits
            // for onPermissionsGranted.
            blueToothControl.open();
        } else {
            // 申请尚未授予的权限
            EasyPermissions.requestPermissions(this, "app需要权限，是否需要打开权限,取消将不能进入app", REQUEST_CODE, CheckPermission.check(CarLockControl.this,pers));
        }
    }

    @Override
    public void notFound() {
        Toast.makeText(this, "未找到设备,请重试", Toast.LENGTH_SHORT).show();
        setBtnClickEnable(true);
    }

    @Override
    public void connectedFail() {
        setBtnClickEnable(true);
        Toast.makeText(this, "未能连接到设备,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void statrtConnected() {
    }

    @Override
    public void connectedSucceed() {
        Toast.makeText(this, "连接设备成功", Toast.LENGTH_SHORT).show();
        // Shows the connected image, but the button stays disabled until the first lock-state
        // report.
        mImglock.setImageResource(R.drawable.img_carlockcontrol_conncetup);
    }


    @Override
    public void showPower(double power) {

    }


    @Override
    public void showLockState(int lockState) {

       // The presenter redraws only when the state changes, but the button is enabled again either
       // way, which ends the wait that began with the tap.
       carLockControlPresenter.refesh(lockState);
        setBtnClickEnable(true);
    }

    @Override
    public void sendSucceed(String message) {

    }

    @Override
    public void sendFail(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen switches Bluetooth off through the controller if it is still on.
        if (blueToothControl.isOpen()) {
            blueToothControl.close();
        }


    }


    private void finshUse() {
        // Ends use on the server, sending the soap code and the lock id. The screen closes only
        // when the reply's code is 0; otherwise the reply's content text is shown. Errors and
        // failures only show a toast.
        if (model != null) {
            RestClient.builder()
                    .method(SoapMethod.finishUseLock.name())
                    .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                    .params("pis_yzm", Core.getSoapCode())
                    .params("lockId", model.getLockId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getInteger("code") == 0) {
                                Toast.makeText(CarLockControl.this, "结束成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(CarLockControl.this, jsonObject.getString("content"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(CarLockControl.this, "结束失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            Toast.makeText(CarLockControl.this, "结束失败", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .soap();
        }
    }


    // 权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> peimissions) {
        // This can run when only some permissions were granted, so all of pers is checked again
        // before Bluetooth is switched on.
        if (EasyPermissions.hasPermissions(this, pers)) {
            blueToothControl.open();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently denied permission leads to the settings dialog. An ordinary denial
        // does nothing, and Bluetooth stays off.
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
    public CarControlModel getSelfData() {
        // Reads the "DETAIL" extra again instead of returning model. The presenter uses its lock
        // code as the device name it shows.
        CarControlModel carControlModel =  (CarControlModel) getIntent().getSerializableExtra("DETAIL");
        return carControlModel;
    }

    @Override
    public void setDeviceName(String name) {
        mTvMac.setText(name);
    }

    @Override
    public void setBtnClickEnable(boolean v) {
        mImgRiseOrDown.setClickable(v);
    }

    @Override
    public void setImageState(int state) {
        // The argument is a drawable resource id chosen by the presenter, not a state number.
        mImglock.setImageResource(state);
    }

    @Override
    public void setDeviceState(String name) {
        mTvStatus.setText(name);
    }

    @Override
    public void setbtnState(int imageRes) {
        mImgRiseOrDown.setImageResource(imageRes);
    }

    @Override
    public void setTip(String name) {
        mTips.setText(name);
    }

    @Override
    public void toConnected() {
        // The lock code is the exact advertised name the scan must match.
        blueToothControl.init(model.getLockCode());
    }

    @Override
    public void toDown() {
        // Lowering and raising go to whichever device the controller last connected to.
        blueToothControl.down();
    }

    @Override
    public void toUp() {
        blueToothControl.up();
    }
}
