/*
 * Drives the month-card list: it owns the adapter and answers both pull-to-refresh and the
 * adapter's load-more callback. firstPage resets the shared PageBean, requests page 1 of
 * MyMonthCardList with a loader, and replaces the adapter data. onLoadMoreRequested requests the
 * page index left in the PageBean and appends the results. After each successful page the index
 * advances and the current count is set to the adapter size; load-more compares that count with
 * the total saved from the first page to decide when to stop.
 */
package com.lorrodor.sps.ui.bag.monthcard;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.recycleview.SPSAdapter;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreConverter;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;
import com.sydalia.core.ui.refresh.PageBean;

import java.util.ArrayList;

public class MonthCardListHandler implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private SPSAdapter spsAdapter = null;

    /**
     * Initial, empty list given to SPSAdapter; later data arrives through setNewData and addData.
     */
    private ArrayList<CoreItemEntity> datas = new ArrayList<>();

    private final SwipeRefreshLayout REFRESH_LAYOUT;

    /**
     * Shared with MonthCard; holds the page size, the next page index, the loaded count and the
     * server total across requests.
     */
    private final PageBean BEAN;

    private final RecyclerView RECYCLERVIEW;

    private final CoreConverter CONVERTER;

    private final Context CONTEXT;

    public MonthCardListHandler(SwipeRefreshLayout refreshLayout, PageBean pageBean, RecyclerView recyclerView, CoreConverter converter, Context context) {

        this.REFRESH_LAYOUT = refreshLayout;
        this.BEAN = pageBean;
        this.RECYCLERVIEW = recyclerView;
        this.CONVERTER = converter;
        this.CONTEXT = context;

        spsAdapter = new SPSAdapter(datas, new StuffMonthCarditem());

        // Item taps open the recharge screen through MonthCardOnItemClick, which uses the context
        // passed in here.
        spsAdapter.setOnItemClickListener(new MonthCardOnItemClick(CONTEXT));

        //设置上拉加载
        spsAdapter.setOnLoadMoreListener(this, RECYCLERVIEW);
        //绑定适配器
        RECYCLERVIEW.setAdapter(spsAdapter);

        // A swipe-down gesture calls onRefresh, which reloads from page 1.
        refreshLayout.setOnRefreshListener(this);

        //分割线
        RECYCLERVIEW.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Positions below itemCount - 2 get a bottom offset of -90 pixels, so each of them
                // overlaps the next item. With 5 items, positions 0 to 2 are shifted and the last
                // two are not.
                if (parent.getChildLayoutPosition(view) < state.getItemCount() - 2) {
                    Log.e("MonthCardList", parent.getChildLayoutPosition(view) + "item");
                    Log.e("MonthCardList", state.getItemCount() + "条");
                    outRect.bottom = -90;
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        firstPage();
    }

    /**
     * Resetting the index to 1 and the count to 0 before the request makes a refresh start over
     * instead of continuing from the last loaded page. Every outcome ends in endRefresh, so the
     * swipe spinner stops.
     */
    public void firstPage() {

        BEAN.setPageIndex(1);
        BEAN.setCurrentCount(0);

        RestClient.builder()
                .loader(CONTEXT, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.MyMonthCardList.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pageSize", BEAN.getPageSize())
                .params("pageIndex", BEAN.getPageIndex())
                .params("pis_userid", AccountManager.getUser().getUserId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject object = JSON.parseObject(response);

                        if (object.getInteger("code") == 0) {

                            //设置一个空View 留在接口返回之后判断。
                            spsAdapter.setEmptyView(R.layout.item_empty);

                            // listCount becomes the total that onLoadMoreRequested later compares
                            // against.
                            BEAN.setTotal(object.getInteger("listCount"));

                            ArrayList<CoreItemEntity> lists = new ArrayList<>();

                            lists.addAll(CONVERTER.setJsonData(response).convert());

                            spsAdapter.setNewData(lists);

                            // After page 1 the index becomes 2, so the next load-more asks for
                            // page 2.
                            BEAN.addPageindex();//页码增加

                            BEAN.setCurrentCount(spsAdapter.getData().size());//当前条数量加载

                        }else if(object.getInteger("code") == 1){

                            // Code 1 is treated as no data: the list is cleared and the empty
                            // layout is shown. Any other non-zero code shows the error layout.
                            spsAdapter.setNewData(null);
                            spsAdapter.setEmptyView(R.layout.item_empty);

                        }else {

                            spsAdapter.setNewData(null);
                            spsAdapter.setEmptyView(R.layout.item_error);
                        }

                        //数据更新完毕 停止刷新
                        endRefresh();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                        spsAdapter.setNewData(null);

                        spsAdapter.setEmptyView(R.layout.item_error);

                        endRefresh();

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                        spsAdapter.setNewData(null);
                        spsAdapter.setEmptyView(R.layout.item_error);
                        endRefresh();
                    }
                })
                .build()
                .soap();
    }

    /**
     * 停止刷新
     */
    private void endRefresh() {
        // The null and isRefreshing checks make this a no-op when no pull-to-refresh is in
        // progress.
        if (REFRESH_LAYOUT != null && REFRESH_LAYOUT.isRefreshing()) {
            REFRESH_LAYOUT.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {


        int pageSize = BEAN.getPageSize();//获取默认数量
        int currentCount = BEAN.getCurrentCount();//获取当前数
        int total = BEAN.getTotal();//获取总数
        int pageIndex = BEAN.getPageIndex();//获取页码

        // Example with page size 15 and listCount 40: page 1 gives 15 items and index 2. The next
        // calls load pages 2 and 3, reaching 30 and then 40, and the following call stops because
        // 40 >= 40. If page 1 returned only 8 items, 8 < 15 ends loading at once.
        if (spsAdapter.getData().size() < pageSize || currentCount >= total) {
            //数据全部加载完毕
            spsAdapter.loadMoreEnd(false);
        } else {

            // Unlike firstPage, no loader is attached. pageIndex is read from BEAN, which already
            // holds the next page to fetch.
            RestClient.builder()
                    .method(SoapMethod.MyMonthCardList.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pageSize", BEAN.getPageSize())
                    .params("pageIndex", BEAN.getPageIndex())
                    .params("pis_userid", AccountManager.getUser().getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {

                            JSONObject object = JSON.parseObject(response);

                            if (object.getInteger("code") == 0) {
                                ArrayList<CoreItemEntity> data = CONVERTER.setJsonData(response).convert();
                                spsAdapter.addData(data);

                                BEAN.addPageindex();
                                BEAN.setCurrentCount(spsAdapter.getData().size());//当前条数量加载

                                // Clears a refresh spinner that may still be showing, then tells
                                // the adapter this page finished so it can ask for more.
                                endRefresh();

                                spsAdapter.loadMoreComplete();//继续完成加载
                            } else {
                                // On a non-zero code the page index is not advanced, so the next
                                // attempt asks for the same page.
                                spsAdapter.loadMoreFail();//加载失败
                                Toast.makeText(Core.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            spsAdapter.loadMoreFail();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            spsAdapter.loadMoreFail();
                        }
                    })
                    .build()
                    .soap();
        }
    }
}
