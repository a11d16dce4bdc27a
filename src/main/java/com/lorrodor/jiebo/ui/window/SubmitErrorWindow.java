/*
 * Shows a centred dialog with three selectable rows and a submit view, and reports which row was
 * chosen. showWindow must run first, because it fills the image fields that onClick uses. Tapping
 * a row marks its image as selected, clears the other two, and stores the matching type constant
 * from 1 to 3. Submit dismisses the dialog and passes that stored type to the callback.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;

public class SubmitErrorWindow implements View.OnClickListener {


	public static final int TYPE_NULL = 0;
	public static final int TYPE_ERROR_ONE = 1;
	public static final int TYPE_ERROR_TWO = 2;
	public static final int TYPE_ERROR_THREE = 3;

	public interface CallBack {
		void callback(int type);
	}

	private final Context CONTEXT;
	private final Dialog DIALOG;
	private CallBack callBack = null;

	/**
	 * These stay null until showWindow has set the content, so a row click is only possible after
	 * it.
	 */
	private ImageView mImgOne = null, mImgTwo = null, mImgThree = null;
	private LinearLayout mLlOne = null, mLlTwo = null, mLlThree = null;
	private ImageView[] imgs = new ImageView[3];
	private TextView mTxtBtn = null;
	/**
	 * It starts at -1, not TYPE_NULL. Submitting without tapping a row reports -1. showWindow
	 * never resets it, so it keeps the last choice across shows.
	 */
	private int type = -1;

	public SubmitErrorWindow(Context context) {
		this.CONTEXT = context;
		this.DIALOG = new Dialog(CONTEXT);
	}

	public SubmitErrorWindow setCallBack(CallBack cb) {
		this.callBack = cb;
		return this;
	}

	public void showWindow() {
		// The layout is set after show(), once the dialog's window is ready to take it.
		DIALOG.show();
		Window window = DIALOG.getWindow();
		if (window != null) {
			window.setContentView(R.layout.window_submiterror);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(layoutParams);
			mImgOne = (ImageView) window.findViewById(R.id.img_one);
			mImgTwo = (ImageView) window.findViewById(R.id.img_two);
			mImgThree = (ImageView) window.findViewById(R.id.img_three);
			mLlOne = (LinearLayout) window.findViewById(R.id.ll_one);
			mLlTwo = (LinearLayout) window.findViewById(R.id.ll_two);
			mLlThree = (LinearLayout) window.findViewById(R.id.ll_three);
			window.findViewById(R.id.txt_submit).setOnClickListener(this);
			mLlOne.setOnClickListener(this);
			mLlTwo.setOnClickListener(this);
			mLlThree.setOnClickListener(this);

			imgs[0] = mImgOne;
			imgs[1] = mImgTwo;
			imgs[2] = mImgThree;

		}
	}


	@Override
	public void onClick(View view) {
		// Only one image is selected at a time: each row branch sets all three images explicitly.
		switch (view.getId()) {
			case R.id.ll_three:
				mImgOne.setSelected(false);
				mImgTwo.setSelected(false);
				mImgThree.setSelected(true);
				type = TYPE_ERROR_THREE;
				break;
			case R.id.ll_two:
				mImgOne.setSelected(false);
				mImgTwo.setSelected(true);
				mImgThree.setSelected(false);
				type =TYPE_ERROR_TWO;
				break;
			case R.id.ll_one:
				mImgOne.setSelected(true);
				mImgTwo.setSelected(false);
				mImgThree.setSelected(false);
				type = TYPE_ERROR_ONE;
				break;
			case R.id.txt_submit:
				// The dialog is dismissed before the callback, so the callback sees it already
				// closed.
				DIALOG.dismiss();
				//非空判断
				if (callBack != null) {
					callBack.callback(type);
				}
				break;
		}
	}
}
