/*
 * Shows a bottom panel of payment-setting choices (open, close, set first and cancel) and reports
 * the chosen one as an int code. Callers configure it with showFirst, setStatus and
 * setPaySettingListener, then call beginDialog, which reads those values when it builds the views.
 * Each choice button cancels the dialog before the listener hears about it.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorrodor.jiebo.R;

public class SpsPaySettingWindow implements View.OnClickListener {

	public interface SpsPaySettingListener {
		void click(int status);
	}



	private final Activity ACTIVITY;
	private final AlertDialog DIALOG;

	private  SpsPaySettingListener paySettingListener = null;
	/**
	 * 1 hides the close button, 2 hides the open button, and any other value shows both.
	 */
	private int mStatus = 0;
	private boolean mShowFirst = false;

	public SpsPaySettingWindow(Activity activity) {
		this.ACTIVITY = activity;
		DIALOG = new AlertDialog.Builder(ACTIVITY).create();
	}

	public SpsPaySettingWindow showFirst(boolean showFirst) {
		this.mShowFirst = showFirst;
		return  this;
	}

	public SpsPaySettingWindow setPaySettingListener(SpsPaySettingListener listener) {
		paySettingListener = listener;
		return this;
	}

	public SpsPaySettingWindow setStatus(int status) {
		mStatus = status;
		return this;
	}

	public void beginDialog() {

		// The content is set only after show(), so the AlertDialog's own layout, which is
		// installed on first show, does not replace it.
		DIALOG.show();
		Window window = DIALOG.getWindow();
		if (window != null) {

			window.setContentView(R.layout.window_sps_about);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			WindowManager.LayoutParams p = window.getAttributes();
			p.width = WindowManager.LayoutParams.MATCH_PARENT;
			// Assigning instead of OR-ing makes dim-behind the only window flag. With dimAmount at
			// 0.5, the content behind is half-darkened.
			p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			p.dimAmount = 0.5f;
			window.setAttributes(p);

			window.findViewById(R.id.btn_open).setOnClickListener(this);
			window.findViewById(R.id.btn_close).setOnClickListener(this);
			window.findViewById(R.id.btn_cancle).setOnClickListener(this);
			window.findViewById(R.id.btn_setting_first).setOnClickListener(this);

			if(mShowFirst){
				window.findViewById(R.id.btn_setting_first).setVisibility(View.VISIBLE);
			}else {
				window.findViewById(R.id.btn_setting_first).setVisibility(View.GONE);
			}


			if (mStatus == 1) {
				window.findViewById(R.id.btn_close).setVisibility(View.GONE);

			} else if (mStatus == 2) {
				window.findViewById(R.id.btn_open).setVisibility(View.GONE);
			}

		}
	}


	/**
	 * These are the codes the listener receives: 1 for set first, 0 for open and -1 for close.
	 * Cancel reports nothing.
	 */
	public static int SETTING_FIRST = 1;
	public static int SETTING_OPEN = 0;
	public static int SETTING_CLOSE = -1;



	@Override
	public void onClick(View view) {
		// Each branch cancels the dialog first, so the listener runs with the panel already
		// closed.
		switch (view.getId()) {
			case R.id.btn_cancle:
				DIALOG.cancel();
				break;
			case R.id.btn_close:
				DIALOG.cancel();
				if (paySettingListener != null) {
					paySettingListener.click(SETTING_CLOSE);
				}
				break;
			case R.id.btn_open:
				DIALOG.cancel();
				if (paySettingListener != null) {
					paySettingListener.click(SETTING_OPEN);
				}
				break;
			case R.id.btn_setting_first:
				DIALOG.cancel();
				if (paySettingListener != null) {
					paySettingListener.click(SETTING_FIRST);
				}
				break;
		}
	}
}
