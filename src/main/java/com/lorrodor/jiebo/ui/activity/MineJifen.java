/*
 * Points screen with three link rows, to the task, rule and convert-notes screens, and a
 * RecyclerView of point entries under a header row. The list is filled in onCreate before
 * initLayout attaches the adapter, which was built over that same list object when the field was
 * created.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.GetJifenInfoAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class MineJifen extends HeadMvpActivity implements View.OnClickListener {

    private List<String> list = new ArrayList<>();
    /**
     * Built at field initialisation over list, before any entries are added to it.
     */
    GetJifenInfoAdapter mGetJifenInfoAdapter = new GetJifenInfoAdapter(list);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_minejifen);
        // Six fixed "zlz1" entries fill the list before the views are built.
        list.add("zlz1");
        list.add("zlz1");
        list.add("zlz1");
        list.add("zlz1");
        list.add("zlz1");
        list.add("zlz1");
        initLayout();
    }

    private void initLayout() {
        headLoding("我的积分");

        TextView txt_title = new TextView(this);
        // The header height is 60dp converted to pixels; setTextSize with a plain number uses sp
        // units.
        txt_title.setHeight(DimenUtil.dip2px(60));
        txt_title.setTextSize(15);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setText("积分明细");
        txt_title.setBackgroundResource(R.drawable.layer_white_one_storke);

        ((LinearLayout) findViewById(R.id.ll_link_jifentask)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_link_rule)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_link_convert)).setOnClickListener(this);

        // The title becomes a header row above the entries; it is added before the adapter is set
        // on the RecyclerView.
        mGetJifenInfoAdapter.addHeaderView(txt_title);
        RecyclerView rv_getinfo = (RecyclerView) findViewById(R.id.rv_jifeninfo);

        rv_getinfo.setLayoutManager(new LinearLayoutManager(this));
        rv_getinfo.setAdapter(mGetJifenInfoAdapter);

        list.add("zlz2");

    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void onClick(View v) {

        // Each link row opens its own screen without closing this one.
        switch (v.getId()) {
            case R.id.ll_link_jifentask:
                startActivity(new Intent(this, JifenTaskActivity.class));
                break;
            case R.id.ll_link_rule:
                startActivity(new Intent(this, JifenRuleActivity.class));
                break;
            case R.id.ll_link_convert:
                startActivity(new Intent(this, JifenConvertNotesActivity.class));
                break;
        }
    }
}
