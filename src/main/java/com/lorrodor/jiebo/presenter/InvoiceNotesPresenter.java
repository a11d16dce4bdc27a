/*
 * Binds an InvoiceNotesView as the inherited mView; the Handler field is created with the
 * presenter, so construction needs a thread with a Looper.
 */
package com.lorrodor.jiebo.presenter;

import android.os.Handler;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.presenter.view.InvoiceNotesView;

public class InvoiceNotesPresenter extends BasePresenter<InvoiceNotesView> {

    Handler handler = new Handler();
    public InvoiceNotesPresenter(InvoiceNotesView iView){
        mView = iView;

    }

    public void getNotes(){
    }

}
