/*
 * Shows a bottom-sheet dialog for a six-digit payment password. `show()` loads the layout, fills
 * `mEtCarnum` with the six display boxes and configures the `NumRelativeLayout` keypad with this
 * class as its listener. The keypad then drives the boxes through `click`, `delete` and `end`.
 * `end` joins the boxes and passes the password, or null when it is incomplete, to
 * `InputEndCallback`. `reSet` clears both keypad and boxes, and the "forgot password" text opens
 * `ResetPaypwd`.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.baselibrary.widgets.NumRelativeLayout;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.activity.ResetPaypwd;

/**
 * * 输入支付密码的弹出框
 */

public class PaypwdWindow implements View.OnClickListener, NumRelativeLayout.NumRangeListener{
    private final   AlertDialog DIALOG  ;
    private final   Activity ACTIVITY ;
    /**
     * The six password boxes; the `num` the keypad passes to `click` and `delete` is an index into
     * this array, so it must be 0 to 5.
     */
    private TextView  [] mEtCarnum = new TextView[6];
    private InputEndCallback  mInputEndCallback = null ;
    public PaypwdWindow(Activity activity){
        this.ACTIVITY = activity ;
        this.DIALOG = new AlertDialog.Builder(activity).create() ;
    }
    private String data = null ;

    public String getData() {
        return data;
    }

    public PaypwdWindow setData(String data) {
        this.data = data;
        return this ;
    }

    /**
     * 设置密码输入完成时的回调
     */
    public PaypwdWindow setInputEndCallback(InputEndCallback inputEndCallback){
        this.mInputEndCallback = inputEndCallback ;
        return this ;
    }
    /**
     * 隐藏
     */
    public void dissmiss(){
        if(DIALOG != null ){
            DIALOG.dismiss();
        }
    }

    /**
     * * 清空输入
     */
    public void reSet(){
        // Acts only while the dialog is showing; it resets the keypad's own state as well as the
        // six boxes.
        if(DIALOG.isShowing()){
            if(numRelativeLayout != null ){
                numRelativeLayout.reSet();
            }
            for(TextView e : mEtCarnum){
                e.setText("");
            }
        }
    }

    public interface InputEndCallback{
        void input(String pwd ) ;
    }

    /**
     * Null until `show()` runs, which is why `reSet` checks it before use.
     */
    NumRelativeLayout numRelativeLayout = null;
    /**
     * * 开始密码输入
     */
    public void show(){
        // The dialog is shown before its content is set, because the `AlertDialog` builds its
        // default content when first shown.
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
            // `FLAG_DIM_BEHIND` is the only flag kept, and `dimAmount` 0.5 needs it to dim the
            // screen behind.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND ;
            attributes.dimAmount = 0.5f ;
            window.setAttributes(attributes);
            window.findViewById(R.id.txt_forgetpwd).setOnClickListener(this);//设置点击事件
            // The keypad view from `window_paypwd`; the calls below configure it each time
            // `show()` runs.
            numRelativeLayout = (NumRelativeLayout) window.findViewById(R.id.num_key);
            TextView one = (TextView) window.findViewById(R.id.et_one);
            TextView two = (TextView) window.findViewById(R.id.et_two);
            TextView three = (TextView) window.findViewById(R.id.et_three);
            TextView four = (TextView) window.findViewById(R.id.et_four);
            TextView five= (TextView) window.findViewById(R.id.et_five);
            TextView six = (TextView) window.findViewById(R.id.et_six);

            // The array order is the order of the digits in the password that `end` builds.
            mEtCarnum[0] = one ;
            mEtCarnum[1] = two ;
            mEtCarnum[2] = three ;
            mEtCarnum[3] = four ;
            mEtCarnum[4] = five ;
            mEtCarnum[5] = six ;
            // 设置监听器【重要！】
            numRelativeLayout.setNumRangeListener(this);
            // 最大输入数字设置【重要！】
            numRelativeLayout.setRange(6);
            // 数字数字图片选择器，不设置则没有效果【重要！】
            numRelativeLayout.setNumRec(R.drawable.selector_num);
            // 数字颜色，不设置则用默认字体颜色（colors的颜色）
            numRelativeLayout.setNumColor(ACTIVITY.getResources().getColor(R.color.colorForName));
            // 删除图片，不设置则没有效果
            numRelativeLayout.setDeleteImg(R.drawable.img_delete);
            // 删除图片RecWidth,RecHeight均为wrap_content（不设置则包裹图片大小）
            numRelativeLayout.setDeteleWH(DimenUtil.dip2px(20),DimenUtil.dip2px(20));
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
        // Starts `ResetPaypwd` from the host activity without closing this dialog.
        ACTIVITY.startActivity(new Intent(ACTIVITY , ResetPaypwd.class));
    }

    @Override
    public void delete(int num) {
        // Clears only box `num`; a `num` outside 0 to 5 throws `ArrayIndexOutOfBoundsException`.
        mEtCarnum[num].setText("");
    }

    @Override
    public void end() {
        // Joins the non-empty boxes in order; with "1","2","3","4","5","6" it passes "123456". If
        // only three boxes are filled, the length is 3, not 6, so null is passed instead.
        if(mInputEndCallback != null ){
            StringBuilder sb = new StringBuilder();
            for(TextView  e : mEtCarnum){
                if(!e.getText().toString().equals(""))
                    sb.append((e.getText().toString()));
            }
            if(sb.length() == mEtCarnum.length)
                mInputEndCallback.input(sb.toString());
            else
                mInputEndCallback.input(null);
        }
    }

    @Override
    public void click(int num, String str) {
        // Writes the keypad's text into box `num`; `end` expects one character per box for its
        // length check to match six.
        mEtCarnum[num].setText(str);
    }
}
