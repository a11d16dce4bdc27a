/*
 * Shows one invoice record, chosen by the id passed in the launching intent. onCreate injects the
 * annotated views and then initData reads the intent extras, shows the loader and asks the
 * presenter for the detail. InvoiceDetailSucceed decides which sections are visible from status
 * and InvoiceType, fills the fields and stores the order list. Tapping card_5 forwards that list
 * to HistoryDetailListActivity.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.HistoryDetailBean;
import com.lorrodor.jiebo.bean.HistoryDetailList;
import com.lorrodor.jiebo.presenter.HistoryDetailPresenter;
import com.lorrodor.jiebo.presenter.view.HistoryDetailView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.AppManager;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.util.web.SpsWebActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *invoice 详情
 */
public class HistoryDetail extends HeadMvpActivity<HistoryDetailPresenter> implements HistoryDetailView {
    /**
     * Read from the "InvoiceType" extra, with -1 if it is absent. A value of 0 shows the address
     * group and the paper title, and 1 adds the web-invoice card when status is 1.
     */
    private int InvoiceType;
    @InjectView(id =R.id.group_1)
    Group group_1;
    @InjectView(id =R.id.text_pcr)
    TextView text_pcr;
    @InjectView(id =R.id.text_address)
    TextView text_address;
    @InjectView(id =R.id.txt_wl)
    TextView txt_wl;

    private HistoryDetailPresenter presenter;
    @InjectView(id = R.id.card_1)
    CardView card_1;
    @InjectView(id = R.id.card_2)
    CardView card_2;
    @InjectView(id = R.id.card_5)
    CardView card_5;
    @InjectView(id = R.id.text_kd)
    TextView text_kd;
    @InjectView(id = R.id.text_kdno)
    TextView text_kdno;
    @InjectView(id=R.id.text_username)
    TextView text_username;
    @InjectView(id=R.id.text_phone)
    TextView text_phone;
    @InjectView(id=R.id.text_email)
    TextView text_email;
    @InjectView(id=R.id.text_header)
    TextView text_header;
    @InjectView(id=R.id.text_taxnumber)
    TextView text_taxnumber;
    @InjectView(id=R.id.text_price)
    TextView text_price;
    @InjectView(id=R.id.text_time)
    TextView text_time;
    @InjectView(id=R.id.text_orderList)
    TextView text_orderList;
    @InjectView(id=R.id.sumbit)
    Button submit;
    /**
     * Formats prices with two decimals, so 3.5 becomes "3.50".
     */
    DecimalFormat df=new DecimalFormat("0.00");
    private int type;
    private int status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_detail);
        // Must run after setContentView and before initData, because initData attaches listeners
        // to the injected submit button and card_5.
        UtilVoid.injectView(this);
        initData();
    }

    /**
     * Starts empty, so tapping card_5 before the detail loads forwards an empty list. It is
     * replaced by the bean's order list on success.
     */
    private List<HistoryDetailList> list=new ArrayList<>();
    private void initData() {

        presenter=new HistoryDetailPresenter(this);
        Intent intent=getIntent();
        String id= intent.getStringExtra("id");
        InvoiceType=intent.getIntExtra("InvoiceType",-1);
        status=intent.getIntExtra("status",-1);
        type=intent.getIntExtra("type",0);
        showLoading();
        presenter.InvoiceDetail(id);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Closes the InvoiceHistory screen through AppManager as well as this one.
                 AppManager.mfinishActivity(InvoiceHistory.class);
                HistoryDetail.this.finish();
            }
        });
        card_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(HistoryDetail.this,HistoryDetailListActivity.class);
                intent.putExtra("type",type);
                // The cast succeeds only if the runtime list is Serializable, and its elements
                // must be serializable too for the intent extra to be written.
                intent.putExtra("detailList",(Serializable)list);
                startActivity(intent);
            }
        });

    }




    @Override
    public void getLoginFail(int num, String msg) {
        toast(msg);

    }

    @Override
    public void InvoiceDetailSucceed(final HistoryDetailBean bean) {
        // Status 9 only reveals the submit button. Status 1 reveals delivery details, and any
        // other status shows neither.
        if (status==9){
            submit.setVisibility(View.VISIBLE);

        }else if (status==1){

            // InvoiceType 1 makes card_1 open the invoice URL in SpsWebActivity. Any other type
            // shows the courier company and tracking number instead.
            if (InvoiceType==1){
                card_1.setVisibility(View.VISIBLE);

                card_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入h5
                        Intent intent=new Intent(HistoryDetail.this, SpsWebActivity.class);
                        intent.putExtra(RouteKeys.URL.name(),bean.getInvoiceUrl());
                        intent.putExtra("title","电子发票");
                        startActivity(intent);
                    }
                });
            }else {
                txt_wl.setVisibility(View.VISIBLE);
                card_2.setVisibility(View.VISIBLE);
                text_kd.setText(bean.getCompanyName());
                text_kdno.setText(bean.getExpressNumber());
            }
        }
        // Runs for every status. Only type 0 fills and shows the region and address group.
        if (InvoiceType==0){
            group_1.setVisibility(View.VISIBLE);
            text_pcr.setText(bean.getProvinceCityRegion());
            text_address.setText(bean.getAddress());
            headLoding("纸质发票详情");
        }else {
            headLoding("电子发票详情");
        }

        text_username.setText(bean.getUserName());
        text_phone.setText(bean.getUserPhone());
        text_email.setText(bean.getEmail());
        text_header.setText(bean.getHeader());
        // The tax number is written only when it is non-null, so otherwise the layout's own text
        // stays.
        if (!(bean.getTaxNumber()==null)){
            text_taxnumber.setText(bean.getTaxNumber());
        }
        text_price.setText(df.format(bean.getPrice())+"元");
        text_time.setText(bean.getCreateTime());
        list=bean.getOrderList();
        // The count comes from the new list, so 3 orders give "1张发票,含3个停车订单".
        text_orderList.setText("1张发票,含"+list.size()+"个停车订单");
        // The loader shown in initData is hidden only after every field is filled.
        hideLoading();
    }

    @Override
    public void InvoiceDetailFail(int num, String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void headOtherEvent() {

    }
}
