package com.lorrodor.jiebo.database;

import android.content.Context;

import com.lorrodor.jiebo.gen.DaoMaster;

/**
 * Opens the app's greenDAO database; tables are made on first open and kept on upgrade.
 */
public class ReleaseOpenHelper extends DaoMaster.OpenHelper {

    public ReleaseOpenHelper(Context context, String name) {
        super(context, name);
    }
}
