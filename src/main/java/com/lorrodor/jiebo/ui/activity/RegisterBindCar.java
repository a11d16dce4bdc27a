/*
 * Final registration step. The entered plate goes through UtilVoid.a_toA and Car.isCarnumberNO,
 * then to RegisterBindCarPresenter.addCar. addCarResult hides the loading view; on success it
 * opens MainNew, and on failure it toasts the message and stays. Skip opens MainNew without
 * binding, and back closes only this screen.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.RegisterBindCarPresenter;
import com.lorrodor.jiebo.presenter.view.RegisterBindCarView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.util.car.Car;
import com.lorrodor.jiebo.util.util.UtilVoid;

/**
 * Last step of registering: binds a first car, then opens MainNew; skip opens MainNew at once.
 */
public class RegisterBindCar extends BaseMvpActivity<RegisterBindCarPresenter> implements View.OnClickListener, RegisterBindCarView {

    private EditText mEtCarnum = null;
    private RegisterBindCarPresenter mRegisterBindCarPresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_registerbindcar);
        mRegisterBindCarPresenter = new RegisterBindCarPresenter(this);
        initLayout();
    }

    private void initLayout() {
        mEtCarnum = (EditText) findViewById(R.id.et_carnum);
        TextView next = (TextView) findViewById(R.id.txt_next);
        TextView skip = (TextView) findViewById(R.id.txt_skip);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        next.setOnClickListener(this);
        skip.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next:
                // The trimmed text passes through UtilVoid.a_toA first; the converted value is
                // what is checked and sent. Car.isCarnumberNO needs a province character, an
                // uppercase letter, then 5 or 6 uppercase letters or digits, so "京A12345" passes
                // and "京A1234" does not.
                String carNum = UtilVoid.a_toA(mEtCarnum.getText().toString().trim());
                if (Car.isCarnumberNO(carNum)) {
                    // The loading view appears only when a request is really sent; addCarResult
                    // hides it.
                    showLoading();
                    mRegisterBindCarPresenter.addCar(carNum);
                } else {
                    Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_skip:
                goMain();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void addCarResult(boolean succeed, String mess) {
        hideLoading();
        if (succeed) {
            Toast.makeText(this, "添加车辆成功", Toast.LENGTH_SHORT).show();
            goMain();
        } else {
            // On failure the screen stays open with the entered plate, so the user can retry.
            Toast.makeText(this, "添加车辆失败:" + mess, Toast.LENGTH_SHORT).show();
        }
    }

    private void goMain() {
        // Finishing first removes this screen, so backing out of MainNew does not return to
        // registration.
        this.finish();
        startActivity(new Intent(this, MainNew.class));
    }
}
