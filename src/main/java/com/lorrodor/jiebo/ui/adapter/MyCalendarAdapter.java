/*
 * A month-view calendar adapter for a GridView with 42 cells, which marks the days that appear in
 * a sign-in list. The constructor reads the system date into year, month and day strings, then
 * getCalendar asks SpecialCalendar for the month's length, its first weekday and the previous
 * month's length, and getweek fills dayNumber from those values. getView then reads that shared
 * state for each cell. It greys out days from the neighbouring months, shows a background image on
 * days found in the list, and replaces today's number with "今". setNewData changes only the month,
 * refills the cells and redraws the grid, so the year stays the one given to the constructor.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.SignDataBean;
import com.lorrodor.jiebo.util.util.SpecialCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCalendarAdapter extends BaseAdapter {
    private boolean isLeapyear = false;  //是否为闰年

    /**
     * Incremented by getView for each in-month cell it binds, and never reset here.
     */
    private int monthDayCount;
    private int daysOfMonth = 0;      //某月的 天数
    private int dayOfWeek = 0;      //具体某一天是星期几
    private int lastDaysOfMonth = 0;  //上一个月的总天数
    private Context context;
    /**
     * Always 42 cells (six rows of seven), so getCount is fixed whatever the month's length.
     */
    private String[] dayNumber = new String[42]; //一个gridview中的日期存入此数组中
    private SpecialCalendar sc = null;

    private String currentYear = "";
    private String currentMonth = "";

    /**
     * Index into dayNumber of today's cell. getweek only sets it, and does so only when the
     * displayed year and month match the system date.
     */
    private int currentFlag = -1;     //用于标记当前日期
    private String[] data;
    /**
     * Set by getView for each cell and read in the same call: true when the cell belongs to the
     * displayed month.
     */
    private boolean flag;

    private String showYear = "";   //用于在头部显示的年份
    private String showMonth = "";

    private String animalsYear = "";
    private String leapMonth = "";   //闰哪一个月

    private String sysDate = "";  //当前本地时间
    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";

    private List<SignDataBean> list = new ArrayList<>();
    /**
     * The "M" and "d" patterns give no leading zeros, so the split parts match String.valueOf(int)
     * output when getweek compares them as strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");


    /**
     * Caches today's date as separate strings, e.g. "2024-3-7" split into "2024", "3" and "7".
     */
    public MyCalendarAdapter() {
        Date date = new Date();
        sysDate = sdf.format(date);  //当期时间
        sys_year = sysDate.split("-")[0];
        sys_month = sysDate.split("-")[1];
        sys_day = sysDate.split("-")[2];

    }

    /**
     * @param year  year
     * @param month month
     */
    public MyCalendarAdapter(Context context, int year, int month, List<SignDataBean> list) {
        // Runs the no-argument constructor first, so the sys_* fields are filled before getweek
        // compares against them.
        this();
        this.context = context;
        sc = new SpecialCalendar();
        currentYear = String.valueOf(year);
        currentMonth = String.valueOf(month);

        getCalendar(Integer.parseInt(currentYear),
                Integer.parseInt(currentMonth));

        // Assigned after getCalendar. This is enough because getCalendar does not read the list.
        this.list = list;
    }

    /**
     * Takes the month number to jump to, plus that month's sign-in list. It reuses currentYear and
     * recomputes the grid before notifyDataSetChanged redraws it.
     */
    public void setNewData(int which, List<SignDataBean> list) {
        this.list = list;
        currentMonth = String.valueOf(which);  //得到跳转到的月份
        getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView tv_date;
        private ImageView iv_bg;
    }

    @Override
    public int getCount() {
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_data, null);
            holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);  //相当于给你的一行item一个id
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String d = dayNumber[position];

        holder.tv_date.setText(d);
        holder.tv_date.setTextColor(Color.GRAY);   //非本月日期显示为灰色
        holder.iv_bg.setVisibility(View.INVISIBLE);

        // In-month cells are indices dayOfWeek through dayOfWeek + daysOfMonth − 1. Everything
        // outside that range keeps the grey colour and the hidden image.
        if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
            holder.tv_date.setTextColor(Color.parseColor("#2a2a2a"));
            flag = true;
            monthDayCount++;
        } else {
            flag = false;
        }

        if (flag) {
            for (int i = 0; i < list.size(); i++) {
                // Each list entry's getDay() is split on "-": the third part is compared as the
                // day and the second as the month. The year is not compared. The loop stops at the
                // first match, so the image stays visible.
                if (Integer.valueOf(dayNumber[position]) == Integer.valueOf(list.get(i).getDay().split("-")[2])
                        && Integer.valueOf(currentMonth) == Integer.valueOf(list.get(i).getDay().split("-")[1])) {
                    holder.tv_date.setTextColor(Color.parseColor("#2a2a2a"));
                    holder.iv_bg.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.iv_bg.setVisibility(View.INVISIBLE);
                }

            }
        }

        // Both conditions are checked because currentFlag is only set, never cleared, when the
        // month changes.
        if (currentFlag == position && Integer.valueOf(sys_month) == Integer.valueOf(currentMonth)) {     //标记当天   且当前月和系统月份相同的时候才有效
            holder.tv_date.setTextColor(Color.parseColor("#c8161d"));
            holder.tv_date.setText("今");
        }
        return convertView;
    }

    /**
     * @param year
     * @param month
     */
    public void getCalendar(int year, int month) {
        // The leap flag of the displayed year is used for both this month's and the previous
        // month's length.
        isLeapyear = sc.isLeapYear(year);              //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month);      //某月第一天为星期几
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); //上个月的总天数
        // Must run last, because getweek reads dayOfWeek, daysOfMonth and lastDaysOfMonth set just
        // above.
        getweek(year, month);
    }

    /**
     * 将一个月中的每一天的值添加入数组dayNuber中
     *
     * @param year
     * @param month
     */
    private void getweek(int year, int month) {
        // Counter for the next month's trailing days, which start again at 1.
        int j = 1;
        for (int i = 0; i < dayNumber.length; i++) {
            if (i < dayOfWeek) {  //前一个月
                // Example: with dayOfWeek 3 and a 30-day previous month, temp is 28, so cells 0–2
                // show 28, 29, 30. With 31 days this month, cells 3–33 show 1–31 and cells 34–41
                // show 1–8.
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                dayNumber[i] = (temp + i) + "";

            } else if (i < daysOfMonth + dayOfWeek) {   //本月
                String day = String.valueOf(i - dayOfWeek + 1);   //得到的日期
                dayNumber[i] = (i - dayOfWeek + 1) + "";
                //对于当前月才去标记当前日期
                if (sys_year.equals(String.valueOf(year)) && sys_month.equals(String.valueOf(month)) && sys_day.equals(day)) {
                    //标记当前日期
                    currentFlag = i;
                }
                // Stores the displayed year and month for the header.
                setShowYear(String.valueOf(year));
                setShowMonth(String.valueOf(month));
            } else {       //下一个月
                dayNumber[i] = (j++) + "";
            }
        }

        String abc = "";
        for (int i = 0; i < dayNumber.length; i++) {
            abc = abc + dayNumber[i] + ":";
        }
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

    public String getAnimalsYear() {
        return animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    /**
     * 获取闰哪一个月
     *
     * @return
     */
    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

}
