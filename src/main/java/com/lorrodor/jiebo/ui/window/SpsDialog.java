/*
 * Builds a centred dialog with an optional icon, a message and up to two clickable text views, one
 * for "sure" and one for "cancel". The Builder's setters only store values. create() inflates the
 * layout, puts it in the dialog's transparent window and decides which of the two views to show.
 * The Builder is also the click listener: onClick sends the sure view to the neutral listener when
 * one is set, otherwise to the positive one, and sends the cancel view to the negative listener,
 * matching the choices create() made.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.lorrodor.jiebo.R;

public class SpsDialog extends Dialog {


	/**
	 * The constructors are private, so a dialog can only come from the Builder, which uses the
	 * themed constructor.
	 */
	private SpsDialog(@NonNull Context context) {
		super(context);
	}

	private SpsDialog(@NonNull Context context, int themeResId) {
		super(context,themeResId);
	}

	private SpsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public static class Builder implements View.OnClickListener {

		private final Context mContext;
		/**
		 * Each Builder makes exactly one dialog, in its constructor. Calling create() again lays
		 * out that same dialog again instead of making a new one.
		 */
		private final SpsDialog mSpsDialog;

		private String mContent = null;
		/**
		 * Zero means no icon, and create() then leaves whatever image the layout itself defines.
		 */
		private int mIconRec = 0;
		private String mPositiveButtonTitle = null;
		private SpsSureListener mPositiveButtonListener = null;
		private String mNeutralButtonTitle = null;
		private SpsSureListener mNeutralButtonListener = null;
		private String mNegativeButtonTitle = null;
		private SpsCancleListener mNegativeButtonListener = null;



		public Builder(Context context) {
			mContext = context;
			mSpsDialog = new SpsDialog(context, R.style.dialog);
		}

		public Builder setPositiveButton(String title,SpsSureListener listener) {
			mPositiveButtonTitle =title;
			mPositiveButtonListener = listener;
			return this;
		}

		public Builder setNeutralButton(String title,SpsSureListener listener) {
			mNeutralButtonTitle =title;
			mNeutralButtonListener = listener;
			return this;
		}
		public Builder setNegativeButton(String title,SpsCancleListener listener) {
			mNegativeButtonTitle =title;
			mNegativeButtonListener = listener;
			return this;
		}

		public Builder setContent(String content) {
			mContent = content;
			return this;
		}

		public Builder setIcon(int iconRec) {
			mIconRec = iconRec;
			return this;
		}

		public SpsDialog create() {
			View view = LayoutInflater.from(mContext).inflate(R.layout.window_spsdialog, null);
			// Touches outside the window do not close the dialog, so it closes only through the
			// listeners or the system's own cancel.
			mSpsDialog.setCanceledOnTouchOutside(false);
			mSpsDialog.setContentView(R.layout.window_spsdialog);

			Window window = mSpsDialog.getWindow();
			// The inflated view replaces the layout set just above. All lookups below use this
			// same view, so the listeners attach to the widgets that are actually shown.
			window.setContentView(view);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams layoutParams = mSpsDialog.getWindow().getAttributes();
			layoutParams.gravity = Gravity.CENTER;
			mSpsDialog.getWindow().setAttributes(layoutParams);

			ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
			TextView txtMsg = (TextView) view.findViewById(R.id.txt_msg);
			TextView txtCancle = (TextView) view.findViewById(R.id.txt_cancle);
			TextView txtSure = (TextView) view.findViewById(R.id.txt_sure);

			if (mIconRec != 0) {
				imgIcon.setImageResource(mIconRec);
			}
			txtMsg.setText(mContent);

			// Visibility follows the listener, not the title. A title without a listener hides the
			// view, and a listener without a title shows an empty label.
			if (mNegativeButtonListener == null) {
				txtCancle.setVisibility(View.GONE);
			} else {
				txtCancle.setVisibility(View.VISIBLE);
				txtCancle.setText(mNegativeButtonTitle);
				txtCancle.setOnClickListener(this);
			}

			if (mPositiveButtonListener == null) {
				txtSure.setVisibility(View.GONE);
			} else {
				txtSure.setVisibility(View.VISIBLE);
				txtSure.setText(mPositiveButtonTitle);
				txtSure.setOnClickListener(this);
			}

			// Example: with positive, negative and neutral all set, only the sure view stays
			// visible, titled with the neutral text, and its clicks go to the neutral listener.
			if (mNeutralButtonListener != null) {
				txtSure.setVisibility(View.VISIBLE);
				txtSure.setText(mNeutralButtonTitle);
				txtSure.setOnClickListener(this);
				txtCancle.setVisibility(View.GONE);
			}
			return mSpsDialog;
		}



		@Override
		public void onClick(View view) {
			// Nothing here dismisses the dialog. Each listener receives the dialog and must
			// dismiss it itself.
			switch (view.getId()) {
			case R.id.txt_sure:
				if (mSpsDialog != null) {
					if (mNeutralButtonListener != null) {
						mNeutralButtonListener.sure(mSpsDialog);
					} else if (mPositiveButtonListener != null) {
						mPositiveButtonListener.sure(mSpsDialog);
					}
				}
				break;
			case R.id.txt_cancle:
				if (mSpsDialog != null && mNegativeButtonListener != null) {
					mNegativeButtonListener.cancle(mSpsDialog);
				}
				break;
			}
		}
	}

	public interface SpsSureListener {
		void sure(Dialog dialog);
	}
	public interface SpsCancleListener {
		void cancle(Dialog dialog);
	}
}
