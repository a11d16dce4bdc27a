/*
 * The main screen, with three bottom tabs and an update check. onCreate asks the server for the
 * newest version code and shows an update prompt when the installed versionCode is lower.
 * Confirming the prompt downloads the package if storage write permission is already held;
 * otherwise it requests the permission. The result flows through onRequestPermissionsResult to
 * EasyPermissions, which calls onPermissionsGranted to start the download or onPermissionsDenied
 * to point the user to system settings.
 */
package com.lorrodor.sps.ui.index;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.bottmtab.BottomTabBean;
import com.sydalia.core.ui.bottmtab.BottomZActivity;
import com.sydalia.core.ui.bottmtab.ItemBuilder;

import java.util.LinkedHashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class IndexActivity extends BottomZActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed when asking for storage write permission.
     */
    public final int REQUECT_CODE_SDCARD = 1;

    @Override
    public LinkedHashMap<BottomTabBean, Fragment> setItems(ItemBuilder builder) {
        final BottomTabBean bean1 = new BottomTabBean(R.drawable.img_home_on, R.drawable.img_home_off, "首页");
        final BottomTabBean bean2 = new BottomTabBean(R.drawable.img_menu_on, R.drawable.img_menu_off, "功能");
        final BottomTabBean bean3 = new BottomTabBean(R.drawable.img_mine_on, R.drawable.img_mine_off, "个人中心");
        builder.addItem(bean1, new HomeFragment());
        builder.addItem(bean2, new MenuFragment());
        builder.addItem(bean3, new MineFargment());
        return builder.build();
    }

    @Override
    public int setNomalColor() {
        return getResources().getColor(R.color.spsWhite);
    }

    @Override
    public int setSelectColor() {
        return getResources().getColor(R.color.MainStart);
    }

    // 以下四个方法看自己需求
    @Override
    public int setNomalItemColor() {
        return 0;
    }

    @Override
    public int setSelectItemColor() {
        // Unlike the color methods above, this returns a drawable resource id rather than a
        // resolved color.
        return R.drawable.gradient_mian_white_top;
    }

    @Override
    public int setDefaultPage() {
        return 0;
    }

    @Override
    public int setCachePage() {
        return 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent on every creation of this activity, including recreation after a rotation, with no
        // loader; only success is handled, so an error or failure shows no message.
        RestClient.builder()
                .method(SoapMethod.getNewVersion.name())
                .params("pis_yzm", Core.getSoapCode())
                .params("type", "android")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply's code is compared as a version code against the installed
                        // versionCode: installed 3 with server 5 shows the prompt, while installed
                        // 5 with server 5 or lower does nothing.
                        int code = JSON.parseObject(response).getInteger("code");
                        int ppversion = getVersion();
                        if (ppversion < code) {
                            updateAPPDialog();
                        }
                    }
                })
                .build().soap();
    }

    public int getVersion() {
        // Stays 0 if the package lookup throws, so any positive server code would then trigger the
        // prompt.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // Uses the integer versionCode, not the version name, so the server value must be on
            // the same scale.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void updateAPPDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示：")
                .setMessage("有更新")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // With permission already granted, the download starts at once; otherwise
                        // the request is made with REQUECT_CODE_SDCARD and the download waits for
                        // onPermissionsGranted.
                        if (EasyPermissions.hasPermissions(IndexActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            downApp();
                        } else {
                            // Ask for one permission
                            EasyPermissions.requestPermissions(
                                    IndexActivity.this,
                                    "app需要权限，是否需要打开权限,取消将不能进入app",
                                    REQUECT_CODE_SDCARD,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                })
                .setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only closes the prompt; it appears again on the next creation of the
                        // activity if the server still reports a newer code.
                        dialog.cancel();
                    }
                }).show();
    }


    private void downApp() {
        // Downloads the package to a file named sps.apk with the apk extension, using this
        // activity as context; each outcome only shows a toast here.
        RestClient.builder()
                .url("https://downloads.example/apk/app.apk")
                .filename("sps.apk")
                .context(IndexActivity.this)
                .extension("apk")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(IndexActivity.this, "获取app成功", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("zlz", "取消");
                        Toast.makeText(IndexActivity.this, "下载app出错了，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(IndexActivity.this, "app下载失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .download();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied below, with this activity as the callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked; checking the storage permission again makes the
        // download start only when write access is held.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downApp();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; a plain denial does nothing
        // further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限请求")
                    .setRationale("您的权限已经设置为拒绝,请前往权限中心打开权限")
                    .setPositiveButton("好")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }
}
