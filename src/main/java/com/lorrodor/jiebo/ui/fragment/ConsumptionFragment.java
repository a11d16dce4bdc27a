/*
 * Shows the account's paged consumption records in a pull-to-refresh list, reusing the
 * balance-detail presenter and view interface. After onViewCreated wires the layout, autoRefresh
 * triggers onRefresh, which requests page 1 from getMyConsumptionFunds; pulling up requests the
 * current page. Results come back through getConsumptionSucceed and getConsumptionFail, which use
 * the refresh layout's state to decide between replacing and appending rows; the balance callbacks
 * are left empty.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.balancedetailList;
import com.lorrodor.jiebo.bean.balancedetailbean;
import com.lorrodor.jiebo.presenter.AddBanlanceDetailPresenter;
import com.lorrodor.jiebo.presenter.view.AddBanlanceDetailView;
import com.lorrodor.jiebo.ui.adapter.ConsumptionFragmentAdapter;
import com.lorrodor.jiebo.util.recycleview.TopBottomItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionFragment extends BaseMvpFragment<AddBanlanceDetailPresenter> implements AddBanlanceDetailView, OnRefreshListener, OnLoadMoreListener {
    private AddBanlanceDetailPresenter presenter;
    View view;
    RecyclerView mRecyclerView = null;
    List<balancedetailList> data = new ArrayList<>();
    private ConsumptionFragmentAdapter adapter = null;

    /**
     * Next page to fetch: onRefresh resets it to 1 and each successful answer adds one, whatever
     * state the layout is in.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;


    View mEmptyView = null;
    SmartRefreshLayout mSmartRefreshLayout = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddBanlanceDetailPresenter(this);
        // The adapter is built over the empty data list before the view exists, so initLayout only
        // needs to attach it.
        adapter = new ConsumptionFragmentAdapter(data);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadData calls autoRefresh on mSmartRefreshLayout, which initLayout
        // assigns.
        initLayout(view);
        loadData();
        initData();


    }

    private void loadData() {
        mSmartRefreshLayout.autoRefresh();
    }


    private void initLayout(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_message);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new TopBottomItemDecoration(DimenUtil.dip2px(1f)));
        mRecyclerView.setAdapter(adapter);

        // Kept aside with no parent; it replaces the list as refresh content when page 1 comes
        // back empty.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_msg);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Blocking touches on the content during refresh or load keeps taps off rows that are
        // about to be replaced or extended.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageIndex = 1;
        presenter.getMyConsumptionFunds(mPageIndex, mPageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more sends the current mPageIndex without resetting it, e.g. page 3 after a refresh
        // and one earlier load-more.
        presenter.getMyConsumptionFunds(mPageIndex, mPageSize);
    }

    @Override
    public void getLoginFail(int code, String msg) {
        toast(msg);
    }

    @Override
    public void getBalanceSucceed(balancedetailbean bean) {

    }

    @Override
    public void getBalanceFail(String msg) {

    }

    private void initData() {

    }

    @Override
    public void getConsumptionFail(String msg) {
        // Only the animation that is running is finished as failed; the page index stays put so
        // the next pull retries the same page.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(false);
        } else if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getConsumptionSucceed(balancedetailbean bean) {
        // isIsNext false puts the footer in its no-more-data state; true clears that state so a
        // refresh re-enables loading more.
        if (!bean.isIsNext()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        mPageIndex++;
        // A refresh swaps in the new rows and picks the list or the empty view; a load-more
        // appends. If the layout is in neither state, the rows are left as they were even though
        // the page index has already advanced.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            adapter.setNewData(bean.getList());
            if (bean.getList().size() == 0) {
                mSmartRefreshLayout.setRefreshContent(mEmptyView);
            } else {
                mSmartRefreshLayout.setRefreshContent(mRecyclerView);
            }
        } else if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(true);
            adapter.addData(bean.getList());
        }
    }
}
