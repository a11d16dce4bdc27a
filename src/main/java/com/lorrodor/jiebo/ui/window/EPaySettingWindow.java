/*
 * A bottom action sheet whose buttons depend on a status set before beginDialog. The chained
 * setters store the status, a flag for an extra button and a listener. beginDialog shows the
 * dialog, fills its window, and wires the cancel button plus only the buttons for that status.
 * Tapping any wired action button cancels the dialog and reports an action code to the
 * EPaySettingListener; cancel only closes it.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorrodor.jiebo.R;

public class EPaySettingWindow implements View.OnClickListener {

    /**
     * These five codes serve both as the status passed to setStatus and as the action code passed
     * to EPaySettingListener.click.
     */
    public static final int SETTING_FIRST = 0;
    public static final int SETTING_OPEN = 1;
    public static final int SETTING_BINDBANK = 2;
    public static final int SETTING_BUNBINDBANK = 3;
    public static final int SETTING_CLOSE = 4;

    private EPaySettingListener paySettingListener = null;
    private int mStatus = SETTING_FIRST;
    private final Activity ACTIVITY;
    private final AlertDialog DIALOG;
    /**
     * When true, beginDialog also shows and wires btn_setting_first, whatever the status.
     */
    private boolean mShowFirst = false;

    public EPaySettingWindow(Activity activity) {
        ACTIVITY = activity;
        DIALOG = new AlertDialog.Builder(ACTIVITY).create();
    }

    public EPaySettingWindow showFirst(boolean value) {
        mShowFirst = value;
        return this;
    }

    public EPaySettingWindow setPaySettingListener(EPaySettingListener listener) {
        paySettingListener = listener;
        return this;
    }

    public EPaySettingWindow setStatus(int status) {
        mStatus = status;
        return this;
    }


    public void beginDialog() {
        // show() runs before setContentView so the custom layout replaces the one AlertDialog
        // installs while showing.
        DIALOG.show();
        Window window = DIALOG.getWindow();
        if (window != null) {
            window.setContentView(R.layout.window_epay_about);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            AppCompatButton mBtnOpen = window.findViewById(R.id.btn_open);
            AppCompatButton mBtnClose = window.findViewById(R.id.btn_close);
            AppCompatButton mBtnCancel = window.findViewById(R.id.btn_cancle);
            AppCompatButton mBtnFirst = window.findViewById(R.id.btn_setting_first);
            AppCompatButton mBtnBindBank = window.findViewById(R.id.bind_bank);
            AppCompatButton mBtnUnBind = window.findViewById(R.id.unbind_bank);

            mBtnCancel.setOnClickListener(this);
            // SETTING_FIRST shows bind_bank, SETTING_OPEN shows btn_open and unbind_bank, and
            // SETTING_BINDBANK shows btn_close. With SETTING_BUNBINDBANK or SETTING_CLOSE, no
            // status button gets a listener here.
            if (mStatus == SETTING_FIRST) {
                mBtnBindBank.setVisibility(View.VISIBLE);
                mBtnBindBank.setOnClickListener(this);
            } else if (mStatus == SETTING_OPEN) {
                mBtnOpen.setVisibility(View.VISIBLE);
                mBtnUnBind.setVisibility(View.VISIBLE);
                mBtnOpen.setOnClickListener(this);
                mBtnUnBind.setOnClickListener(this);
            } else if (mStatus == SETTING_BINDBANK) {
                mBtnClose.setVisibility(View.VISIBLE);
                mBtnClose.setOnClickListener(this);
            }
            if (mShowFirst) {
                mBtnFirst.setVisibility(View.VISIBLE);
                mBtnFirst.setOnClickListener(this);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The reported code belongs to the button, not to the status. For example, with status
        // SETTING_OPEN, tapping unbind_bank reports SETTING_BUNBINDBANK (3) and tapping btn_open
        // reports SETTING_OPEN (1).
        int id = view.getId();
        if (id == R.id.btn_cancle) {
            // Cancel closes the dialog without notifying the listener.
            DIALOG.cancel();
        } else if (id == R.id.btn_close) {
            // Each action closes the dialog first, then notifies the listener if one is set.
            DIALOG.cancel();
            if (paySettingListener != null) {
                paySettingListener.click(SETTING_CLOSE);
            }
        } else if (id == R.id.btn_open) {
            DIALOG.cancel();
            if (paySettingListener != null) {
                paySettingListener.click(SETTING_OPEN);
            }
        } else if (id == R.id.btn_setting_first) {
            DIALOG.cancel();
            if (paySettingListener != null) {
                paySettingListener.click(SETTING_FIRST);
            }
        } else if(id==R.id.bind_bank){
            DIALOG.cancel();
            if (paySettingListener != null) {
                paySettingListener.click(SETTING_BINDBANK);
            }
        }else if(id==R.id.unbind_bank){
            DIALOG.cancel();
            if (paySettingListener != null) {
                paySettingListener.click(SETTING_BUNBINDBANK);
            }
        }
    }

    public interface EPaySettingListener {
        void click(int type);
    }

}
