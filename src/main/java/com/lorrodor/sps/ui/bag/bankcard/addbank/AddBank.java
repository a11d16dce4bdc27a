package com.lorrodor.sps.ui.bag.bankcard.addbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.app.CheckSignActivity;

/**
 * First step of binding a bank card: holder name and card number, handed on to BankSubmit.
 */
public class AddBank extends CheckSignActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_num)
    EditText mEtNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addbank);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_next)
    void next() {
        final String name = mEtName.getText().toString().trim();
        final String num = mEtNum.getText().toString().trim();
        if (name.isEmpty() || num.isEmpty()) {
            Toast.makeText(this, "请输入姓名和卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        // BankSubmit reads the card's bank and type from "response"; the lookup that gave it is
        // not in the tree, so an empty object is sent and the type stays blank there.
        startActivity(new Intent(this, BankSubmit.class)
                .putExtra("name", name)
                .putExtra("num", num)
                .putExtra("response", "{}"));
    }
}
