/*
 * Shows one parking order passed in through the arguments: its name, price and plate, plus an
 * elapsed-time display in ParkDetailView that keeps counting. onCreate reads the order, and
 * onCreateView creates a Timer and finds the views. lazyLoad starts counting only when the page is
 * visible (setUserVisibleHint) and the view exists (isCreate). It seeds the time from the order's
 * creation time, and each onTimer tick then adds one second to the bean and the view.
 * onDestroyView cancels the task and the Timer and clears isCreate, so a recreated view starts
 * fresh.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.presenter.ParkNotesPresenter;
import com.lorrodor.jiebo.ui.activity.uploadImage;
import com.lorrodor.jiebo.util.util.TipLinearLayout;
import com.lorrodor.jiebo.widgets.ParkDetailView;

import java.util.Date;
import java.util.Timer;

public class ParkOrderFragment extends BaseMvpFragment implements ITimerListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_DATA = "DATA";
    ParkDetailView pv = null;
    TextView mMoney = null;
    TextView mName = null;
    Timer timer = null;
    BaseTimerTask timerTask = null;
    MyOrderBean myOrderBean = new MyOrderBean();
    /**
     * Set by setUserVisibleHint; lazyLoad needs this and isCreate both true before it starts.
     */
    boolean isShow = false;
    /**
     * True from onCreateView until lazyLoad has started the task or the view is destroyed, so
     * counting starts once per created view.
     */
    boolean isCreate = false;
    private TipLinearLayout mytip;


    /**
     * Packs the page index and the serializable order into the arguments that onCreate reads back;
     * a fragment built any other way has null arguments and fails in onCreate.
     */
    public static ParkOrderFragment newInstance(int _page, MyOrderBean _myOrderBean) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, _page);
        args.putSerializable(ARG_DATA, _myOrderBean);
        ParkOrderFragment fragment = new ParkOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
        myOrderBean = (MyOrderBean) getArguments().getSerializable(ARG_DATA);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the visibility and tries to start the counter; lazyLoad returns at once while
        // the view is not created yet.
        this.isShow = isVisibleToUser;
        if (this.isShow) {
            lazyLoad();
        } else {
            this.isShow = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_parkorder, container, false);
        // The Timer must exist before lazyLoad schedules on it, and initLayout must find the views
        // before initData and lazyLoad use them. isCreate is set last, so lazyLoad can only run
        // after both.
        loadData();
        initLayout();
        isCreate = true;
        return view;
    }

    /**
     * Cancels the running task and its Timer and clears isCreate, so lazyLoad does not touch views
     * from the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isCreate = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now onCreateView has set isCreate, so a page that is already visible starts its
        // counter here; initData then fills in the name and price.
        lazyLoad();
        initData();
    }

    int mPage = 0;
    ParkNotesPresenter mParkNotesPresenter = null;

    private void initData() {
        // The price is shown with a currency character appended.
        mMoney.setText(myOrderBean.getPrice() + "元");
        mName.setText(myOrderBean.getParkName());
    }


    private void loadData() {
        // One Timer per created view: lazyLoad schedules tasks on it and onDestroyView cancels it.
        timer = new Timer();
        return;
    }

    View view;

    @SuppressLint("InflateParams")
    private void initLayout() {
        pv = view.findViewById(R.id.pdv_detail);
        mMoney = view.findViewById(R.id.txt_money);
        mName = view.findViewById(R.id.txt_name);
        mytip=view.findViewById(R.id.my_tip);

        return;
    }




    @Override
    public void onTimer() {
        // Each tick adds one second to the bean's time. With ticks every 1000 ms, the displayed
        // value keeps counting up from the seed that lazyLoad set.
        myOrderBean.setTime(myOrderBean.getTime() + 1);
        pv.changeTime(myOrderBean.getTime());
    }

    private void lazyLoad() {
        if (!isShow || !isCreate) return;
        // A TimerTask can be scheduled only once, so any earlier task is cancelled and a fresh
        // BaseTimerTask is created.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new BaseTimerTask(this);
        Date currentDate = new Date();
        long current = currentDate.getTime();
        // elapsed parking time in seconds
        long money = (current - myOrderBean.getCreateTime()) / 1000;
        // For example, an order created 90,000 ms before now gives 90; the view and the bean both
        // start from that value.
        pv.setTime(money);
        myOrderBean.setTime(money);

        pv.setCarNum(myOrderBean.getLicensePlate());
        // A plate that contains an asterisk shows a tip whose action opens the uploadImage
        // activity.
        if (myOrderBean.getLicensePlate().contains("*")) {
mytip.showTips(new TipLinearLayout.myListener() {
    @Override
    public void goActivity() {
        startActivity(new Intent(getActivity(), uploadImage.class));
    }
});
        }
        // The first tick comes after one second, then one every second.
        timer.schedule(timerTask, 1000, 1000);
        // Clearing isCreate makes later onResume or visibility calls return early, so the count is
        // not reseeded until the view is recreated.
        isCreate = false;
        return;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any task still held; destoryTimer in onDestroyView has usually cleared it already.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Cancels only the task and keeps the Timer, so lazyLoad can schedule a new task on the same
     * Timer.
     */
    public void destoryTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
