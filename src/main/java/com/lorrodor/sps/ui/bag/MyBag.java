/*
 * Shows the account balance above a pager of two pages, month cards first and bank cards second.
 * The page list is built once in onCreate, while the balance is fetched again in every onResume,
 * so it updates when the user returns from other screens. The two card links only switch pages.
 * mIsSign and mUser come from CheckSignActivity.
 */
package com.lorrodor.sps.ui.bag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignActivity;
import com.lorrodor.sps.ui.bag.bankcard.BankCardList;
import com.lorrodor.sps.ui.bag.monthcard.MonthCard;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.bottmtab.BottomTabAdapter;

import java.util.ArrayList;

/**
 * The wallet: the balance, and the month cards and bank cards as two pages.
 */
public class MyBag extends CheckSignActivity {

    @BindView(R.id.vp_bag)
    ViewPager mViewPager;
    @BindView(R.id.tv_addbanlance_link)
    TextView mTvLinkAddbanlance;
    @BindView(R.id.tv_monthcard_link)
    TextView mTvLinkMonthcard;
    @BindView(R.id.tv_bankcard_link)
    TextView mTvLinkBankcard;
    @BindView(R.id.tv_charge_link)
    TextView mTvLinkCharge;
    @BindView(R.id.tv_banlance)
    TextView mBanlance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bag);
        ButterKnife.bind(this);
        // The page order fixes the indexes used by link_monthcard (0) and link_bankcard (1);
        // reordering here means changing those too.
        final ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new MonthCard());
        pages.add(new BankCardList());
        mViewPager.setAdapter(BottomTabAdapter.creator(getSupportFragmentManager(), pages));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a signed-in user there is no id to send, so the balance text keeps what the
        // layout set.
        if (mIsSign) {
            // Calls the SOAP method MyBalance with the shared soap code and the user id; on
            // success the reply is JSON text.
            RestClient.builder()
                    .method(SoapMethod.MyBalance.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_userid", mUser.getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only a code of "0" updates the balance; any other code leaves the
                            // old text and shows nothing.
                            if ("0".equals(jsonObject.getString("code"))) {
                                mBanlance.setText(jsonObject.getString("Balance"));
                            }
                        }
                    })
                    .build().soap();
        }
    }

    // The older version holds no balance top-up or recharge page for these two links.
    @OnClick(R.id.tv_addbanlance_link)
    void link_addbanlance() {
    }

    @OnClick(R.id.tv_charge_link)
    void link_charge() {
    }

    @OnClick(R.id.tv_monthcard_link)
    void link_monthcard() {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_bankcard_link)
    void link_bankcard() {
        mViewPager.setCurrentItem(1);
    }
}
