/*
 * Second step of recovering a car. It shows the car number passed as "Carnum", collects the owner
 * name, two ID numbers and the car type, and submits them with the uploaded picture path "PATH"
 * through FindCarNextPresenter. loadData must run before initData so the car number exists, and
 * initLayout must run before initData so the text view exists. A successful reply shows a dialog
 * whose button closes this screen together with FindCarActivity and AddCarActivity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.FindCarNextPresenter;
import com.lorrodor.jiebo.presenter.view.FindCarNextView;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.AppManager;

public class FindCarNext extends HeadMvpActivity<FindCarNextPresenter> implements View.OnClickListener, FindCarNextView {

    private TextView mTxtCarnum = null;

    private EditText mEtOwnName;

    private EditText mEtCarId;

    private EditText mEtPowerId;

    private EditText mEtCartype;

    private String mCar = null;

    /**
     * Path returned by the upload in FindCarActivity, received through the "PATH" extra.
     */
    private String mPath = null;

    private FindCarNextPresenter mFindCarNextPresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_findcarnext);
        loadData();
        initLayout();
        initData();
    }

    private void initLayout() {
        headLoding("找回车辆");
        mTxtCarnum = (TextView) findViewById(R.id.txt_carnum);
        TextView mTxtFind = (TextView) findViewById(R.id.txt_find);
        TextView mTxtBack = (TextView) findViewById(R.id.txt_back);
        mTxtFind.setOnClickListener(this);
        mTxtBack.setOnClickListener(this);

        mEtOwnName = (EditText) findViewById(R.id.et_ownname);
        mEtCarId = (EditText) findViewById(R.id.et_carid);
        mEtPowerId = (EditText) findViewById(R.id.et_powerid);
        mEtCartype = (EditText) findViewById(R.id.et_cartype);
    }

    private void loadData() {
        mFindCarNextPresenter = new FindCarNextPresenter(this);

        mCar = getIntent().getStringExtra("Carnum");
        mPath = getIntent().getStringExtra("PATH");
    }

    private void initData() {
        if (mCar != null) {
            mTxtCarnum.setText(mCar);
        }
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_find:
                find();
                break;
            case R.id.txt_back:
                finish();
                break;
        }
    }

    /**
     * 找回车辆
     */
    private void find() {
        // The car number and the path come from the Intent. The other four values come from the
        // fields and are trimmed, so input made only of spaces counts as empty.
        String mCarNum = mCar;
        String mOwnName = mEtOwnName.getText().toString().trim();
        String mCarId = mEtCarId.getText().toString().trim();
        String mPowerId = mEtPowerId.getText().toString().trim();
        String mCarType = mEtCartype.getText().toString().trim();
        String path = mPath;

        // Any one missing value stops the submit with a single generic toast; no field is singled
        // out.
        if (mCarNum == null ||
                mOwnName.equals("") ||
                mCarId.equals("") ||
                mPowerId.equals("") ||
                mCarType.equals("") ||
                path == null
                ) {
            Toast.makeText(this, "请填写信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // The reply comes back through findSucceed or findFail.
        mFindCarNextPresenter.findCar(mCarNum, mOwnName, mCarId, mPowerId, mCarType, path);

    }

    @Override
    public void findSucceed() {
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_ok)
                .setContent("车辆申诉成功")
                .setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        // After the dialog is dismissed, AppManager closes the two earlier screens
                        // of this flow, so finishing this one doesn't lead back to them.
                        dialog.dismiss();
                        //销毁所有界面
                        AppManager.mfinishActivity(FindCarActivity.class);
                        AppManager.mfinishActivity(AddCarActivity.class);
                        finish();
                    }
                }).create().show();
    }

    @Override
    public void findFail(int errorCode, String message) {
        // Shows the presenter's message as it is.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void ss(Activity activity) {
    }
}
