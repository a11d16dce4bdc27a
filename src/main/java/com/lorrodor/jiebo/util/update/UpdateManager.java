package com.lorrodor.jiebo.util.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.baselibrary.data.protocol.BaseResp;
import com.lorrodor.baselibrary.utils.market.MarketUtil;
import com.lorrodor.baselibrary.utils.version.GetVersion;
import com.lorrodor.jiebo.data.api.Application;

/**
 * App update check: the installed versionName against the newest one that the backend publishes.
 */
public class UpdateManager {

    private final Context CONTEXT;

    /**
     * Newest published versionName as the backend answered it; null when the request failed.
     */
    private String mNewestVersion = null;

    public UpdateManager(Context context) {
        this.CONTEXT = context;
    }

    /**
     * Called off the main thread by the callers' AsyncTasks.
     */
    public boolean isUpdate() {
        try {
            String body = RetrofitFactory.getInstance().create(Application.class).getNewVersion().execute().body();
            BaseResp resp = JSON.parseObject(body, BaseResp.class);
            mNewestVersion = resp.getStatus() == 1 ? resp.getResult() : null;
        } catch (Exception e) {
            mNewestVersion = null;
        }
        String local = GetVersion.getLocalVersionName(CONTEXT);
        return mNewestVersion != null && !mNewestVersion.equals(local);
    }

    /**
     * Offers the update; 立即更新 opens the app market.
     */
    public void showNoticeDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("发现新版本，是否更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MarketUtil.openApplicationMarket(context);
                    }
                })
                .setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
