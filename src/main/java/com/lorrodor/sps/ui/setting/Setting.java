/*
 * Routes three taps: sign-out clears the stored user and closes this screen, while the account and
 * customer-service rows open their screens on top of this one.
 */
package com.lorrodor.sps.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.ui.mine.account.Account;
import com.sydalia.core.activity.BaseActivity;

/**
 * Settings: sign out, the account screen, customer service.
 */
public class Setting extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_settings);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.loginout)
    void signOut() {
        // Storing null writes an empty string, which AccountManager reads back as no user, so
        // isSignIn becomes false.
        AccountManager.setUser(null);
        finish();
    }

    @OnClick(R.id.ll_account)
    void lingAccount() {
        startActivity(new Intent(this, Account.class));
    }

    @OnClick(R.id.ll_kefu)
    void keFu() {
        startActivity(new Intent(this, Kefu.class));
    }
}
