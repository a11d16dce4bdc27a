/*
 * Shows a bottom-sheet dialog for a six-digit payment password using a `KeyboardHandle` and a
 * number `Keyboard` loaded from XML. `show()` loads the layout, collects the six `EditText` boxes
 * and binds them, the key labels and this class to a new handle. When the handle reports that
 * input is complete through `editEnd`, the dialog closes and the handle's content goes to
 * `InputEndCallback`. The "forgot password" text opens `ResetPaypwd`.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.activity.ResetPaypwd;
import com.lorrodor.jiebo.util.key.EditEndCallback;
import com.lorrodor.jiebo.util.key.KeyCallback;
import com.lorrodor.jiebo.util.key.KeyboardHandle;

/**
 * * 输入支付密码的弹出框
 */

public class PaypwdWindowOld implements View.OnClickListener,KeyCallback,EditEndCallback {
    private final   AlertDialog DIALOG  ;
    private final   Activity ACTIVITY ;
    /**
     * Labels for the ten digit keys, handed to the handle together with the keyboard layout.
     */
    private String []  pr = {"1","2","3","4","5","6","7","8","9","0"};
    private EditText [] mEtCarnum = new EditText[6];
    private KeyboardHandle  keyboardHandle = null ;
    private KeyboardView  mKeyboardView = null;
    private   Keyboard   mKey = null ;
    private InputEndCallback  mInputEndCallback = null ;
    public PaypwdWindowOld(Activity activity){
        this.ACTIVITY = activity ;
        this.DIALOG = new AlertDialog.Builder(activity).create() ;
        // The keyboard is loaded once per instance here and reused by every `show()` call.
        mKey = new Keyboard(ACTIVITY, R.xml.number);// 加载键盘
    }

    /**
     * 设置密码输入完成时的回调
     */
    public PaypwdWindowOld setInputEndCallback(InputEndCallback inputEndCallback){
        this.mInputEndCallback = inputEndCallback ;
        return this ;
    }
    public interface InputEndCallback{
        void input(String pwd ) ;
    }
    /**
     * * 开始密码输入
     */
    public void show(){
        DIALOG.show();
        DIALOG.setCanceledOnTouchOutside(true);
        Window window = DIALOG.getWindow();
        if(window != null){
            window.setContentView(R.layout.window_paypwd);//设置弹出框加载的布局
            window.setGravity(Gravity.BOTTOM);//设置弹出框的现实位置
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable());//设置透明背景
            WindowManager.LayoutParams attributes =  window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//设置弹出框的宽，注意不是window.setLayout
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND ;
            attributes.dimAmount = 0.5f ;
            window.setAttributes(attributes);
            window.findViewById(R.id.txt_forgetpwd).setOnClickListener(this);//设置点击事件
            // 输入键盘的填充处
            EditText etOne =   (EditText) window.findViewById(R.id.et_one);
            EditText  etTwo =  (EditText) window.findViewById(R.id.et_two);
            EditText  etThree =   (EditText) window.findViewById(R.id.et_three);
            EditText etFour =  (EditText) window.findViewById(R.id.et_four);
            EditText etFive =  (EditText) window.findViewById(R.id.et_five);
            EditText etSix = (EditText) window.findViewById(R.id.et_six);
            mEtCarnum[0] = etOne ;
            mEtCarnum[1] = etTwo ;
            mEtCarnum[2] = etThree ;
            mEtCarnum[3] = etFour ;
            mEtCarnum[4] = etFive ;
            mEtCarnum[5] = etSix ;
            // A new handle is created on every `show()`, bound to the six boxes just found and to
            // this class as its `KeyCallback`.
            keyboardHandle = KeyboardHandle.creator(ACTIVITY, mEtCarnum,mKeyboardView,this);
            keyboardHandle.setKeyBoard(mKey,pr).useKeyBoard(mKey);
            // `editEnd` below is called through this registration once the handle reports the
            // input complete.
            keyboardHandle.setEditEndCallback(this);//输入完整回调
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_forgetpwd :
                forget();
                break;
        }
    }
    private void  forget(){
        // Starts `ResetPaypwd` from the host activity; the dialog stays open.
        ACTIVITY.startActivity(new Intent(ACTIVITY , ResetPaypwd.class));
    }

    @Override
    public void startEdit(int index) {

    }

    @Override
    public void editEnd() {
        // The dialog is dismissed first, then the password is read from the handle and passed on;
        // nothing is reported when no callback is set.
        DIALOG.dismiss();
        if(mInputEndCallback != null ){
            mInputEndCallback.input(keyboardHandle.getContent());
        }
    }
    /**
     * 隐藏
     */
    public void dissmiss(){
        if(DIALOG != null ){
            DIALOG.dismiss();
        }
    }
}
