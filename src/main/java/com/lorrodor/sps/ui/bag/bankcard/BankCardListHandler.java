/*
 * Loads the user's bank cards page by page over a SOAP call and feeds them to the list adapter,
 * acting as both the swipe-refresh and the load-more listener. firstPage resets the shared
 * PageBean and replaces the list. onLoadMoreRequested asks for the page index left by the last
 * success and appends the result. Each successful load advances the page index and records how
 * many items the adapter now holds, and the server's listCount becomes the total that tells
 * load-more when to stop.
 */
package com.lorrodor.sps.ui.bag.bankcard;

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

public class BankCardListHandler implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private final SwipeRefreshLayout REFRESH_LAYOUT;
    private final PageBean BEAN;
    private final RecyclerView RECYCLERVIEW;
    private final CoreConverter CONVERTER;
    private final Context CONTEXT;
    private SPSAdapter spsAdapter = null;
    private ArrayList<CoreItemEntity> datas = new ArrayList<>();

    public BankCardListHandler(SwipeRefreshLayout REFRESH_LAYOUT, PageBean BEAN, RecyclerView RECYCLERVIEW, CoreConverter CONVERTER, Context context) {
        this.REFRESH_LAYOUT = REFRESH_LAYOUT;
        this.BEAN = BEAN;
        this.RECYCLERVIEW = RECYCLERVIEW;
        this.CONVERTER = CONVERTER;
        this.CONTEXT = context;
        // Builds the adapter with StuffBankCarditem filling each row, then wires row taps to the
        // detail screen, load-more to this handler and pull-down to onRefresh. Nothing is fetched
        // until firstPage is called.
        spsAdapter = new SPSAdapter(datas, new StuffBankCarditem());
        spsAdapter.setOnItemClickListener(new BankOnItemClick(CONTEXT));
        spsAdapter.setOnLoadMoreListener(this, RECYCLERVIEW);
        RECYCLERVIEW.setAdapter(spsAdapter);
        REFRESH_LAYOUT.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        firstPage();
    }

    /**
     * Restarts paging at index 1 with a count of zero before asking for the first page, so a
     * refresh replaces the list instead of continuing from where load-more stopped.
     */
    public void firstPage() {
        BEAN.setPageIndex(1);
        BEAN.setCurrentCount(0);
        RestClient.builder()
                .loader(CONTEXT, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.BindBankCardList.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pageSize", BEAN.getPageSize())
                .params("pageIndex", BEAN.getPageIndex())
                .params("pis_userid", AccountManager.getUser().getUserId())
                .params("pis_cardtype", "")
                .success(
                        new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject object = JSON.parseObject(response);
                                // Code 0 means rows came back. listCount is stored as the total,
                                // the converted rows replace the adapter data, and the page index
                                // moves on so load-more asks for page 2 next. The current count is
                                // read back from the adapter, for example 15 after a full first
                                // page.
                                if (object.getInteger("code") == 0) {
                                    // The empty layout is set here too, so an empty converted list
                                    // shows it rather than an earlier error layout.
                                    spsAdapter.setEmptyView(R.layout.item_empty);
                                    BEAN.setTotal(object.getInteger("listCount"));
                                    ArrayList<CoreItemEntity> lists = new ArrayList<CoreItemEntity>();
                                    lists.addAll(CONVERTER.setJsonData(response).convert());
                                    spsAdapter.setNewData(lists);
                                    BEAN.addPageindex();
                                    BEAN.setCurrentCount(spsAdapter.getData().size());
                                } else if (object.getInteger("code") == 1) {
                                    spsAdapter.setNewData(null);
                                    spsAdapter.setEmptyView(R.layout.item_empty);

                                } else {
                                    spsAdapter.setNewData(null);
                                    spsAdapter.setEmptyView(R.layout.item_error);

                                }
                                // Runs on every server reply, so the pull-down spinner stops even
                                // when the code reports an error.
                                endRefresh();
                            }
                        }
                )
                .failure(
                        new IFailure() {
                            @Override
                            public void onFailure() {
                                // Failure and error callbacks clear the list and show the error
                                // layout, leaving the just-reset paging state as it is.
                                spsAdapter.setNewData(null);
                                spsAdapter.setEmptyView(R.layout.item_error);
                                endRefresh();
                            }
                        }
                )
                .error(
                        new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                spsAdapter.setNewData(null);
                                spsAdapter.setEmptyView(R.layout.item_error);
                                endRefresh();
                            }
                        }
                )
                .build()
                .soap();

    }

    /**
     * Turns the spinner off only when it is showing, so it does nothing after loads that no swipe
     * started.
     */
    private void endRefresh() {
        if (REFRESH_LAYOUT != null && REFRESH_LAYOUT.isRefreshing()) {
            REFRESH_LAYOUT.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        int pageSize = BEAN.getPageSize();
        int currentCount = BEAN.getCurrentCount();
        int total = BEAN.getTotal();
        int index = BEAN.getPageIndex();
        // Ends load-more when the adapter holds less than one page, meaning the first page was
        // already short, or when the loaded count has reached the server total. For example, with
        // page size 15 and total 40, page 2 is fetched after 15 items, page 3 after 30, and
        // loading ends at 40.
        if (spsAdapter.getData().size() < pageSize || currentCount >= total) {
            spsAdapter.loadMoreEnd(false);
        } else {
            // Same request as firstPage, but with the page index advanced by the previous success
            // so the next unseen page is asked for. No loader is attached here.
            RestClient.builder()
                    .method(SoapMethod.MyMonthCardList.name())
                    .method(SoapMethod.BindBankCardList.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pageSize", BEAN.getPageSize())
                    .params("pageIndex", BEAN.getPageIndex())
                    .params("pis_userid", AccountManager.getUser().getUserId())
                    .params("pis_cardtype", "")
                    .success(
                            new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject object = JSON.parseObject(response);
                                    Integer num = object.getInteger("code");

                                    // On code 0 the rows are appended and paging advances as in
                                    // firstPage. Any other code, a failure or an error marks the
                                    // load as failed and leaves the page index unchanged, so a
                                    // retry asks for the same page.
                                    if (num == 0) {
                                        ArrayList<CoreItemEntity> data = CONVERTER.setJsonData(response).convert();
                                        spsAdapter.addData(data);
                                        BEAN.addPageindex();
                                        BEAN.setCurrentCount(spsAdapter.getData().size());
                                        endRefresh();
                                        spsAdapter.loadMoreComplete();
                                    } else {
                                        spsAdapter.loadMoreFail();
                                        Toast.makeText(Core.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            })
                    .failure(
                            new IFailure() {
                                @Override
                                public void onFailure() {
                                    spsAdapter.loadMoreFail();
                                }
                            })
                    .error(
                            new IError() {
                                @Override
                                public void onError(int code, String msg) {
                                    spsAdapter.loadMoreFail();
                                }
                            }
                    )
                    .build()
                    .soap();
        }

    }
}
