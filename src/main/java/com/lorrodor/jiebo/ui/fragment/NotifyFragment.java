/*
 * Shows a paged list of notices in a RecyclerView inside a SmartRefreshLayout, and fetches each
 * page through NotifyPresenter, which answers through getNotifySucceed or getNotifyFail. A
 * pull-down refresh resets the page counter to 1 and replaces the list. Load-more asks for the
 * current counter and appends the result, and each success advances the counter. The callbacks
 * choose between replacing and appending by reading the refresh layout's state, so they act only
 * while a refresh or load is running. When a logged-in user taps an item, its URL is checked
 * against the adWhiteUrl host list before a web page opens with a token attached.
 */
package com.lorrodor.jiebo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.ui.fragment.BaseMvpFragment;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.NotifyBean;
import com.lorrodor.jiebo.bean.NotifyResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.NotifyPresenter;
import com.lorrodor.jiebo.presenter.view.NotifyView;
import com.lorrodor.jiebo.ui.activity.LoginActivity;
import com.lorrodor.jiebo.ui.adapter.NotifyAdapter;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.util.web.SpsWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * JieBo 公告页面
 */

public class NotifyFragment extends BaseMvpFragment<NotifyPresenter> implements NotifyView,OnRefreshListener,OnLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Created in onCreate with this fragment as its view; onRefresh and onLoadMore send all page
     * requests through it.
     */
    private NotifyPresenter mNotifyPresenter;

    //界面组件
    View view;
    RecyclerView mRecyclerView = null;
    /**
     * List given to the adapter's constructor in onCreate.
     */
    List<NotifyBean> data = new ArrayList<>();
    /**
     * Built in onCreate, so it already exists when initLayout attaches it to the RecyclerView and
     * registers the click listener.
     */
    private NotifyAdapter mNotifyAdapter = null;
    //当前页面
    private int mPageIndex = 1;
    //显示数据量
    private int mPageSize = 10;
    //空布局
    View mEmptyView = null;
    /**
     * Assigned in initLayout; loadData calls autoRefresh on it, so in onViewCreated initLayout
     * must run before loadData or this is still null.
     */
    SmartRefreshLayout mSmartRefreshLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//如果页面被释放，用于重新开启的
        mNotifyPresenter = new NotifyPresenter(this);
        mNotifyAdapter = new NotifyAdapter(data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fm_message,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化界面
        initLayout(view);
        //首次加载数据
        loadData();
        //初始化数据
        initData();
    }

    /**
     * 首次加载数据
     */
    private void loadData() {
        //自动刷新
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 初始化控件
     */
    private void initLayout(View view) {
        mRecyclerView = (RecyclerView)view.findViewById(R.id.rv_message);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mNotifyAdapter);
        mNotifyAdapter.setOnItemChildClickListener(this);

        // Inflated without a parent; a refresh that returns no items swaps it in as the refresh
        // layout's content.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty,null);

        mSmartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.srl_msg);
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
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    /**
     * 获取数据成功
     */
    @Override
    public void getNotifySucceed(NotifyResp resp) {
        // When isNext is false the server has no further page, so the footer shows no-more-data
        // and load-more stops; otherwise the flag is cleared, so load-more works again after an
        // earlier end.
        if (!resp.isIsNext()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        // Advanced after both refresh and load-more results: a refresh sends page 1 and leaves the
        // counter at 2, so the next load-more asks for page 2.
        mPageIndex++;
        // The layout state shows whether this page answers a refresh (replace the list) or a
        // load-more (append); a result that arrives in neither state changes only the counter.
        if(mSmartRefreshLayout.getState()== RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(true);
            mNotifyAdapter.setNewData(resp.getList());
            // An empty first page shows mEmptyView instead of the list; any non-empty refresh puts
            // the RecyclerView back as content.
            if(resp.getList().size()==0){
                mSmartRefreshLayout.setRefreshContent(mEmptyView);
            }
            else {
                mSmartRefreshLayout.setRefreshContent(mRecyclerView);
            }
        }
        else if(mSmartRefreshLayout.getState()==RefreshState.Loading){
            mSmartRefreshLayout.finishLoadMore(true);
            mNotifyAdapter.addData(resp.getList());
        }
    }

    @Override
    public void getNotifyFail(int code, String msg) {
        // Ends whichever animation is running with a failure flag; mPageIndex is not changed, so a
        // retried load-more asks for the same page again.
        if(mSmartRefreshLayout.getState()==RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh(false);
        }//刷新
        else if(mSmartRefreshLayout.getState()==RefreshState.Loading){
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 1 restarts paging; the first argument, 0, is passed to the presenter
        // unchanged on every request.
        mPageIndex = 1;
        mNotifyPresenter.getMsg(0,mPageIndex,mPageSize);
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mNotifyPresenter.getMsg(0,mPageIndex,mPageSize);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the ll_noclick view are handled, and only for a logged-in user; other taps
        // do nothing.
        int id = view.getId();
        if(id == R.id.ll_noclick){
            if(UserManagner.isLogin()){
                // position indexes the adapter's current data, which holds the rows as last
                // refreshed and appended.
                NotifyBean bean = (NotifyBean) adapter.getData().get(position);
                // A URL whose host passes hasWhite opens in SpsWebActivity with a token added; any
                // other URL opens LoginActivity.
                if(hasWhite(bean.getUrl())){
                    // The item URL gets a "token" query parameter holding DatabaseManager's stored
                    // token, and it is passed under the RouteKeys.URL name with the title under
                    // "title".
                    Intent intent = new Intent(getContext(),SpsWebActivity.class);
                    //拼接 token 参数
                    intent.putExtra(RouteKeys.URL.name(),Uri.parse(bean.getUrl()).buildUpon().appendQueryParameter("token", DatabaseManager.getInstance().getToken()).build().toString());
                    Log.e("zlz",bean.getUrl());
                    intent.putExtra("title",bean.getTitle());
                    startActivity(intent);
                }
                else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }
    }

    /**
     * 判断是否在白名单里
     * @param url
     * @return
     */
    public boolean hasWhite(String url){
        // Hosts are compared in lower case; a URL with no host, such as a relative path, never
        // matches.
        String host = Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        String[] whiteUrls = getContext().getResources().getStringArray(R.array.adWhiteUrl);
        for (String str : whiteUrls) {
            String whiteHost = hostOf(str).toLowerCase(Locale.ROOT);
            // Entries that yield no host are skipped so they cannot take part in a match.
            if (whiteHost.isEmpty()) {
                continue;
            }
            // Matches the exact host or any subdomain: for the entry "a.b", the host "x.a.b"
            // matches through the ".a.b" suffix, but "xa.b" does not because the dot is required.
            if(host.equals(whiteHost) || host.endsWith("." + whiteHost)){
                return true;
            }
        }
        return false;
    }

    /**
     * 取白名单条目中的域名部分
     */
    private static String hostOf(String entry){
        // An entry that parses with a host, such as one with a scheme, uses that host directly; an
        // entry such as "a.b:8080/x" parses with no host and falls through to manual cutting,
        // which gives "a.b".
        String host = Uri.parse(entry).getHost();
        if (host != null) {
            return host;
        }
        String s = entry.trim();
        int end = s.length();
        // end starts at the length and shrinks to the smallest index found, so the cut falls at
        // whichever separator appears first.
        for (char c : new char[]{'/', ':', '?', '#'}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return s.substring(0, end);
    }
}
