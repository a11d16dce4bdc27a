/*
 * Shows the exchange records as a vertical list spaced with RightBottomItemDecoration(10). The
 * adapter wraps the list field when the field is initialised. initLayout attaches it first, and
 * then onCreate adds six fixed strings to that same list, with no change notification.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.JiFenConvertNotesAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.recycleview.RightBottomItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JifenConvertNotesActivity extends HeadMvpActivity {
    private List<String> list = new ArrayList<>();
    /**
     * Though named like the convert adapter, this is a JiFenConvertNotesAdapter over this
     * activity's own list.
     */
    private JiFenConvertNotesAdapter jiFenConvertAdapter = new JiFenConvertNotesAdapter(list);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jifenconvertnotes);
        initLayout();
        // Added after the adapter is attached, and no change notification follows.
        list.add("abc1");
        list.add("abc1");
        list.add("abc1");
        list.add("abc1");
        list.add("abc1");
        list.add("abc1");
    }

    private void initLayout() {
        headLoding("兑换记录");
        RecyclerView mRecycle_convert = (RecyclerView) findViewById(R.id.rv_convertnotes);
        mRecycle_convert.setLayoutManager(new LinearLayoutManager(this));
        mRecycle_convert.addItemDecoration(new RightBottomItemDecoration(10));
        mRecycle_convert.setAdapter(jiFenConvertAdapter);
    }

    @Override
    public void headOtherEvent() {

    }
}
