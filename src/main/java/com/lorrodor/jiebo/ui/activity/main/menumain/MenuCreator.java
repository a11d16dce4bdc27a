/*
 * Fills a RecyclerView with drawer menu entries: convert picks the main or bottom builder by type,
 * and each builder sets a layout manager, builds MenuBean items carrying title, icon, target
 * activity and optional URL, and installs a DrawerMenuAdapter whose clicks go to
 * MenuMainItemClick. convert returns the creator, so a single chained call can configure the main
 * list and then the bottom grid.
 */
package com.lorrodor.jiebo.ui.activity.main.menumain;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.activity.CarManageActivity;
import com.lorrodor.jiebo.ui.activity.CarParkMarket;
import com.lorrodor.jiebo.ui.activity.InvateShareAcitivty;
import com.lorrodor.jiebo.ui.activity.JIfenTask;
import com.lorrodor.jiebo.ui.activity.MyBag;
import com.lorrodor.jiebo.ui.activity.MysignActivity;
import com.lorrodor.jiebo.ui.activity.ParkNotesActivity;
import com.lorrodor.jiebo.ui.activity.SettingActivity;
import com.lorrodor.jiebo.util.web.SpsWebActivity;
import com.lorrodor.jiebo.widgets.DrawerMenu.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuCreator {

    /**
     * Selectors for convert; they have the same numbers as DrawerMenuType but are a separate set,
     * used only to choose the builder.
     */
    public static final int MAIN=1;
    public static final int BOTTOM=2;

    /**
     * Package-private; other code gets instances through creator.
     */
    MenuCreator(){}

    public static MenuCreator creator(){
        return new MenuCreator();
    }

    public MenuCreator convert(RecyclerView v, int type){
        // A type other than MAIN or BOTTOM falls through and leaves the RecyclerView as it was.
        switch (type){
            case MAIN:
                this.convertMain(v);
                break;
            case BOTTOM:
                this.convertBottom(v);
                break;
        }

        return this;
    }

    /**
     * Builds the main drawer list as a single vertical column of TYPE_MAIN rows.
     */
    private void convertMain(RecyclerView v){

        List<MenuBean> data;

        MenuBean carbean;
        MenuBean parkNotesbean;
        MenuBean walletbean;//我的钱包
        MenuBean jifenBean;//积分商城
        MenuBean tasksignbean;
        MenuBean traBean;
        MenuBean yearbean;
        MenuBean paymarketbean;

        v.setLayoutManager(new LinearLayoutManager(v.getContext()));

        // Each bean is built fluently; the class given to setCls is the activity a tap opens, and
        // a bean with no class makes the tap show a notice instead.
        carbean = new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("车辆管理")
                .setIcon(R.drawable.img_carmanager)
                .setCls(CarManageActivity.class);


        parkNotesbean=new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("停车记录")
                .setIcon(R.drawable.img_drawermenu_tcjl)
                .setCls(ParkNotesActivity.class);

        walletbean = new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("我的钱包")
                .setIcon(R.drawable.img_drawermenu_wdqb)
                .setCls(MyBag.class);

        jifenBean = new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("积分商城")
                .setIcon(R.drawable.img_drawermenu_jfsc)
                .setCls(JIfenTask.class);

        tasksignbean=new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("我的签到")
                .setIcon(R.drawable.img_drawermenu_sign)
                .setCls(MysignActivity.class);

        // The URL travels with the bean, and the click handler passes it to the web activity only
        // when it is not an empty string.
        traBean = new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("违章查询")
                .setIcon(R.drawable.img_drawermenu_wz)
                .setUrl("https://m.cheduo.com/wz/index?source=h5-sps")
                .setCls(SpsWebActivity.class);

        yearbean = new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("年检代办")
                .setIcon(R.drawable.img_drawermenu_nj)
                .setUrl("https://m.cheduo.com/asv/index?source=h5-sps")
                .setCls(SpsWebActivity.class);

        paymarketbean = new MenuBean(DrawerMenuType.TYPE_MAIN)
                .setTitle("车位市场")
                .setIcon(R.drawable.img_drawermenu_jfsc)
                .setCls(CarParkMarket.class);


        // The adapter shows the beans in this order, top to bottom.
        data = new ArrayList<>();
        data.add(carbean);
        data.add(parkNotesbean);
        data.add(walletbean);
        data.add(tasksignbean);
        data.add(traBean);
        data.add(yearbean);

        DrawerMenuAdapter adapter = new DrawerMenuAdapter(data);
        // Click handling needs a Context to start activities and show toasts, and it uses the
        // RecyclerView's own context.
        adapter.setOnItemClickListener(new MenuMainItemClick(v.getContext()));
        v.setAdapter(adapter);
    }


    /**
     * Builds the bottom strip from TYPE_BOTTOM items in a three-column grid.
     */
    private void convertBottom(RecyclerView v){
        //底部menu
        MenuBean setbean;
        MenuBean invitebean;
        MenuBean kefubean;

        List<MenuBean> data;

        v.setLayoutManager(new GridLayoutManager(v.getContext(),3));
        setbean = new MenuBean(DrawerMenuType.TYPE_BOTTOM)
                .setTitle("设置")
                .setIcon(R.drawable.img_drawermenu_sz)
                .setCls(SettingActivity.class);

        invitebean = new MenuBean(DrawerMenuType.TYPE_BOTTOM)
                .setTitle("邀请")
                .setIcon(R.drawable.img_drawermenu_invite)
                .setCls(InvateShareAcitivty.class);

        // No URL is set here; the click handler recognises this entry by its title and supplies
        // the page address and title itself.
        kefubean = new MenuBean(DrawerMenuType.TYPE_BOTTOM)
                .setTitle("客服")
                .setIcon(R.drawable.img_drawermenu_kefu)
                .setCls(SpsWebActivity.class);

        data = new ArrayList<>();
        data.add(setbean);
        data.add(invitebean);
        data.add(kefubean);

        DrawerMenuAdapter adapter = new DrawerMenuAdapter(data);
        adapter.setOnItemClickListener(new MenuMainItemClick(v.getContext()));
        v.setAdapter(adapter);
    }
}
