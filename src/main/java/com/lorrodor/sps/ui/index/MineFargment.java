/*
 * Shows the account screen: a header with avatar, name and balance, above a vertical list of
 * account menu rows whose taps are handled by MineMenuOnClick. onCreateView builds the static menu
 * once, while onResume refreshes the header on every resume according to mIsSign, loading the
 * avatar with Glide and fetching the balance with a SOAP request. Tapping the header opens Account
 * when mIsSign is set and SignIn otherwise, so returning from either screen refreshes the header.
 */
package com.lorrodor.sps.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.app.CheckSignFragment;
import com.lorrodor.sps.ui.mine.account.Account;
import com.lorrodor.sps.ui.sign.SignIn;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.recycleview.menu.ListAdapter;
import com.sydalia.core.ui.recycleview.menu.ListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFargment extends CheckSignFragment{


    /**
     * These four views and the header click are wired by MineFargment_ViewBinding when
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.user_icon)
    CircleImageView mIcon = null;

    @BindView(R.id.tv_mine_name)
    AppCompatTextView mName = null;

    @BindView(R.id.tv_mine_balance)
    AppCompatTextView mBanlance = null;

    @BindView(R.id.rv_mine_menu)
    RecyclerView mMenu = null;

    /**
     * Reads mIsSign at tap time, so the destination follows whatever state the fragment holds at
     * the moment of the click.
     */
    @OnClick(R.id.ll_mine_head)
    void toMine(){
        if(mIsSign){
            startActivity(new Intent(getContext(), Account.class));
        }else {
            startActivity(new Intent(getContext(), SignIn.class));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this,root);

        // ids are the positions handled by MineMenuOnClick
        ListBean myCar = new ListBean.Builder().setId(0).setItemType(17110901).setKey("我的车辆").setIcon(R.drawable.img_menu_qc).build();
        // Keep each setId equal to the row's place in the add order below. The click handler
        // switches on the adapter position, so reordering the add calls changes which screen a row
        // opens.
        ListBean myLock = new ListBean.Builder().setId(1).setItemType(17110901).setKey("地锁预约").setIcon(R.drawable.img_menu_disuo).build();
        ListBean myBag = new ListBean.Builder().setId(2).setItemType(17110901).setKey("我的钱包").setIcon(R.drawable.img_mine_bag).build();
        ListBean myParkNotes = new ListBean.Builder().setId(3).setItemType(17110901).setKey("停车记录").setIcon(R.drawable.img_mine_parknote).build();
        ListBean myPileNotes = new ListBean.Builder().setId(4).setItemType(17110901).setKey("充电记录").setIcon(R.drawable.img_mine_cdjl).build();
        ListBean mySetting = new ListBean.Builder().setId(5).setItemType(17110901).setKey("设置").setIcon(R.drawable.img_mine_setting).build();
        ListBean activity = new ListBean.Builder().setId(6).setItemType(17110901).setKey("活动").setIcon(R.drawable.img_mine_activity).build();

        List<ListBean> data = new ArrayList<>();
        data.add(myCar);
        data.add(myLock);
        data.add(myBag);
        data.add(myParkNotes);
        data.add(myPileNotes);
        data.add(mySetting);
        data.add(activity);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mMenu.setLayoutManager(manager);
        ListAdapter listAdapter = new ListAdapter(data);
        // The listener keeps the fragment's context and uses it to start every activity it opens.
        listAdapter.setOnItemClickListener(new MineMenuOnClick(getContext()));
        mMenu.setAdapter(listAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the header picks up a sign-in or sign-out
        // done in another screen.
        if(mIsSign){
            // The avatar URL is the configured host string followed directly by mUser.getIcon(),
            // with no separator added. If the host is missing, String.valueOf turns it into the
            // text null.
            String url = String.valueOf((Object) Core.getConfig(ConfigType.API_HOST)) + mUser.getIcon();

            // If the image fails to load, the app logo is shown instead.
            RequestOptions myOptions = new RequestOptions().fitCenter().error(R.drawable.img_applogo);
            // Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this).load(url).apply(myOptions).into(mIcon);

            mName.setText("账号:" + mUser.getUserName());


            // The balance arrives asynchronously, and mBanlance changes only in the success
            // callback. Until then the view keeps its previous text and visibility.
            RestClient.builder().method(SoapMethod.MyBalance.name())
                    .params("pis_yzm",Core.getConfig(ConfigType.SOAP_CODE))
                    .params("pis_userid",mUser.getUserId())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only a code equal to the string "0" reveals the balance. Any other
                            // code leaves the view as it was.
                            if (jsonObject.get("code").equals("0")) {
                                mBanlance.setVisibility(View.VISIBLE);
                                mBanlance.setText("余额:" + jsonObject.getString("Balance"));
                            }
                        }
                    })
                    .build().soap();
        }else{
            // Signed-out branch: the logo is loaded as the avatar and the balance row is hidden.
            RequestOptions myOptions = new RequestOptions().fitCenter().error(R.drawable.img_applogo);
            Glide.with(this).load(R.drawable.img_applogo).apply(myOptions).into(mIcon);
            mName.setText("点击头像登录");
            mBanlance.setVisibility(View.GONE);
        }
    }
}
