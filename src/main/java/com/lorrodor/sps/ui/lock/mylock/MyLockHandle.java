/*
 * Drives a paged list of the user's reserved locks: it binds an adapter, refresh gesture and
 * load-more callback to the given views, then fetches pages through SOAP requests. firstPage
 * resets the shared PageBean and replaces the list, while onLoadMoreRequested appends the next
 * page while the loaded count is still below the server total. Both paths send the same user, page
 * size and page index parameters and advance the page index only after a successful response.
 * Results are converted by the supplied CoreConverter, and endRefresh stops the pull-to-refresh
 * spinner once a request finishes.
 */
package com.lorrodor.sps.ui.lock.mylock;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class MyLockHandle implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private final SwipeRefreshLayout REFRESH_LAYOUT;
    /**
     * Paging state shared with the caller; this class mutates page index, current count and total
     * in place, so the caller sees the same values.
     */
    private final PageBean BEAN;
    private final RecyclerView RECYCLERVIEW;
    private final CoreConverter CONVERTER;
    private final Context CONTEXT;
    private SPSAdapter spsAdapter = null;
    /**
     * Initial backing list handed to the adapter; later pages are added through the adapter rather
     * than through this field.
     */
    private ArrayList<CoreItemEntity> datas = new ArrayList<>();

    public MyLockHandle(SwipeRefreshLayout REFRESH_LAYOUT, PageBean BEAN, RecyclerView RECYCLERVIEW,
                        CoreConverter CONVERTER, Context CONTEXT) {
        this.REFRESH_LAYOUT = REFRESH_LAYOUT;
        this.BEAN = BEAN;
        this.RECYCLERVIEW = RECYCLERVIEW;
        this.CONVERTER = CONVERTER;
        this.CONTEXT = CONTEXT;
        // The adapter is built here and installed on the RecyclerView below, so it replaces
        // whatever adapter the view held before this constructor ran.
        spsAdapter = new SPSAdapter(datas, new StuffOrderLockItem());
        spsAdapter.setOnItemClickListener(new MyLockItemClick(CONTEXT));
        // Registers this object so the adapter calls onLoadMoreRequested when the list is scrolled
        // to its end.
        spsAdapter.setOnLoadMoreListener(this, RECYCLERVIEW);
        RECYCLERVIEW.setAdapter(spsAdapter);
        REFRESH_LAYOUT.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        int pageSize = BEAN.getPageSize();
        int currentCount = BEAN.getCurrentCount();
        int total = BEAN.getTotal();
        BEAN.getPageIndex();

        // More is fetched only when a full first page exists and the server total is not yet
        // reached; with page size 10 and total 25, counts 10 and 20 trigger requests, count 25
        // ends, and a first page of 7 ends at once.
        if (spsAdapter.getData().size() >= pageSize && currentCount < total) {
            RestClient.builder()
                    .method(SoapMethod.getParkingList.name())
                    .method(SoapMethod.getReservationLock.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pageSize", BEAN.getPageSize())
                    .params("pageIndex", BEAN.getPageIndex())
                    .params("userID", AccountManager.getUser().getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject object = JSON.parseObject(response);
                            int code = object.getInteger("code");
                            if (code == 0) {
                                // Converted rows are appended after the existing ones, and the
                                // count is then read back from the adapter so it includes every
                                // page loaded so far.
                                ArrayList<CoreItemEntity> data = CONVERTER.setJsonData(response).convert();
                                spsAdapter.addData(data);

                                // The index advances only on success, so a failed page is
                                // requested again with the same index on the next scroll.
                                BEAN.addPageindex();
                                BEAN.setCurrentCount(spsAdapter.getData().size());

                                endRefresh();
                                spsAdapter.loadMoreComplete();
                            } else {
                                // A non-zero code marks the load as failed, letting the user retry
                                // from the footer, and shows a short toast.
                                spsAdapter.loadMoreFail();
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
        } else {
            // No request is made; passing false keeps the end-of-list footer visible instead of
            // hiding it.
            spsAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        firstPage();
    }

    /**
     * Reloads from scratch: the index and count are reset before the request is built, so page 1
     * is always what gets sent.
     */
    public void firstPage() {
        BEAN.setPageIndex(1);
        BEAN.setCurrentCount(0);
        RestClient.builder()
                .loader(CONTEXT, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.getReservationLock.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pageSize", BEAN.getPageSize())
                .params("pageIndex", BEAN.getPageIndex())
                .params("userID", AccountManager.getUser().getUserId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        if (code == 0) {

                            // Set on success so an empty result shows the empty layout rather than
                            // the error one.
                            spsAdapter.setEmptyView(R.layout.item_empty);
                            // The total is read only here; load-more decisions depend on it and
                            // keep the previous value if this request fails.
                            BEAN.setTotal(object.getInteger("total"));


                            // Copies the converted rows into a fresh list so the adapter holds its
                            // own list rather than the one the converter returned.
                            ArrayList<CoreItemEntity> lists = new ArrayList<CoreItemEntity>();
                            lists.addAll(CONVERTER.setJsonData(response).convert());
                            spsAdapter.setNewData(lists);

                            // After page 1 loads the index becomes 2, which is what the first
                            // load-more sends.
                            BEAN.addPageindex();
                            BEAN.setCurrentCount(spsAdapter.getData().size());

                        } else {
                            // Clearing the data and switching to the error layout makes a failed
                            // reload show an error instead of stale rows.
                            spsAdapter.setNewData(null);
                            spsAdapter.setEmptyView(R.layout.item_error);
                        }

                        // Runs for both success codes so the spinner stops whatever the server
                        // answered.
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
     * Safe to call when no refresh gesture is running; it only stops the spinner when one is
     * showing.
     */
    private void endRefresh() {
        if (REFRESH_LAYOUT != null && REFRESH_LAYOUT.isRefreshing()) {
            REFRESH_LAYOUT.setRefreshing(false);
        }
    }
}
