/*
 * Handles taps on drawer menu items: it reads the tapped MenuBean and, for entries with a target
 * class, sends a logged-out user to login or, when logged in, opens the target, with special cases
 * chosen by title.
 */
package com.lorrodor.jiebo.ui.activity.main.menumain;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.ui.activity.LoginActivity;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.widgets.DrawerMenu.MenuBean;

public class MenuMainItemClick implements BaseQuickAdapter.OnItemClickListener {

    private final Context CONTEXT;

    MenuMainItemClick(Context context){
        CONTEXT=context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        Toast to;

        // Taps on items that are not MenuBeans are ignored.
        if (!(adapter.getData().get(position) instanceof MenuBean)) return;

        MenuBean bean = (MenuBean) adapter.getData().get(position);
        if (bean.getCls()!=null){

            // Login is checked before any navigation, so while logged out every entry with a
            // target class opens the login screen.
            if (UserManagner.isLogin() == false) {
                intent = new Intent(this.CONTEXT, LoginActivity.class);
                CONTEXT.startActivity(intent);

            }else {
                // Matched by exact title, so renaming this entry in MenuCreator moves it to the
                // generic branch without the fixed page URL.
                if (bean.getTitle().equals("客服")){
                    intent = new Intent(CONTEXT,bean.getCls());
                    intent.putExtra(RouteKeys.URL.name(),"http://app.example/h5/kefu.html");
                    intent.putExtra("title","客服");
                    CONTEXT.startActivity(intent);

                } else if (bean.getTitle().contains("积分商城")) {

                    to = Toast.makeText(CONTEXT, "敬请期待", Toast.LENGTH_SHORT);
                    to.show();

                } else {
                    intent = new Intent(CONTEXT, bean.getCls());
                    // An empty URL means a plain activity launch; any other URL goes in under the
                    // RouteKeys.URL key.
                    if (!bean.getUrl().equals("")) {
                        intent.putExtra(RouteKeys.URL.name(), bean.getUrl());
                    }
                    CONTEXT.startActivity(intent);
                }
            }
        }else {

            to = Toast.makeText(CONTEXT,"请联系程序员装载进页面!谢谢",Toast.LENGTH_SHORT);
            to.show();
        }
    }
}
