/*
 * Full-screen form for profile details. Choosing a sex or a birthday sends that value to
 * FillUserInfoPresenter at once, and updateSexResult or updateBirthdayResult reports the outcome
 * as a toast. Next opens RegisterBindCar and leaves this screen in the back stack, while Skip
 * closes it and opens MainNew. The chosen sex is tracked only through the selected state of the
 * two TextViews in mSex.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.FillUserInfoPresenter;
import com.lorrodor.jiebo.presenter.view.FillUserInfoView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FillUserInfo extends BaseMvpActivity<FillUserInfoPresenter> implements View.OnClickListener, FillUserInfoView {

    FillUserInfoPresenter mFillUserInfoPresenter;
    private TextView mTxtBirthday = null;

    /**
     * Index 0 is the male option and index 1 the female one, matching the values sent to
     * updateSex.
     */
    private TextView[] mSex = new TextView[2];

    private String[] mStringSex = {"男", "女"};

    /**
     * Kept as a field so the custom finish button wired in customLayout can reach the picker.
     */
    TimePickerView pvCustomTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.ac_fillinfo);
        mFillUserInfoPresenter = new FillUserInfoPresenter(this);
        initLayout();
    }

    private void initLayout() {
        TextView txtNext = (TextView) findViewById(R.id.txt_next);
        mTxtBirthday = (TextView) findViewById(R.id.txt_birthday);
        mTxtBirthday.setOnClickListener(this);
        TextView txtSkip = (TextView) findViewById(R.id.txt_skip);
        txtSkip.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        TextView txtMan = (TextView) findViewById(R.id.txt_man);
        TextView txtWoman = (TextView) findViewById(R.id.txt_woman);
        txtMan.setOnClickListener(this);
        txtWoman.setOnClickListener(this);
        mSex[0] = txtMan;
        mSex[1] = txtWoman;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next:
                // This activity is not finished, so pressing back returns here.
                startActivity(new Intent(this, RegisterBindCar.class));
                break;
            case R.id.txt_birthday://选择生日
                showDay();
                break;
            case R.id.txt_skip://跳过
                // Calling finish first still lets the next activity start, because finish only
                // schedules the close.
                this.finish();
                startActivity(new Intent(this, MainNew.class));
                break;
            case R.id.txt_man://男
                // The presenter is called before the highlight moves, and the highlight moves
                // whatever the later result.
                mFillUserInfoPresenter.updateSex(0);
                changeSelect(0);
                break;
            case R.id.txt_woman://女
                mFillUserInfoPresenter.updateSex(1);
                changeSelect(1);
                break;
        }
    }

    private void showDay() {
        // Calendar 的月份从 0 开始
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January, so the range runs from 1 January 1940 to 1 January 2003.
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2003, 0, 1);
        //时间选择器 ，自定义布局


        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd form goes to the presenter, and the year-month-day form with
                // Chinese units is only displayed. For example, picking 5 March 1990 sends
                // 1990-03-05.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                mFillUserInfoPresenter.updateBirthDay(sdf.format(date));
                mTxtBirthday.setText(sdf2.format(date));
                mTxtBirthday.setSelected(true);
            }
        }).setRangDate(startDate, endDate).setLayoutRes(R.layout
                .layout_pick_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheels' current date to the OnTimeSelectListener
                        // above, and dismiss then closes the picker.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setDate(selectedDate).setContentSize(20).setType(new boolean[]{true, true, true, false,
                false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).build();
        pvCustomTime.show();
    }


    /**
     * Clears every option, then marks the one at position. A position outside 0..1 leaves none
     * selected.
     */
    private void changeSelect(int position) {
        for (int i = 0; i < mSex.length; i++) {
            mSex[i].setSelected(false);
            if (position == i) {
                mSex[i].setSelected(true);
            }
        }
    }

    /**
     * Returns the index of the first selected option, or -1 when none is selected.
     */
    private int getSelectPostion() {
        for (int i = 0; i < mSex.length; i++) {
            if (mSex[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void updateSexResult(boolean result, String msg) {
        // msg is not shown; only result decides which toast appears.
        if (result)
            Toast.makeText(this, "性别更新成功", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "性别更新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateBirthdayResult(boolean result, String msg) {
        if (result)
            Toast.makeText(this, "生日更新成功", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "生日更新失败", Toast.LENGTH_SHORT).show();
    }
}
