/*
 * Builds a parking reservation for the lot passed in the intent as a ParkTargetBean, collecting an
 * arrival time, a car, a phone number and an optional remark. The arrival time comes from a picker
 * limited to 30–600 minutes ahead. The car list is fetched from the presenter on the first tap and
 * cached for later taps, and a plate can also be typed in. On submit, the filled AppointmentBean
 * waits while the presenter fetches price and coupons for the park and arrival time.
 * getCouponSucceed then attaches them and hands the bean to AppointmentPayActivity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.AppointmentBean;
import com.lorrodor.jiebo.bean.AppointmentPriceBean;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.presenter.AppointmentPresenter;
import com.lorrodor.jiebo.presenter.view.AppointmentView;
import com.lorrodor.jiebo.ui.window.CarDiaWindow;
import com.lorrodor.jiebo.ui.window.CarInputWindow;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.car.Car;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 预约界面
 *
 */
public class AppointmentActivity extends HeadMvpActivity<AppointmentPresenter> implements View.OnClickListener, AppointmentView, CarDiaWindow.CarWindowListener {
    /**
     * Rebuilt on every selectTime call; the finish button's listener reads this field, so it must
     * hold the picker that is showing.
     */
    TimePickerView pvCustomTime;
    /**
     * Formats "yyyy-MM-dd HH:mm" for both display and the arrival time string sent on; it is
     * created in initLayout, so initData must run after it.
     */
    SimpleDateFormat time;
    /**
     * Read from the intent extra "ParkTargetBean" in onCreate; initData and submit read its name,
     * reservation price and park ID.
     */
    ParkTargetBean parkTargetBean = null;
    TextView mTxtParkName = null;
    TextView mTxtTime = null;
    TextView mTxtPrice = null;
    /**
     * Set once in onCreate and shown as the arrival time until one is picked. Arrival times
     * picked later are measured from the time of picking.
     */
    Date mDateNow = null;
    TextView mTxtSelectCar = null;
    TextView mTxtTipTime = null;
    TextView mTxtSubmit = null;
    LinearLayout mLlSelectTime = null;
    /**
     * Cars loaded by the presenter; null means not fetched yet, which makes the next tap on the
     * car field load them instead of opening the window.
     */
    List<CarManageBean> cars = null;
    AppointmentPresenter appointmentPresenter = null;
    CarDiaWindow carDiaWindow = null;
    EditText mEtPhone = null;
    EditText mEtMessage = null;
    /**
     * Car picked from the list or typed in; submit stops with a toast while this is null.
     */
    CarManageBean mSelectCar = null;
    /**
     * Created anew on each submit and completed with price data in getCouponSucceed before it
     * leaves this screen.
     */
    AppointmentBean appointmentBean = null;//提交订单数据

    Keyboard k1;// 车牌号码键盘
    Keyboard k2;// 字母、数字键盘
    SmartRefreshLayout mSmartRefreshLayout;//刷新

    // 省份简称
    private String[] pr = {"浙", "京", "粤", "津", "晋", "冀", "黑", "吉", "辽",
            "蒙", "苏", "沪", "皖", "赣", "鲁", "豫", "鄂", "湘", "闽",
            "桂", "渝", "琼", "川", "贵", "云", "藏", "陕", "甘", "青",
            "宁", "新"};
    // 数字、字母及特殊车牌字符
    private String[] pr2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "港",
            "奥", "学"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_appointment);
        appointmentPresenter = new AppointmentPresenter(this);
        mDateNow = new Date();
        carDiaWindow = new CarDiaWindow(this);
        // Must be read before initData, which dereferences it.
        parkTargetBean = (ParkTargetBean) getIntent().getSerializableExtra("ParkTargetBean");
        initLayout();
        // Runs after initLayout because it writes to the views and uses the formatter set up
        // there.
        initData();
    }

    private void initLayout() {
        headLoding("提交订单");
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        mTxtParkName = (TextView) findViewById(R.id.txt_parkname);
        mTxtTime = (TextView) findViewById(R.id.txt_time);
        mTxtTime.setOnClickListener(this);
        mTxtTipTime = (TextView) findViewById(R.id.txt_tip_time);
        mLlSelectTime = (LinearLayout) findViewById(R.id.ll_selecttime);
        mLlSelectTime.setOnClickListener(this);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);
        mTxtSelectCar = (TextView) findViewById(R.id.txt_selectcar);
        mTxtSelectCar.setOnClickListener(this);
        mTxtSubmit = (TextView) findViewById(R.id.txt_submit);
        mTxtSubmit.setOnClickListener(this);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtMessage = (EditText) findViewById(R.id.txt_message);
    }

    private void initData() {
        mTxtTipTime.setText("*预计到场时间");
        // The lot's reservation price is inserted into the appointprice string resource.
        mTxtPrice.setText(String.format(getResources().getString(R.string.appointprice), parkTargetBean.getReservationPrice()));
        mTxtParkName.setText(parkTargetBean.getName());
        mTxtTime.setText("");
        mTxtSelectCar.setText("*请选择车辆");
        mTxtTime.setText(time.format(mDateNow));
    }

    @Override
    public void dissmiss() {

    }

    /**
     * Shows a picker with only day, hour and minute wheels, bounded from now plus 30 minutes to
     * now plus 600 minutes and starting at the lower bound; the listener re-checks the same window
     * against the clock at the moment of picking.
     */
    private void selectTime() {
        clearFoucus();
        Calendar selectedDate = Calendar.getInstance();
        // Lower bound and initial selection of the picker; endDate below sets the upper bound.
        selectedDate.add(Calendar.MINUTE, 30);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MINUTE, 600);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both instants are counted in whole minutes against the current clock, so the
                // earliest offered minute gives 30. Example: picked at 10:00, 10:45 gives 45 and
                // is accepted. Exactly 30 or 600 is accepted.
                long min = date.getTime() / 60000 - System.currentTimeMillis() / 60000;
                if (min >= 30 && min <= 600) {
                    // Only an accepted time replaces the text, so a rejected pick leaves the
                    // earlier arrival time in place.
                    mTxtTime.setText(time.format(date));
                } else {
                    Toast.makeText(AppointmentActivity.this, "请选择合适的时间", Toast.LENGTH_SHORT).show();
                }
            }
        }).setLayoutRes(R.layout.layout_pick_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData pushes the wheels' current value into onTimeSelect, which
                        // runs the range check before the picker closes.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .isCyclic(false)
                .setContentSize(20)
                .setType(new boolean[]{false, false, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_time://选择预计时间
                selectTime();
                break;
            // The whole row opens the same picker as the time text.
            case R.id.ll_selecttime:
                selectTime();
                break;
            case R.id.txt_submit://提交订单
                submit();
                break;
            case R.id.txt_selectcar:
                clearFoucus();
                // First tap: show loading and ask the presenter; getCarSucceed stores the list and
                // opens the window.
                if (cars == null) {
                    showLoading();
                    appointmentPresenter.getCar();
                } else {
                    // The window's listener was set in getCarSucceed, which is the only place cars
                    // becomes non-null, so select still receives the choice here.
                    carDiaWindow.show(cars);
                }
                break;
        }
    }


    /**
     * Checks a car is chosen, gathers the form, validates it, fills a new AppointmentBean and asks
     * the presenter for price and coupons; the pay screen opens later from getCouponSucceed.
     */
    private void submit() {
        if (mSelectCar == null) {
            Toast.makeText(this, "请选择车牌", Toast.LENGTH_SHORT).show();
            return;
        }
        appointmentBean = new AppointmentBean();
        String park = parkTargetBean.getName();
        String licensePlate = mSelectCar.getLicensePlate();
        String phone = mEtPhone.getText().toString().trim();
        String remarks = mEtMessage.getText().toString().trim();
        String arriveTime = mTxtTime.getText().toString().trim();
        // Park name must be non-null and arrival time, plate and phone non-empty after trimming;
        // remarks may be empty.
        if (park != null && !arriveTime.equals("") && !licensePlate.equals("") && !phone.equals("")) {
            // Plates from the list and typed plates both pass this format check before anything is
            // sent.
            if (!Car.isCarnumberNO(licensePlate)) {
                Toast.makeText(this, "请检查车牌号码", Toast.LENGTH_SHORT).show();
                return;
            }
            appointmentBean.setLicensePlate(licensePlate)//set车牌
                    .setPhone(phone)//set手机号
                    .setRemarks(remarks)//set备注
                    .setParkID(parkTargetBean.getParkID())
                    .setArriveTime(arriveTime).setParkName(park);
            // The bean is not sent here; it is kept in the field for getCouponSucceed to finish.
            appointmentPresenter.getCoupon(parkTargetBean.getParkID(), arriveTime);
        } else {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCarSucceed(List<CarManageBean> cars) {
        // Cached so later taps reuse the list without another request.
        this.cars = cars;
        carDiaWindow.setCarWindowListener(this).show(cars);
    }

    @Override
    public void getCarFail(int err_code, String mgs) {
        Toast.makeText(this, "获取出错了:" + mgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCouponSucceed(AppointmentPriceBean appointmentPriceBean) {
        // Attaches price and coupons, then passes the bean under the key "AppointmentBean", which
        // AppointmentPayActivity reads.
        appointmentBean.setPrice(appointmentPriceBean);//set费用和优惠券
        Intent i = new Intent(this, AppointmentPayActivity.class);
        i.putExtra("AppointmentBean", appointmentBean);
        startActivity(i);
    }

    @Override
    public void getCouponFail(int err_code, String mgs) {
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void select(CarManageBean car) {
        // A null car means the user chose to type a plate, so an input window opens and its
        // callback builds a CarManageBean holding only that plate.
        if (car != null) {
            mSelectCar = car;
            mTxtSelectCar.setText(String.format(getResources().getString(R.string.TipLicensePlate), car.getLicensePlate()));
        } else {
            new CarInputWindow(this).setInputEndCallback(new CarInputWindow.InputEndCallback() {
                @Override
                public void input(String car) {
                    CarManageBean carManageBean = new CarManageBean();
                    carManageBean.setLicensePlate(car);
                    mSelectCar = carManageBean;
                    mTxtSelectCar.setText(String.format(getResources().getString(R.string.TipLicensePlate), car));
                }
            }).show();
        }
    }

    /**
     * Drops focus from both text fields and hides the soft keyboard via the decor view's window
     * token, so it is closed before the picker or car window opens.
     */
    private void clearFoucus() {
        mEtMessage.clearFocus();
        mEtPhone.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is left as is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void headOtherEvent() {
    }
}
