/*
 * A settings sub-screen with one action: tapping the number text hands that number to the phone's
 * dialer.
 */
package com.lorrodor.sps.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.sydalia.core.activity.BaseActivity;

/**
 * Customer service: dials the number shown.
 */
public class Kefu extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_kefu);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_call)
    void call() {
        // The number is read from the view when tapped, so the layout text decides what is dialed.
        final String number = ((TextView) findViewById(R.id.tv_call)).getText().toString();
        // ACTION_DIAL only fills in the dialer and needs no call permission.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
