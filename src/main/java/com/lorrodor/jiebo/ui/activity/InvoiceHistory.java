/*
 * Lists the user's invoice requests. onCreate binds an InvoiceHistoryAdapter to the RecyclerView,
 * shows the loading view and calls InvoiceHistoryPrensenter.getMyInvoice. The success callback
 * installs the returned list and flags its last row, and both failure callbacks hide the loading
 * view and toast the message. A child click on a row opens HistoryDetail for that invoice.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.InvoiceHistoryBean;
import com.lorrodor.jiebo.presenter.InvoiceHistoryPrensenter;
import com.lorrodor.jiebo.presenter.view.InvoiceHistoryView;
import com.lorrodor.jiebo.ui.adapter.InvoiceHistoryAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史: the user's invoice requests; a row opens HistoryDetail.
 */
public class InvoiceHistory extends HeadMvpActivity<InvoiceHistoryPrensenter> implements InvoiceHistoryView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by UtilVoid.injectView(this), so it stays null until that call, which has to follow
     * setContentView.
     */
    @InjectView(id = R.id.rv_invoicehistory)
    RecyclerView recyclerView;

    /**
     * Replaced wholesale by getMyInvoiceSucceed; onItemChildClick indexes this field, so it must
     * be the same list the adapter shows.
     */
    private List<InvoiceHistoryBean> list = new ArrayList<>();
    private InvoiceHistoryAdapter adapter;
    private InvoiceHistoryPrensenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invoicehistory);
        UtilVoid.injectView(this);
        headLoding("开票历史");
        presenter = new InvoiceHistoryPrensenter(this);
        adapter = new InvoiceHistoryAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Each presenter callback hides the loading view again.
        showLoading();
        presenter.getMyInvoice();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // HistoryDetail reads these four extras.
        InvoiceHistoryBean bean = list.get(position);
        Intent intent = new Intent(this, HistoryDetail.class);
        intent.putExtra("id", bean.getID());
        intent.putExtra("InvoiceType", bean.getInvoiceType());
        intent.putExtra("status", bean.getStatus());
        intent.putExtra("type", bean.getType());
        startActivity(intent);
    }

    /**
     * A login failure is handled like a failed fetch: loading hidden and the message toasted.
     */
    @Override
    public void getLoginFail(int errCode, String errMsg) {
        hideLoading();
        toast(errMsg);
    }

    @Override
    public void getMyInvoiceSucceed(List<InvoiceHistoryBean> data) {
        hideLoading();
        // The field is pointed at the presenter's list rather than copied into, so setNewData
        // below has to hand that list to the adapter.
        list = data;
        // The tip block shows under the last row only.
        if (list.size() > 0) {
            // With three rows, index 2 gets the flag.
            list.get(list.size() - 1).setLast(true);
        }
        adapter.setNewData(list);
    }

    @Override
    public void getMyInvoiceFail(int errCode, String errMsg) {
        hideLoading();
        toast(errMsg);
    }

    @Override
    public void headOtherEvent() {

    }
}
