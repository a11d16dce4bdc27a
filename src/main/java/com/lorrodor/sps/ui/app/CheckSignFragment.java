/*
 * Fragment form of the sign-in check: only onResume refreshes mIsSign and mUser, so they stay
 * false and null until the first resume; goSign opens SignIn from the fragment's context.
 */
package com.lorrodor.sps.ui.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.account.User;
import com.lorrodor.sps.ui.sign.SignIn;

public class CheckSignFragment extends Fragment{

    protected boolean mIsSign = false;
    protected User mUser = null;

    @Override
    public void onResume() {
        super.onResume();

        Log.e("zlz","onResume");

        if(!AccountManager.isSignIn()){
            mIsSign = false;

        }else {
            mIsSign = true;
            mUser = AccountManager.getUser();
        }
    }

    protected void goSign(){
        startActivity(new Intent(getContext(), SignIn.class));
    }
}
