/*
 * Shows the current user's bank cards in a pull-to-refresh list, with a button that opens the
 * add-card screen. On view creation it binds its views and gives the list a vertical layout. It
 * then hands the views, the shared paging state and the card converter to BankCardListHandler,
 * which loads page one at once and then handles refreshes and load-more.
 */
package com.lorrodor.sps.ui.bag.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.bag.bankcard.addbank.AddBank;
import com.sydalia.core.ui.refresh.PageBean;

/**
 * 银行卡列表
 */

public class BankCardList extends Fragment {


    @BindView(R.id.srl_bankcard)
    SwipeRefreshLayout swipeRefreshLayout = null;

    @BindView(R.id.rv_bankcard)
    RecyclerView recyclerView = null;

    /**
     * Paging state shared with the handler: 15 cards per request, starting at page index 1. The
     * handler advances it and resets it.
     */
    PageBean pageBean = new PageBean().setPageSize(15).setPageIndex(1);
    BankConverter bankConverter = new BankConverter();

    @OnClick(R.id.btn_add)
    void link_addbank() {
        startActivity(new Intent(getContext(), AddBank.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banklist, null);
        // Fills the two @BindView fields, which are null until this runs, so the handler must be
        // built after it.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        BankCardListHandler bankCardListHandler = new BankCardListHandler(swipeRefreshLayout, pageBean, recyclerView, bankConverter, getContext());
        bankCardListHandler.firstPage();
        return view;
    }
}
