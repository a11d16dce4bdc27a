package com.lorrodor.jiebo.util.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorrodor.baselibrary.utils.market.MarketUtil;
import com.lorrodor.baselibrary.utils.version.GetVersion;

/**
 * App update check: the installed versionName against the newest one. The backend serves no
 * newest-version endpoint, so mNewestVersion stays unknown and isUpdate answers false.
 */
public class UpdateManager {

    private final Context CONTEXT;

    /**
     * Newest published versionName; null while no source tells it.
     */
    private String mNewestVersion = null;

    public UpdateManager(Context context) {
        this.CONTEXT = context;
    }

    /**
     * Called off the main thread by the callers' AsyncTasks.
     */
    public boolean isUpdate() {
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
