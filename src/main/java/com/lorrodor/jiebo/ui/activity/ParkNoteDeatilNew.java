/*
 * Shows one parking order's details. It reads a ToParkDetailBean extra from the launching Intent,
 * asks ParkNotePresenter for the full record by order ID and type, and sets the status label and
 * type image straight away. When the presenter calls getParkDetailSucceed, the result is turned
 * into key/value rows in a RecyclerView, with an inflated footer for order number, prices and
 * payment method. That result is also kept in parkTargetBean. The header's extra action then opens
 * SubmitErrorWindow, and its callback uses the stored order number to report an error reason
 * through the presenter.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkDetailBean;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;
import com.lorrodor.jiebo.bean.ToParkDetailBean;
import com.lorrodor.jiebo.presenter.ParkNotePresenter;
import com.lorrodor.jiebo.presenter.view.ParkNoteDetailView;
import com.lorrodor.jiebo.ui.adapter.ParkDetailAdapter;
import com.lorrodor.jiebo.ui.window.SubmitErrorWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.TipLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ParkNoteDeatilNew extends HeadMvpActivity<ParkNotePresenter> implements ParkNoteDetailView,
		SubmitErrorWindow.CallBack
{


	/**
	 * Tip bar that is only shown when the fetched plate contains "*"; tapping it starts
	 * uploadImage.
	 */
	private TipLinearLayout mytip;

	String[] error = new String[]{"", "无感扣费成功后不太杆", "出场继续计费", "优惠券没有使用"};//报错原因
	/**
	 * Indexed by ToParkDetailBean.getType(): type 0 gives img_parking, type 1 gives img_yuyueing.
	 */
	int[] mRec = new int[]{R.drawable.img_parking, R.drawable.img_yuyueing};//代表类型的图片
	/**
	 * Stays null when the activity is started without the "ToParkDetailBean" extra; initData then
	 * sends no request and leaves the status label and image untouched.
	 */
	private ToParkDetailBean mToParkDetailBean = null;
	private ParkNotePresenter mParkNotePresenter = null;


	private RecyclerView recyclerView = null;
	/**
	 * Footer inflated once in initLayout and attached to every new adapter built in
	 * getParkDetailSucceed; the m* footer fields below point into it.
	 */
	private View foot = null;

	/**
	 * Reused across results; getParkDetailSucceed clears it before rebuilding the rows.
	 */
	private List<ParkDetailBean> list = new ArrayList<>();
	private TextView mPrice = null;
	private TextView mStatus = null;

	private TextView mOrder = null;
	private TextView mAppointPrice = null;
	private TextView mParkingPrice = null;
	private TextView mCutPrice = null;
	private TextView mPayWay = null;
	private TextView mOnlinePrice = null;

	private LinearLayout mLlAppointPrice = null;
	private LinearLayout mLlParkingPrice = null;
	private TextView mPayTip = null;
	private ImageView imgLogo = null;


	/**
	 * loadData must run before initData, which calls the presenter and reads the extra; initLayout
	 * must also run before it, because initData writes mStatus and imgLogo.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_parknotedetailnew);
		loadData();
		initLayout();
		initData();
	}


	private void loadData()
	{
		mParkNotePresenter = new ParkNotePresenter(this);
		mToParkDetailBean = (ToParkDetailBean) getIntent().getSerializableExtra("ToParkDetailBean");
	}

	@SuppressLint("InflateParams")
	private void initLayout()
	{
		headLoding("停车详情", 0);
		setTip("订单报错");
		mytip = (TipLinearLayout) findViewById(R.id.my_tip);
		recyclerView = (RecyclerView) findViewById(R.id.rv_parknote);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		mPrice = (TextView) findViewById(R.id.txt_price);
		imgLogo = (ImageView) findViewById(R.id.img_parktype);
		mStatus = (TextView) findViewById(R.id.txt_status);

		// Inflated with no parent because it is attached later through addFooterView, which is why
		// the InflateParams lint check is suppressed.
		foot = LayoutInflater.from(this).inflate(R.layout.ac_parkdetailfoot, null);
		mOrder = (TextView) foot.findViewById(R.id.txt_ordernum);
		mAppointPrice = (TextView) foot.findViewById(R.id.txt_appointmentprice);
		mParkingPrice = (TextView) foot.findViewById(R.id.txt_parkingprice);
		mCutPrice = (TextView) foot.findViewById(R.id.txt_coupon_cut);
		mOnlinePrice = (TextView) foot.findViewById(R.id.txt_payprice);

		mLlAppointPrice = (LinearLayout) foot.findViewById(R.id.ll_appinomentprice);
		mLlParkingPrice = (LinearLayout) foot.findViewById(R.id.ll_parkingprice);
		mPayWay = (TextView) foot.findViewById(R.id.txt_payway);
		// Looked up in the activity layout, not in the footer.
		mPayTip = (TextView) findViewById(R.id.txt_pay_tip);
	}

	private void initData()
	{
		if (mToParkDetailBean != null)
		{
			// Clears any earlier result so that callback refuses to submit until a fresh detail
			// arrives.
			parkTargetBean = null;
			//explain:这里是转过来的参数
			mParkNotePresenter.getDetail((mToParkDetailBean).getOrderID(), mToParkDetailBean.getType());
			// Status values outside 0 to 3 leave the label with its layout text.
			switch (mToParkDetailBean.getStatus())
			{
				case 0:
					mStatus.setText("待入场");
					break;
				case 1:
					mStatus.setText("待出场");
					break;
				case 2:
					mStatus.setText("已预约");
					break;
				case 3:
					mStatus.setText("已出场");
					break;
			}
			imgLogo.setImageResource(mRec[mToParkDetailBean.getType()]);
		}
	}


	@Override
	public void getParkDetailSucceed(ParkNoteDetailBean parkTargetBean)
	{
		// Rows come out in a fixed order: car park and plate, then the appointment trio, entry
		// time, and exit time with duration. Points and parking type always close the list. For
		// example, a status 1 order with an entry time and no appointment data yields: car park,
		// plate, entry time, points, type.
		list.clear();

		ParkDetailBean parkDetailBean6 = new ParkDetailBean();

		if (parkTargetBean.getLicensePlate().contains("*"))
			mytip.showTips(new com.lorrodor.jiebo.util.util.TipLinearLayout.myListener()
			{
				@Override
				public void goActivity()
				{
					startActivity(new Intent(ParkNoteDeatilNew.this, uploadImage.class));
				}
			});
		parkDetailBean6.setKey("车牌号").setValue(parkTargetBean.getLicensePlate());

		ParkDetailBean parkDetailBean = new ParkDetailBean();
		parkDetailBean.setKey("停车场").setValue(parkTargetBean.getParkingName());

		list.add(parkDetailBean);
		list.add(parkDetailBean6);
		ParkDetailBean parkDetailBean2 = new ParkDetailBean();
		parkDetailBean2.setKey("预约时间").setValue(parkTargetBean.getAppointmentTime());

		ParkDetailBean parkDetailBean4 = new ParkDetailBean();
		parkDetailBean4.setKey("预计到场时间").setValue(parkTargetBean.getArriveTime());

		ParkDetailBean parkDetailBean5 = new ParkDetailBean();
		parkDetailBean5.setKey("预约时长").setValue(parkTargetBean.getAppointmentLength());
		// The three appointment rows are added together when any one of them is non-empty, so the
		// others may show empty or null values.
		if ((parkDetailBean2.getValue() != null && !parkDetailBean2.getValue().equals("")) || (parkDetailBean4.getValue() != null && !parkDetailBean4.getValue().equals("")) || (parkDetailBean5.getValue() != null && !parkDetailBean5.getValue().equals("")))
		{
			list.add(parkDetailBean2);
			list.add(parkDetailBean4);
			list.add(parkDetailBean5);
		}

		ParkDetailBean parkDetailBean9 = new ParkDetailBean();
		parkDetailBean9.setKey("驶入时间").setValue(parkTargetBean.getIntoTime());
		if (parkTargetBean.getIntoTime() != null && !parkTargetBean.getIntoTime().equals(""))
		{
			list.add(parkDetailBean9);
		}


		ParkDetailBean parkDetailBean10 = new ParkDetailBean();
		parkDetailBean10.setKey("驶出时间").setValue(parkTargetBean.getOutTime());

		ParkDetailBean parkDetailBean11 = new ParkDetailBean();
		parkDetailBean11.setKey("停车时长").setValue(parkTargetBean.getParkingTime());
		// Exit time and parking duration are only listed for status 3 (left), taken from the
		// Intent extra rather than the fetched bean.
		if (mToParkDetailBean.getStatus() == 3)
		{
			list.add(parkDetailBean10);
			list.add(parkDetailBean11);
		}


		ParkDetailBean parkDetailBean7 = new ParkDetailBean();
		parkDetailBean7.setKey("积分奖励").setValue(String.valueOf(parkTargetBean.getIntegral()));

		ParkDetailBean parkDetailBean8 = new ParkDetailBean();
		// parkType 0 is labelled as temporary parking; every other value is labelled as reserved
		// parking.
		parkDetailBean8.setKey("停车类型").setValue((parkTargetBean.getParkType() == 0) ? "临时停车" : "预约停车");
		list.add(parkDetailBean7);
		list.add(parkDetailBean8);
		// A new adapter is built on each success and the same footer view is attached to it.
		ParkDetailAdapter itemDetailAdapter = new ParkDetailAdapter(list);

		itemDetailAdapter.addFooterView(foot);

		recyclerView.setAdapter(itemDetailAdapter);
		initHeadData(parkTargetBean);
		initFootData(parkTargetBean);
		// Stored last, after rendering; callback reads it to get the order number.
		this.parkTargetBean = parkTargetBean;


	}

	/**
	 * Only a toast is shown; the list and footer keep whatever they showed before.
	 */
	@Override
	public void getParkDetailFail(int errorType, String errorMsg)
	{
		Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Result of the error report sent from callback.
	 */
	@Override
	public void submitSucceed(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void submitFail(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

	}

	private void initHeadData(ParkNoteDetailBean parkTargetBean)
	{
		// Shows the online price as plain concatenated text, with no currency sign or formatting.
		mPrice.setText(parkTargetBean.getOnlinePrice() + "");
	}

	/**
	 * The appointment price row is shown when the appointment length or time is non-empty; the
	 * arrival time is not checked here. The parking price row is only visible for status 3,
	 * although its text is always set. Status 1 shows the running amount as HTML with a red figure
	 * and leaves mPayWay unset; other statuses map payType 0 to 5 to a method name, and any other
	 * value to offline payment.
	 */
	private void initFootData(ParkNoteDetailBean parkTargetBean)
	{
		mOrder.setText(parkTargetBean.getOrderNo());

		if ((parkTargetBean.getAppointmentLength() != null && !parkTargetBean.getAppointmentLength().equals(""))
				|| (parkTargetBean.getAppointmentTime() != null && !parkTargetBean.getAppointmentTime().equals("")))
		{
			mLlAppointPrice.setVisibility(View.VISIBLE);
			mAppointPrice.setText("¥ " + parkTargetBean.getAppointmentPrice());
		}
		else
		{
			mLlAppointPrice.setVisibility(View.GONE);
		}
		if (mToParkDetailBean.getStatus() == 3)
		{
			mLlParkingPrice.setVisibility(View.VISIBLE);
		}
		else
		{
			mLlParkingPrice.setVisibility(View.GONE);
		}
		mParkingPrice.setText("¥ " + parkTargetBean.getTotalPrice());
		mCutPrice.setText("¥ " + parkTargetBean.getCut());

		if (mToParkDetailBean.getStatus() == 1)
		{
			mOnlinePrice.setText(Html.fromHtml("当前消费金额   <font color=\"#c8161d\">  " + parkTargetBean.getOnlinePrice() + "</font>元"));
		}
		else
		{
			Log.e("zlz", parkTargetBean.getPayType() + " 支付方式");
			if (parkTargetBean.getPayType() == 0)
				mPayWay.setText("支付宝");
			else if (parkTargetBean.getPayType() == 1)
				mPayWay.setText("微信");
			else if (parkTargetBean.getPayType() == 2)
				mPayWay.setText("银联");
			else if (parkTargetBean.getPayType() == 3)
				mPayWay.setText("月卡");
			else if (parkTargetBean.getPayType() == 4)
				mPayWay.setText("余额");
			else if (parkTargetBean.getPayType() == 5)
				mPayWay.setText("一网通");
			else
				mPayWay.setText("线下支付");
			mOnlinePrice.setText("¥ " + parkTargetBean.getOnlinePrice());
		}
	}

	/**
	 * Null until the first successful detail load, and reset to null by initData.
	 */
	ParkNoteDetailBean parkTargetBean = null;

	/**
	 * Handler for the header action titled by setTip in initLayout; it opens the error-report
	 * window with this activity as its callback.
	 */
	@Override
	public void headOtherEvent()
	{
		new

				SubmitErrorWindow(this).

				setCallBack(this).

				showWindow();
	}

	@Override
	public void callback(int id)
	{
		// Ids 1, 2 and 3 are the only ones submitted, together with the order number, after
		// showLoading. Any other id asks the user to pick a reason, and a missing detail gives a
		// "no order info" message.
		if (parkTargetBean != null)
		{
			if (id == 1 || id == 2 || id == 3)
			{
				showLoading();
				mParkNotePresenter.error(parkTargetBean.getOrderNo(), id);
			}
			else
			{
				Toast.makeText(this, "请选择报错原因", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(this, "未能获取到订单信息", Toast.LENGTH_SHORT).show();
		}
	}


}
