/*
 * Shows a centered dialog with a sign-in success view for a given day count. `Builder` is the only
 * way to make one, since the constructors are private. `create` inflates `window_sign`, makes it
 * the window content, passes the day to the `SignSucceedViewNew`, starts a single `MyYAnimation`
 * on it and wires the close image to dismiss. `create` does not show the dialog, so the caller
 * calls `show()` on what it returns.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorrodor.baselibrary.utils.anim.MyYAnimation;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.widgets.DrawerMenu.SignSucceedViewNew;

/**
 * 签到成功的弹出框
 */

public class SignWindow extends Dialog {
    /**
     * All constructors are private; `Builder` uses the theme variant with `R.style.dialog`.
     */
    private SignWindow(@NonNull Context context) {
        super(context);
    }

    private SignWindow(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private SignWindow(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder implements View.OnClickListener {
        private final Context mContext;
        private final SignWindow mSpsDialog;
        /**
         * The day text starts as "0" when `setDay` is not called before `create`.
         */
        private String mDay = "0";

        public Builder(Context context) {
            this.mContext = context;
            mSpsDialog = new SignWindow(context, R.style.dialog);
        }

        public String getDay() {
            return mDay;
        }

        /**
         * 显示签到的天数
         */
        public Builder setDay(String day) {
            this.mDay = day;
            return this;
        }

        /**
         * Refers to the view inflated by the latest `create` call, and is cleared when the close
         * image is tapped.
         */
        View view;

        public SignWindow create() {
            view = LayoutInflater.from(mContext).inflate(R.layout.window_sign, null);
            mSpsDialog.setCanceledOnTouchOutside(false);
            // This layout is replaced two lines below by `window.setContentView(view)`, so the
            // inflated `window_sign` is what appears.
            mSpsDialog.setContentView(R.layout.window_spsdialog);
            Window window = mSpsDialog.getWindow();
            window.setContentView(view);
            window.setWindowAnimations(R.style.anim_sign);
            window.setBackgroundDrawable(new ColorDrawable());
            WindowManager.LayoutParams attr;
            // The window is centered; the transparent background lets the layout's own shape show.
            attr = mSpsDialog.getWindow().getAttributes();
            attr.gravity = Gravity.CENTER;
            mSpsDialog.getWindow().setAttributes(attr);

            final SignSucceedViewNew ssvn = (SignSucceedViewNew) view.findViewById(R.id.sv_sign);
            ssvn.setDay(mDay);
            MyYAnimation anim = new MyYAnimation();
            // A repeat count of 0 plays the animation once.
            anim.setRepeatCount(0);

            ssvn.startAnimation(anim);

            ImageView imgCancle = (ImageView) view.findViewById(R.id.img_close);
            imgCancle.setOnClickListener(this);

            // The dialog is returned without being shown. Each call inflates a new view into the
            // same dialog.
            return mSpsDialog;
        }

        @Override
        public void onClick(View v) {
            // A tap on the close image drops the view reference and dismisses the dialog.
            if (mSpsDialog != null) {
                if (view != null)
                    view = null;
                mSpsDialog.dismiss();
            }
        }
    }

}
