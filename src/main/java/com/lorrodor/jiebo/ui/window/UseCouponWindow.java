/*
 * Shows a bottom panel that lists coupons in a RecyclerView, with a "no coupon" checkbox and a
 * done view. The list is shared with the adapter and changed in place through setSelect, so the
 * caller's beans carry the final choice. mSelectPoition holds the index of the single selected
 * coupon, or -1 for none. The item checkboxes and the no-coupon checkbox are kept mutually
 * exclusive, and done reports the index before cancelling. beginCouponDialog must run before
 * setUseConpon or any click, because it creates the views those methods use.
 */
package com.lorrodor.jiebo.ui.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.UseConponBean;
import com.lorrodor.jiebo.ui.adapter.UseConponAdapter;

import java.util.List;

public class UseCouponWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

	public interface CouponListener {
		void selectCoupon(int pisition);
	}

	private final Activity ACTIVITY;
	private final AlertDialog DIALOG;

	private CheckBox mCbUseConpon = null;
	private List<UseConponBean> mCoupons = null;
	private RecyclerView mRecyclerView = null;
	private UseConponAdapter mUseConponAdapter = null;

	private CouponListener listener = null;
	/**
	 * -1 means no coupon. Any other value is an index into mCoupons.
	 */
	private int mSelectPoition = -1;

	public UseCouponWindow(Activity activity) {
		ACTIVITY = activity;
		DIALOG = new AlertDialog.Builder(ACTIVITY).create();
	}

	public UseCouponWindow listener(CouponListener listener) {
		this.listener = listener;
		return this;
	}


	public void beginCouponDialog(List<UseConponBean> coupons) {

		this.mCoupons = coupons;
		DIALOG.show();
		// The panel can then be closed by done, but not by tapping outside it.
		DIALOG.setCanceledOnTouchOutside(false);
		Window window = DIALOG.getWindow();
		if (window != null) {

			window.setContentView(R.layout.pop_select_coupon);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			WindowManager.LayoutParams p = window.getAttributes();
			p.width = WindowManager.LayoutParams.MATCH_PARENT;
			p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			p.dimAmount = 0.5f;
			window.setAttributes(p);

			window.findViewById(R.id.txt_done).setOnClickListener(this);

			mCbUseConpon = (CheckBox) window.findViewById(R.id.cb_isuseconpon);
			mCbUseConpon.setOnClickListener(this);

			mRecyclerView = (RecyclerView) window.findViewById(R.id.rv_hui);
			mRecyclerView.setLayoutManager(new LinearLayoutManager(ACTIVITY));

			mUseConponAdapter = new UseConponAdapter(coupons);
			mRecyclerView.setAdapter(mUseConponAdapter);
			mUseConponAdapter.setOnItemChildClickListener(this);


			// Example: [false, true, false] gives position 1 and unchecks no-coupon. [false,
			// false] reaches the last index and checks it. An empty list skips the loop, so the
			// checkbox keeps its layout default.
			mSelectPoition = -1;
			for (int i = 0; i < coupons.size(); i++) {
				if (coupons.get(i).isSelect()) {
					mSelectPoition = i;
					mCbUseConpon.setChecked(false);
					break;
				}else if(i==coupons.size()-1){
					mCbUseConpon.setChecked(true);
				}
			}
		}
	}


	public void setUseConpon(boolean useConpon){
		// This throws if called before beginCouponDialog, since the checkbox does not exist yet.
		mCbUseConpon.setChecked(useConpon);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_done:
				if (listener != null) {
					listener.selectCoupon(mSelectPoition);
				}
				DIALOG.cancel();
				break;
			case R.id.cb_isuseconpon:
				// The checkbox state already includes this click. Checking it clears every coupon.
				if (mCbUseConpon.isChecked()) {
					mSelectPoition = -1;
					for (int i = 0; i < mCoupons.size(); i++) {
						mCoupons.get(i).setSelect(false);
						mUseConponAdapter.notifyDataSetChanged();
					}
				} else {
					// Unchecking by hand is refused with a toast and the box is re-checked, so
					// no-coupon can only be cleared by picking a coupon.
					Toast.makeText(Config.getApplicationContext(), "请选择优惠券", Toast.LENGTH_SHORT).show();
					mCbUseConpon.setChecked(true);
				}
				break;
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()) {
			case R.id.cb_select:
				// The item checkbox already shows the new state. Checked selects only this coupon.
				// Unchecked leaves no coupon selected and turns on no-coupon.
				boolean isChecked = ((CheckBox) view).isChecked();
				if (isChecked) {
					for (int i = 0; i < mCoupons.size(); i++) {
						mCoupons.get(i).setSelect(false);
					}
					mSelectPoition = position;
					mCoupons.get(position).setSelect(true);
					adapter.notifyDataSetChanged();
					mCbUseConpon.setChecked(false);
				} else {
					for (int i = 0; i < mCoupons.size(); i++) {
						mCoupons.get(i).setSelect(false);
					}
					mCbUseConpon.setChecked(true);
					mSelectPoition = -1;
				}
				break;
		}
	}
}
