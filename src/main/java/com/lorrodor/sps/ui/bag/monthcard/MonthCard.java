/*
 * Shows the user's month cards as a pull-to-refresh, load-more list and links to the add-card
 * screen. onCreateView binds the views, gives the RecyclerView a vertical LinearLayoutManager, and
 * hands both views, the shared PageBean and the converter to MonthCardListHandler, which then does
 * all loading. onResume asks that handler for the first page, so the list reloads each time the
 * fragment resumes while mIsSign is true.
 */
package com.lorrodor.sps.ui.bag.monthcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.app.CheckSignFragment;
import com.lorrodor.sps.ui.bag.monthcard.addmonthcard.AddMonthCard;
import com.sydalia.core.ui.refresh.PageBean;

public class MonthCard extends CheckSignFragment {

    /**
     * Pages of 15 starting at index 1; the handler changes this same object as pages load.
     */
    PageBean pageBean = new PageBean().setPageSize(15).setPageIndex(1);

    @BindView(R.id.rf)
    SwipeRefreshLayout mSwipeRefreshLayout = null;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView = null;

    MonthConverter monthConverter = new MonthConverter();

    MonthCardListHandler monthCardListHandler=null;

    @OnClick(R.id.tv_link_addMonthCard)
    void link_addMonthCard() {
        startActivity(new Intent(this.getContext(), AddMonthCard.class));

    }

    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public MonthCard() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_monthcard, null);
        ButterKnife.bind(this, root);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Must be created here, before onResume calls firstPage on it.
        monthCardListHandler=new MonthCardListHandler( mSwipeRefreshLayout, pageBean, mRecyclerView, monthConverter, this.getContext());

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mIsSign) {

            monthCardListHandler.firstPage();

        }
    }
}
