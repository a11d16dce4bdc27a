/*
 * Builds and shows three kinds of modal dialogs from custom layouts: a one- or two-button message
 * dialog (`showDialogWithOwn`), a message dialog on the input layout (`showDialogToInput`), and a
 * code-entry dialog that reports its value to an `InputKeyBordCallBack` (`showAlertDialog`). The
 * first two hide the title, cancel button and divider when their texts are empty, and hand each
 * tap to the caller's listener. Those listeners receive the dialog and decide whether it closes.
 * All three create an `AlertDialog`, show it first, and only then set the window size and content
 * view, and all three use `dp2px` for the fixed width.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.callback.InputKeyBordCallBack;
import com.lorrodor.jiebo.util.AppGlobals;
import com.lorrodor.jiebo.widgets.PhoneCode;

/**
 * 自定义Dialog
 */

public class OffDialog {


    /**
     * 显示alertDialog
     *
     * @param context         上下文
     * @param title           标题
     * @param content         正文
     * @param cancel          取消的文字
     * @param sure            确定的文字
     * @param isCanle         点击外部是否可以消失
     * @param cancleListener  取消点击事件
     * @param sureListener    确定点击事件
     */
    public static synchronized AlertDialog showDialogWithOwn(final Context context,
                                                             String title,
                                                             String content,
                                                             String cancel,
                                                             String sure,
                                                             boolean isCanle,
                                                             final DialogInterface.OnClickListener cancleListener,
                                                             final DialogInterface.OnClickListener sureListener) {
        final AlertDialog dialogFinal = new AlertDialog.Builder(context).create();
        dialogFinal.setCanceledOnTouchOutside(isCanle);
        // The back key never cancels this dialog, and the buttons do not dismiss it by themselves,
        // so a listener must call dismiss on the `DialogInterface` it receives to close it.
        dialogFinal.setCancelable(false);
        View view = View.inflate(context, R.layout.alert_dialog_off_account, null);
        TextView tv_alert_title = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView tv_alert_content = (TextView) view.findViewById(R.id.tv_alert_content);
        Button btn_alert_cancel = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button btn_alert_sure = (Button) view.findViewById(R.id.btn_alert_ok);
        View v_alert_line = view.findViewById(R.id.v_alert_line);
        TextView result = (TextView) view.findViewById(R.id.result);
        // `TextUtils.isEmpty` treats null and "" alike, so either one hides the title view instead
        // of showing blank text.
        if (TextUtils.isEmpty(title)) {
            tv_alert_title.setVisibility(View.GONE);
        } else {
            tv_alert_title.setVisibility(View.VISIBLE);
            tv_alert_title.setText(title);
        }

        tv_alert_content.setText(TextUtils.isEmpty(content) ? "" : content);

        // An empty or null cancel text switches to single-button mode: the cancel button and its
        // divider are hidden, the result view gets a fixed success message, and OK takes the
        // logout-style background. Otherwise OK gets the confirm-style background and the cancel
        // label is set.
        if (TextUtils.isEmpty(cancel)) {
            btn_alert_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
            result.setText("申请成功");
            btn_alert_sure.setBackgroundResource(R.drawable.alert_btn_logout_seletor);
        } else {
            btn_alert_sure.setBackgroundResource(R.drawable.alert_btn_confirm_seletor);
            btn_alert_cancel.setText(cancel);
        }

        // A null or empty `sure` falls back to the default OK label.
        btn_alert_sure.setText(TextUtils.isEmpty(sure) ? "确定" : sure);

        btn_alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it may be null only when `cancel` is empty
                // and the button is hidden; otherwise a tap throws `NullPointerException`.
                cancleListener.onClick(dialogFinal, DialogInterface.BUTTON_NEGATIVE);
            }
        });

        btn_alert_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `sureListener` must be non-null, because the OK button is always visible; it
                // receives `BUTTON_POSITIVE` and the dialog itself.
                sureListener.onClick(dialogFinal, DialogInterface.BUTTON_POSITIVE);
            }
        });

        Window window = dialogFinal.getWindow();
        // The transparent window background lets the custom layout's own background and corners
        // show instead of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // `AlertDialog` installs its own content when first shown, so the size and custom view are
        // applied after `show()`; set before it, they would be replaced.
        dialogFinal.show();
        // Fixed width of 290 dp with wrap-content height; at density 2.0 this is 290 × 2.0 + 0.5 =
        // 580.5, truncated to 580 px.
        window.setLayout(dp2px(290), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogFinal.setContentView(view);

        return dialogFinal;
    }

    /**
     * 显示alertDialog
     *
     * @param context         上下文
     * @param title           标题
     * @param content         正文
     * @param cancel          取消的文字
     * @param sure            确定的文字
     * @param isCanle         点击外部是否可以消失
     * @param cancleListener  取消点击事件
     * @param sureListener    确定点击事件
     */
    public static synchronized AlertDialog showDialogToInput(final Context context,
                                                             String title,
                                                             String content,
                                                             String cancel,
                                                             String sure,
                                                             boolean isCanle,
                                                             final DialogInterface.OnClickListener cancleListener,
                                                             final DialogInterface.OnClickListener sureListener) {
        // Same flow as `showDialogWithOwn` but on the input layout: it has no result text and no
        // background swap, and its width is 320 dp.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCanle);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.alert_dialog_to_input, null);
        TextView tv_alert_title = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView tv_alert_content = (TextView) view.findViewById(R.id.tv_alert_content);
        Button btn_alert_cancel = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button btn_alert_sure = (Button) view.findViewById(R.id.btn_alert_ok);
        View v_alert_line = view.findViewById(R.id.v_alert_line);


        if (TextUtils.isEmpty(title)) {
            tv_alert_title.setVisibility(View.GONE);
        } else {
            tv_alert_title.setVisibility(View.VISIBLE);
            tv_alert_title.setText(title);
        }

        tv_alert_content.setText(TextUtils.isEmpty(content) ? "" : content);

        // With no cancel text, only the cancel button and divider are hidden; the OK button keeps
        // its layout-defined background.
        if (TextUtils.isEmpty(cancel)) {
            btn_alert_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            btn_alert_cancel.setText(cancel);
        }

        btn_alert_sure.setText(TextUtils.isEmpty(sure) ? "确定" : sure);


        // As above, `cancleListener` may be null only when the cancel button is hidden.
        btn_alert_cancel.setOnClickListener(view1 -> {
            cancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });

        btn_alert_sure.setOnClickListener(view1 -> {
            sureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // `show()` comes before `setLayout` and `setContentView` for the same reason as in
        // `showDialogWithOwn`.
        dialog.show();
        window.setLayout(dp2px(320), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Converts dp to pixels with the application's display density, rounding half up by adding 0.5
     * before the int cast truncates; for example 320 dp at density 1.5 gives 480.5, which becomes
     * 480. It uses `AppGlobals`' application, so that application must be set before any dialog
     * here is built.
     */
    public static int dp2px(int dp) {
        float density = AppGlobals.getsApplication().getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    /**
     * 弹出验证码输入窗口
     */
    public static void showAlertDialog(final Context context, String phone, final InputKeyBordCallBack callBack) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View rootView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_to_input, null);
        // This inflated copy serves only as the initial view; after `show()` the window content is
        // replaced by a fresh inflation of the same layout.
        dialog.setView(rootView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(dp2px(320), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The lookups below go through `dialog.findViewById`, so they resolve against this second
        // copy, not `rootView`.
        dialog.getWindow().setContentView(R.layout.alert_dialog_to_input);
        // `btnCancel` holds the `btn_alert_ok` view and `btnOk` the `btn_alert_cancel` view; the
        // handlers below follow the view they are attached to, not the variable name.
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_alert_ok);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_alert_cancel);
        PhoneCode code = (PhoneCode) dialog.findViewById(R.id.code);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_alert_content);

        // The content line shows the `phone` argument as passed.
        tvContent.setText(phone);

        btnCancel.setOnClickListener(view -> {
            // The `PhoneCode` value is read and reported before the keyboard is hidden and the
            // dialog dismissed, so the callback sees the entry as typed.
            callBack.getCode(code.getPhoneCode());
            callBack.hideKeyboard();
            dialog.dismiss();
        });

        btnOk.setOnClickListener(view -> {
            // This button closes the dialog without calling `getCode`; it only hides the keyboard
            // first.
            callBack.hideKeyboard();
            dialog.dismiss();
        });
    }

    private static boolean isNullEmptyBlank(String str) {
        if (str == null || "".equals(str) || "".equals(str.trim())) {
            return true;
        } else {
            return false;
        }
    }
}
