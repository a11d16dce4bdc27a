/*
 * Opens the bank detail screen for a tapped card. The row's CoreItemEntity is taken from the
 * adapter's data at the click position, and its four BankEntity fields are copied into a BankBean.
 * The bean goes to BankDetail as the DETAIL extra. The casts to String hold because BankConverter
 * stores each field with getString.
 */
package com.lorrodor.sps.ui.bag.bankcard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.ui.bag.bankcard.bankdetail.BankBean;
import com.lorrodor.sps.ui.bag.bankcard.bankdetail.BankDetail;
import com.sydalia.core.ui.recycleview.multiprecycle.CoreItemEntity;

public class BankOnItemClick implements BaseQuickAdapter.OnItemClickListener {
    private final Context CONTEXT ;
    public BankOnItemClick(Context context) {
        CONTEXT=context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        CoreItemEntity coreItemEntity = (CoreItemEntity) adapter.getData().get(position);
        BankBean bankBean = new BankBean()
                .setBankName((String) coreItemEntity.getField(BankEntity.BankName))
                .setCardNumber((String) coreItemEntity.getField(BankEntity.CardNumber))
                .setCardType((String) coreItemEntity.getField(BankEntity.CardType))
                .setID((String) coreItemEntity.getField(BankEntity.ID))
                ;

        Intent intent = new Intent(CONTEXT, BankDetail.class);
        intent.putExtra("DETAIL", bankBean);
        CONTEXT.startActivity(intent);
    }
}
