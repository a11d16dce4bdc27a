/*
 * Base screen that tracks sign-in state: onCreate and every onResume ask AccountManager, set
 * mIsSign and, when signed in, load mUser, so state is fresh after returning from the SignIn
 * screen that goSign opens. mUser is assigned only when signed in, so after sign-out it keeps its
 * old value.
 */
package com.lorrodor.sps.ui.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.account.User;
import com.lorrodor.sps.ui.sign.SignIn;
import com.sydalia.core.activity.BaseActivity;

public  class CheckSignActivity extends BaseActivity{

    protected boolean mIsSign = false;
    protected User mUser = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!AccountManager.isSignIn()){
            mIsSign = false;
        }else {
            mIsSign = true;
            mUser = AccountManager.getUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!AccountManager.isSignIn()){
            mIsSign = false;

        }else {
            mIsSign = true;
            mUser = AccountManager.getUser();
        }
    }

    protected void goSign(){
        startActivity(new Intent(this, SignIn.class));
    }
}
