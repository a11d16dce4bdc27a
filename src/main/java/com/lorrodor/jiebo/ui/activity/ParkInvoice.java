/*
 * Shows the user's invoiceable orders in a pull-to-refresh list, lets them tick orders, and passes
 * the chosen order ids, the total and the invoice type to ParkInvoice_next. Refresh, load-more and
 * the "all" checkbox each call presenter.getInvoiceOrder, and every result arrives in
 * getInvoiceOrderSucceed. That method flattens each Invoice_oneBean's order list into two_bean,
 * the list the adapter displays, and then isSelector recomputes the count, the total and the id
 * string and syncs both checkboxes. onResume triggers autoRefresh, so the list reloads and the
 * selection resets each time the screen returns, including after ParkInvoice_next finishes.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.invoice.Invoice_oneBean;
import com.lorrodor.jiebo.bean.invoice.Invoice_twoBean;
import com.lorrodor.jiebo.data.protocol.InvoiceResp;
import com.lorrodor.jiebo.presenter.ParkInvoicePresenter;
import com.lorrodor.jiebo.presenter.view.ParkInvoiceView;
import com.lorrodor.jiebo.ui.adapter.InvoiceAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ParkInvoice extends HeadMvpActivity<ParkInvoicePresenter> implements ParkInvoiceView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Last page number reported by the server. The "all" checkbox uses it to size a single request
     * that covers every page.
     */
    int page;
    /**
     * Public static flag that is set to true whenever the adapter data is replaced; this class
     * only writes it.
     */
    public static boolean isshow = true;

    private List<Invoice_oneBean> one_bean = new ArrayList<>();
    private List<Invoice_twoBean> two_bean = new ArrayList<>();

    @InjectView(id = R.id.rv_myinvoice)
    RecyclerView recyclerView;
    @InjectView(id = R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(id = R.id.check_all)
    CheckBox checkBox_all;
    @InjectView(id = R.id.check_now)
    CheckBox checkBox_now;
    @InjectView(id = R.id.text_show)
    TextView show;
    @InjectView(id = R.id.btn_next)
    Button next;


    @InjectView(id = R.id.text_order_num)
    TextView num;
    @InjectView(id = R.id.text_order_money)
    TextView money;

    private InvoiceAdapter adapter;
    private ParkInvoicePresenter parkInvoicePresenter;

    private int PageIndex;
    View mEmptyView = null;//无数据数据时空视图
    private boolean isAll = false;//全选判断
    private String orderId;
    private String summoney;
    private int PageSize = 10;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_invoice);
        UtilVoid.injectView(this);
        showLoading();

        parkInvoicePresenter = new ParkInvoicePresenter(this);
        // The adapter is built over two_bean itself, so every later clear or addAll on that list
        // is what setNewData then displays.
        adapter = new InvoiceAdapter(two_bean,true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_check:
                        // The tick state is read back from the row's CheckBox view and copied into
                        // the bean at the same position, so the bean matches what the user sees.
                        CheckBox checkBox = (CheckBox) adapter.getViewByPosition(recyclerView, position, R.id.item_check);
                        Invoice_twoBean invoice_twoBean = two_bean.get(position);
                        invoice_twoBean.setSelet(checkBox.isChecked());
                        break;
                }
                // Runs after any child click so the count, the total and the header checkboxes
                // follow each single tick.
                isSelector();
            }
        });

        initLayout();
        initData();
        loadData();

    }

    private void initLayout() {
        show.setText("");
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(ParkInvoice.this).setAccentColorId(R.color.colorPrimary));//经典刷新头
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(ParkInvoice.this).setAccentColorId(R.color.colorPrimary));//经典加载尾
        smartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ParkInvoice.this,ParkInvoice_next.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("type",type);
                intent.putExtra("summoney",summoney);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        type = getIntent().getIntExtra("type",0);
        if (type == 0){
            headLoding("停车开票");
        }else{
            headLoding("月卡开票");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh ends in onRefresh, which reloads page 1 and clears all selection state.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 全选实现
     */
    private void loadData() {

        checkBox_now.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed is true only for a user tap. Programmatic setChecked calls from
                // isSelector and onRefresh therefore return here instead of reselecting or
                // clearing every row.
                if(!checkBox_now.isPressed())return;

                if (isChecked) {
                    for (Invoice_twoBean dto : two_bean) {
                        dto.setSelet(true);
                    }
                } else {
                    checkBox_all.setChecked(false);
                    for (Invoice_twoBean dto : two_bean) {
                        dto.setSelet(false);
                    }
                }
                isSelector();
                isshow = true;
                adapter.setNewData(two_bean);
            }
        });


        checkBox_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(!checkBox_all.isPressed())return;

                if (isChecked){
                    checkBox_now.setChecked(true);
                    // With nothing loaded, page is 0 and the request would ask for 0 items. Using
                    // 1000 asks for 1000*10 = 10000 orders instead.
                    if(page==0){//未加载数据时的处理
                        page = 1000;
                    }
                    // Requests page 1 with a size of page*PageSize, for example page 3 gives 30
                    // items, so one response holds every order loaded so far.
                    // getInvoiceOrderSucceed then treats it as the complete set.
                    parkInvoicePresenter.getInvoiceOrder(type,1,page*PageSize);
                }else{
                    checkBox_now.setChecked(false);
                    for (Invoice_twoBean dto : two_bean) {
                        dto.setSelet(false);
                    }
                    isSelector();
                    isshow = true;
                    adapter.setNewData(two_bean);
                }
            }
        });


    }

    @Override
    public void getLoginFail(int code, String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void getInvoiceOrderSucceed(InvoiceResp resp) {
        // While "all" is ticked, the response is taken as the full list. It replaces two_bean,
        // every item is selected, and load-more is closed.
        if(checkBox_all.isChecked()){
            isAll = true;
            two_bean.clear();
            one_bean = resp.getList();
            for (Invoice_oneBean oneBean : one_bean) {
                two_bean.addAll(oneBean.getOrderList());
            }
            for (Invoice_twoBean dto : two_bean) {
                dto.setSelet(true);
            }
            isSelector();
            isshow = true;
            adapter.setNewData(two_bean);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            smartRefreshLayout.finishRefresh(true);
        }else{
            // The paging path chooses between replacing and appending by the layout's current
            // state, Refreshing or Loading.
            page = resp.getPage();
            if (!resp.isIsNext()){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();//标记没有更多数据
                isAll = true;
            }else{
                smartRefreshLayout.setNoMoreData(false);
            }

            // PageIndex advances on each success, so the next onLoadMore asks for the following
            // page. After a refresh it is 2.
            PageIndex++;
            if(smartRefreshLayout.getState() == RefreshState.Refreshing){
                two_bean.clear();
                smartRefreshLayout.finishRefresh(true);

                one_bean = resp.getList();
                for (Invoice_oneBean oneBean : one_bean) {
                    two_bean.addAll(oneBean.getOrderList());
                }
                isSelector();
                isshow = true;
                adapter.setNewData(two_bean);
                if(two_bean.size() == 0){
                    smartRefreshLayout.setRefreshContent(mEmptyView);//设置自定义无数据视图
                }else if(recyclerView.getParent() == null){
                    smartRefreshLayout.setRefreshContent(recyclerView);
                }
            }else if(smartRefreshLayout.getState() == RefreshState.Loading){
                // Newly appended rows arrive unselected, so "now" is cleared. isSelector is not
                // called here, so the count and total keep their earlier values.
                checkBox_now.setChecked(false);
                smartRefreshLayout.finishLoadMore(true);

                one_bean = resp.getList();
                for (Invoice_oneBean oneBean : one_bean) {
                    two_bean.addAll(oneBean.getOrderList());
                }
                adapter.setNewData(two_bean);

            }

        }

        hideLoading();
    }

    @Override
    public void getInvoiceOrderFail(int code, String msg) {
        // Both are finished because either a refresh or a load-more may be the request that
        // failed.
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        hideLoading();
        toast(msg);
    }

    /**
     * 下拉刷新
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        PageIndex = 1;
        parkInvoicePresenter.getInvoiceOrder(type,PageIndex,PageSize);
        // These setChecked calls are programmatic, so the isPressed guards stop the listeners from
        // acting on them.
        isAll = false;
        checkBox_now.setChecked(false);
        checkBox_all.setChecked(false);
    }

    /**
     * 上拉加载
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // PageIndex is not changed here; it is advanced only by the previous successful response.
        parkInvoicePresenter.getInvoiceOrder(type,PageIndex,PageSize);
    }


    /**
     * Recomputes the selection summary from two_bean: count, total price, comma-joined ids and the
     * state of the Next button. For example, selected orders A priced 5 and B priced 8 give count
     * 2, orderId "A,B" and summoney "13". The local summoney hides the field of the same name,
     * which is assigned through this.
     */
    private void isSelector() {
        int count = 0;
        int summoney = 0;
        StringBuilder sb = new StringBuilder();

        // Both boxes are ticked first and then cleared by the loop if any row is unselected. "All"
        // stays ticked only when isAll is set, either after the last page or after a select-all
        // load.
        if(two_bean.size() !=0){
            checkBox_now.setChecked(true);
            if (isAll) {
                checkBox_all.setChecked(true);
            }
        }
        for (Invoice_twoBean dto : two_bean) {
            if (dto.isSelet()) {
                count++;
                summoney+=dto.getPrice();
                sb.append(dto.getOrderID());
                sb.append(",");
            }
            if(!dto.isSelet()){
                checkBox_now.setChecked(false);
                checkBox_all.setChecked(false);
            }
        }
        if(sb.length()>0){
            // Drops the trailing comma left by the loop.
            sb.deleteCharAt(sb.length()-1);
        }
        orderId = sb.toString();
        this.summoney = String.valueOf(summoney);
        // Next is enabled only when the total is positive, so selecting only zero-priced orders
        // leaves it disabled.
        if(summoney>0){
            next.setEnabled(true);
        }else{
            next.setEnabled(false);
        }

        num.setText(String.valueOf(count));
        money.setText(String.valueOf(summoney));

    }

    @Override
    public void headOtherEvent() {

    }
}
