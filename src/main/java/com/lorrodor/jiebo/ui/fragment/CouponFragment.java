/*
 * Shows one category of the user's coupons in a pull-to-refresh list and opens a detail screen for
 * a tapped coupon. newInstance stores the category in the arguments, and onCreate reads it into
 * mPage. onViewCreated wires the list and SmartRefreshLayout, then calls autoRefresh, which fires
 * onRefresh for the first fetch. onRefresh and onLoadMore ask MyCouponPresenter for page
 * mPageIndex of mDataPage items, and the answer arrives in getMyCouponSucceed or getMyCouponFail.
 * Those callbacks use the layout's current state to decide whether to replace or append rows and
 * which animation to finish.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MyCoupon;
import com.lorrodor.jiebo.data.protocol.MyCouponResp;
import com.lorrodor.jiebo.presenter.MyCouponPresenter;
import com.lorrodor.jiebo.presenter.view.MyCouponView;
import com.lorrodor.jiebo.ui.activity.CouponDetail;
import com.lorrodor.jiebo.ui.adapter.MyCouponAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's coupons of the kind passed in ARG_PAGE.
 */
public class CouponFragment extends BaseMvpFragment<MyCouponPresenter> implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, MyCouponView {
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Puts the coupon category under ARG_PAGE so onCreate can read it back; fragment arguments are
     * restored when the system recreates the fragment.
     */
    public static CouponFragment newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    View view;
    private int mPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt yields 0 when ARG_PAGE is absent, and getArguments() is null unless arguments
        // were set, as newInstance does.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_coupon, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before autoRefresh below, because autoRefresh calls onRefresh,
        // which uses it.
        this.myCouponPresenter = new MyCouponPresenter(this);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_mycoupon);
        this.mEmptyView=LayoutInflater.from(getContext()).inflate(R.layout.item_empty,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myCouponAdapter);
        this.mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_mycoupon);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Touches on the list are blocked while a refresh or load-more request is in flight.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
        mSmartRefreshLayout.autoRefresh();
        myCouponAdapter.setOnItemClickListener(this);
    }

    //region 控件定义和初始化
    RecyclerView mRecyclerView = null;
    List<MyCoupon> data = new ArrayList<>();
    SmartRefreshLayout mSmartRefreshLayout = null;
    /**
     * Built at construction around data, so it is ready when onViewCreated attaches it; setNewData
     * later swaps in the response list.
     */
    MyCouponAdapter myCouponAdapter = new MyCouponAdapter(data);
    MyCouponPresenter myCouponPresenter = null;
    /**
     * 1-based page cursor: a refresh requests page 1, and each successful response moves the
     * cursor on, so the next load-more asks for page 2.
     */
    int mPageIndex = 1;
    int mDataPage = 10;
    //endregion
    View mEmptyView=null;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current list, which setNewData and addData maintain.
        MyCoupon myCoupon = (MyCoupon) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), CouponDetail.class);
        // putExtra accepts the coupon because MyCoupon is Serializable or Parcelable.
        intent.putExtra("MyCoupon", myCoupon);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarting at page 1 lets a refresh rebuild the list from the top.
        mPageIndex = 1;
        myCouponPresenter.getMyCoupon(mPage, mPageIndex, mDataPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Uses the cursor the last success advanced; a failure leaves it unchanged, so the same
        // page is requested again.
        myCouponPresenter.getMyCoupon(mPage, mPageIndex, mDataPage);
    }


    @Override
    public void getMyCouponSucceed(MyCouponResp resp) {
        // With no further pages, load-more stops and the footer shows its no-more-data state.
        // Otherwise the flag is cleared, so load-more works again when a refresh follows an
        // exhausted list.
        if (resp.isIsNext() == false) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        mPageIndex++;
        // The layout's state tells which request this response answers: Refreshing replaces the
        // rows, Loading appends them.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            for (int i=0;i<resp.getList().size();i++) {
                Log.e("result",resp.getList().get(i).getReceiveTime());
            }
            myCouponAdapter.setNewData(resp.getList());
            // An empty first page swaps the list for mEmptyView; a non-empty one puts the list back.
            if (resp.getList().size()==0)
                mSmartRefreshLayout.setRefreshContent(mEmptyView);
            else if (mRecyclerView.getParent() == null)
                mSmartRefreshLayout.setRefreshContent(mRecyclerView);
        } else if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(true);
            myCouponAdapter.addData(resp.getList());
        }
    }

    @Override
    public void getMyCouponFail(int errcode, String errmsg) {
        // Ends whichever animation is running with a failure result; mPageIndex is left as it was.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing)
            mSmartRefreshLayout.finishRefresh(false);
        else if (mSmartRefreshLayout.getState() == RefreshState.Loading)
            mSmartRefreshLayout.finishLoadMore(false);
    }
}
