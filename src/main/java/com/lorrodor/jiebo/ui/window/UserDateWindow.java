/*
 * Offers a single-column picker of five sale-period labels and reports the chosen label string.
 * show() closes any open picker and builds a new one with a custom layout. Its finish view calls
 * returnData, which passes the current index to the select listener, and then dismisses. The
 * select listener maps that index to a label, and the dismiss listener reports dissmiss, so a
 * finish tap reports select first and then dissmiss.
 */
package com.lorrodor.jiebo.ui.window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.lorrodor.jiebo.R;

import java.util.ArrayList;

public class UserDateWindow {

	public interface DateListener {
		void select(String date);
		void dissmiss();

	}

	private OptionsPickerView pvOptions = null;
	private Context context = null;
	private DateListener listener = null;
	/**
	 * The picker indices map straight onto this list, in the order the constructor adds the
	 * labels.
	 */
	private ArrayList<String> dates = new ArrayList<>();

	public UserDateWindow(Context context) {
		this.context = context;
		dates.add("永久出售");
		dates.add("周");
		dates.add("月");
		dates.add("半年");
		dates.add("年");

	}

	public UserDateWindow setListener(DateListener listener) {
		this.listener = listener;
		return this;
	}


	public void show() {

		// Closing the old picker first keeps at most one on screen, because every call builds a
		// new one.
		if (pvOptions != null && pvOptions.isShowing()) {
			pvOptions.dismiss();
		}
		pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				if(listener!=null){
					listener.select(dates.get(options1));
				}


			}
		})
				.setLayoutRes(R.layout.layout_pick_option, new CustomListener() {
					@Override
					public void customLayout(View v) {
						TextView ivCancel = (TextView) v.findViewById(R.id.tv_finish);
						ivCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// returnData comes before dismiss, so the select callback fires
								// before the dismiss callback.
								pvOptions.returnData();
								pvOptions.dismiss();
							}
						});
					}
				})
				.setContentTextSize(20)
				.build();

		pvOptions.setPicker(dates);
		pvOptions.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(Object o) {
				if (listener != null) {
					listener.dissmiss();
				}
			}
		});
		pvOptions.show();
	}


	private void dissmiss() {
		if (pvOptions != null && pvOptions.isShowing()) {
			pvOptions.dismiss();
		}
	}
}
