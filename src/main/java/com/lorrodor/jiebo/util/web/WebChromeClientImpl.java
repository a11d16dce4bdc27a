/*
 * Handles JavaScript dialogs and title changes for a WebView. alert() calls are shown in the app's
 * SpsDialog instead of the stock dialog. When the message contains the 未签约 text, a special branch
 * offers a jump to the EPay screen. Page titles are passed to an optional Titileface callback so
 * the hosting screen can display them.
 */
package com.lorrodor.jiebo.util.web;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.activity.EPay;
import com.lorrodor.jiebo.ui.window.SpsDialog;

public class WebChromeClientImpl extends WebChromeClient {

    /**
     * Null when built with the no-argument constructor; onReceivedTitle then drops titles.
     */
    private Titileface titileface = null;

    public WebChromeClientImpl() {
    }

    public WebChromeClientImpl(Titileface titileface) {
        this.titileface = titileface;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // Matching is a plain substring test on the alert text, so any message containing it gets
        // the two-button dialog.
        if (message.contains("未签约")) {
            new SpsDialog.Builder(view.getContext())
                    .setContent(message)
                    .setIcon(R.drawable.img_tan)
                    .setPositiveButton("去签约", new SpsDialog.SpsSureListener() {
                        @Override
                        public void sure(Dialog dialog) {
                            dialog.cancel();//关闭对话框
                            // Confirming releases the page's blocked alert() call and is done
                            // before EPay starts; the cancel button also confirms but does not
                            // navigate.
                            result.confirm();
                            Intent intent = new Intent(view.getContext(), EPay.class);
                            intent.putExtra("type", 0);
                            view.getContext().startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
                        @Override
                        public void cancle(Dialog dialog) {
                            dialog.cancel();//关闭对话框
                            result.confirm();
                        }
                    })
                    .create()
                    .show();
        } else {
            new SpsDialog.Builder(view.getContext())
                    .setContent(message)
                    .setIcon(R.drawable.img_tan)
                    .setPositiveButton("我知道了", new SpsDialog.SpsSureListener() {
                        @Override
                        public void sure(Dialog dialog) {
                            dialog.cancel();//关闭对话框
                            result.confirm();
                        }
                    })
                    .create().show();
        }
        // Returning true tells WebView the alert is handled here, so its default dialog is not
        // shown as well.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        Log.e("zlz", "我是confirm");

        // Only logs; returning true likewise keeps WebView's own confirm dialog from showing.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titileface != null) {
            titileface.title(title);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // Prompts keep WebView's default behaviour and result.
        boolean value = super.onJsPrompt(view, url, message, defaultValue, result);

        return value;
    }

    /**
     * Single-method interface, so callers can pass a lambda, as SpsWebActivity does.
     */
    public interface Titileface {
        void title(String title);
    }

}
