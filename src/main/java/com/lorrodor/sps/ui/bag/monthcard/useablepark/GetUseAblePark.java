/*
 * Screen that lists the available parks and returns the one the user taps. onCreate binds the
 * views and installs the adapter with an empty list, then starts a SOAP request. The response is
 * converted into list items or turned into an empty or error placeholder. Tapping a row packs its
 * ID, Name and Contact into a UseableParkBran, sets it as the "DETAIL" extra and finishes with
 * result code 1.
 */
package com.lorrodor.sps.ui.bag.monthcard.useablepark;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.recycleview.SPSAdapter;
import com.sydalia.core.activity.BaseActivity;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GetUseAblePark extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView = null;
    Unbinder unbinder = null;
    SPSAdapter spsAdapter = null;
    List<CoreItemEntity> datas = new ArrayList<>();
    /**
     * Fills each row's name and contact text. It is passed to the adapter as the row renderer.
     */
    StuffUseablePark stuffUseablePark = new StuffUseablePark();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_getuseablepark);
        // Binding must happen before mRecyclerView is used on the next lines, since the field is
        // null until then.
        unbinder = ButterKnife.bind(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        spsAdapter = new SPSAdapter(datas, stuffUseablePark);
        mRecyclerView.setAdapter(spsAdapter);
        spsAdapter.setOnItemClickListener(this);
        // Called last so that the adapter already exists when the callbacks use it.
        getUseablePark();
    }

    /**
     * Sends the SOAP request named GetAvailablePark with pis_yzm set to the code from Core, and
     * shows a spinner while it runs.
     */
    private void getUseablePark() {
        RestClient.builder()
                .method(SoapMethod.GetAvailablePark.name())
                .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                .params("pis_yzm", Core.getSoapCode())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = JSON.parseObject(response);
                        // Response code 0 means data is present, 1 means no parks, and any other
                        // value counts as an error.
                        if (object.getInteger("code") == 0 ) {
                            // The empty view is set before the data, so if conversion returns no
                            // items the empty layout is what appears.
                            spsAdapter.setEmptyView(R.layout.item_empty, mRecyclerView);
                            // This local list shadows the field datas. setNewData gives the
                            // adapter this new list, and the field is not updated.
                            ArrayList<CoreItemEntity> datas = new ArrayList<>();
                            final ConverterUseablePark converterUseablePark = new ConverterUseablePark();
                            datas.addAll(converterUseablePark.setJsonData(response).convert());
                            spsAdapter.setNewData(datas);
                        }else if(object.getInteger("code") == 1){
                            spsAdapter.setEmptyView(R.layout.item_empty, mRecyclerView);
                        }
                        else spsAdapter.setEmptyView(R.layout.item_error,mRecyclerView);
                    }
                })
                .error(new IError() {
                    // Both a server error and a transport failure show the same error layout in
                    // the list.
                    @Override
                    public void onError(int code, String msg) {
                        spsAdapter.setEmptyView(R.layout.item_error,mRecyclerView);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        spsAdapter.setEmptyView(R.layout.item_error,mRecyclerView);
                    }
                })
                .build()
                .soap();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final UseableParkBran useableParkBran = new UseableParkBran();
        final CoreItemEntity coreitemEntity = (CoreItemEntity) adapter.getData().get(position);
        useableParkBran.setID((String)coreitemEntity.getField(UseableParkEntity.ID))
                .setName((String)coreitemEntity.getField(UseableParkEntity.Name))
                .setContact((String)coreitemEntity.getField(UseableParkEntity.Contact));

        final Intent intent = new Intent();
        intent.putExtra("DETAIL",useableParkBran);
        // The caller must check for result code 1. This is not Activity.RESULT_OK, which is -1.
        setResult(1,intent);
        finish();
    }
}
