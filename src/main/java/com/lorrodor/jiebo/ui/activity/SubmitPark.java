/*
 * Collects a parking-space listing across three ViewPager pages with tabs and sends it to
 * SubmitParkPresenter.add. Each page view is inflated once and handled by a helper object
 * (VpParkBaseInfo, VpParkPrince, VpParkOther). The helpers call back into this activity through
 * listener interfaces: firstNext and secondNext move the pager forward. submit reads every
 * helper's values, checks them in page order and jumps back to the first page with a gap. Camera
 * and gallery results are cropped in onActivityResult and passed to whatever ON_CROP callback is
 * registered. addSucceed closes the activity, while addFail keeps the form open.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.callback.CallbackManager;
import com.lorrodor.baselibrary.utils.callback.CallbackType;
import com.lorrodor.baselibrary.utils.callback.IGlobalCallback;
import com.lorrodor.baselibrary.utils.camera.CameraImageBean;
import com.lorrodor.baselibrary.utils.camera.CoreCamera;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.SubmitParkPresenter;
import com.lorrodor.jiebo.presenter.view.SubmitParkView;
import com.lorrodor.jiebo.ui.activity.carparksell.VpParkBaseInfo;
import com.lorrodor.jiebo.ui.activity.carparksell.VpParkOther;
import com.lorrodor.jiebo.ui.activity.carparksell.VpParkPrince;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:提交车位页面
 */
public class SubmitPark extends HeadMvpActivity<SubmitParkPresenter> implements VpParkBaseInfo.FirstNextListener, VpParkPrince.SecondNextListener, VpParkOther.OtherListener, SubmitParkView {
    SubmitParkPresenter submitParkPresenter = null;
    /**
     * Tab titles indexed by page position; their count must match getCount and the size of views.
     */
    String[] titles = {"基本信息", "设置价格", "补充信息"};
    ViewPager vp = null;
    View mBaseInfo = null;
    View mPrice = null;
    View mOther = null;
    /**
     * Page views in pager order 0, 1, 2; the adapter adds and removes these same instances instead
     * of inflating new ones.
     */
    List<View> views = new ArrayList<View>();
    VpParkBaseInfo baseInfo = null;
    VpParkPrince parkPrince = null;
    VpParkOther vpParkOther = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_submitpark);
        loadData();
        initLayout();
        initData();
    }

    private void initLayout() {
        headLoding("提交我的停车场");
        // Inflated with no parent so that instantiateItem can attach each view to the pager
        // container itself.
        mBaseInfo = LayoutInflater.from(this).inflate(R.layout.vp_parkbase, null);
        mPrice = LayoutInflater.from(this).inflate(R.layout.vp_parkprice, null);
        mOther = LayoutInflater.from(this).inflate(R.layout.vp_parkother, null);
        views.add(mBaseInfo);
        views.add(mPrice);
        views.add(mOther);

        // The base-info and price helpers receive the activity as well as their view; the
        // other-info helper receives only its view.
        baseInfo = new VpParkBaseInfo(mBaseInfo, this);
        baseInfo.setListener(this);

        parkPrince = new VpParkPrince(mPrice, this);
        parkPrince.setSecondNextListener(this);

        vpParkOther = new VpParkOther(mOther);
        vpParkOther.setListener(this);


        vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Log.e("zlz", "初始化了" + position);
                container.addView(views.get(position));
                // init() runs every time ViewPager instantiates a page, which includes again after
                // destroyItem removed it while the user was two pages away; a helper's init can
                // therefore be called more than once.
                if (position == 0) baseInfo.init();
                else if (position == 1) parkPrince.init();
                else if (position == 2) vpParkOther.init();
                // The page view itself serves as the key object, which is why isViewFromObject can
                // compare by identity.
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Log.e("zlz", "卸载了" + position);
                container.removeView(views.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                // Fixed at three, matching titles and views.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(vp);
        // Fixed mode makes the three tabs share the bar width instead of scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);


    }

    private void initData() {


    }

    private void loadData() {
        submitParkPresenter = new SubmitParkPresenter(this);
    }


    @Override
    public void headOtherEvent() {

    }

    @Override
    public void firstNext() {
        // Called by the base-info page's next action; pages are indexed from 0, so 1 is the price
        // page.
        vp.setCurrentItem(1);
    }

    @Override
    public void secondNext() {
        // Called by the price page's next action and moves to the last page, index 2.
        vp.setCurrentItem(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    //拍照返回
                    Uri contentUri = CameraImageBean.getInstance().getPath();
                    final Uri uri = contentUri;
                    // Source and destination are the same URI, so the crop replaces the captured
                    // photo; output is capped at 400 by 400 pixels.
                    UCrop.of(uri, uri)
                        .withMaxResultSize(400, 400)
                        .start(this);
                    break;
                case 5:
                    //选图返回
                    if (data != null) {
                        final Uri sourceUri = data.getData();
                        // A picked image is left untouched; the crop goes to a new file from
                        // CoreCamera.createCropFile.
                        final Uri destinationUri = Uri.parse(CoreCamera.createCropFile().getPath());
                        if (sourceUri != null) {
                            UCrop.of(sourceUri, destinationUri)
                                .withMaxResultSize(400, 400)
                                .start(this);
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped URI goes to whatever ON_CROP callback is registered; with none,
                    // the result is dropped.
                    final Uri resultUri = UCrop.getOutput(data);
                    final IGlobalCallback callback = CallbackManager
                        .getInstance()
                        .getCallback(CallbackType.ON_CROP);
                    if (callback != null) {
                        callback.executeCallback(resultUri);
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Results that are neither OK nor a UCrop error, such as a cancel, pass silently.
            Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These fields hold the values read by the latest submit call and are overwritten on each
     * call.
     */
    private String comType;
    private String parkName;
    private String parkDes;
    private String portType;
    private String ownerName;
    private String ownerSex;
    private String ownerPhone;
    private String parkImg;
    private String parkOwnerImg;
    private String money;
    private String date;
    private String hasWeek;
    private String info;

    @Override
    public void submit() {
        comType = baseInfo.getFormTpe();
        parkName = baseInfo.getParkName();
        parkDes = baseInfo.getParkDes();
        portType = baseInfo.getRoomType();
        ownerName = baseInfo.getPeopleName();
        ownerSex = baseInfo.getSexType();
        ownerPhone = baseInfo.getPeoplePhone();
        parkImg = baseInfo.getParkImg();
        parkOwnerImg = baseInfo.getParkOwnerImg();

        money = parkPrince.getPrice();
        date = parkPrince.getUseDate();
        hasWeek = parkPrince.getContainType();
        // Appends the period to the price unless the date is the permanent-sale choice; for
        // example, money "300" with date "月" becomes "300元/月", while "永久出售" leaves "300". This
        // runs before validation, so the prompt text also gets appended, but that case is rejected
        // further down.
        if (money != null && date != null && !date.equals("永久出售")) {
            money = money + "元/" + date;
        }

        info = vpParkOther.getContent();

        // Only null counts as missing here. The checks run in page order, so the first incomplete
        // page is the one brought into view.
        if (comType == null || parkName == null || parkDes == null || portType == null || ownerName == null || ownerSex == null || ownerPhone == null || parkImg == null || parkOwnerImg == null) {
            Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
            vp.setCurrentItem(0);
            return;
        }
        if (money == null || date == null || hasWeek == null) {
            Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
            vp.setCurrentItem(1);
            return;
        }
        // A date equal to this prompt text counts as not chosen, even though it is non-null.
        if (date.equals("请选择日期")) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            vp.setCurrentItem(1);
            return;
        }
        if (info == null) {
            Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
            vp.setCurrentItem(2);
            return;
        }
        // Argument order must match SubmitParkPresenter.add; money may already carry the period
        // suffix built above.
        submitParkPresenter.add(comType, parkName, parkDes, portType, ownerName, ownerSex, ownerPhone, parkImg, parkOwnerImg, money, date, hasWeek, info);
    }

    @Override
    public void addSucceed() {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        // The form is closed only after the presenter reports success.
        this.finish();
    }

    @Override
    public void addFail() {
        // The entered values stay on the pages, so the user can submit again without retyping.
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
