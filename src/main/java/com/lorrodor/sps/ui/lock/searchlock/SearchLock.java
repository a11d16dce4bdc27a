/*
 * Searches the parking-lock list by keyword and shows the matches page by page in a RecyclerView.
 * Pressing Enter in the key field hides the keyboard and runs search, which passes the trimmed
 * text to firstPage. firstPage sends the getParkingList SOAP request for page 1. On code 0 it
 * builds a fresh adapter, registers this activity as that adapter's load-more listener and stores
 * the keyword. From then on onLoadMoreRequested fetches later pages with the stored keyword and
 * appends them, so load-more can only start once a search has succeeded; pageBean, spsAdapter and
 * mKeyWords are the state both request paths share.
 */
package com.lorrodor.sps.ui.lock.searchlock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.lock.totallock.LockConverter;
import com.lorrodor.sps.ui.lock.totallock.LockItemClick;
import com.lorrodor.sps.ui.lock.totallock.StuffLockItem;
import com.lorrodor.sps.ui.recycleview.SPSAdapter;
import com.sydalia.core.activity.BaseActivity;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;
import com.sydalia.core.ui.refresh.PageBean;

import java.util.ArrayList;
import java.util.List;

public class SearchLock extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ed_key)
    EditText mEdKey = null;

    @BindView(R.id.rv_persion)
    RecyclerView mRecyclerView = null;

    Unbinder unbinder = null;
    SPSAdapter spsAdapter = null;
    /**
     * One row binder, reused by every adapter this activity creates.
     */
    StuffLockItem stuffLockItem = new StuffLockItem();

    /**
     * A page size of 15 is sent with every request. It is also the smallest list length at which
     * onLoadMoreRequested will ask for another page.
     */
    PageBean pageBean = new PageBean()
            .setPageSize(15)
            .setPageIndex(1);

    LockConverter lockConverter = new LockConverter();

    /**
     * Keyword of the last search that returned code 0. It stays null until then, and load-more
     * requests reuse it.
     */
    String mKeyWords = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchlock);
        // Binding must come before mEdKey and mRecyclerView are used below; the returned Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        Toolbar mToolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //点击返回箭头关闭页面
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEdKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Only Enter triggers a search, and returning false below still lets the field
                // handle every key itself, so typing is unaffected.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘

                    search();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void search() {
        // Blank or whitespace-only input only shows a short toast prompt and sends no request.
        if (mEdKey.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            firstPage(mEdKey.getText().toString().trim());
        }
    }

    public void firstPage(final String keywords) {
        // Paging is reset before the request so page 1 is asked for, and load-more sees a count of
        // 0 until results arrive.
        pageBean.setPageIndex(1);
        pageBean.setCurrentCount(0);
        RestClient.builder()
                .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                .method(SoapMethod.getParkingList.name())
                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                .params("pageSize", pageBean.getPageSize())
                .params("keyWords", keywords)
                .params("pageIndex", pageBean.getPageIndex())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = JSON.parseObject(response);
                        if (object.getInteger("code") == 0) {
                            // recordCount becomes the total that onLoadMoreRequested compares
                            // against the number of loaded rows.
                            pageBean.setTotal(object.getInteger("recordCount"));
                            mKeyWords = keywords;
                            final ArrayList<CoreItemEntity> lists = lockConverter.setJsonData(response).convert();
                            // Copying gives the adapter its own list object, separate from the one
                            // the converter returned.
                            final List<CoreItemEntity> datas = new ArrayList<>();
                            datas.addAll(lists);
                            // Every successful search builds a new adapter, so rows from an
                            // earlier search are replaced, not merged.
                            spsAdapter = new SPSAdapter(datas, stuffLockItem);
                            spsAdapter.setOnItemClickListener(new LockItemClick(SearchLock.this));
                            mRecyclerView.setAdapter(spsAdapter);
                            // The two-argument form attaches the empty layout using the
                            // RecyclerView's parent; the code-1 and error branches later switch
                            // the layout on this same adapter.
                            spsAdapter.setEmptyView(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent());
                            spsAdapter.setOnLoadMoreListener(SearchLock.this, mRecyclerView);
                            // After page 1 the index moves on so the next load-more asks for the
                            // following page, and the count becomes the rows now shown, e.g. 15 of
                            // a total of 40.
                            pageBean.addPageindex();
                            pageBean.setCurrentCount(spsAdapter.getData().size());
                        } else if (spsAdapter == null) {
                            // no adapter yet before the first successful search
                            return;
                        } else if (object.getInteger("code") == 1) {
                            // Code 1 clears the rows and shows the empty layout; any other
                            // non-zero code clears them and shows the error layout.
                            spsAdapter.setNewData(null);
                            spsAdapter.setEmptyView(R.layout.item_empty);
                        } else {
                            spsAdapter.setNewData(null);
                            spsAdapter.setEmptyView(R.layout.item_error);
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // A transport failure or error only switches to the error layout and keeps the
                // rows; with no adapter yet nothing changes.
                if (spsAdapter != null) {
                    spsAdapter.setEmptyView(R.layout.item_error);
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (spsAdapter != null) {
                    spsAdapter.setEmptyView(R.layout.item_error);
                }
            }
        }).build().soap();
    }

    @Override
    public void onLoadMoreRequested() {
        int pagesize = pageBean.getPageSize();
        int currcount = pageBean.getCurrentCount();
        int total = pageBean.getTotal();
        pageBean.getPageIndex();
        // Another page is fetched only when at least a full page is shown and fewer rows than the
        // server total are loaded. With a page size of 15, a first page of 10 rows fails the first
        // test and paging ends. With 15 rows of 40 the next page is requested, giving 30 rows and
        // then 40; at 40 the test 40 < 40 fails and loadMoreEnd runs.
        if (spsAdapter.getData().size() >= pagesize && currcount < total) {
            // The keyword of the search that built the current list is used, so text edited since
            // the search does not go into this page request.
            RestClient.builder()
                    .method(SoapMethod.getParkingList.name())
                    .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pageSize", pageBean.getPageSize())
                    .params("keyWords", mKeyWords)
                    .params("pageIndex", pageBean.getPageIndex())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            final JSONObject object = JSON.parseObject(response);
                            if (object.getInteger("code") == 0) {
                                final ArrayList<CoreItemEntity> data = lockConverter.setJsonData(response).convert();
                                spsAdapter.addData(data);
                                pageBean.addPageindex();
                                pageBean.setCurrentCount(spsAdapter.getData().size());
                                // loadMoreComplete re-arms the adapter so that reaching the end
                                // again requests the next page.
                                spsAdapter.loadMoreComplete();
                            } else {
                                // A non-zero code marks the load as failed in the adapter footer
                                // and also shows a short toast.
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
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    spsAdapter.loadMoreFail();
                }
            }).build().soap();
        } else {
            // loadMoreEnd(false) tells the adapter there are no more pages while keeping its end
            // footer visible.
            spsAdapter.loadMoreEnd(false);
        }
    }
}
