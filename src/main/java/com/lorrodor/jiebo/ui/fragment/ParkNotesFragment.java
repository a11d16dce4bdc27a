/*
 * Lists the user's parking orders for one tab, where the ARG_PAGE index maps to an order-status
 * filter that is sent to ParkNotesPresenter. The first auto-refresh waits until onCreate,
 * onViewCreated and a visible hint have all happened, then clears the creation flags so it runs
 * only once. A refresh asks for page 1 and replaces the list; load-more asks for mPageIndex and
 * appends. Results return through getParkNotesSucceed or getParkNotesFail, which pick replace or
 * append from the refresh layout's state. A row tap or detail link opens the order detail screen,
 * and the pay link opens payment with the whole order bean.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.annotation.SuppressLint;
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
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkNoteBean;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;
import com.lorrodor.jiebo.bean.ToParkDetailBean;
import com.lorrodor.jiebo.data.protocol.MyParkNoteResp;
import com.lorrodor.jiebo.presenter.ParkNotesPresenter;
import com.lorrodor.jiebo.presenter.view.ParkNotesView;
import com.lorrodor.jiebo.ui.LockControlerNew;
import com.lorrodor.jiebo.ui.activity.ParkNoteDeatilNew;
import com.lorrodor.jiebo.ui.activity.ParkingPay;
import com.lorrodor.jiebo.ui.adapter.ParkNotesAdapter;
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
 * 我的停车订单
 */

public class ParkNotesFragment extends BaseMvpFragment<ParkNotesPresenter> implements BaseQuickAdapter.OnItemClickListener,OnRefreshListener,
        OnLoadMoreListener,ParkNotesView,BaseQuickAdapter.OnItemChildClickListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    View view;

    /**
     * Set in onCreate; together with isViewCreate and isShow it gates lazyLoad, and it is cleared
     * after the first auto-refresh.
     */
    boolean isFragmentCreate = false;
    boolean isViewCreate = false;
    boolean isShow = false;
    List<ParkNoteBean> data = new ArrayList<>();
    //停车订单状态
    int mStatus = -1;
    /**
     * Built at field initialization over data, so it exists before initLayout registers the click
     * listeners on it.
     */
    ParkNotesAdapter mParkNotesAdapter = new ParkNotesAdapter(data);
    RecyclerView mRecyclerView = null;
    SmartRefreshLayout mSmartRefreshLayout = null;
    /**
     * Tab index read from the arguments in onCreate and used only to pick mStatus and for logging.
     */
    int mPage = 0;
    /**
     * Next page for load-more; page size is mDataPage, which is 10.
     */
    int mPageIndex = 1;
    int mDataPage = 10;
    View mEmptyView=null;
    ParkNotesPresenter mParkNotesPresenter = null;


    /**
     *
     * @param page 页面序号
     */
    public static ParkNotesFragment newInstance(int page){
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE,page);
        ParkNotesFragment fragment = new ParkNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        // Only becoming visible tries lazyLoad; a hide just records isShow as false.
        if(isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("zlz","onSaveInstanceState");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFragmentCreate = true;
        mPage = getArguments().getInt(ARG_PAGE);

        // Maps tab to status: 0→-1, 1→2, 2→1, 3→3, and any other index→-2; the value goes to every
        // getParkNotes call unchanged.
        switch (mPage){
            case 0:mStatus=-1;break;
            case 1:mStatus=2;break;
            case 2:mStatus=1;break;
            case 3:mStatus=3;break;
            default:mStatus=-2;break;
        }
        Log.e("zlz",mPage+"页 isFragmentCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_parknote,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is created each time the view is created.
        mParkNotesPresenter = new ParkNotesPresenter(this);

        isViewCreate = true;
        //初始化界面
        initLayout();
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //自动刷新
        lazyLoad();
    }

    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    private void initLayout() {
        mRecyclerView = (RecyclerView)view.findViewById(R.id.rv_parknote);
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty,null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mParkNotesAdapter);

        mSmartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.srl_myparknote);
        //下拉刷新头部
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColorId(R.color.colorPrimary));
        //底部加载更多
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        //刷新时禁止更多事件
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        //加载时禁止更多事件
        mSmartRefreshLayout.setDisableContentWhenLoading(true);

        mParkNotesAdapter.setOnItemClickListener(this);
        mParkNotesAdapter.setOnItemChildClickListener(this);

        // isFragmentCreate is still true on the first view creation, so this block runs only when
        // a view is rebuilt after the first auto-refresh cleared the flag. It then shows either
        // the empty view or the list, based on the data the adapter kept, and no new auto-refresh
        // starts.
        if(!isFragmentCreate){
            if(mParkNotesAdapter.getData().size()==0){
                mSmartRefreshLayout.setRefreshContent(mEmptyView);
            }
            else{
                mSmartRefreshLayout.setRefreshContent(mRecyclerView);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        toDetail(position);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh always asks for page 1; the success handler then sets mPageIndex to 2.
        mParkNotesPresenter.getParkNotes(mStatus,1,mDataPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mParkNotesPresenter.getParkNotes(mStatus,mPageIndex,mDataPage);
    }

    /**
     * 获取停车单列表成功
     */
    @Override
    public void getParkNotesSucceed(MyParkNoteResp resp) {
        if (!resp.isIsNext()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        mSmartRefreshLayout.getState();
        mPageIndex++;
        // The increment above is overridden on refresh: after loading up to page 4 the counter is
        // 5, and a refresh sets it to 2, so the next load-more asks for page 2.
        if(mSmartRefreshLayout.getState()== RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(true);
            mPageIndex = 2;
            // Old rows are cleared and the adapter is notified before the first page is appended,
            // so the new page replaces the old list instead of following it.
            mParkNotesAdapter.getData().clear();
            mParkNotesAdapter.notifyDataSetChanged();
            mParkNotesAdapter.addData(resp.getList());
            if(resp.getList().size()==0){
                mSmartRefreshLayout.setRefreshContent(mEmptyView);
            }
            else {
                mSmartRefreshLayout.setRefreshContent(mRecyclerView);
            }
        }
        else if(mSmartRefreshLayout.getState()==RefreshState.Loading){
            // Appends a load-more page; the counter was already advanced above.
            mSmartRefreshLayout.finishLoadMore(true);
            mParkNotesAdapter.addData(resp.getList());
        }
    }

    /**
     * 获取停车单列表失败
     */
    @Override
    public void getParkNotesFail(int code, String msg) {
        // Failure leaves mPageIndex unchanged, so a retried load-more requests the same page.
        if(mSmartRefreshLayout.getState()==RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(false);
        }//刷新
        else if(mSmartRefreshLayout.getState()==RefreshState.Loading){
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }


    /**
     * 获取到停车费详情
     */
    @Override
    public void getParkDetailSucceed(ParkNoteDetailBean bean) {

    }

    @Override
    public void getParkDetailFail(int code, String msg) {
        // A failed detail fetch shows a short toast asking the user to retry.
        Toast.makeText(getContext(),"请重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail link acts like a row tap; the pay link passes the row's bean to the payment
        // screen.
        switch (view.getId()){
            case R.id.txt_link_detail://查看详情
                toDetail(position);
                break;
            case R.id.txt_pay://点击支付
                toPay(data.get(position));
                break;
        }
    }

    private void toPay(ParkNoteBean bean) {
        Intent intent = new Intent(getContext(), ParkingPay.class);
        intent.putExtra("ParkNoteBean",bean);
        startActivity(intent);
    }

    private void toDetail(int position) {
        Intent intent = new Intent(getContext(), ParkNoteDeatilNew.class);
        ToParkDetailBean bean = new ToParkDetailBean();
        // Copies only the order ID, type and status of the row at position into the bean passed to
        // the detail screen.
        bean.setOrderID(data.get(position).getOrderID()).setType(data.get(position).getType()).setStatus(data.get(position).getStatus());
        intent.putExtra("ToParkDetailBean",bean);
        startActivity(intent);
    }

    private void go(String id){
        // Opens LockControlerNew with the given id in the "LOCK" extra.
        Intent intent = new Intent(getContext(), LockControlerNew.class);
        intent.putExtra("LOCK",id);
        startActivity(intent);
    }
    private void lazyLoad() {
        Log.e("zlz",mPage + "页面");
        // Needs all three flags; onViewCreated (through initData) and setUserVisibleHint(true)
        // both call this, so whichever runs last starts the refresh, and clearing the two creation
        // flags keeps it to one run.
        if(isViewCreate && isFragmentCreate&&isShow){
            mSmartRefreshLayout.autoRefresh();
            isViewCreate = false;
            isFragmentCreate = false;
        }
    }
}
