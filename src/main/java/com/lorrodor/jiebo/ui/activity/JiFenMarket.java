/*
 * Shows the points mall: a three-column grid built from six fixed strings. A tap on the convert
 * link opens JifenConvertActivity. The list is filled in onCreate before initLayout attaches the
 * adapter, which was built on that same list object when the field was initialised.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.ShowJiFenAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class JiFenMarket extends HeadMvpActivity implements View.OnClickListener{
    private List<String>data=new ArrayList<>();
    /**
     * Built when the field is initialised, so it wraps the same list that onCreate fills
     * afterwards.
     */
    private ShowJiFenAdapter showJiFenAdapter=new ShowJiFenAdapter(data);
    RelativeLayout mRlMyJifen=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jifen);
        data.add("abc1");
        data.add("abc1");
        data.add("abc1");
        data.add("abc1");
        data.add("abc1");
        data.add("abc1");
        initLayout();
    }

    private void initLayout() {
        headLoding("积分商城");
        LinearLayout mLl_jifenConvert=(LinearLayout) findViewById(R.id.ll_link_jifenconvert);
        mLl_jifenConvert.setOnClickListener(this);
        // The null check skips the listener whenever this field has not been set.
        if (mRlMyJifen != null) {
            mRlMyJifen.setOnClickListener(this);
        }
        RecyclerView recycleview=(RecyclerView)findViewById(R.id.rv_jifen);
        recycleview.setLayoutManager(new GridLayoutManager(this,3));
        recycleview.setAdapter(showJiFenAdapter);

    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onClick(View v) {
        // Only the convert link is handled; other ids reach the empty default.
        switch (v.getId()) {
            case R.id.ll_link_jifenconvert:
                startActivity(new Intent(this,JifenConvertActivity.class));
                break;
            default:
                break;

        }
    }
}
