/*
 * Handles taps on the account rows by position. Position 0 opens the camera or asks for
 * permissions. Positions 1 to 3 collect a new name, sex or area from a dialog or the city picker
 * and pass it to change. change sends UpdateUserInfoByType with a pis_type chosen by position and,
 * only on success, writes the value into the row, so these positions must match the row order
 * built in Account.
 */
package com.lorrodor.sps.ui.mine.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.form.SoapMethod;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.lorrodor.baselibrary.utils.camera.CoreCamera;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.RestClientBuilder;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.pick.CityPick;
import com.sydalia.core.ui.pick.callback.CityCallback;
import com.sydalia.core.ui.recycleview.menu.ListAdapter;
import com.sydalia.core.util.dimen.DimenUtil;
import com.lorrodor.baselibrary.utils.CheckPermission;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置item点击响应事件
 */

public class AccountOnClick implements BaseQuickAdapter.OnItemClickListener {
    // 所需权限
    private final static String[] per = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The index the user taps in the sex dialog picks the string sent, e.g. which = 1 sends "女".
     */
    private String[] mGenders = {"男", "女"};
    /**
     * Used for dialogs, permission checks and the loading spinner.
     */
    private final Activity activity;

    public AccountOnClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        // A position outside 0 to 3 is ignored.
        switch (position) {
            case 0:
                // 头像
                if (EasyPermissions.hasPermissions(activity, per)) {
                    CoreCamera.start(activity);
                } else {
                    // Uses request code 0; the answer arrives in the activity's
                    // onRequestPermissionsResult, which Account forwards to EasyPermissions.
                    EasyPermissions.requestPermissions(activity, "app需要权限，是否需要打开权限", 0,
                            CheckPermission.check(activity, per));
                }
                break;
            case 1:
                // 姓名
                getEditDialog(adapter, position);
                break;
            case 2:
                // 性别
                getGenderDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on the first tap, and that tap is taken as the choice.
                        dialog.cancel();
                        change(adapter, position, mGenders[which]);
                    }
                });
                break;
            case 3:
                // 地区
                CityPick.create(activity, new CityCallback() {
                    @Override
                    public void selectCity(String address) {
                        // The address string from the picker is sent unchanged as the area.
                        change(adapter, position, address);
                    }
                }).show();
                break;
        }

    }

    /**
     * Shows a one-line text field, 60 dip high, in a dialog; the confirm button closes the dialog
     * first and only then checks the text.
     */
    private void getEditDialog(final BaseQuickAdapter adapter, final int position) {
        final EditText et = new EditText(activity);
        et.setMaxLines(1);
        et.setBackgroundColor(Color.WHITE);
        et.setTextSize(14f);
        et.setHeight(DimenUtil.convertDipOrPx(60));
        et.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(activity)
                .setTitle("请输入姓名:")
                .setIcon(R.drawable.img_applogo)
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        String input = et.getText().toString();
                        // Only an exactly empty string is rejected; text made of spaces is sent as
                        // it is.
                        if (input.equals("")) {
                            Toast.makeText(activity, "内容不能为空！" + input, Toast.LENGTH_LONG).show();
                        } else {
                            change(adapter, position, input);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void getGenderDialog(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Item 0 starts checked, but the dialog has no confirm button, so nothing is sent until an
        // item is tapped.
        builder.setSingleChoiceItems(mGenders, 0, listener);
        builder.show();
    }

    /**
     * The user id comes from AccountManager, not from the activity. The row is changed only in the
     * success callback, so an error or failure leaves the old value on screen.
     */
    private void change(final BaseQuickAdapter adapter, final int position, final String value) {
        RestClientBuilder restClientBuilder = RestClient.builder()
                .method(SoapMethod.UpdateUserInfoByType.name())
                .loader(activity, LoaderStyle.BallSpinFadeLoaderIndicator)
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pis_userid", AccountManager.getUser().getUserId())
                .params("pis_value", value)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(Core.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        // The cast relies on the adapter being the ListAdapter that Account sets
                        // on the list.
                        ListAdapter listAdapter = (ListAdapter) adapter;
                        listAdapter.getData().get(position).changeValue(value);
                        listAdapter.notifyDataSetChanged();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(Core.getApplicationContext(), "修改出错", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(Core.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
        // Maps the row to the server field type: position 1 sends "3", 2 sends "4" and 3 sends
        // "5". So choosing "男" on row 2 sends pis_type "4" with pis_value "男". Any other position
        // shows a toast and returns before build, so no request goes out.
        switch (position) {
            case 1:
                // 姓名
                restClientBuilder.params("pis_type", "3");
                break;
            case 2:
                // 性别
                restClientBuilder.params("pis_type", "4");
                break;
            case 3:
                // 地区
                restClientBuilder.params("pis_type", "5");
                break;
            default:
                Toast.makeText(Core.getApplicationContext(), "程序出错", Toast.LENGTH_SHORT).show();
                return;
        }
        restClientBuilder.build().soap();
    }

}
