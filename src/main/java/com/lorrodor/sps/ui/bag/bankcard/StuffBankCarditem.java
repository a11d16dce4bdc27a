/*
 * Fills one bank card row: it picks a background by position, masks the card number, and shows the
 * card type and the bank name looked up through DoBank.
 */
package com.lorrodor.sps.ui.bag.bankcard;

import android.widget.LinearLayout;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.recycleview.StuffItem;
import com.sydalia.core.app.Core;

public class StuffBankCarditem extends StuffItem {
    @Override
    public void stuff() {
        String bankName = (String) ITEM.getField(BankEntity.BankName);
        String bankNum = (String) ITEM.getField(BankEntity.CardNumber);
        String bankType = (String) ITEM.getField(BankEntity.CardType);
        // Backgrounds cycle every three rows by layout position: 0 gives cardone, 1 cardtwo and 2
        // cardthree, so row 4 uses cardtwo again.
        if (HOLPER.getLayoutPosition() % 3 == 1) {
            LinearLayout linearLayout = HOLPER.getView(R.id.item_bankdetail);
            linearLayout.setBackgroundResource(R.drawable.gradient_cardtwo_diy);
        } else if (HOLPER.getLayoutPosition() % 3 == 2) {
            LinearLayout linearLayout = HOLPER.getView(R.id.item_bankdetail);
            linearLayout.setBackgroundResource(R.drawable.gradient_cardthree_diy);
        } else if (HOLPER.getLayoutPosition() % 3 == 0) {
            LinearLayout linearLayout = HOLPER.getView(R.id.item_bankdetail);
            linearLayout.setBackgroundResource(R.drawable.gradient_cardone_diy);
        }

        StringBuffer banknum = new StringBuffer();
        // All but the last three characters become asterisks, so 6222021234 shows as *******234. A
        // null or empty number, or one of three characters or fewer, leaves the text empty.
        if (bankNum!=null && !bankNum.equals("")) {
            if (bankNum.length()>3) {
                for (int i = 0; i < (bankNum.length() - 3); i++) {
                    banknum.append("*");
                }
                banknum.append(bankNum.substring(bankNum.length() - 3, bankNum.length()));
            }
        }
        // The stored bank name is used as a key into bank.txt, and the text found there is shown.
        // An unknown key yields null.
        DoBank doBank = new DoBank(Core.getApplicationContext());
        String name = doBank.compire(bankName);
        HOLPER.setText(R.id.bank_name, name);
        HOLPER.setText(R.id.bank_detail, bankType);
        HOLPER.setText(R.id.bank_num, banknum);

    }
}
