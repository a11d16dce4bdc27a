/*
 * Collects a car, a park and a phone number for a new monthly card, then hands them to
 * AddMonthCardTime. Focusing the park field fetches open parks through AddMonthPresenter, or
 * reuses the loaded list, and shows the list in place of the other form fields with confirm
 * disabled. Picking a park fills in its name and contact and restores the form. Tapping the plate
 * fetches the user's cars once and afterwards reuses them in CarDiaWindow, whose select callback
 * stores the chosen car. next checks all three inputs before starting the next screen.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MonthCardListBean;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.UseableParkBean;
import com.lorrodor.jiebo.presenter.AddMonthPresenter;
import com.lorrodor.jiebo.presenter.view.AddMonthView;
import com.lorrodor.jiebo.ui.adapter.ParkListAdapter;
import com.lorrodor.jiebo.ui.window.CarDiaWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class AddMonthCard extends HeadMvpActivity<AddMonthPresenter> implements View.OnFocusChangeListener, View.OnClickListener, AddMonthView, BaseQuickAdapter.OnItemClickListener, CarDiaWindow.CarWindowListener {
    private EditText mEtLinkSelectPark = null;
    private EditText mEtConnect = null;
    private EditText mEtPhone = null;
    private TextView mTxtCarNum = null;
    private TextView mTxtSure = null;

    AddMonthPresenter addMonthPresenter = null;
    RecyclerView recyclerView = null;
    LinearLayout mLlOtherPart = null;
    /**
     * parks is the list given to the adapter, and onItemClick indexes it by adapter position, so
     * it must stay the same list the adapter shows.
     */
    private List<UseableParkBean> parks = new ArrayList<>();
    private ParkListAdapter parkListAdapter = new ParkListAdapter(parks);
    /**
     * Stays null until the first successful car fetch. While it is null, each tap fetches again.
     */
    List<CarManageBean> cars = null;

    CarManageBean mSelectCar = null;
    UseableParkBean mSelectPark = null;

    CarDiaWindow carDiaWindow = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addmonthcard);
        addMonthPresenter = new AddMonthPresenter(this);
        this.carDiaWindow = new CarDiaWindow(this);
        initLayout();
    }

    private void initLayout() {
        this.headLoding("月卡包月");
        mEtLinkSelectPark = (EditText) findViewById(R.id.et_link_selecepark);
        mEtConnect = (EditText) findViewById(R.id.et_connect);
        mEtLinkSelectPark.setOnFocusChangeListener(this);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTxtSure = (TextView) findViewById(R.id.txt_sure);
        mTxtSure.setOnClickListener(this);

        parkListAdapter.setOnItemClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_mypark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(parkListAdapter);

        mLlOtherPart = (LinearLayout) findViewById(R.id.ll_other_info);

        mTxtCarNum = (TextView) findViewById(R.id.txt_carnum);
        mTxtCarNum.setOnClickListener(this);
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // An empty adapter means the parks were never loaded, so they are requested. Otherwise
            // the loaded list is shown at once.
            if (parkListAdapter.getData().size() == 0) {
                addMonthPresenter.getOpenCarPark();
            }else {
                // Confirm stays disabled while the list replaces the form, until a park is picked.
                mTxtSure.setEnabled(false);
                recyclerView.setVisibility(View.VISIBLE);
                mLlOtherPart.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_carnum:
                // getCarSucceed caches cars, so only the first tap, or a tap after a failed fetch,
                // goes to the presenter.
                if (cars == null){
                    showLoading();
                    addMonthPresenter.getCar();
                }else {
                    carDiaWindow.show(cars);
                }

                break;
            case R.id.txt_sure:
                next();
                break;
        }
    }

    @Override
    public void getCarSucceed(List<CarManageBean> beanList) {
        this.cars = beanList;
        // The listener is registered here on the first success and stays set for the later
        // show(cars) calls from onClick.
        carDiaWindow.setCarWindowListener(this).show(beanList);
    }

    @Override
    public void getCarFail(int code, String msg) {
        // Makes the plate view tappable again so the user can retry.
        mTxtCarNum.setClickable(true);
        Toast.makeText(this, "获取出错了:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getParkSucceed(List<UseableParkBean> beanList) {
        // Old rows are cleared and the adapter is notified before the new list is added, so
        // repeated loads do not stack.
        parkListAdapter.getData().clear();
        parkListAdapter.notifyDataSetChanged();
        parkListAdapter.addData(beanList);

        mTxtSure.setEnabled(false);
        recyclerView.setVisibility(View.VISIBLE);
        mLlOtherPart.setVisibility(View.GONE);
    }

    @Override
    public void getParkFail(int code, String msg) {
        Toast.makeText(this, "出错了:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Choosing a park ends list mode: confirm is enabled, the form comes back, and the park's
        // name and contact phone fill the two fields.
        mTxtSure.setEnabled(true);
        mSelectPark = parks.get(position);
        recyclerView.setVisibility(View.GONE);
        mLlOtherPart.setVisibility(View.VISIBLE);
        mEtLinkSelectPark.setText(mSelectPark.getName());
        mEtConnect.setText(mSelectPark.getPhone());
        // Clearing focus lets the next tap on the park field fire onFocusChange again and reopen
        // the list.
        mEtLinkSelectPark.clearFocus();
    }

    private void next() {
        String phone = mEtPhone.getText().toString();
        // An empty phone, no chosen car or no chosen park each stop here with one toast. The
        // contact field is not checked.
        if (phone.equals("") || mSelectCar == null || mSelectPark == null) {
            Toast.makeText(this, "请填写信息", Toast.LENGTH_SHORT).show();
        } else {
            // AddMonthCardTime reads a MonthCardListBean under "MonthCardListBean".
            MonthCardListBean cardBean = new MonthCardListBean();
            cardBean.setLicensePlate(mSelectCar.getLicensePlate());
            cardBean.setParkName(mSelectPark.getName());
            // A first card's id is "<ParkID>_<CarID>".
            cardBean.setCardID(mSelectPark.getParkID() + "_" + mSelectCar.getCarID());
            Intent nextIntent = new Intent(this, AddMonthCardTime.class);
            nextIntent.putExtra("MonthCardListBean",cardBean);
            // On this path the "type" extra is 0.
            nextIntent.putExtra("type",0);
            startActivity(nextIntent);
        }
    }

    @Override
    public void select(CarManageBean car) {
        // Stores the car picked in CarDiaWindow and shows its plate. next reads mSelectCar.
        this.mSelectCar = car;
        mTxtCarNum.setText(mSelectCar.getLicensePlate());
    }

    @Override
    public void dissmiss() {

    }
}
