/*
 * Builds a fixed two-section service menu and shows it in a three-column grid. onCreateView
 * inflates the layout and binds the RecyclerView through ButterKnife. It then creates one header
 * item and its tile items for each section, adds them to a single list in display order, and hands
 * that list to a SingleChoseAdapter. The list order alone decides which header sits above which
 * tiles.
 */
package com.lorrodor.sps.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
import com.sydalia.core.ui.recycleview.singlechose.SingleChoseAdapter;
import com.sydalia.core.ui.recycleview.singlechose.SingleItem;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {

    /**
     * Filled in by ButterKnife.bind during onCreateView and null before that, so any use of it
     * must come after the bind call.
     */
    @BindView(R.id.rv_menu_home_menu)
    RecyclerView mRecyclerView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu_test, null);
        // Binding must come before mRecyclerView is used further down, because until then the
        // field is still null.
        ButterKnife.bind(this, root);

        // 17111502: full-width section header, 17111501: grid menu item
        SingleItem hot = new SingleItem.Builder().setItemType(17111502).setTitle("热门服务").setSpan(3).build();
        // Tiles use span 1 on the three-column grid set up below, so three fit in a row, while the
        // header above uses span 3 and gets a row of its own. With six tiles, this first section
        // takes one header row plus two full tile rows.
        SingleItem park = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_zu).setTitle("租车位").setSpan(1).build();
        SingleItem phone = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_cz).setTitle("话费充值").setSpan(1).build();
        SingleItem lock = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_disuo).setTitle("智能地锁").setSpan(1).build();
        SingleItem carClear = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_qc).setTitle("洗车服务").setSpan(1).build();
        SingleItem homeClear = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_jz).setTitle("家政").setSpan(1).build();
        SingleItem myBill = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_zhangdan).setTitle("我的账单").setSpan(1).build();

        // Header of the second section. The nine span-1 tiles after it fill exactly three rows of
        // three.
        SingleItem put = new SingleItem.Builder().setItemType(17111502).setTitle("推荐服务").setSpan(3).build();
        SingleItem hospital = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_yy).setTitle("医院").setSpan(1).build();
        SingleItem pile = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_jyz).setTitle("加油站").setSpan(1).build();
        SingleItem carHome = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_qczj).setTitle("汽车之家").setSpan(1).build();
        SingleItem fours = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_fours).setTitle("4s").setSpan(1).build();
        SingleItem taxi = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_taxi).setTitle("打车").setSpan(1).build();
        SingleItem jtwz = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_jtwz).setTitle("交通违章").setSpan(1).build();
        SingleItem drive = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_daijia).setTitle("代驾").setSpan(1).build();
        SingleItem buyCar = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_esc).setTitle("二手车").setSpan(1).build();
        SingleItem more = new SingleItem.Builder().setItemType(17111501).setIcon(R.drawable.img_menu_more).setTitle("更多服务").setSpan(1).build();


        // Insertion order here is display order. Each header has to be added directly before its
        // own tiles, because nothing else ties tiles to a section.
        List<SingleItem> list = new ArrayList<>();
        list.add(hot);
        list.add(park);
        list.add(phone);
        list.add(lock);
        list.add(carClear);
        list.add(homeClear);
        list.add(myBill);

        list.add(put);
        list.add(hospital);
        list.add(pile);
        list.add(carHome);
        list.add(fours);
        list.add(taxi);
        list.add(jtwz);
        list.add(drive);
        list.add(buyCar);
        list.add(more);


        // The adapter gets this list as built. Changing the menu means editing both the builders
        // above and the add calls that follow them.
        SingleChoseAdapter singleChoseAdapter = new SingleChoseAdapter(list);
        // The column count of 3 matches the header span of 3. If one changes without the other,
        // headers no longer cover exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(singleChoseAdapter);
        singleChoseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Returns the inflated root as this fragment's view. The container argument is not passed
        // to the inflater.
        return root;
    }

}
