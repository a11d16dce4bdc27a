/*
 * The home tab, which shows an image banner and three links. The parking and lock links always
 * open their screens, while the car list opens only for a signed-in user and otherwise starts
 * sign-in through the inherited goSign. Views and click handlers are bound in onCreateView and
 * released in onDestroyView.
 */
package com.lorrodor.sps.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.app.CheckSignFragment;
import com.lorrodor.sps.ui.car.CarList;
import com.lorrodor.sps.ui.lock.totallock.LockList;
import com.lorrodor.sps.ui.park.ParkGaoDe;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.ui.bannser.BannerCreator;

import java.util.ArrayList;

public class HomeFragment extends CheckSignFragment{
    /**
     * Filled once, when the class is loaded, from the API_HOST config, so that config must be set
     * before the class is first used; later changes to it do not reach these URLs.
     */
    private static final ArrayList<String> IMGS=new ArrayList<>();

    static {
        /**
         * 导航条
         */
        String s=Core.getConfig(ConfigType.HANDLER)+"/upload/scroll/img_tab1.png";
        IMGS.add(Core.getConfig(ConfigType.API_HOST) + "/upload/scroll/img_tab1.png");
        IMGS.add(Core.getConfig(ConfigType.API_HOST) + "/upload/scroll/img_tab2.png");
        IMGS.add(Core.getConfig(ConfigType.API_HOST) + "/upload/scroll/img_tab3.png");
    }
    @BindView(R.id.cb_content)
    ConvenientBanner mConvenientBanner=null;
    private Unbinder unbinder;
    @OnClick(R.id.ll_park_link)
    void toPark(){
        startActivity(new Intent(getActivity(), ParkGaoDe.class));
    }
    @OnClick(R.id.ll_lock_link)
    void tolock(){
        startActivity(new Intent(getActivity(), LockList.class));
    }
    @OnClick(R.id.ll_mycar_link)
    void toCarList(){
        // mIsSign comes from CheckSignFragment and is read at click time, not when the view is
        // created.
        if(mIsSign){
            startActivity(new Intent(getActivity(), CarList.class));
        }else {
            goSign();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root view.
        View view= inflater.inflate(R.layout.fragment_home,null);
        // Keeps the Unbinder so onDestroyView can clear the banner reference and the click
        // listeners bound here.
        unbinder= ButterKnife.bind(this,view);
        // The banner receives the three URLs in list order.
        BannerCreator.setDefault(mConvenientBanner,IMGS,null);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
