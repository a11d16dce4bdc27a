/*
 * Lists the parking orders that HistoryDetail passes in the "detailList" extra. Each
 * HistoryDetailList is copied field by field into an Invoice_twoBean holding time, order id,
 * plate, parking name and price. The copies feed an InvoiceAdapter shown in a vertical
 * RecyclerView, and the header title depends on the "type" extra.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.HistoryDetailList;
import com.lorrodor.jiebo.bean.invoice.Invoice_twoBean;
import com.lorrodor.jiebo.presenter.ParkInvoicePresenter;
import com.lorrodor.jiebo.ui.adapter.InvoiceAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票详情列表
 */


public class HistoryDetailListActivity extends HeadMvpActivity {
    private InvoiceAdapter adapter;

    @InjectView(id = R.id.rv_myinvoice)
    RecyclerView recyclerView;

    private ParkInvoicePresenter parkInvoicePresenter;


    private List<HistoryDetailList> lists=new ArrayList<>();
    private ArrayList<Invoice_twoBean> two_bean=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detaillist);
        UtilVoid.injectView(this);
        initLayout();
        initData();
        loadData();
    }

    @Override
    public void headOtherEvent() {
    }

      private void initLayout() {


    }

    private void loadData() {

    }

    private void initData() {

        Intent intent=getIntent();
        int type= intent.getIntExtra("type",0);

        // Unchecked cast that relies on the caller having stored a list of HistoryDetailList under
        // this key.
        lists= (List<HistoryDetailList>) intent.getSerializableExtra("detailList");
        // Copying is needed because InvoiceAdapter takes Invoice_twoBean items rather than the
        // detail beans.
        for (HistoryDetailList bean:lists) {
            Invoice_twoBean invoice_twoBean=new Invoice_twoBean();
            invoice_twoBean.setTime(bean.getTime());
            invoice_twoBean.setOrderID(bean.getOrderID());
            invoice_twoBean.setLicensePlate(bean.getLicensePlate());
            invoice_twoBean.setParkingName(bean.getParkingName());
            invoice_twoBean.setPrice(bean.getPrice());
            two_bean.add(invoice_twoBean);
        }
           // The adapter is built only after two_bean is fully filled, so it starts with every
           // order.
           adapter = new InvoiceAdapter(two_bean,false);
            //设置管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            //设置适配器
          recyclerView.setAdapter(adapter);
        // A type of 0, which is also the default when the extra is missing, gives the parking
        // title. Any other value gives the monthly-card title.
        if (type==0){
            headLoding("停车开票");
        }else{
            headLoding("月卡开票");
        }

    }
}
