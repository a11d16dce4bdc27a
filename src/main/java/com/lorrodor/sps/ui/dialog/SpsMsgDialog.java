/*
 * A confirm dialog with a message and two buttons, built from a layout. msg and sure store the
 * text and the handler before the dialog is shown, and onCreate applies them; the sure button runs
 * the handler, and only the cancel button closes the dialog.
 */
package com.lorrodor.sps.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.dialog.callback.ISure;

public class SpsMsgDialog extends AlertDialog implements View.OnClickListener {
    private Button mSure=null;
    private Button mCancel=null;
    private ISure iSure;
    private TextView mTvMsg=null;
    /**
     * Read only in onCreate, so msg must be called before the dialog is first shown for the text
     * to appear; with no text set, the layout's own text stays.
     */
    private String mMsg=null;
    public SpsMsgDialog(@NonNull Context context) {
        super(context);
    }

    public SpsMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SpsMsgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void msg(String text){mMsg=text;}
    public void sure(ISure iSure){
        this.iSure=iSure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A color of 0 is fully transparent, so only what the layout draws is visible around its
        // edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_msg);
        mTvMsg= (TextView) findViewById(R.id.tv_msg);
        if(mMsg!=null){
            mTvMsg.setText(mMsg);
        }
        mSure= (Button) findViewById(R.id.btn_sure);
        mSure.setOnClickListener(this);
        mCancel= (Button) findViewById(R.id.btn_cancel);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The sure button leaves the dialog open, so the handler must dismiss it if that is
        // wanted; with no handler set, this click does nothing.
        if(view.getId()==R.id.btn_sure&&iSure!=null){
            iSure.sure();
        }
        if(view.getId()==R.id.btn_cancel){
            dismiss();
        }
    }
}
