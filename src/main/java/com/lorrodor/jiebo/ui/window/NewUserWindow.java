/*
 * A centred dialog showing a layout with a close image and a go image. Go dismisses it and opens
 * LoginActivity, while close only dismisses it. Instances come only from Builder, which creates
 * the dialog with the dialog style and assembles its content in create().
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.activity.LoginActivity;

public class NewUserWindow extends Dialog {

    /**
     * The constructors are private, so only Builder can make an instance.
     */
    private NewUserWindow(@NonNull Context context) {
        super(context);

    }

    private NewUserWindow(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    private NewUserWindow(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder implements View.OnClickListener {
        private final Context mContext;


        private final NewUserWindow mSpsDialog;
        View view;

        /**
         * The dialog object exists from construction on, but its content is attached only in
         * create().
         */
        public Builder(Context context) {
            this.mContext = context;
            mSpsDialog = new NewUserWindow(context, R.style.dialog);
        }



        public NewUserWindow create() {
            // Inflated without a parent, so the root layout params of window_new_user are not
            // applied.
            view= LayoutInflater.from(mContext).inflate(R.layout.window_new_user, null);
            // Outside taps do not close it; the close and go images dismiss it.
            mSpsDialog.setCanceledOnTouchOutside(false);
            mSpsDialog.setContentView(R.layout.window_spsdialog);

            Window window = mSpsDialog.getWindow();
            // The inflated view set on the window replaces the window_spsdialog content set above,
            // so window_new_user is what the user sees.
            window.setContentView(view);

            window.setWindowAnimations(R.style.anim_sign);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Looked up through the window, which now holds the inflated view.
            ImageView btn_go=window.findViewById(R.id.img_go);
            WindowManager.LayoutParams params = mSpsDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;

            mSpsDialog.getWindow().setAttributes(params);
   view.findViewById(R.id.img_close).setOnClickListener(this);
   btn_go.setOnClickListener(this);
            return mSpsDialog;
        }

        @Override
        public void onClick(View v) {
            // img_go dismisses the dialog and then starts LoginActivity from the builder's
            // context. Any other view with this listener, here img_close, only dismisses.
            if(v.getId() == R.id.img_go){
                if (mSpsDialog != null) {
                    if (null != view) {
                        // The view reference is dropped on close; a later create() inflates a new
                        // one.
                        view = null;
                    }
                    mSpsDialog.dismiss();
                }
                Intent intent=new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }else {
                if (mSpsDialog != null) {
                    if (null != view) {
                        view = null;
                    }
                    mSpsDialog.dismiss();
                }
            }

        }
    }
}
