/*
 * Shows a parking order's details in fixed TextViews from ac_parknotedetail rather than in a list.
 * onCreate reads the ToParkDetailBean extra and creates the presenter. initLayout binds the views,
 * then loadData requests the detail and sets the status label. getParkDetailSucceed hands the
 * result to initData, which fills the fields and shows or hides the appointment and entry sections
 * by the status taken from the extra. The failure, submit and header-action callbacks do nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;
import com.lorrodor.jiebo.bean.ToParkDetailBean;
import com.lorrodor.jiebo.presenter.ParkNotePresenter;
import com.lorrodor.jiebo.presenter.view.ParkNoteDetailView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 收费详情界面
 */

public class ParkNotesDetail extends HeadMvpActivity<ParkNotePresenter> implements ParkNoteDetailView
{


	/**
	 * Null when the extra is absent; loadData then sends no request, so the fields keep their
	 * layout text.
	 */
	private ToParkDetailBean mToParkDetailBean = null;
	private LinearLayout mLlAppinoment = null;
	private LinearLayout mLlAppinomentprice = null;
	private LinearLayout mLlInto = null;

	private TextView mTxtPrice = null;//价格
	private TextView mTxtStatus = null;//状态
	private TextView mTxtCarNum = null;//车牌号
	private TextView mTxtCouponCut = null;//优惠券


	private TextView mTxtParkingprice = null;//停车费用
	private TextView mTxtAppointmentprice = null;//预约费用
	private TextView mTxtOrdernum = null;//订单编号
	private TextView mTxtParkingtype = null;//停车类型
	private TextView mTxtJifengive = null;//积分奖励
	private TextView mTxtParkingtime = null;//停车时长
	private TextView mTxtOuttime = null;//驶出时间
	private TextView mTxtEntertime = null;//驶入时间
	private TextView mTxtAppointmentdurtion = null;//预约时长
	private TextView mTxtArrvietime = null;//预计到场时间
	private TextView mTxtAppinomenttime = null;//预约时间
	private TextView mTxtPayprice = null;//支付方式
	private TextView mTxtParkName = null;//停车场名称


	private ParkNotePresenter mParkNotePresenter = null;

	/**
	 * initLayout must come before loadData, because loadData writes mTxtStatus right away.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_parknotedetail);
		mToParkDetailBean = (ToParkDetailBean) getIntent().getSerializableExtra("ToParkDetailBean");
		mParkNotePresenter = new ParkNotePresenter(this);
		initLayout();
		loadData();
	}


	private void loadData()
	{
		if (mToParkDetailBean != null)
		{
			//explain:这里是转过来的参数
			mParkNotePresenter.getDetail((mToParkDetailBean).getOrderID(), mToParkDetailBean.getType());
			// Statuses outside 0 to 3 leave the label unchanged.
			switch (mToParkDetailBean.getStatus())
			{
				case 0:
					mTxtStatus.setText("待入场");
					break;
				case 1:
					mTxtStatus.setText("待出场");
					break;
				case 2:
					mTxtStatus.setText("已预约");
					break;
				case 3:
					mTxtStatus.setText("已出场");
					break;
			}
		}

	}

	private void initData(ParkNoteDetailBean bean)
	{
		//根据返回值 加载并且初始化
		mTxtPrice.setText(String.format(this.getResources().getString(R.string.price), bean.getOnlinePrice()));
		mTxtCarNum.setText(bean.getLicensePlate());

		// The coupon amount is shown in red with a leading minus sign, built as HTML and parsed by
		// Html.fromHtml.
		mTxtCouponCut.setText(Html.fromHtml("优惠券   <font color=\"#FF0000\">-" + bean.getCut() + "</font>元"));
		mTxtParkingprice.setText(Html.fromHtml("<font color=\"#FF0000\">" + bean.getTotalPrice() + "</font>元"));

		mTxtOrdernum.setText(bean.getOrderNo());
		mTxtJifengive.setText(String.format(this.getResources().getString(R.string.Integral), bean.getIntegral()));

		mTxtParkingtime.setText(bean.getParkingTime());
		mTxtOuttime.setText(bean.getOutTime());
		mTxtEntertime.setText(bean.getIntoTime());
		//根据payType 返回值确定支付方式
		if (bean.getPayType() == 0)
		{
			// payType 0 to 3 each prefix the red online amount with a method name; any other value
			// leaves this view's text unchanged.
			mTxtPayprice.setText(Html.fromHtml("支付宝   <font color=\"#FF0000\">  " + bean.getOnlinePrice() + "</font>元"));
		}
		else if (bean.getPayType() == 1)
		{
			mTxtPayprice.setText(Html.fromHtml("微信   <font color=\"#FF0000\">  " + bean.getOnlinePrice() + "</font>元"));
		}
		else if (bean.getPayType() == 2)
		{
			mTxtPayprice.setText(Html.fromHtml("银联   <font color=\"#FF0000\">  " + bean.getOnlinePrice() + "</font>元"));
		}
		else if (bean.getPayType() == 3)
		{
			mTxtPayprice.setText(Html.fromHtml("月卡   <font color=\"#FF0000\">  " + bean.getOnlinePrice() + "</font>元"));
		}
		mTxtParkName.setText(bean.getParkingName());
		// parkType values other than 0 and 1 leave the type text as set in the layout.
		if (bean.getParkType() == 0)
		{
			mTxtParkingtype.setText("临时停车");
		}
		else if (bean.getParkType() == 1)
		{
			mTxtParkingtype.setText("预约停车");
		}

		// Visibility depends on the status from the extra. Status 2 fills and shows the
		// appointment blocks and hides ll_into; every other status hides the appointment blocks.
		// For example, status 3 shows entry, exit and parking time but no appointment data.
		if (mToParkDetailBean.getStatus() != 2)
		{
			mLlAppinoment.setVisibility(View.GONE);
			mLlAppinomentprice.setVisibility(View.GONE);
		}

		if (mToParkDetailBean.getStatus() == 2)
		{
			mTxtArrvietime.setText(bean.getArriveTime());
			mTxtAppointmentprice.setText(String.valueOf(bean.getAppointmentPrice()));
			mTxtAppointmentdurtion.setText(bean.getAppointmentLength());
			mTxtAppinomenttime.setText(bean.getAppointmentTime());
			mLlAppinoment.setVisibility(View.VISIBLE);
			mLlAppinomentprice.setVisibility(View.VISIBLE);
			mLlInto.setVisibility(View.GONE);
		}

		if (mToParkDetailBean.getStatus() == 1)
		{
			// Only the exit-time TextView is hidden here; its value was already set above.
			mTxtOuttime.setVisibility(View.GONE);
		}
	}

	private void initLayout()
	{
		headLoding("停车详情");

		mLlAppinoment = (LinearLayout) findViewById(R.id.ll_appinoment);
		mLlAppinomentprice = (LinearLayout) findViewById(R.id.ll_appinomentprice);
		mTxtPrice = (TextView) findViewById(R.id.txt_price);
		mTxtStatus = (TextView) findViewById(R.id.txt_status);
		mTxtCarNum = (TextView) findViewById(R.id.txt_carnum);
		mTxtParkName = (TextView) findViewById(R.id.txt_parkname);

		//预约信息
		mTxtAppinomenttime = (TextView) findViewById(R.id.txt_appointmenttime);
		mTxtArrvietime = (TextView) findViewById(R.id.txt_arrvietime);
		mTxtAppointmentdurtion = (TextView) findViewById(R.id.txt_appointmentdurtion);


		mTxtEntertime = (TextView) findViewById(R.id.txt_entertime);
		mTxtOuttime = (TextView) findViewById(R.id.txt_outtime);
		mTxtParkingtime = (TextView) findViewById(R.id.txt_parkingtime);
		mTxtJifengive = (TextView) findViewById(R.id.txt_jifen_give);
		mTxtParkingtype = (TextView) findViewById(R.id.txt_parkingtype);
		mTxtOrdernum = (TextView) findViewById(R.id.txt_ordernum);
		mTxtAppointmentprice = (TextView) findViewById(R.id.txt_appointmentprice);

		mTxtParkingprice = (TextView) findViewById(R.id.txt_parkingprice);
		mTxtCouponCut = (TextView) findViewById(R.id.txt_coupon_cut);
		mTxtPayprice = (TextView) findViewById(R.id.txt_payprice);

		mLlInto = (LinearLayout) findViewById(R.id.ll_into);

	}

	@Override
	public void getParkDetailSucceed(ParkNoteDetailBean bean)
	{
		// The bean is not kept; the view fields are all that hold the result.
		initData(bean);
	}

	/**
	 * Failures are ignored, so the screen keeps its layout defaults and the status label.
	 */
	@Override
	public void getParkDetailFail(int errorType, String errorMsg)
	{

	}

	/**
	 * The header's extra action has no effect on this screen.
	 */
	@Override
	public void headOtherEvent()
	{

	}

	@Override
	public void submitSucceed(String msg)
	{

	}

	@Override
	public void submitFail(String msg)
	{

	}
}
