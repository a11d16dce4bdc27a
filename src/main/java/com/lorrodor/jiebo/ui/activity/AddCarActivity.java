/*
 * Lets the user type a licence plate into eight single-character fields with an in-app keyboard
 * and submit it through AddCarPresenter. KeyboardHandle drives the fields and calls back into this
 * activity. startEdit picks the province keyboard for the first field and the symbol keyboard for
 * the rest, keyShow and keyHide toggle the confirm key, and delete at the last slot hides the
 * eighth field again. The add button checks the plate with Car.isCarnumberNO before calling the
 * presenter. On success the screen finishes and AddCarEvent is posted, and error 40033 offers to
 * recover the car through FindCarActivity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.event.AddCarEvent;
import com.lorrodor.jiebo.presenter.AddCarPresenter;
import com.lorrodor.jiebo.presenter.view.AddCarView;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.car.Car;
import com.lorrodor.jiebo.util.key.DeleteCallback;
import com.lorrodor.jiebo.util.key.HideCallback;
import com.lorrodor.jiebo.util.key.KeyCallback;
import com.lorrodor.jiebo.util.key.KeyboardHandle;
import com.lorrodor.jiebo.util.key.ShowCallback;

import org.greenrobot.eventbus.EventBus;

public class AddCarActivity extends HeadMvpActivity implements View.OnClickListener, KeyCallback, HideCallback, ShowCallback, DeleteCallback, AddCarView {
    AddCarPresenter addCarPresenter = null;
    /**
     * Both keyboards are loaded from XML, and initLayout pairs each one with the label array for
     * its keys.
     */
    Keyboard provinceKeyboard, symbolKeyboard;

    /**************/
    //布局相关
    /**************/
    TextView mTxtAddCar = null;
    LinearLayout mLlNewCar = null;

    /**
     * Labels for provinceKeyboard, used for the first plate character.
     */
    private String[] provinces = new String[]{
            "浙", "京", "粤", "津", "晋", "冀", "黑", "吉", "辽",
            "蒙", "苏", "沪", "皖", "赣", "鲁", "豫", "鄂", "湘",
            "闽", "桂", "渝", "琼", "川", "贵", "云", "藏", "陕",
            "甘", "青", "宁", "新"};
    /**
     * Labels for symbolKeyboard: ten digits, the letters A to Z and three more characters, 39
     * entries in all.
     */
    private String[] symbols = new String[]{
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "港", "奥", "学"};

    private EditText mEtEight = null;
    /**
     * Plate fields in entry order. Index 0 holds the province character and index 7 the optional
     * eighth character.
     */
    private EditText[] mEtCarnum = new EditText[8];
    private TextView mTxtSure = null;
    KeyboardHandle keyboardHandle = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addcar);
        addCarPresenter = new AddCarPresenter(this);
        this.provinceKeyboard = new Keyboard(this, R.xml.province);
        this.symbolKeyboard = new Keyboard(this, R.xml.symbols);
        initLayout();
    }

    private void initLayout() {
        headLoding("添加车辆");
        this.mTxtAddCar = (TextView) findViewById(R.id.txt_addcar);
        this.mTxtAddCar.setOnClickListener(this);
        this.mLlNewCar = (LinearLayout) findViewById(R.id.ll_newcar);
        this.mLlNewCar.setOnClickListener(this);
        this.mTxtSure = (TextView) findViewById(R.id.key_sure);
        this.mTxtSure.setOnClickListener(this);

        EditText mEtOne = (EditText) findViewById(R.id.et_one);
        EditText mEtTwo = (EditText) findViewById(R.id.et_two);
        EditText mEtThree = (EditText) findViewById(R.id.et_three);
        EditText mEtFour = (EditText) findViewById(R.id.et_four);
        EditText mEtFive = (EditText) findViewById(R.id.et_five);
        EditText mEtSix = (EditText) findViewById(R.id.et_six);
        EditText mEtSeven = (EditText) findViewById(R.id.et_seven);
        this.mEtEight = (EditText) findViewById(R.id.et_eight);
        mEtCarnum[0] = mEtOne;
        mEtCarnum[1] = mEtTwo;
        mEtCarnum[2] = mEtThree;
        mEtCarnum[3] = mEtFour;
        mEtCarnum[4] = mEtFive;
        mEtCarnum[5] = mEtSix;
        mEtCarnum[6] = mEtSeven;
        mEtCarnum[7] = mEtEight;
        KeyboardView carKeyView = (KeyboardView) findViewById(R.id.kbv_addcar);
        // The handle receives the fields and the keyboard view, with this activity as its
        // KeyCallback; the hide, show and delete callbacks are attached right after.
        this.keyboardHandle = KeyboardHandle.creator(this, mEtCarnum, carKeyView, this);
        this.keyboardHandle.setHideCallback(this);
        this.keyboardHandle.setShowCallback(this);
        this.keyboardHandle.setDeleteCallback(this);
        // setKeyBoard returns the handle, so both keyboard and label pairs are registered before
        // useKeyBoard makes the province keyboard the starting one.
        this.keyboardHandle.setKeyBoard(provinceKeyboard,provinces).setKeyBoard(symbolKeyboard,symbols)
                .useKeyBoard(provinceKeyboard);
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_addcar:
                //添加车辆
                if (Car.isCarnumberNO(keyboardHandle.getContent())) {
                    showLoading();
                    Log.e("zlz",keyboardHandle.getContent());
                    addCarPresenter.addCar(keyboardHandle.getContent());
                } else {
                    Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_newcar:
                //单击允许添加新能源车辆
                this.mEtEight.setVisibility(View.VISIBLE);
                this.mEtEight.requestFocus();
                this.mLlNewCar.setVisibility(View.GONE);
                break;
            case R.id.key_sure:
                EditText[] carnumFields = this.mEtCarnum;
                int count = carnumFields.length;
                // Every plate field loses focus before the keyboard is hidden.
                for (int index = 0; index < count; ++index) {
                    EditText editText = carnumFields[index];
                    editText.clearFocus();
                }
                //隐藏键盘
                keyboardHandle.hideKeyboard();

                break;
        }
    }

    private void showFindTip() {
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_tan)
                .setContent("该车辆已被其他用户绑定,是否找回?")
                .setPositiveButton("找回", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        // The plate is passed as the "Carnum" extra and is read from the handle
                        // when the button is pressed.
                        Intent mIntent = new Intent(AddCarActivity.this, FindCarActivity.class);
                        mIntent.putExtra("Carnum", keyboardHandle.getContent());
                        startActivity(mIntent);
                    }
                })
                .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {

                    @Override
                    public void cancle(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void startEdit(int pos) {
        // Position 0 is the province slot, and every other position gets the letters and digits
        // keyboard.
        if (pos == 0) {
            keyboardHandle.useKeyBoard(provinceKeyboard);
        } else {
            keyboardHandle.useKeyBoard(symbolKeyboard);
        }
    }

    @Override
    public void keyHide() {
        this.mTxtSure.setVisibility(View.GONE);
    }

    @Override
    public void keyShow() {
        this.mTxtSure.setVisibility(View.VISIBLE);
    }

    @Override
    public void delete(int pos) {
        // Deleting in the eighth field (index 7) hides it and brings back the new-energy row.
        // Other positions need no layout change.
        if (pos == 7) {
            this.mLlNewCar.setVisibility(View.VISIBLE);
            this.mEtEight.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCarSucceed() {
        // finish only schedules closing, so the event post and toast below still run. Subscribers
        // to AddCarEvent learn that a car was added.
        finish();
        EventBus.getDefault().post(new AddCarEvent());
        Toast.makeText(this, "添加车辆成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addCarFail(int errorcode, String msg) {
        // Code 40033 leads to the recovery dialog, whose text says the car is bound to another
        // user. Any other code shows a failure toast with the server message.
        if (errorcode == 40033) {
            showFindTip();
        } else {
            Toast.makeText(this, "添加车辆失败:" + msg, Toast.LENGTH_SHORT).show();
        }

    }
}
