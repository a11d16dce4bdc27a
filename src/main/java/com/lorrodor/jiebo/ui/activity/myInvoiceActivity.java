/*
 * Shows the invoice menu and opens a different screen for each of its four entries. The
 * parking-stop and monthly-card entries both open ParkInvoice and differ only in the "type" extra,
 * 0 or 1. The notice and history entries open their own activities.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

public class myInvoiceActivity extends HeadMvpActivity implements View.OnClickListener {

    @InjectView(id = R.id.parkstop)
    LinearLayout lin_parkstop;
    @InjectView(id = R.id.monthcard)
    LinearLayout lin_monthcard;
    @InjectView(id = R.id.notice)
    LinearLayout lin_notice;
    @InjectView(id = R.id.history)
    LinearLayout lin_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        // The @InjectView fields are assigned nowhere else in this class. This call therefore has
        // to run after setContentView and before initLayout, which sets listeners on those fields.
        UtilVoid.injectView(this);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initLayout(){
        headLoding("发票");
        lin_parkstop.setOnClickListener(this);
        lin_monthcard.setOnClickListener(this);
        lin_history.setOnClickListener(this);
        lin_notice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each case builds a fresh Intent; ids other than the four registered views start nothing.
        switch (v.getId()){
            case R.id.parkstop:
                intent = new Intent(this, ParkInvoice.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.monthcard:
                intent = new Intent(this, ParkInvoice.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.notice:
                intent = new Intent(this, InvoiceNoticeWebActivity.class);
                startActivity(intent);
                break;
            case R.id.history:
                intent = new Intent(this, InvoiceHistory.class);
                startActivity(intent);
        }
    }


    @Override
    public void headOtherEvent() {

    }
}
