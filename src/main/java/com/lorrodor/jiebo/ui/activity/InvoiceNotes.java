/*
 * Shows invoice records in a RecyclerView. It starts with an empty adapter and asks
 * InvoiceNotesPresenter.getNotes once in onCreate. getNoteSuccess replaces the adapter data, and
 * getNoteFail toasts a fixed message.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.invoice.InvoiceItemBean;
import com.lorrodor.jiebo.presenter.InvoiceNotesPresenter;
import com.lorrodor.jiebo.presenter.view.InvoiceNotesView;
import com.lorrodor.jiebo.ui.adapter.InvoiceNotesAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票记录. InvoiceNotesPresenter.getNotes asks nothing yet, so the list stays empty.
 */
public class InvoiceNotes extends HeadMvpActivity<InvoiceNotesPresenter> implements InvoiceNotesView {

    /**
     * Set by UtilVoid.injectView after setContentView; null before that.
     */
    @InjectView(id = R.id.rv_invoicenotes)
    RecyclerView recyclerView;

    private InvoiceNotesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invoicenotes);
        UtilVoid.injectView(this);
        headLoding("开票记录");
        // The empty list lets the RecyclerView show nothing until the presenter answers.
        adapter = new InvoiceNotesAdapter(new ArrayList<InvoiceItemBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // mPresenter is the field inherited from HeadMvpActivity; it has to be set before getNotes
        // is called on it.
        mPresenter = new InvoiceNotesPresenter(this);
        mPresenter.getNotes();
    }

    @Override
    public void getNoteSuccess(List<InvoiceItemBean> list) {
        // The whole list is replaced; there is no paging or appending.
        adapter.setNewData(list);
    }

    @Override
    public void getNoteFail() {
        toast("获取开票记录失败");
    }

    @Override
    public void headOtherEvent() {

    }
}
