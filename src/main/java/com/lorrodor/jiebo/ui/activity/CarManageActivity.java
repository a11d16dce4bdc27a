/*
 * Lists the user's vehicles in a pull-to-refresh RecyclerView and lets each one be unbound or have
 * automatic payment switched. Each reload follows the same path: autoRefresh, called from onCreate
 * or from an AddCarEvent or CaropenAutoPayEvent posted on EventBus, triggers onRefresh, which asks
 * CarManagePresenter for the cars, and getCarSucceed or getCarFail ends the refresh. Tapping the
 * status icon sets mSelectCar and either calls operateCarAutoPay directly or first fetches the
 * no-password payment status through getMsg; doSucceed then flips the flag locally. The unbind
 * icon opens a small popup menu whose unbind entry asks for confirmation in an SpsDialog and
 * removes the row once the server call succeeds.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.NopwdMsg;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.event.AddCarEvent;
import com.lorrodor.jiebo.event.CaropenAutoPayEvent;
import com.lorrodor.jiebo.presenter.CarManagePresenter;
import com.lorrodor.jiebo.presenter.view.CarManageView;
import com.lorrodor.jiebo.ui.adapter.CarAdapter;
import com.lorrodor.jiebo.ui.window.SpsDialog;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.recycleview.TopBottomItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示所有添加车辆信息
 * 添加车辆
 */
public class CarManageActivity extends HeadMvpActivity<CarManagePresenter>
        implements OnRefreshListener, View.OnClickListener
        , BaseQuickAdapter.OnItemClickListener, CarManageView
        , BaseQuickAdapter.OnItemChildClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_carmanage);
        mCarManagePresenter = new CarManagePresenter(this);
        // The adapter is built over mCarList before initLayout attaches it. Row positions reported
        // by the adapter are later used to index mCarList directly.
        carAdapter = new CarAdapter(mCarList, this);
        loadData();
        initLayout();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // This registration pairs with the unregister call in onDestroy; while registered, the two
        // @Subscribe methods can trigger reloads.
        EventBus.getDefault().register(this);

    }

    @Override
    public void headOtherEvent() {

    }

    @SuppressLint("InflateParams")
    private void initLayout() {

        headLoding("车辆管理");
        // The empty view is inflated with no parent so that it can be swapped in as the refresh
        // content when the list comes back empty. Its button opens AddCarActivity.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        ((TextView) mEmptyView.findViewById(R.id.txt_tip)).setText("暂未添加车辆");
        TextView txt_Add = mEmptyView.findViewById(R.id.txt_go);
        txt_Add.setOnClickListener(this);
        txt_Add.setText("马上添加");
        txt_Add.setVisibility(View.VISIBLE);
        mTxtLinkAddCar = findViewById(R.id.txt_link_addcar);
        mTxtLinkAddCar.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setHeaderMaxDragRate(4f);
        smartRefreshLayout.setHeaderHeight(50);
        // Content is blocked during a refresh and load-more is turned off, so the list reloads
        // only by pulling or through autoRefresh.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.colorPrimary));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts the first load: autoRefresh runs onRefresh, so no separate initial request is
        // made.
        smartRefreshLayout.autoRefresh();
        recyclerView = findViewById(R.id.rv_mycar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        carAdapter.setOnItemClickListener(this);
        carAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(carAdapter);
        recyclerView.addItemDecoration(new TopBottomItemDecoration(DimenUtil.dip2px(10)));
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCarManagePresenter.getCar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_go:
                startActivity(new Intent(CarManageActivity.this, AddCarActivity.class));
                break;
            case R.id.txt_link_addcar:
                // The header link enforces a limit of three cars. With three or more rows it shows
                // a notice dialog instead of opening AddCarActivity.
                if (carAdapter.getData().size() < 3) {
                    startActivity(new Intent(CarManageActivity.this, AddCarActivity.class));
                } else {
                    new SpsDialog.Builder(this)
                            .setIcon(R.drawable.img_tan)
                            .setContent("最多添加3个车牌,您可以先解绑再添加")
                            .setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
                                @Override
                                public void sure(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
                break;
        }
    }

    @Override
    public void getCarSucceed(List<CarManageBean> carManageBeans) {
        if (carManageBeans != null) {
            // An empty list swaps in mEmptyView and hides the header link, which leaves the empty
            // view's own button as the way to add a car. A null list leaves the content as it was
            // and only ends the refresh.
            if (carManageBeans.size() == 0) {
                smartRefreshLayout.setRefreshContent(mEmptyView);
                smartRefreshLayout.finishRefresh(true);
                mTxtLinkAddCar.setVisibility(View.INVISIBLE);
            } else {
                // Clearing before adding makes a refresh replace the rows instead of appending to
                // them.
                carAdapter.getData().clear();
                // Putting the RecyclerView back as content undoes any earlier switch to the empty
                // view.
                smartRefreshLayout.setRefreshContent(recyclerView);
                mTxtLinkAddCar.setVisibility(View.VISIBLE);
                carAdapter.getData().addAll(carManageBeans);
                carAdapter.notifyDataSetChanged();
            }
        }
        smartRefreshLayout.finishRefresh(true);
    }

    @Override
    public void getCarFail(int code, String msg) {
        smartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void doSucceed() {
        // The server call has succeeded, so the local flag is toggled to match and the rows are
        // redrawn without a reload.
        mSelectCar.setIsAutomaticPayment(!mSelectCar.isIsAutomaticPayment());
        carAdapter.notifyDataSetChanged();
        new SpsDialog.Builder(this)
                .setContent("操作成功")
                .setIcon(R.drawable.img_ok)
                .setNeutralButton("我知道了", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();

    }

    @Override
    public void doFail(int code, String msg) {
        Toast.makeText(this,"自动支付关闭失败",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getMsgSucceed(NopwdMsg nopwdMsg) {
        // When either the SPS or the bank status equals 2, the toggle goes ahead for mSelectCar.
        // Otherwise the user is sent to SettingNopwdPay and nothing is toggled.
        if (nopwdMsg.getSpsPaymentStatus() == 2 || nopwdMsg.getBankPaymentStatus() == 2) {
            mCarManagePresenter.operateCarAutoPay(mSelectCar);
        } else {
            startActivity(new Intent(CarManageActivity.this, SettingNopwdPay.class));
        }
    }

    @Override
    public void getMsgFuail(String msg) {
        Toast.makeText(this,"请重试",Toast.LENGTH_SHORT).show();
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaropenAutoPayEvent event) {
        // Both events lead to a full reload of the list through the refresh path.
        smartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddCarEvent event) {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    TextView mTxtLinkAddCar = null;

    CarManagePresenter mCarManagePresenter = null;

    SmartRefreshLayout smartRefreshLayout = null;
    List<CarManageBean> mCarList = new ArrayList<>();
    CarAdapter carAdapter = null;
    RecyclerView recyclerView = null;
    View mEmptyView = null;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.img_unbind:
                showPop(adapter, view, position);
                break;
            case R.id.img_bingstatus:
                // When auto payment is on, operateCarAutoPay is called at once. When it is off,
                // getMsg runs first and its answer in getMsgSucceed decides whether
                // operateCarAutoPay runs.
                mSelectCar=mCarList.get(position);
                if(mSelectCar !=null){
                    if(mSelectCar.isIsAutomaticPayment()){
                        mCarManagePresenter.operateCarAutoPay(mSelectCar);
                    }else{
                        mCarManagePresenter.getMsg();
                    }
                }else{
                    Toast.makeText(this,"请选择车辆",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The car whose auto-payment switch was tapped last; getMsgSucceed and doSucceed act on it
     * when their asynchronous replies arrive.
     */
    private CarManageBean mSelectCar = null;

    /**
     * The current popup menu. showPop replaces it each time a menu opens, and unBind dismisses it
     * before showing the confirm dialog.
     */
    PopupWindow pop = null;

    private void unBind(BaseQuickAdapter adapter, int position) {
        pop.dismiss();
        StringBuilder str=new StringBuilder();
        // Plates longer than two characters are shown with a middle dot after the second
        // character, so ABC123 reads AB·C123. Shorter plates leave str empty, and the prompt then
        // shows no plate.
        if(mCarList.get(position).getLicensePlate().length()>2){
            str=new StringBuilder(mCarList.get(position).getLicensePlate());
            str.insert(2,"·");
        }
        new SpsDialog.Builder(this)
                .setIcon(R.drawable.img_tan).setContent("是否确认解绑" + str.toString())
                .setPositiveButton("确认", new SpsDialog.SpsSureListener() {
                    @Override
                    public void sure(Dialog dialog) {
                        dialog.dismiss();
                        // position is the one captured when the menu was opened; it picks both the
                        // car id sent to the server and the row removed on success.
                        mCarManagePresenter.unBind(mCarList.get(position).getCarID(), new BaseCallBack(CarManageActivity.this) {
                            @Override
                            public void getSucceedData(String string) {
                                // Removes the row from the adapter only after the server confirms,
                                // without reloading the list.
                                adapter.remove(position);
                            }

                            @Override
                            public void getFailData(int code, String msg) {
                                Toast.makeText(CarManageActivity.this, "操作失败：" + msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).setNegativeButton("取消", new SpsDialog.SpsCancleListener() {
            @Override
            public void cancle(Dialog dialog) {
                dialog.cancel();

            }
        }).create().show();
    }

    private void showPop(BaseQuickAdapter adapter, View view, int position) {

        final View menuView = LayoutInflater.from(CarManageActivity.this).inflate(R.layout.pop_carmenu, null);
        TextView txt_unbind = menuView.findViewById(R.id.txt_unbind);

        TextView txt_renz = menuView.findViewById(R.id.txt_renz);

        // A plate that contains * shows the extra menu entry, which opens uploadImage.
        if (mCarList.get(position).getLicensePlate().contains("*")) {
            txt_renz.setVisibility(View.VISIBLE);
        } else {
            txt_renz.setVisibility(View.GONE);
        }

        txt_renz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CarManageActivity.this, uploadImage.class));
            }
        });

        txt_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vie) {
                unBind(adapter, position);
            }
        });


        pop = new PopupWindow(menuView, DimenUtil.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        final android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window while the menu is open; the dismiss listener below sets alpha back
        // to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // A non-null background together with outside-touchable lets a tap outside the menu
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The menu is measured unconstrained before it is shown, so its width and height are known
        // for the position calculation.
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = menuView.getMeasuredWidth();
        int popupHeight = menuView.getMeasuredHeight();
        // place the menu just above the clicked view, near its right edge
        int x = location[0] + view.getWidth() - popupWidth / 4;
        // Example: the clicked view's left edge is at 800 px, its top at 500 and its width 100,
        // and the menu is 240 px wide and 120 px tall. Then x = 800 + 100 - 60 = 840 and y = 500 -
        // 120 = 380, so the menu's bottom meets the view's top.
        int y = location[1] - popupHeight;
        View parent = getWindow().getDecorView();
        pop.showAtLocation(parent, Gravity.START | Gravity.TOP, x, y);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 1f;
                getWindow().setAttributes(lp2);
            }
        });
    }

}
