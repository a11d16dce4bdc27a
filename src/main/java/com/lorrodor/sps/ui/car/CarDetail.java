/*
 * Shows one saved car read-only and lets the user delete it. onCreate binds the layout and takes a
 * CarBean from the intent extra "DETAL". It spreads the plate one character per EditText, disables
 * each box, and loads the car image from the configured API host. The btn_add button asks for
 * confirmation first, and only the positive answer calls deleteCar. deleteCar sends a MyCarDelete
 * SOAP request and closes the screen when the reply's code is 0.
 */
package com.lorrodor.sps.ui.car;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.car.model.CarBean;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;

/**
 * 车辆详情
 */

public class CarDetail extends CheckSignActivity {

    @BindView(R.id.ed_1)
    EditText editText1 = null;
    @BindView(R.id.ed_2)
    EditText editText2 = null;
    @BindView(R.id.ed_3)
    EditText editText3 = null;
    @BindView(R.id.ed_4)
    EditText editText4 = null;
    @BindView(R.id.ed_5)
    EditText editText5 = null;
    @BindView(R.id.ed_6)
    EditText editText6 = null;
    @BindView(R.id.ed_7)
    EditText editText7 = null;
    @BindView(R.id.img_picture)
    ImageView carPic = null;

    /**
     * Holds the seven bound boxes in display order, so the plate character at index i lands in box
     * i; filled in onCreate after binding.
     */
    EditText editTexts[] = null;
    /**
     * Set from the launching intent; deleteCar reads its DOCID.
     */
    CarBean car = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_cardetail);
        //绑定 初始化View
        ButterKnife.bind(this);

        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar installed by the preceding setSupportActionBar
        // call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The array must be built after ButterKnife.bind, since before binding the fields are
        // still null.
        editTexts = new EditText[]{editText1, editText2, editText3, editText4, editText5, editText6, editText7};

        // The extra must be present and must be a CarBean; CarListOnItemClick puts it under this
        // same key.
        car = (CarBean) getIntent().getSerializableExtra("DETAL");

        // Example: the plate "AB12345" has length 7 and fills boxes 0 to 6, while a five-character
        // plate leaves the last two boxes empty.
        final int length = car.getLicensePlate().length();

        for (int i = 0; i < length; i++) {
            editTexts[i].setText(String.valueOf(car.getLicensePlate().charAt(i)));
            // Disabling each filled box keeps the plate read-only on this screen.
            editTexts[i].setEnabled(false);
        }
        // Glide is skipped when there is no image path, leaving carPic as the layout defines it.
        if (car.getImage() != null && !car.getImage().isEmpty()) {
            // The image URL is the API host value with the stored path appended directly, with no
            // separator added between them.
            Glide.with(this).load(String.valueOf((Object) Core.getConfig(ConfigType.API_HOST)) + car.getImage()).into(carPic);
        }
    }

    /**
     * On this screen the btn_add button acts as the delete button.
     */
    @OnClick(R.id.btn_add)
    void delete() {
        new AlertDialog.Builder(CarDetail.this).setTitle("sps提示").setMessage("确定删除车辆吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel only closes the dialog; no request is sent.
                dialog.cancel();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCar();
            }
        }).create().show();
    }

    private void deleteCar() {
        // The request carries the SOAP code from Core and the car's DOCID, and a spinner loader is
        // shown while it runs.
        RestClient.builder().loader(CarDetail.this, LoaderStyle.BallSpinFadeLoaderIndicator).method(SoapMethod.MyCarDelete.name()).params("pis_yzm", Core.getSoapCode()).params("pis_docid", car.getDOCID()).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                final int CODE = JSON.parseObject(response).getInteger("code");
                // Only code 0 counts as success and closes the screen. Any other code, an error
                // callback or a failure shows the same failure toast and keeps the screen open.
                if (CODE == 0) {
                    Toast.makeText(CarDetail.this, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CarDetail.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(CarDetail.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                Toast.makeText(CarDetail.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }).build().soap();
    }
}
