/*
 * Shows one tab of a parking market list, chosen by the ARG_PAGE argument: page 0 asks the
 * presenter for getNotes, and any other page asks for getSellNotes. Loading is lazy: the first
 * auto-refresh starts only when the view has been built and the page is visible, and whichever of
 * the two comes last triggers it. A pull-down refresh empties the backing list, waits one second
 * on a worker thread, and then calls the presenter on the UI thread. Load-more is turned off.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.ParkMarketPresenter;
import com.lorrodor.jiebo.presenter.view.ParkMarketView;
import com.lorrodor.jiebo.ui.adapter.CarParkMarketAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ParkFragment extends BaseMvpFragment<ParkMarketPresenter>
        implements OnRefreshListener,ParkMarketView {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Set true in onViewCreated and cleared by lazyLoad after its auto-refresh, so the automatic
     * refresh runs once per view creation.
     */
    boolean isCreate = false;
    boolean isShow = false;

    //root
    public View mRootView = null;
    public SmartRefreshLayout smartRefreshLayout = null;
    public RecyclerView recyclerView = null;
    public View emptyView = null;
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    CarParkMarketAdapter mCarParkMarketAdapter = null;

    private int mPage = 0;

    ParkMarketPresenter presenter = null;

    /**
     * Stores the page index in the arguments, which onCreate reads back; onCreate needs these
     * arguments to be present.
     */
    public static ParkFragment getInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        ParkFragment fragment = new ParkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called with false as well; lazyLoad then does nothing because isShow is false, and
        // before the view exists isCreate stops it from touching smartRefreshLayout.
        isShow = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
        presenter = new ParkMarketPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused if the view is requested again, but
        // onViewCreated still repeats the setup on it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fm_parkmarket, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the adapter before initLayout attaches it to the RecyclerView.
        loadData();
        initLayout(view);
        // Marks the view as ready and then tries lazyLoad: if the page is already visible the
        // refresh starts here, otherwise the next setUserVisibleHint(true) starts it.
        isCreate = true;
        lazyLoad();
    }

    private void loadData() {
        mCarParkMarketAdapter = new CarParkMarketAdapter(list);
    }

    private void initLayout(View rootView) {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty,null);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl);
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used, even though a footer is installed below.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        //下拉刷新头部
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColorId(R.color.colorPrimary));
        //底部加载更多
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setAccentColorId(R.color.colorPrimary));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCarParkMarketAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void lazyLoad(){
        if(isCreate && isShow){
            smartRefreshLayout.autoRefresh();
            isCreate = false;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Empties the list passed to the adapter before the new request is made.
        list.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second off the main thread; if the fragment has left its activity
                    // by then, getActivity() returns null and no request is sent.
                    Thread.sleep(1000);
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tab 0 requests getNotes and every other tab index requests
                            // getSellNotes.
                            if (mPage == 0) {
                                presenter.getNotes();
                            } else {
                                presenter.getSellNotes();
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void getNoteSuccess() {

    }

    @Override
    public void getNoteFail() {
        // Ends the pull-down animation and marks it as failed.
        smartRefreshLayout.finishRefresh(false);
    }
}
