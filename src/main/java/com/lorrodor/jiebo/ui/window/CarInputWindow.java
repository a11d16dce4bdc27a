/*
 * Collects a car number in a bottom dialog of eight single-character boxes, typed on a custom
 * KeyboardView instead of the system keyboard. show() lays out the dialog, hands the boxes and two
 * keyboards to KeyboardHandle, and registers this class for its callbacks. KeyboardHandle reports
 * which board a box needs through startEdit, a deleted box through delete, and completion through
 * editEnd. editEnd passes the assembled text on to the InputEndCallback. The eighth box is shown
 * by the ll_newcar button and hidden again by deleting it.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.key.DeleteCallback;
import com.lorrodor.jiebo.util.key.EditEndCallback;
import com.lorrodor.jiebo.util.key.HideCallback;
import com.lorrodor.jiebo.util.key.KeyCallback;
import com.lorrodor.jiebo.util.key.KeyboardHandle;
import com.lorrodor.jiebo.util.key.ShowCallback;

public class CarInputWindow implements View.OnClickListener, KeyCallback,EditEndCallback, HideCallback, ShowCallback, DeleteCallback {

    private final Activity ACTIVITY;
    private final AlertDialog DIALOG;
    private EditText mEtEight;
    private LinearLayout mLlNewCar;

    /**
     * show() pairs k1 with the pr labels and k2 with pr2. Both boards are built once here and
     * reused on every show.
     */
    Keyboard k1;
    Keyboard k2;
    private String[] pr = {"浙", "京", "粤", "津", "晋", "冀", "黑", "吉", "辽", "蒙", "苏", "沪", "皖", "赣", "鲁", "豫", "鄂", "湘", "闽", "桂", "渝", "琼", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};
    /**
     * Labels for k2: the digits 0 to 9, the letters A to Z and three further characters.
     */
    private String[] pr2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "港", "奥", "学"};

    private TextView mTxtSure = null;

    /**
     * Box order matters: index 0 holds the first character and index 7 the optional eighth box,
     * which delete(7) hides again.
     */
    private EditText mEtCarnum[] = new EditText[8];
    private KeyboardHandle keyboardHandle = null;
    private KeyboardView mKeyboardView = null;
    private InputEndCallback mInputEndCallback = null;

    public CarInputWindow(Activity activity) {
        ACTIVITY = activity;
        DIALOG = new AlertDialog.Builder(ACTIVITY).create();
        k1 = new Keyboard(ACTIVITY, R.xml.province);
        k2 = new Keyboard(ACTIVITY, R.xml.symbols);
    }

    public CarInputWindow setInputEndCallback(InputEndCallback _inputEndCallback) {
        mInputEndCallback = _inputEndCallback;
        return this;
    }


    public void show() {
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout while showing; setting it earlier would be overwritten.
        DIALOG.show();
        DIALOG.setCanceledOnTouchOutside(true);
        Window window = DIALOG.getWindow();
        if (window != null) {
            window.setContentView(R.layout.window_inputcar);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces all the window flags with dim-behind alone, and dimAmount
            // 0.5 darkens the screen behind by half.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);


            EditText mEtOne = window.findViewById(R.id.et_one);
            EditText mEtTwo = window.findViewById(R.id.et_two);
            EditText mEtThree = window.findViewById(R.id.et_three);
            EditText mEtFour = window.findViewById(R.id.et_four);
            EditText mEtFive = window.findViewById(R.id.et_five);
            EditText mEtSix = window.findViewById(R.id.et_six);
            EditText mEtSeven = window.findViewById(R.id.et_seven);
            mEtEight = window.findViewById(R.id.et_eight);
            mLlNewCar = window.findViewById(R.id.ll_newcar);
            mLlNewCar.setOnClickListener(this);
            mEtCarnum[0] = mEtOne;
            mEtCarnum[1] = mEtTwo;
            mEtCarnum[2] = mEtThree;
            mEtCarnum[3] = mEtFour;
            mEtCarnum[4] = mEtFive;
            mEtCarnum[5] = mEtSix;
            mEtCarnum[6] = mEtSeven;
            mEtCarnum[7] = mEtEight;

            mKeyboardView = window.findViewById(R.id.kbv_addcar);
            // KeyboardHandle gets all eight boxes, and this class receives key events through
            // KeyCallback.
            keyboardHandle = KeyboardHandle.creator(ACTIVITY, mEtCarnum, mKeyboardView, this);
            keyboardHandle.setHideCallback(this);
            keyboardHandle.setShowCallback(this);
            keyboardHandle.setDeleteCallback(this);
            keyboardHandle.setEditEndCallback(this);
            // Registers both boards with their labels and starts on k1.
            keyboardHandle.setKeyBoard(k1, pr).setKeyBoard(k2, pr2).useKeyBoard(k1);


        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Tapping ll_newcar reveals the eighth box, moves the focus to it and hides the button.
        if (viewId == R.id.ll_newcar) {
            mEtEight.setVisibility(View.VISIBLE);
            mEtEight.requestFocus();
            mLlNewCar.setVisibility(View.GONE);


        }
    }

    @Override
    public void startEdit(int code) {
        // KeyboardHandle passes a code for the box being edited. Code 0 switches to k1 and every
        // other value to k2, so only code 0 uses the pr labels.
        if (code == 0) {
            keyboardHandle.useKeyBoard(k1);
        } else {
            keyboardHandle.useKeyBoard(k2);
        }

    }

    @Override
    public void editEnd() {
        if (mInputEndCallback != null) {
            // getContent returns the text that KeyboardHandle assembled from the boxes; nothing is
            // sent when no callback is set.
            mInputEndCallback.input(keyboardHandle.getContent());
        }
    }

    @Override
    public void keyShow() {

    }

    @Override
    public void keyHide() {

    }

    @Override
    public void delete(int index) {
        // Deleting at index 7 undoes onClick: the eighth box is hidden again and the button comes
        // back.
        if (index == 7) {
            mLlNewCar.setVisibility(View.VISIBLE);
            mEtEight.setVisibility(View.GONE);

        }
    }

    public void dissmiss() {
        // Closes the dialog; a later show() reopens it and looks up all views again.
        if (DIALOG != null) {
            DIALOG.dismiss();
        }
    }


    public interface InputEndCallback {
        void input(String msg);
    }


}
