/*
 * Shows the payment-code screen: it inflates its layout, fills the tips and code text views
 * through @InjectView, and sets the header title; the header's extra action does nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

public class PaymentCode extends HeadMvpActivity {


    @InjectView(id = R.id.txt_tips)
    TextView tips;
    @InjectView(id = R.id.txt_code)
    TextView code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        // Called after setContentView so the annotated view ids can be found in the inflated
        // layout.
        UtilVoid.injectView(this);
        initLayout();
    }

    private void initLayout() {
        headLoding("付款码");
    }

    @Override
    public void headOtherEvent() {
    }
}
