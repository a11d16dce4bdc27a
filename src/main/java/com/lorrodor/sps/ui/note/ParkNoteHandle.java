/*
 * Drives a paged parking-order list. Pull-to-refresh calls firstPage, which callers can also call
 * directly, and scrolling to the end calls onLoadMoreRequested. Both query the MyParkingOrderList
 * SOAP method for the current user and the given status. Responses pass through ConverterParkNote
 * into ExpandableItemAdapter, while the shared PageBean tracks the next page index, the total and
 * the shown count. firstPage must run before any load-more, because it resets the index and sets
 * the total that load-more checks.
 */
package com.lorrodor.sps.ui.note;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrodor.sps.R;
import com.lorrodor.sps.account.AccountManager;
import com.lorrodor.sps.form.SoapMethod;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.refresh.PageBean;

import java.util.ArrayList;

public class ParkNoteHandle implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    private ExpandableItemAdapter spsAdapter = null;
    private ArrayList<MultiItemEntity> datas = new ArrayList<>();


    private final SwipeRefreshLayout REFRESH_LAYOUT;
    private final PageBean BEAN;
    private final RecyclerView RECYCLERVIEW;
    private final ConverterParkNote CONVERTER;
    private final Context CONTEXT;
    /**
     * Sent unchanged as pis_status in every request this handle makes.
     */
    private final int STATUS;


    public ParkNoteHandle(SwipeRefreshLayout layout, PageBean bean,
                          RecyclerView view, Context context, int status) {
        this.REFRESH_LAYOUT = layout;
        this.BEAN = bean;
        this.RECYCLERVIEW = view;
        this.CONVERTER = new ConverterParkNote();
        this.CONTEXT = context;
        this.STATUS = status;

        // The adapter must exist before it is registered and attached; setOnLoadMoreListener binds
        // it to this RecyclerView so that reaching the end calls onLoadMoreRequested.
        spsAdapter = new ExpandableItemAdapter(datas);
        REFRESH_LAYOUT.setOnRefreshListener(this);
        spsAdapter.setOnLoadMoreListener(this, RECYCLERVIEW);
        RECYCLERVIEW.setAdapter(spsAdapter);


    }

    @Override
    public void onRefresh() {
        firstPage();
    }


    public void firstPage() {

        // Resets paging so the request below asks for page 1 and the count restarts from zero,
        // whatever earlier loads reached.
        BEAN.setPageIndex(1);
        BEAN.setCurrentCount(0);

        // Only the first-page request shows a loading dialog on CONTEXT; load-more requests run
        // without one.
        RestClient.builder()
                .loader(CONTEXT, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.MyParkingOrderList.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pageSize", BEAN.getPageSize())
                .params("pageIndex", BEAN.getPageIndex())
                .params("pis_status", STATUS)
                .params("pis_userid", AccountManager.getUser().getUserId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("zlz", response + "记录");
                        final JSONObject object = JSON.parseObject(response);
                        // Code 0 carries records, 1 means nothing to show and any other value is
                        // handled as an error; each branch sets the matching empty or error
                        // layout.
                        int code = object.getInteger("code");
                        if (code == 0) {
                            // The converter's list is copied because the converter reuses that
                            // same list and clears it on its next setJsonData call, which would
                            // otherwise empty the adapter's data.
                            ArrayList<MultiItemEntity> lists = new ArrayList<MultiItemEntity>();
                            lists.addAll(CONVERTER.setJsonData(response).convert());//转换数据，添加到列表
                            spsAdapter.setNewData(lists);//刷新
                            spsAdapter.setEmptyView(R.layout.item_empty);//设置空布局
                            BEAN.setTotal(object.getInteger("listCount"));//设置总条数
                            // After page 1 the index points at page 2, which is what the next
                            // load-more request sends.
                            BEAN.addPageindex();//索引＋1
                            BEAN.setCurrentCount(spsAdapter.getData().size());//设置当前条数
                        } else if (code == 1) {
                            spsAdapter.setEmptyView(R.layout.item_empty);//设置空布局
                            spsAdapter.setNewData(null); //清除所有
                        } else {
                            spsAdapter.setEmptyView(R.layout.item_error);
                            spsAdapter.setNewData(null); //清除所有
                        }
                        // Every outcome ends with endRefresh, so the spinner stops whether the
                        // load worked or not.
                        endRefresh();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        spsAdapter.setEmptyView(R.layout.item_error);
                        spsAdapter.setNewData(null); //清除所有
                        endRefresh();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        spsAdapter.setEmptyView(R.layout.item_error);
                        spsAdapter.setNewData(null); //清除所有
                        endRefresh();
                    }
                })
                .build()
                .soap();
    }


    /**
     * 结束下拉框刷新
     */
    private void endRefresh() {
        // The null and isRefreshing checks let this run after loads not started by a pull, such as
        // a direct firstPage call.
        if (REFRESH_LAYOUT != null && REFRESH_LAYOUT.isRefreshing()) {
            REFRESH_LAYOUT.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMoreRequested() {

        final int pageSize = BEAN.getPageSize();//每页条数
        final int currentCount = BEAN.getCurrentCount();//当前条数
        final int total = BEAN.getTotal();//总条数
        final int index = BEAN.getPageIndex();//当前页码

        // Stops paging when the first page came back short or every record is loaded. With
        // pageSize 10 and total 25: page 1 sets the count to 10, load-more fetches pages 2 and 3
        // for counts 20 and 25, and the next call ends because 25 >= 25.
        if (spsAdapter.getData().size() < pageSize || currentCount >= total) {
            //数据小于当前页数或者当前条数已经大于或者等于总条数
            spsAdapter.loadMoreEnd(false);
        } else {
            RestClient.builder()
                    .method(SoapMethod.MyParkingOrderList.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pageSize", BEAN.getPageSize())
                    .params("pageIndex", BEAN.getPageIndex())
                    .params("pis_status", STATUS)
                    .params("pis_userid", AccountManager.getUser().getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            final JSONObject object = JSON.parseObject(response);
                            int code = object.getInteger("code");
                            if (code == 0) {
                                // Each record yields one Simple, so data.size() is the number of
                                // new records. The converter's list can be passed directly here,
                                // because addData appends its items to the adapter's own list.
                                ArrayList<MultiItemEntity> data = CONVERTER.setJsonData(response).convert();
                                spsAdapter.addData(data);
                                BEAN.addPageindex();
                                BEAN.setCurrentCount(BEAN.getCurrentCount() + data.size());
                                endRefresh();
                                spsAdapter.loadMoreComplete();
                            } else {
                                // The page index and count only advance on code 0, so a later
                                // load-more asks for the same page again.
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
        }

    }


}
