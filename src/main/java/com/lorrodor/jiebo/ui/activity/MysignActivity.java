/*
 * Shows the user's sign-in calendar for one month and the current run of consecutive sign-in days.
 * On creation, the layout binds the calendar grid to the current year and month, and the presenter
 * is asked for the sign-in records. getList narrows those records to the displayed month before
 * they reach the adapter. The streak is counted on a background thread, and the result comes back
 * through the Handler so the text view is only touched on the main thread. Pressing the sign
 * button calls the presenter, and its success reloads the records, which repeats the whole refresh
 * path.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.SignDataBean;
import com.lorrodor.jiebo.presenter.MysignPresenter;
import com.lorrodor.jiebo.presenter.view.MysignView;
import com.lorrodor.jiebo.ui.adapter.MyCalendarAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;
import com.lorrodor.jiebo.util.util.myGridview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MysignActivity extends HeadMvpActivity<MysignPresenter> implements MysignView, View.OnClickListener {

    @InjectView(id = R.id.txt_allsign)
    TextView allsign;
    @InjectView(id = R.id.btn_sign)
    Button btn_sign;
    private ImageView iv_front, iv_next;
    private MyCalendarAdapter adapter;
    private myGridview gridView;
    private TextView tv_date;
    private String systime;
    /**
     * Pattern "yyyy-M-d" gives unpadded month and day. The code splits on "-" to read year and
     * month fields, and compares record strings with dates formatted by this same pattern.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    private int year, month;
    /**
     * Holds every record last returned by the presenter, across all months. Filtered views are
     * built from it on demand by getList.
     */
    private List<SignDataBean> myList = new ArrayList<SignDataBean>();
    private MysignPresenter mysignPresenter = null;
    @InjectView(id = R.id.txt_jifenrule)
    TextView jifenrule;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending streak message so handleMessage cannot touch views of a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysign);
        // Fields marked @InjectView are only filled here, so initLayout must run after this call.
        UtilVoid.injectView(this);
        initLayout();
        initData();
    }

    private void initLayout() {
        headLoding("签到");

        jifenrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MysignActivity.this, JifenTaskRule.class);
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
        // Shows 0 days until the streak computed from server data replaces it. The nested big tags
        // enlarge only the number.
        allsign.setText(Html.fromHtml("<big><big><big><big>" + 0 + "</></></></>天"));
        Date date = new Date();
        systime = sdf.format(date);
        // year and month come from today's date and decide which month the calendar and filter
        // start on.
        year = Integer.valueOf(systime.split("-")[0]);
        month = Integer.valueOf(systime.split("-")[1]);
        iv_front = (ImageView) findViewById(R.id.iv_front);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        gridView = (myGridview) findViewById(R.id.gv_sign_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        btn_sign.setOnClickListener(this);
        iv_front.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        // The adapter starts from an empty filtered list because myList is still empty before the
        // presenter answers.
        adapter = new MyCalendarAdapter(this, year, month, getList(myList));
        gridView.setAdapter(adapter);
        tv_date.setText(year + "年" + month + "月");
    }

    private void initData() {
        mysignPresenter = new MysignPresenter(this);
        showLoading();
        mysignPresenter.getSignData();
    }

    @Override
    public void headOtherEvent() {
    }

    @Override
    public void getSignDataSuccessd(List<SignDataBean> list) {
        hideLoading();
        myList = list;
        // Filtered to the displayed month, so the streak below only counts sign-ins inside that
        // month.
        final List<SignDataBean> finalList = getList(myList);
        adapter.setNewData(month, finalList);
        tv_date.setText(year + "年" + month + "月");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // today counts as 1 if any record's day parses to the same instant as today's
                    // date string, else 0.
                    long systime_long = sdf.parse(systime).getTime();
                    Calendar cal = Calendar.getInstance();
                    int res = 0;
                    boolean aa = false;
                    for (final SignDataBean datebean : finalList) {
                        if (systime_long == sdf.parse(datebean.getDay()).getTime()) {
                            aa = true;
                            res = aa ? 1 : 0;
                            break;
                        }
                    }

                    int res2 = 0;
                    boolean isyes = true;
                    Date myDate = sdf.parse(systime);
                    // Walks backwards one day at a time. res2 is reset to res, then raised by one
                    // if that day has a record; if it stayed equal the run is broken and the loop
                    // ends. It also ends once the first of the month is reached. Example: today is
                    // the 5th with the 3rd, 4th and 5th signed gives res=1, then 2 at the 4th, 3
                    // at the 3rd, and the 2nd is missing, so res2=3 is posted.
                    while (isyes) {
                        myDate = getBeforeDay(myDate);
                        res2 = res;
                        for (SignDataBean datebean : finalList) {
                            long listtime_lone = sdf.parse(datebean.getDay()).getTime();
                            if (myDate.getTime() == listtime_lone) {
                                res2 = res + 1;
                                break;
                            }
                        }
                        //日期不连续
                        if (res == res2) isyes = false;
                        //已经到月初
                        if (sdf.format(myDate).equals(getFirstDay())) isyes = false;
                        res = res2;
                    }
                    Message msg = Message.obtain();
                    msg.obj = String.valueOf(res2);
                    msg.what = 1;
                    // what=1 is the only code handleMessage acts on; obj carries the streak as a
                    // String.
                    handler.sendMessage(msg);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String msgstr = (String) msg.obj;
                allsign.setText(Html.fromHtml("<big><big><big><big>" + msgstr + "</></></></>天"));
            }
        }
    };

    /**
     * Subtracts one calendar day, rolling back across month and year boundaries.
     */
    public static Date getBeforeDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }


    /**
     * Builds the first day of the current month in the same pattern, so the streak loop can stop
     * by string equality with sdf.format.
     */
    public static String getFirstDay() {
        Calendar cale = Calendar.getInstance();
        cale.add(Calendar.MONTH, 0);
        cale.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(cale.getTime());
    }

    @Override
    public void getSignDataFail(int failCode, String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void signResultSucceed() {
        toast("签到成功");
        // Reloading the records triggers getSignDataSuccessd, which redraws the calendar and
        // recounts the streak.
        mysignPresenter.getSignData();
    }

    @Override
    public void signResultFail(int failCode, String failMsg) {
        toast(failMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                // Month moves only within the current year: leaving 1..12 is undone at once. A
                // target month with no records also reverts, so the view stays on the old month.
                month--;
                if (month < 1 || month > 12) {
                    month++;
                    return;
                }
                if (getList(myList).size() != 0) {
                    adapter.setNewData(month, getList(myList));
                    tv_date.setText(year + "年" + month + "月");
                } else {
                    month++;
                }
                break;
            case R.id.iv_next:
                month++;
                if (month < 1 || month > 12) {
                    month--;
                    return;
                }
                if (getList(myList).size() != 0) {
                    adapter.setNewData(month, getList(myList));
                    tv_date.setText(year + "年" + month + "月");
                } else {
                    month--;
                }
                break;
            case R.id.btn_sign:
                // Resets the view to today's month so the refresh after signing shows the month
                // that contains today.
                month = Integer.valueOf(systime.split("-")[1]);
                mysignPresenter.gosign();
                break;
            default:
                break;
        }
    }

    //当前显示月份的签到日期
    private List<SignDataBean> getList(List<SignDataBean> myList) {

        List<SignDataBean> newList = new ArrayList<SignDataBean>();
        for (int i = 0; i < myList.size(); i++) {
            // Reads the month as the second "-" field of the record's day string, e.g. "2-14"
            // style days give month 2. Copies only the day into fresh beans.
            int mouth = Integer.valueOf(myList.get(i).getDay().split("-")[1]);
            if (month == mouth) {
                SignDataBean s = new SignDataBean();
                s.setDay(myList.get(i).getDay());
                newList.add(s);
            }
        }
        return newList;
    }
}
