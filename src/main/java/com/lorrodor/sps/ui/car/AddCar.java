package com.lorrodor.sps.ui.car;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.app.CheckSignActivity;

/**
 * The add-car form: seven plate boxes, a plate keyboard and the car's picture.
 */
public class AddCar extends CheckSignActivity {

    @BindView(R.id.ed_1)
    EditText editText1;
    @BindView(R.id.ed_2)
    EditText editText2;
    @BindView(R.id.ed_3)
    EditText editText3;
    @BindView(R.id.ed_4)
    EditText editText4;
    @BindView(R.id.ed_5)
    EditText editText5;
    @BindView(R.id.ed_6)
    EditText editText6;
    @BindView(R.id.ed_7)
    EditText editText7;
    @BindView(R.id.kbv_car)
    KeyboardView keyboardView;
    @BindView(R.id.img_picture)
    ImageView carPic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newcar);
        ButterKnife.bind(this);
    }

    // The older version has no call that adds a car or stores its picture (SoapMethod holds
    // none), so the two buttons do nothing.
    @OnClick(R.id.img_picture)
    void addPic() {
    }

    @OnClick(R.id.btn_add)
    void addCar() {
    }
}
