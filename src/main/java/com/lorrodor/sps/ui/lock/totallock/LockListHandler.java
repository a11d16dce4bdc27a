/*
 * Drives the full, unfiltered lock list behind a SwipeRefreshLayout, sending getParkingList with
 * an empty keyword. The constructor builds the adapter over an empty list and wires this object as
 * the refresh and load-more listener. Rows appear only after the owner calls firstPage or the user
 * swipes to refresh. firstPage reloads page 1 and replaces the rows, while onLoadMoreRequested
 * appends later pages using the shared PageBean. refreshGeneration ties each load-more response to
 * the refresh it started under, so a page arriving after a newer refresh is dropped.
 */
package com.lorrodor.sps.ui.lock.totallock;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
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

public class LockListHandler implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private final SwipeRefreshLayout REFRESH_LAYOUT;
    /**
     * Paging state supplied by the caller. Its page size is read for every request, and this class
     * resets and advances the index and the loaded count.
     */
    private final PageBean BEAN;
    private final RecyclerView RECYCLERVIEW;
    private final CoreConverter CONVERTER;
    private  SPSAdapter sPSAdapter = null;
    private  ArrayList<CoreItemEntity> datas = new ArrayList<>();
    /**
     * Incremented by each firstPage call. A load-more captures the current value and ignores its
     * success response if the value has changed since.
     */
    private int refreshGeneration = 0;
    private final Context CONTEXT;

    public LockListHandler(SwipeRefreshLayout REFRESH_LAYOUT,
                           PageBean BEAN,
                           RecyclerView RECYCLERVIEW,
                           CoreConverter CONVERTER, Context context) {
        this.REFRESH_LAYOUT = REFRESH_LAYOUT;
        this.BEAN = BEAN;
        this.RECYCLERVIEW = RECYCLERVIEW;
        this.CONVERTER = CONVERTER;
        this.CONTEXT = context;
        // The adapter exists from construction onward, so none of the callbacks below see it null.
        sPSAdapter = new SPSAdapter(datas,new StuffLockItem());
        REFRESH_LAYOUT.setOnRefreshListener(this);
        sPSAdapter.setOnLoadMoreListener(this,RECYCLERVIEW);
        sPSAdapter.setOnItemClickListener(new LockItemClick(context));
        RECYCLERVIEW.setAdapter(sPSAdapter);
    }

    @Override
    public void onRefresh() {
      firstPage();
    }

    public void firstPage() {
        BEAN.setPageIndex(1);
        BEAN.setCurrentCount(0);
        // Bumping the generation before sending the request means any load-more still in flight
        // drops its success response, so its page cannot land in the list this refresh replaces.
        refreshGeneration++;
        RestClient.builder()
                .loader(CONTEXT, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.getParkingList.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pageSize", BEAN.getPageSize())
                .params("keyWords", "")
                .params("pageIndex", BEAN.getPageIndex())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = JSON.parseObject(response);
                        if (object.getInteger("code") == 0) {
                            ArrayList<CoreItemEntity> lists = new ArrayList<>();
                            lists.addAll(CONVERTER.setJsonData(response).convert());
                            // setNewData replaces all rows, so a refresh discards the pages
                            // gathered by load-more.
                            sPSAdapter.setNewData(lists);
                            sPSAdapter.setEmptyView(R.layout.item_empty);
                            // With a page size of 15 and a recordCount of 40, the count becomes
                            // 15, and load-more keeps fetching until the count reaches 40.
                            BEAN.setTotal(object.getInteger("recordCount"));
                            BEAN.addPageindex();
                            BEAN.setCurrentCount(sPSAdapter.getData().size());
                        } else if (object.getInteger("code") == 1) {
                            // Code 1 shows the empty layout and any other non-zero code shows the
                            // error layout; both clear the rows.
                            sPSAdapter.setEmptyView(R.layout.item_empty);
                            sPSAdapter.setNewData(null);
                        }else{
                            sPSAdapter.setEmptyView(R.layout.item_error);
                            sPSAdapter.setNewData(null);
                        }
                        // endRefresh runs on every outcome, including failure and error, so the
                        // swipe spinner always stops.
                        endRefresh();
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                sPSAdapter.setEmptyView(R.layout.item_error);
                sPSAdapter.setNewData(null);
                endRefresh();
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                sPSAdapter.setEmptyView(R.layout.item_error);
                sPSAdapter.setNewData(null);
                endRefresh();
            }
        }).build().soap();
    }

    private void endRefresh() {
        // The spinner is stopped only while it is running, so calling this after a load that was
        // not started by a swipe changes nothing.
        if (REFRESH_LAYOUT != null) {
            if (REFRESH_LAYOUT.isRefreshing()) {
                REFRESH_LAYOUT.setRefreshing(false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        int pagesize = BEAN.getPageSize();
        int currcount = BEAN.getCurrentCount();
        int total = BEAN.getTotal();
        BEAN.getPageIndex();
        // A page is fetched only when a full page is shown and the loaded count is below the
        // server total; otherwise loadMoreEnd(false) ends paging and keeps the footer visible.
        if (sPSAdapter.getData().size() >= pagesize && currcount < total) {
            final int generation = refreshGeneration;
            RestClient.builder()
                    .method(SoapMethod.getParkingList.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pageSize", BEAN.getPageSize())
                    .params("keyWords", "")
                    .params("pageIndex", BEAN.getPageIndex())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // A refresh that started after this request made its page stale, so
                            // returning here skips both appending the page and calling
                            // loadMoreComplete.
                            if (generation != refreshGeneration) {
                                return;
                            }
                            final JSONObject object = JSON.parseObject(response);
                            if (object.getInteger("code") == 0) {
                                final ArrayList<CoreItemEntity> data = CONVERTER.setJsonData(response).convert();
                                sPSAdapter.addData(data);
                                BEAN.addPageindex();
                                BEAN.setCurrentCount(sPSAdapter.getData().size());
                                endRefresh();
                                // loadMoreComplete lets the adapter request the next page when the
                                // end of the list is reached again.
                                sPSAdapter.loadMoreComplete();
                            } else {
                                sPSAdapter.loadMoreFail();
                                Toast.makeText(Core.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            // A transport failure or a server error marks the load-more as failed
                            // in the adapter footer.
                            sPSAdapter.loadMoreFail();
                        }
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    sPSAdapter.loadMoreFail();
                }
            }).build().soap();
        } else {
            sPSAdapter.loadMoreEnd(false);
        }
    }
}
