/*
 * Shows the signed-in user's parking orders with pull to refresh. onCreate only builds the
 * ParkNoteHandle from the refresh view, a page cursor at page 1 with 15 items, the list and this
 * screen. Loading waits for onResume, so the first page reloads each time the screen comes back to
 * the front.
 */
package com.lorrodor.sps.ui.note;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.sydalia.core.ui.refresh.PageBean;

/**
 * The user's parking orders, 15 a page. The status filter is sent as 0: the older version's
 * status codes are not in the tree.
 */
public class ParkNotes extends CheckSignActivity {

    private final PageBean pageBean = new PageBean().setPageSize(15).setPageIndex(1);
    private ParkNoteHandle parkNoteHandle = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_parknotes);
        final RecyclerView recyclerView = findViewById(R.id.rv_parknotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        parkNoteHandle = new ParkNoteHandle((SwipeRefreshLayout) findViewById(R.id.srl_parknotes),
                pageBean, recyclerView, this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a signed-in user the handle exists but is not asked for a page, so the list
        // stays empty.
        if (mIsSign) {
            parkNoteHandle.firstPage();
        }
    }
}
