/*
 * Maps a tap on an account menu row to the screen it opens, but only when AccountManager reports a
 * signed-in user. Otherwise it shows a short toast asking the user to sign in. The adapter
 * position picks the target activity, which is started from the context given at construction.
 */
package com.lorrodor.sps.ui.index;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.ui.bag.MyBag;
import com.lorrodor.sps.ui.car.CarList;
import com.lorrodor.sps.ui.lock.mylock.OrderLockList;
import com.lorrodor.sps.ui.note.ParkNotes;
import com.lorrodor.sps.ui.setting.Setting;
import com.sydalia.core.app.Core;

public class MineMenuOnClick implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Used to start every activity, so it must be a context that can start activities.
     * MineFargment passes its own.
     */
    private final Context context;
    public MineMenuOnClick(Context context) {
        this.context = context;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("devtag",position + "position");
        // Sign-in is checked again on each tap, separately from the fragment's mIsSign.
        if(AccountManager.isSignIn()){
            switch (position){
                case 0:
                    context.startActivity(new Intent(context, CarList.class));
                    break;
                case 1:
                    context.startActivity(new Intent(context, OrderLockList.class));
                    break;
                case 2:
                    context.startActivity(new Intent(context, MyBag.class));
                    break;
                case 3:
                    context.startActivity(new Intent(context, ParkNotes.class));
                    break;
                case 5:
                    context.startActivity(new Intent(context, Setting.class));
                    break;
                // Positions 4 and 6 reach this branch and open no screen.
                default:
                    break;
            }
        }else{
            // The toast uses the application context from Core rather than the stored context.
            Toast.makeText(Core.getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
        }
    }
}
