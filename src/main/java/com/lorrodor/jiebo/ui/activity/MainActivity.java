/*
 * Runs the home screen: an AMap view with a side drawer, a list sheet of nearby parks, and a
 * detail sheet for one chosen park. After the map has loaded, each finished camera move clears the
 * markers and asks MainPresenter for parks around the new center. The presenter answers through
 * the MainView callbacks, such as homeResultSucceed, which redraws the markers and refills
 * mNearData, the list shared with the sheet's adapter. Picking a marker or a list row fills the
 * detail sheet and sets mSelectParkTargetBean, which the appointment, coupon, navigation and
 * pay-detail buttons then read. Login state from UserManagner decides whether an action opens its
 * screen or the login screen, and a UserEvent on EventBus reloads the drawer header and the
 * current order.
 */
package com.lorrodor.jiebo.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.ui.activity.HomeActivity;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.HomeCouponBean;
import com.lorrodor.jiebo.bean.LocationBean;
import com.lorrodor.jiebo.bean.MapMarkerBean;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.bean.SearchParkBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.navi.NaviActivity;
import com.lorrodor.jiebo.presenter.MainPresenter;
import com.lorrodor.jiebo.presenter.view.MainView;
import com.lorrodor.jiebo.ui.activity.main.menumain.DrawerMenuAdapter;
import com.lorrodor.jiebo.ui.adapter.HomeCouponAdapter;
import com.lorrodor.jiebo.ui.adapter.NearBottomAdapter;
import com.lorrodor.jiebo.ui.window.SignWindow;
import com.lorrodor.jiebo.util.maputil.InfoWindow;
import com.lorrodor.jiebo.util.maputil.LocationClientCreator;
import com.lorrodor.jiebo.util.maputil.MarkerCreator;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.util.web.SpsWebActivity;
import com.lorrodor.jiebo.widgets.DrawerMenu.MenuBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listeners for map, drawer, adapter and refresh events itself, so each of those
 * callbacks below is dispatched by view id or by position.
 */
public class MainActivity extends HomeActivity<MainPresenter> implements View.OnClickListener,
        DrawerLayout.DrawerListener, AMapLocationListener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, BaseQuickAdapter.OnItemClickListener, MainView, OnRefreshListener, AMap.OnCameraChangeListener {

    RelativeLayout mReHeader;

    private DrawerLayout mDrawerLayout;
    private LinearLayout mllDrawerlayout;


    /**
     * Time in milliseconds of the last accepted tap on the nearby-parks sheet, used with
     * QUIT_INTERVAL to tell a double tap from a single one.
     */
    private long mLastNearPressed;
    /**
     * A second tap counts as a double tap only when it arrives within this many milliseconds of
     * the first.
     */
    private static final int QUIT_INTERVAL = 100;
    /**
     * Controls the single-park detail sheet. It starts hidden and is collapsed or expanded when a
     * park is picked.
     */
    private BottomSheetBehavior mOtherbottomSheetBehavior;
    private TextView mTxtNearAddress = null;
    private NearBottomAdapter mNearBottomAdapter = null;
    /**
     * The adapter is built on this same list and setNewData passes it back, so clearing or filling
     * it changes what the nearby list shows.
     */
    private List<ParkTargetBean> mNearData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout = null;
    private RecyclerView mRvNear = null;
    private LinearLayout mOtherBottomSheetLayout = null;
    /**
     * The park shown in the detail sheet. It stays null until a marker or a row is picked, and the
     * detail-sheet buttons show an error toast while it is null.
     */
    private ParkTargetBean mSelectParkTargetBean = null;
    private LinearLayout mLlOtherInfo = null;
    private LinearLayout mLlItem = null;
    private LinearLayout mLlItemDetail = null;
    private LinearLayout mLlPayDetail = null;
    private ImageView mImgLock;
    private ImageView mImgTop = null;
    private ImageView mImgSign;
    private TextView mTxtParkName = null;
    private TextView mTxtTipTop = null;
    private TextView mTxtTipCoupon = null;
    private TextView mTxtGetCoupon = null;
    private TextView mTxtAppiontment = null;
    private TextView mTxtResidualCount = null;
    private TextView mTxtActivity = null;
    private TextView mTxtCoupon = null;
    private TextView mTxtDistance = null;
    private TextView mTxtAddress = null;
    private TextView mTxtTotal = null;
    private TextView mTxtFreeTime = null;
    private TextView mTxtTopPay = null;
    private LinearLayout mllTipCoupon = null;
    private LinearLayout mllActivity = null;

    //快速点击显示出其他  的界面
    private TextView mTxtOnlickView = null;
    /**
     * Holds the last successful location fix. Search and navigation refuse to start while it is
     * still null.
     */
    private LocationBean mLocationBean;
    private ImageView mImgMenu;
    private LinearLayout mllMenus;
    /**
     * Tracks whether the floating menu is open. It flips as soon as an animation starts, not when
     * it ends.
     */
    private boolean isOpen = false;

    private View lineOne = null;
    /**
     * One callback shared by both bottom sheets, so both the state and the slide logic below run
     * for moves of either sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        // Offset from the previous onSlide call, from whichever sheet sent it. It is compared with
        // the new offset to tell dragging up from dragging down.
        float previousSlideOffset = 0;

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Either sheet reaching the expanded state, or the detail sheet sitting collapsed,
            // hides the "tap to show" tip.
            if (newState == BottomSheetBehavior.STATE_EXPANDED || mOtherbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mTxtOnlickView.setVisibility(View.INVISIBLE);
            }
            Log.e("zlz", "2332");
            // The tip fades in over 500 ms only when the detail sheet is hidden and the nearby
            // sheet is collapsed, that is, when neither sheet is in view.
            if (mOtherbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN && mNearbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mTxtOnlickView.setVisibility(View.VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(mTxtOnlickView, "alpha",
                        0f, 1f);
                anim.setDuration(500);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Only the detail sheet swaps its layout while sliding. An offset of exactly 1 (fully
            // expanded) leaves the current look unchanged.
            if (bottomSheet == mOtherBottomSheetLayout) {
                // Relies on the sheet's first child being a LinearLayout whose second child is the
                // view shown only in the compact card.
                LinearLayout temp = (LinearLayout) mOtherBottomSheetLayout.getChildAt(0);
                View tv = temp.getChildAt(1);
                if (slideOffset != 1) {
                    // A positive offset that grew since the last call (for example 0.3 after 0.2)
                    // means the sheet is moving up. This shows the extra info and moves the white
                    // card style to the inner detail block.
                    if (slideOffset > 0 && slideOffset - previousSlideOffset > 0) {
                        tv.setVisibility(View.GONE);
                        mLlOtherInfo.setVisibility(View.VISIBLE);
                        mLlItem.setBackgroundResource(R.color.colorWhite);
                        mLlItemDetail.setBackgroundResource(R.drawable.rad_five_white_no);
                        // Elevation exists only from API 21, so older devices keep just the
                        // background swap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mLlItem.setElevation(0);
                            mLlItemDetail.setElevation(DimenUtil.dip2px(5));
                        }
                    } else {
                        // Moving down or below the collapsed line (for example 0.2 after 0.3)
                        // restores the compact card: the outer item gets the rounded background
                        // and the shadow, and the extra info is hidden.
                        mLlItemDetail.setBackgroundResource(R.color.transpo);
                        mLlItem.setBackgroundResource(R.drawable.rad_five_white_no);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mLlItem.setElevation(DimenUtil.dip2px(2));
                            mLlItemDetail.setElevation(0);
                        }
                        tv.setVisibility(View.VISIBLE);
                        mLlOtherInfo.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Turns the arrow by 180 degrees times the offset: 0 gives 0, 0.5 gives 90 and 1 gives
            // 180. This runs for slides of either sheet, and a negative offset while hiding turns
            // it the other way.
            mImgTop.setPivotX(mImgTop.getWidth() / 2);
            mImgTop.setPivotY(mImgTop.getHeight() / 2);
            mImgTop.setRotation(180 * slideOffset);
            previousSlideOffset = slideOffset;
        }
    };

    /**
     * Draws markers on mAMap. It is created in initMapLayout, so it is null until the map is set
     * up.
     */
    MarkerCreator markerCreator = null;
    private BottomSheetBehavior mNearbottomSheetBehavior;
    CircleImageView mIcon;
    TextView mNickName;
    private View mEmptyView= null;
    /**
     * Location, storage and phone-state permissions, kept as one array.
     */
    String[] mPermions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * One intent reused by every branch that sends a logged-out user to LoginActivity.
     */
    Intent mLoginIntent = null;
    private ImageView mImgShowAppointment;
    private boolean isAllShow = true;
    /**
     * Stays false until the map reports it has loaded. Until then, camera moves do not clear the
     * map or request parks.
     */
    private boolean mAutoRefresh = false;
    /**
     * Passed as the distance argument of every getHomeInfo request made from onCameraChangeFinish.
     */
    private int mDistance = 2;

    private LinearLayout mLlOrder = null;
    private TextView mTvOrderCar = null;
    private TextView mTvOrderTime = null;
    /**
     * Ticks the elapsed time of the current order. An old timer is cancelled before a new one
     * replaces it, and the timer is also cancelled in onDestroy.
     */
    private Timer timer = null;
    private BaseTimerTask baseTimerTask = null;
    /**
     * The order of steps matters. The presenter must exist before initNavigationHeadData calls it,
     * MapView.onCreate must run before initContentLayout calls getMap, and initDrawerLayout must
     * come first because it finds the avatar and nickname views that initNavigationHeadData fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginIntent = new Intent(this, LoginActivity.class);
        setContentView(R.layout.ac_main);
        EventBus.getDefault().register(this);
        mainPresenter = new MainPresenter(this);
        mMapView = findViewById(R.id.mv_park);
        mMapView.onCreate(savedInstanceState);
        setStatusBarTransparent();
        initContentLayout();
        initDrawerLayout();
        initNavigationHeadData();

    }

    MainPresenter mainPresenter = null;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters from EventBus, releases the map view and the shared location client, and stops
     * the order timer so its ticks no longer post label updates for a dead screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        Log.e("zlz", "销毁了");
        LocationClientCreator.client().onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * MapView needs the activity's resume, pause and save-state calls forwarded to it, which this
     * and the next two overrides do.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Finds the drawer and its content panel, listens to drawer events, and builds the header and
     * menu body.
     */
    private void initDrawerLayout() {
        mllDrawerlayout = findViewById(R.id.drawerlayout);
        mDrawerLayout = findViewById(R.id.main_drawer_layout);
        mDrawerLayout.addDrawerListener(this);
        // Darkens the map behind an open drawer with the translucent black scrim color.
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.translucentBlack));
        initNavigationHeadLayout();
        initNavigationBodyLayout();

    }


    /**
     * 地图主界面的加载
     */
    MapView mMapView = null;
    AMap mAMap = null;

    /**
     * Sets up the map first so mAMap and markerCreator exist, then wires the top and floating
     * buttons, then builds both bottom sheets.
     */
    private void initContentLayout() {
        initMapLayout();
        ImageView imgMessage = findViewById(R.id.img_message);

        imgMessage.setOnClickListener(this);


        TextView linkSearch = findViewById(R.id.txt_link_search);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);//第一个参数表示开始时的水平缩放尺寸，第二个参数表示结束时的水平缩放尺寸，第三个参数表示开始时的垂直缩放尺寸，第四个参数表示结束时的垂直缩放尺寸
        scaleAnimation.setDuration(2000);//设置动画持续时间为2秒
        LayoutAnimationController controller = new LayoutAnimationController(scaleAnimation, 0);
        linkSearch.setOnClickListener(this);


        //初始化右下角的按钮
        mllMenus = (LinearLayout) findViewById(R.id.ll_menus);
        // The floating menu in the lower right. Tapping it runs openMenu or closeMenu, which show
        // or hide the lock and appointment-filter buttons.
        mImgMenu = (ImageView) findViewById(R.id.img_menu);
        mllMenus.setOnClickListener(this);
        mImgShowAppointment = findViewById(R.id.img_showappointment);
        mImgLock = findViewById(R.id.img_lock);
        lineOne = findViewById(R.id.line_one);
        mImgLock.setOnClickListener(this);
        mImgShowAppointment.setOnClickListener(this);

        ImageView getLocation = findViewById(R.id.img_location);
        mImgSign = findViewById(R.id.img_sign);
        mImgSign.setOnClickListener(this);
        getLocation.setOnClickListener(this);

        ImageView linkMine = findViewById(R.id.img_link_mine);
        linkMine.setOnClickListener(this);

        // The tip shown when both sheets are out of view. Tapping it expands the nearby sheet
        // again.
        mTxtOnlickView = (TextView) findViewById(R.id.txt_tip_click);
        mTxtOnlickView.setOnClickListener(this);
        // The order bar stays hidden until getMyOrderSucceed finds an order, and that method then
        // replaces this click listener.
        mLlOrder = (LinearLayout) findViewById(R.id.ll_myorder);
        mTvOrderCar = (TextView) findViewById(R.id.tv_myordercar);
        mTvOrderTime = (TextView) findViewById(R.id.tv_myordertime);
        mLlOrder.setOnClickListener(this);
        //附近排名的bottomsheet
        initNearBottomSheetLayout();

        //选中单个 停车场的bottomsheet
        initOtherBottomSheetLayout();

    }

    /**
     * 地图主界面的初始化
     */
    private void initMapLayout() {
        // Configures gestures: pinch zoom is on and centered on the fingers rather than the map
        // center, while tilt, rotation and the zoom buttons are off.
        Log.e("zlz", DimenUtil.px2sp(32) + "");
        mAMap = mMapView.getMap();
        //隐藏缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //手势缩放不以地图中心为准
        mAMap.getUiSettings().setGestureScaleByMapCenter(false);
        //缩放手势
        mAMap.getUiSettings().setZoomGesturesEnabled(true);
        //倾斜
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        // Starts at zoom level 15. Later moves change only the target, not the zoom.
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
        //设置自定义的infowindowAdapter
        mAMap.setInfoWindowAdapter(new InfoWindow());
        //点击停车场出现其停车场的bottomsheet
        mAMap.setOnMarkerClickListener(this);

        //监听地图视角改变
        mAMap.setOnCameraChangeListener(this);
        // Park loading waits for this callback, so early camera moves (such as the initial zoom)
        // do not clear the map before it is ready.
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mAutoRefresh = true;
            }
        });
        markerCreator = new MarkerCreator(mAMap);
    }

    //其他停车的数据后的bottomsheet

    private void initOtherBottomSheetLayout() {
        // The detail sheet starts hidden and shares the slide and state callback with the nearby
        // sheet.
        mOtherBottomSheetLayout = findViewById(R.id.ll_other_bottomSheetLayout);
        mOtherbottomSheetBehavior = BottomSheetBehavior.from(mOtherBottomSheetLayout);
        mOtherbottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mOtherbottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

        mLlOtherInfo = (LinearLayout) findViewById(R.id.ll_other_info);
        mLlItemDetail = (LinearLayout) findViewById(R.id.ll_item_detail);
        mLlPayDetail = (LinearLayout) findViewById(R.id.ll_paydetail);
        // The pay-detail block, the item card and the coupon, appointment and navigation buttons
        // all route to the activity's onClick.
        mLlPayDetail.setOnClickListener(this);
        mLlItem = findViewById(R.id.ll_item);
        mLlItem.setOnClickListener(this);
        mTxtParkName = (TextView) findViewById(R.id.txt_parkname);
        mTxtTipTop = (TextView) findViewById(R.id.txt_tip_top);
        mTxtTipCoupon = (TextView) findViewById(R.id.txt_tip_coupon);

        mTxtGetCoupon = (TextView) findViewById(R.id.txt_getcoupon);
        mTxtAppiontment = (TextView) findViewById(R.id.txt_appointment);
        mTxtResidualCount = (TextView) findViewById(R.id.txt_useablecarport);
        mTxtActivity = (TextView) findViewById(R.id.txt_activity);
        mTxtCoupon = (TextView) findViewById(R.id.txt_coupon);
        mTxtDistance = (TextView) findViewById(R.id.txt_distance);
        mllTipCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        mllActivity = (LinearLayout) findViewById(R.id.ll_activity);
        mTxtAddress = (TextView) findViewById(R.id.txt_addree);
        mTxtTotal = (TextView) findViewById(R.id.txt_parktotal);
        mTxtFreeTime = (TextView) findViewById(R.id.txt_freetime);
        mTxtTopPay = (TextView) findViewById(R.id.txt_toppay);
        mImgTop = (ImageView) findViewById(R.id.img_top);
        ImageView imgNav = (ImageView) findViewById(R.id.img_nav);

        mTxtGetCoupon.setOnClickListener(this);
        mTxtAppiontment.setOnClickListener(this);
        imgNav.setOnClickListener(this);

    }

    /**
     * Returns early when the same park object is picked again, so its views are not rebound. The
     * selection is stored before the null check, so passing null clears mSelectParkTargetBean and
     * leaves the previous texts on screen.
     */
    private void initOtherBottomSheetData(ParkTargetBean parkTargetBean) {
        if (parkTargetBean == mSelectParkTargetBean) {
            return;
        }
        mSelectParkTargetBean = parkTargetBean;
        if (parkTargetBean == null) {
            return;
        }
        //是否置顶
        if (parkTargetBean.isIsTop()) {
            // The "top" badge is shown only for parks flagged as pinned.
            mTxtTipTop.setVisibility(View.VISIBLE);
        } else {
            mTxtTipTop.setVisibility(View.GONE);
        }
        //预约
        if (parkTargetBean.getAppointmentCount() > 0) {
            // The appointment button is enabled only when the park has at least one bookable slot.
            mTxtAppiontment.setEnabled(true);
        } else {
            mTxtAppiontment.setEnabled(false);
        }
        //获取优惠券
        if (parkTargetBean.getCoupon().size() > 0) {
            // Only the first coupon is shown, with its full and cut amounts formatted into the
            // coupon string. With no coupons, the fetch button is disabled and a fixed "no coupon"
            // text is shown.
            double full = parkTargetBean.getCoupon().get(0).getFull();
            double cut = parkTargetBean.getCoupon().get(0).getCut();
            mTxtGetCoupon.setEnabled(true);
            mllTipCoupon.setVisibility(View.VISIBLE);
            mTxtCoupon.setVisibility(View.VISIBLE);
            mTxtTipCoupon.setVisibility(View.VISIBLE);
            mTxtCoupon.setText(String.format(getResources().getString(R.string.coupon), full, cut));
        } else {
            mTxtGetCoupon.setEnabled(false);

            mTxtTipCoupon.setVisibility(View.GONE);
            mTxtCoupon.setText("暂无优惠券");
        }
        // Formats the free spaces and the total spaces into one label.
        mTxtResidualCount.setText(String.format(getResources().getString(R.string.ResidualCount), parkTargetBean.getResidualCount(), parkTargetBean.getTotalCount()));
        // The activity list may be null or empty, and both cases show the fixed "no activity"
        // text.
        if (parkTargetBean.getActivity() != null && parkTargetBean.getActivity().size() > 0) {
            mllActivity.setVisibility(View.VISIBLE);
            double full = parkTargetBean.getActivity().get(0).getFull();
            double cut = parkTargetBean.getActivity().get(0).getCut();
            mTxtActivity.setText(String.format(getResources().getString(R.string.coupon), full, cut));
        } else {
            mTxtActivity.setText("暂无活动");
        }
        mTxtDistance.setText(parkTargetBean.getDistance());
        mTxtParkName.setText(parkTargetBean.getName());
        mTxtAddress.setText(parkTargetBean.getAddress());
        mTxtTotal.setText(String.format(getResources().getString(R.string.TotalCount), parkTargetBean.getTotalCount()));
    }

    /**
     * Builds the nearby-parks sheet. Its list is wrapped in a refresh layout whose content is
     * swapped between the RecyclerView and an empty view.
     */
    @SuppressLint("InflateParams")
    private void initNearBottomSheetLayout() {
        // The empty view is inflated without a parent because it is later handed to
        // setRefreshContent, not added to a layout here.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty, null);
        //设置空view的点击不跳转
        mEmptyView.findViewById(R.id.txt_go).setVisibility(View.INVISIBLE);

        RelativeLayout nearbottomSheetLayout = findViewById(R.id.ll_near_bottomSheetLayout);
        mRefreshLayout = findViewById(R.id.srl_nearpark);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh only, with no load-more. onRefresh finishes at once, so the pull just
        // springs back.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        // A drag rate of 0.4 makes the pull move less than the finger. A rebound duration of 0
        // snaps it back without animation.
        mRefreshLayout.setDragRate(0.4f);
        mRefreshLayout.setReboundDuration(0);
        // A tap on the sheet body goes to the double-tap handling in onClick.
        nearbottomSheetLayout.setOnClickListener(this);
        mNearbottomSheetBehavior = BottomSheetBehavior.from(nearbottomSheetLayout);
        mNearbottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        mTxtNearAddress = (TextView) findViewById(R.id.txt_near_address);
        mRvNear = (RecyclerView) findViewById(R.id.rv_nearpark);

        mNearBottomAdapter = new NearBottomAdapter(mNearData);
        // A row tap collapses the list, brings the detail sheet into its collapsed state and binds
        // the tapped park. The cast and the index are guarded, and a failure shows a toast instead
        // of crashing.
        mNearBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                mTxtOnlickView.setVisibility(View.INVISIBLE);
                mNearbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mOtherbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                try {
                    initOtherBottomSheetData((ParkTargetBean) baseQuickAdapter.getData().get(i));
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "数据错乱了", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        // These row buttons act on the row's own park, read by position, rather than on
        // mSelectParkTargetBean.
        mNearBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.img_nav:
                        goNavi(((ParkTargetBean) baseQuickAdapter.getData().get(i)).getLatitude(), ((ParkTargetBean) baseQuickAdapter.getData().get(i)).getLongitude());
                        break;
                    case R.id.txt_getcoupon:
                        showLoading();
                        getCoupon(((ParkTargetBean) baseQuickAdapter.getData().get(i)).getParkID());
                        break;
                    case R.id.txt_appointment:
                        // An appointment needs login. Logged-out users are sent to the login
                        // screen instead.
                        if (UserManagner.isLogin()) {
                            Intent intent = new Intent(MainActivity.this, AppointmentActivity.class);
                            intent.putExtra("ParkTargetBean", (ParkTargetBean) baseQuickAdapter.getData().get(i));
                            startActivity(intent);
                        } else {
                            startActivity(mLoginIntent);
                        }
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvNear.setLayoutManager(manager);
        mRvNear.setAdapter(mNearBottomAdapter);
    }

    /**
     * 高德导航
     *
     * @param latitude
     * @param longitude
     */
    private void goNavi(double latitude, double longitude) {
        // Navigation starts from the last location fix, so it is refused until onLocationChanged
        // has stored one.
        if (mLocationBean == null) {
            Toast.makeText(this, "请等待初始化完成", Toast.LENGTH_SHORT).show();
            return;
        }
        NaviLatLng start = new NaviLatLng();
        start.setLatitude(mLocationBean.getLatitude());
        start.setLongitude(mLocationBean.getLongitude());

        NaviLatLng end = new NaviLatLng();
        end.setLatitude(latitude);
        end.setLongitude(longitude);

        // The start and end points travel as parcelables under "FROM" and "TO", which NaviActivity
        // reads.
        Intent intent = new Intent(this, NaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("FROM", start);
        bundle.putParcelable("TO", end);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Finds the header views and, on API 21 and later, clips the avatar to an oval matching its
     * current size.
     */
    private void initNavigationHeadLayout() {
        mReHeader = (RelativeLayout) findViewById(R.id.re_header);
        mReHeader.setOnClickListener(this);
        mIcon = findViewById(R.id.img_user_icon);
        mNickName = findViewById(R.id.txt_name);

        //圆形头像的出来
        ViewOutlineProvider viewOutlineProvider = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                }
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mIcon.setOutlineProvider(viewOutlineProvider);
        }
    }

    /**
     * The four menu items are added in this order, and onItemClick relies on it: position 0 is car
     * management through position 3 points mall.
     */
    private void initNavigationBodyLayout() {
        RecyclerView drawerMenu = findViewById(R.id.rv_drawermenu);
        LinearLayout linearSetting = findViewById(R.id.ll_link_setting);
        LinearLayout linearInvite = findViewById(R.id.ll_link_invite);
        linearSetting.setOnClickListener(this);
        linearInvite.setOnClickListener(this);
        LinearLayout linearKefu = findViewById(R.id.ll_kefu);
        linearKefu.setOnClickListener(this);
        drawerMenu.setLayoutManager(new LinearLayoutManager(this));
        MenuBean menuBean1 = new MenuBean(1).setTitle("车辆管理").setIcon(R.drawable.img_carmanager);
        MenuBean menuBean2 = new MenuBean(1).setTitle("停车记录").setIcon(R.drawable.img_drawermenu_tcjl);
        MenuBean menuBean3 = new MenuBean(1).setTitle("我的钱包").setIcon(R.drawable.img_drawermenu_wdqb);
        MenuBean menuBean4 = new MenuBean(1).setTitle("积分商城").setIcon(R.drawable.img_drawermenu_jfsc);

        List<MenuBean> menudata = new ArrayList<>();
        menudata.add(menuBean1);
        menudata.add(menuBean2);
        menudata.add(menuBean3);
        menudata.add(menuBean4);
        DrawerMenuAdapter drawerMenuAdapter = new DrawerMenuAdapter(menudata);
        drawerMenuAdapter.setOnItemClickListener(this);
        drawerMenu.setAdapter(drawerMenuAdapter);
    }

    /**
     * 抽屉的打开与关闭
     */
    public void openAndClose() {
        // Toggles the drawer panel: it closes if open and opens otherwise.
        if (mDrawerLayout.isDrawerOpen(mllDrawerlayout)) {
            mDrawerLayout.closeDrawer(mllDrawerlayout);
        } else {
            mDrawerLayout.openDrawer(mllDrawerlayout);
        }
    }

    /**
     * 所有可点击的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Handles every view that registered this activity as its click listener, chosen by view
        // id.
        switch (v.getId()) {
            case R.id.txt_link_search:
                // Search needs a location to send, and its result comes back in onActivityResult
                // under ACTIVITY_SEARCH.
                if (mLocationBean == null) {
                    Toast.makeText(this, "请等待初始化成功", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SearchParkAdress.class);
                intent.putExtra("LOCATION", mLocationBean);
                startActivityForResult(intent, ACTIVITY_SEARCH);
                break;
            case R.id.ll_menus:
                if (isOpen) {
                    closeMenu();
                } else {
                    openMenu();

                }


                break;
            case R.id.img_message:
                if (UserManagner.isLogin()) {
                    startActivity(new Intent(this, MessageActivity.class));
                } else {
                    startActivity(mLoginIntent);
                }
                break;
            case R.id.img_location:
                // Clears markers and the list before locating again. The new fix moves the camera,
                // and once the map has loaded that move triggers a fresh park request through
                // onCameraChangeFinish.
                mAMap.clear();
                mNearData.clear();
                mNearBottomAdapter.notifyDataSetChanged();
                statrLocation();
                break;
            case R.id.img_showappointment:
                yuYue();
                break;
            case R.id.re_header:
                if (UserManagner.isLogin()) {
                    startActivity(new Intent(this, UserinfoActivity.class));
                } else {
                    startActivity(mLoginIntent);
                }
                break;
            case R.id.img_link_mine:
                openAndClose();
                break;
            case R.id.img_sign:
                if (UserManagner.isLogin()) {
                    // The result arrives in signResultSucceed or signResultFail.
                    mainPresenter.sign();
                } else {
                    startActivity(mLoginIntent);
                }
                break;
            case R.id.ll_link_setting:
                if (!UserManagner.isLogin()) {
                    startActivity(mLoginIntent);
                    return;
                }
                startActivity(new Intent(this, SettingActivity.class));

                break;
            case R.id.ll_kefu:
                // Opens the support page in the in-app web screen, with the page address and a
                // title passed as extras.
                Intent intent_kefu = new Intent(this, SpsWebActivity.class);
                intent_kefu.putExtra(RouteKeys.URL.name(), "http://parking.example/h5/kefu.html");
                intent_kefu.putExtra("title", "客服");
                startActivity(intent_kefu);
                break;
            case R.id.ll_link_invite:
                Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_appointment:
                if (!UserManagner.isLogin()) {
                    startActivity(mLoginIntent);
                    return;
                }
                if (mSelectParkTargetBean != null) {
                    Intent intentAppointment = new Intent(this, AppointmentActivity.class);
                    intentAppointment.putExtra("ParkTargetBean", mSelectParkTargetBean);
                    startActivity(intentAppointment);
                } else {
                    Toast.makeText(this, "程序出错了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_getcoupon:
                if (!UserManagner.isLogin()) {
                    startActivity(mLoginIntent);
                    return;
                }

                if (mSelectParkTargetBean != null) {
                    getCoupon(mSelectParkTargetBean.getParkID());
                } else {
                    Toast.makeText(this, "程序出错了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_near_bottomSheetLayout:
                long currentTime = System.currentTimeMillis();
                // A tap more than 100 ms after the last accepted one counts as a first tap: it is
                // recorded, and it shows a hint until the flag is set. For example, taps at 1000
                // and 1080 ms are 80 apart, so the second one collapses the sheet, while a tap at
                // 1200 after 1000 starts over.
                if (currentTime - mLastNearPressed > QUIT_INTERVAL) {//点击之间的间隔
                    mLastNearPressed = currentTime;
                    if (!CorePreference.getAppFlag("HOMETIP")) {
                        Toast.makeText(this, "从此处下拉或再次点击可隐藏,", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Storing the flag means the hint toast is not shown again once the user has
                    // used the double tap.
                    CorePreference.setAppFlag("HOMETIP", true);
                    mNearbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }
                break;
            case R.id.txt_tip_click:
                mNearbottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mTxtOnlickView.setVisibility(View.INVISIBLE);
                break;
            case R.id.img_nav:
                if (mSelectParkTargetBean != null) {
                    goNavi(mSelectParkTargetBean.getLatitude(), mSelectParkTargetBean.getLongitude());
                } else {
                    Toast.makeText(this, "程序出错了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_item:
                // Toggles only between expanded and collapsed. While hidden, dragging or settling,
                // a tap does nothing.
                if (mOtherbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mOtherbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (mOtherbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mOtherbottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.ll_paydetail:
                if (mSelectParkTargetBean != null) {
                    Intent intent1 = new Intent(this, ParkDetail.class);
                    intent1.putExtra("ParkTargetBean", mSelectParkTargetBean);
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "程序出错了", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_activity:
                if (UserManagner.isLogin()) {
                    Intent activity = new Intent(this, SpsWebActivity.class);
                    // The web page receives the user's token, read from DatabaseManager, appended
                    // to its query string. For that reason the page requires login.
                    activity.putExtra(RouteKeys.URL.name(), "https://parking.example/content/activity/index.html?token=" + DatabaseManager.getInstance().getToken());
                    activity.putExtra("title", "千人计划");
                    startActivity(activity);
                } else {
                    startActivity(mLoginIntent);
                }
                break;
        }
    }

    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    public static final int ACTIVITY_SEARCH = 1;


    /**
     * 高德定位结果的回调
     *
     * @param aMapLocation
     */

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success. A failed fix is only logged, and mLocationBean keeps its
        // previous value.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mTxtNearAddress.setText(aMapLocation.getAddress());
                //地图移动到地标位置
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Moving the camera here also leads to a park request once the map has loaded,
                // because onCameraChangeFinish runs when the move ends.
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                mLocationBean = new LocationBean().setLongitude(aMapLocation.getLongitude()).setLatitude(aMapLocation.getLatitude())
                        .setCity(aMapLocation.getCity()).setCityCode(aMapLocation.getCityCode());
                //创建地标
                MapMarkerBean mapMarkerBean = new MapMarkerBean();
                // A type-0 marker is built from the location alone, and onMarkerClick ignores taps
                // on it.
                mapMarkerBean.setMarkerType(0).setLocationBean(mLocationBean);
                markerCreator.createMarker(mapMarkerBean);
            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Registers this activity with the shared location client before starting it, so results reach
     * onLocationChanged.
     */
    public void statrLocation() {
        LocationClientCreator.client().setLocationListener(this);
        LocationClientCreator.client().startLocation();
    }

    /**
     * 地图上的marker的点击事件。
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker's object is expected to be a MapMarkerBean. Returning false leaves the tap
        // to the map's default handling, while returning true consumes it.
        MapMarkerBean mapMarkerBean = (MapMarkerBean) marker.getObject();
        if (mapMarkerBean.getMarkerType() == 0) {
            return false;
        } else {
            mTxtOnlickView.setVisibility(View.INVISIBLE);
            // When the list is expanded, a marker tap only collapses the list and does not change
            // the detail sheet.
            if (mNearbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mNearbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return false;
            } else {
                mOtherbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                initOtherBottomSheetData(mapMarkerBean.getParkTargetBean());
            }
        }
        return true;
    }

    /**
     * 点击地图的空白处，移除bottomsheet
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map collapses the list and hides the detail sheet. The selected park is
        // kept, so picking the same park again does not rebind its views.
        mNearbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mOtherbottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 抽屉菜单的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every drawer menu entry needs login. Positions follow the order set up in
        // initNavigationBodyLayout.
        if (!UserManagner.isLogin()) {
            startActivity(mLoginIntent);
            return;
        }
        switch (position) {
            case 0:
                startActivity(new Intent(this, CarManageActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, ParkNotesActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, MyBag.class));
                break;
            case 3:
                startActivity(new Intent(this, JIfenTask.class));
                break;
        }
    }

    /**
     * The map was already cleared in onCameraChangeFinish. This adds the user's marker, then one
     * type-1 marker per park with the location attached, and rebuilds mNearData in the same order.
     */
    @Override
    public void homeResultSucceed(List<ParkTargetBean> parkTargetBeans) {
        mNearData.clear();
        MapMarkerBean mapMarkerBean1 = new MapMarkerBean();
        mapMarkerBean1.setMarkerType(0).setLocationBean(mLocationBean);
        markerCreator.createMarker(mapMarkerBean1);
        for (ParkTargetBean parkTargetBean : parkTargetBeans) {
            MapMarkerBean mapMarkerBean = new MapMarkerBean();
            mapMarkerBean.setMarkerType(1).setParkTargetBean(parkTargetBean).setLocationBean(mLocationBean);
            markerCreator.createMarker(mapMarkerBean);
            mNearData.add(parkTargetBean);
        }
        // The list is restored as the refresh content first, in case an earlier empty result
        // swapped in the empty view. It is swapped back only if this result is empty too.
        mRefreshLayout.setRefreshContent(mRvNear);
        // A new result resets the appointment filter, since the list now holds every park again.
        mImgShowAppointment.setSelected(false);
        mNearBottomAdapter.setNewData(mNearData);
        if (parkTargetBeans.size() == 0) {
            mRefreshLayout.setRefreshContent(mEmptyView);

        }
    }

    /**
     * Shows the server's message and leaves the current markers and list as they are.
     */
    @Override
    public void homeResultFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null user is treated as a parsing failure. Otherwise the header avatar and name are
     * filled, and the sign button is shown only if the user has not signed yet.
     */
    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getImage()).apply(RequestOptions.fitCenterTransform()).into(mIcon);
            mNickName.setText(userInfo.getNickName());
            if (userInfo.getIsSign()) {
                mImgSign.setVisibility(View.GONE);
            } else {
                mImgSign.setVisibility(View.VISIBLE);
            }
        } else {

            Toast.makeText(this, "json解析出异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the sign button and shows the sign window, using the returned string as its day value.
     */
    @Override
    public void signResultSucceed(String s) {
        mImgSign.setVisibility(View.GONE);
        new SignWindow.Builder(this).setDay(s).create().show();
    }

    /**
     * A failure with code 40033 also hides the sign button, while other codes leave it visible.
     * Every failure shows the message.
     */
    @Override
    public void signResultFail(int code, String msg) {
        if (code == 40033) {
            mImgSign.setVisibility(View.GONE);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty coupon list gives a toast instead of the coupon popup.
     */
    @Override
    public void couponResultSucceed(List<HomeCouponBean> list) {
        if (list.size() > 0) {
            showHui(list);
        } else {
            Toast.makeText(this, "没有可用优惠券", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void couponResultFail(int code, String msg) {
        Toast.makeText(this, "获取优惠券出错了", Toast.LENGTH_SHORT).show();
    }


    //获取订单并计时。
    @Override
    public void getMyOrderSucceed(final List<MyOrderBean> orders) {
        // Shows the first order's plate and time since its creation. createTime is subtracted from
        // Date.getTime, so it is in milliseconds. Tapping the bar passes the whole order list on
        // to the order screen.
        if (orders != null && orders.size() > 0) {
            mLlOrder.setVisibility(View.VISIBLE);
            mTvOrderCar.setText(orders.get(0).getLicensePlate());
            mLlOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //相关跳转.
                    Intent intent = new Intent(MainActivity.this, MyParkOrder.class);
                    intent.putExtra("MyOrderBean", (Serializable) orders);
                    startActivity(intent);
                }
            });
            long time = new Date().getTime();
            // For an order created 3725 s ago, converTime gives [1, 2, 5], shown as "1:2:5"
            // without zero padding.
            int[] times = converTime((time - orders.get(0).getCreateTime()) / 1000);
            mTvOrderTime.setText(times[0] + ":" + times[1] + ":" + times[2]);
            // Cancels any earlier timer so repeated order loads do not leave several timers
            // writing to the same label.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            baseTimerTask = new BaseTimerTask(new ITimerListener() {
                @Override
                public void onTimer() {
                    // Recomputes from the current clock on each tick rather than adding a second,
                    // so a late tick does not make the shown time drift.
                    long time = new Date().getTime();
                    final int[] times = converTime((time - orders.get(0).getCreateTime()) / 1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvOrderTime.setText(times[0] + ":" + times[1] + ":" + times[2]);
                        }
                    });
                }
            });
            // The first tick runs after 1 s and then every 1 s on the Timer's own thread, not the
            // UI thread, so the label is set through runOnUiThread.
            timer.schedule(baseTimerTask, 1 * 1000, 1 * 1000);

        }

    }

    /**
     * On failure, the order bar and any running timer are left untouched.
     */
    @Override
    public void getMyOrderFail() {

    }

    /**
     * Delivered on the main thread, so it can update the header views directly whenever a user
     * event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        initNavigationHeadData();

    }

    /**
     * When logged in, it loads the current order and shows the cached user from the database,
     * asking the presenter only when there is no cached copy (the answer comes in
     * getUserInfoResult). When logged out, it shows the default avatar and name.
     */
    private void initNavigationHeadData() {
        if (UserManagner.isLogin()) {
            mainPresenter.getMyOrder();
            // Placeholder name shown until the cached user or the presenter result replaces it.
            mNickName.setText("已登录");
            UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
            if (userInfo == null) {
                mainPresenter.getUserInfo();
            } else {
                Glide.with(this).load(userInfo.getImage()).apply(RequestOptions.fitCenterTransform()).into(mIcon);
                mNickName.setText(userInfo.getNickName());
                if (userInfo.getIsSign()) {
                    mImgSign.setVisibility(View.GONE);
                } else {
                    mImgSign.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Glide.with(this).load(R.drawable.img_not_login).apply(RequestOptions.fitCenterTransform()).into(mIcon);
            mNickName.setText("未登录");
        }
    }

    /**
     * Handles only search results that carry data. It clears the list and markers, puts the user's
     * marker back at the stored fix, and moves the camera to the picked place, and that move then
     * loads parks around it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_SEARCH && data != null) {
            SearchParkBean searchParkBean = (SearchParkBean) data.getSerializableExtra("SearchParkBean");
            mTxtNearAddress.setText(searchParkBean.getAdress());
            mNearData.clear();
            mNearBottomAdapter.notifyDataSetChanged();
            mAMap.clear();
            MapMarkerBean mapMarkerBean1 = new MapMarkerBean();
            mapMarkerBean1.setMarkerType(0).setLocationBean(mLocationBean);
            markerCreator.createMarker(mapMarkerBean1);
            LatLng latLng = new LatLng(searchParkBean.getLatitude(), searchParkBean.getLongitude());
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * Shows the coupon list in a full-width popup anchored to the bottom of the window. The done
     * button dismisses it.
     */
    private void showHui(List<HomeCouponBean> datas) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_hui, null);
        RecyclerView rvHui = contentView.findViewById(R.id.rv_hui);
        TextView txtDone = contentView.findViewById(R.id.txt_done);
        rvHui.setLayoutManager(new LinearLayoutManager(this));
        rvHui.setAdapter(new HomeCouponAdapter(datas));
        final PopupWindow mWindow = new PopupWindow(this);
        mWindow.setContentView(contentView);//设置布局文件
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
        // Focusable so the popup takes key and touch input ahead of the activity. The transparent
        // drawable lets the layout's own background show through.
        mWindow.setFocusable(true);//设置获得焦点
        mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景色
        mWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//在底部显示
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
    }

    /**
     * The result comes back in couponResultSucceed or couponResultFail.
     */
    private void getCoupon(String id) {
        mainPresenter.getCoupon(id);
    }

    /**
     * Ends the pull at once without reloading. Parks are reloaded by camera moves instead.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayout.finishRefresh(0);
    }


    /**
     * Returns a new list of the parks that have at least one bookable slot, leaving the input
     * unchanged. For example, counts [0, 3, 1] give the second and third parks.
     */
    private List<ParkTargetBean> getAppointPark(List<ParkTargetBean> alldata) {
        List<ParkTargetBean> data = new ArrayList<>();
        for (ParkTargetBean parkTargetBean : alldata) {
            if (parkTargetBean.getAppointmentCount() > 0) {
                data.add(parkTargetBean);
            }
        }
        return data;
    }

    /**
     * 预约地图显示的地理位置
     */
    public void yuYue() {
        // Toggles between showing all parks and only bookable ones. With no parks loaded, it shows
        // a toast and resets the button.
        if (mNearData == null || mNearData.size() == 0) {
            Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
            mImgShowAppointment.setSelected(false);
            return;
        }
        // Clears and redraws markers so the map matches the list. These park markers carry only
        // the park, without the location bean that homeResultSucceed attaches.
        mAMap.clear();
        MapMarkerBean locationBean = new MapMarkerBean();
        locationBean.setMarkerType(0).setLocationBean(mLocationBean);
        markerCreator.createMarker(locationBean);
        if (!mImgShowAppointment.isSelected()) {
            mImgShowAppointment.setSelected(true);
            // The adapter gets a filtered copy, while mNearData keeps every park so the toggle can
            // restore the full list.
            mNearBottomAdapter.setNewData(getAppointPark(mNearData));
            for (ParkTargetBean parkTargetBean : getAppointPark(mNearData)) {
                MapMarkerBean mapMarkerBean = new MapMarkerBean();
                mapMarkerBean.setMarkerType(1).setParkTargetBean(parkTargetBean);
                markerCreator.createMarker(mapMarkerBean);
            }
        } else {
            mImgShowAppointment.setSelected(false);
            mNearBottomAdapter.setNewData(mNearData);
            for (ParkTargetBean parkTargetBean : mNearData) {
                MapMarkerBean mapMarkerBean = new MapMarkerBean();
                mapMarkerBean.setMarkerType(1).setParkTargetBean(parkTargetBean);
                markerCreator.createMarker(mapMarkerBean);
            }
        }
        // If the filter leaves nothing, the empty view replaces the list.
        if (mNearBottomAdapter.getData().size() == 0) {
            mRefreshLayout.setRefreshContent(mEmptyView);
        } else {
            mRefreshLayout.setRefreshContent(mRvNear);
        }
    }

    //打开菜单的动画
    private void openMenu() {
        // Spins the menu icon from 0 to 360 degrees over 300 ms. The first frame past 90 degrees
        // reveals the lock and appointment buttons by growing their height from 0 over 100 ms and
        // 200 ms.
        mImgMenu.setImageResource(R.drawable.img_home_menu_on);
        ValueAnimator animator1 = ValueAnimator.ofInt(0, 360);
        mImgLock.setSelected(false);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Per-animation flag so the buttons are revealed once, not on every later frame.
            private boolean isShow = false;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                mImgMenu.setPivotX(mImgMenu.getWidth() / 2);
                mImgMenu.setPivotY(mImgMenu.getHeight() / 2);
                mImgMenu.setRotation(value);

                if (value > 90 && !isShow) {
                    mImgLock.setVisibility(View.VISIBLE);
                    lineOne.setVisibility(View.VISIBLE);
                    // The target height is read from the layout params. closeMenu hides the views
                    // without shrinking them, so the full height is still there on the next open.
                    ValueAnimator showLockAnimator = createDropAnimator(mImgLock, 0, mImgLock.getLayoutParams().height);
                    showLockAnimator.setDuration(100);
                    showLockAnimator.start();
                    isShow = true;
                    mImgShowAppointment.setVisibility(View.VISIBLE);
                    ValueAnimator showAppointmentAnimator = createDropAnimator(mImgShowAppointment, 0, mImgShowAppointment.getLayoutParams().height);
                    showAppointmentAnimator.setDuration(200);
                    showAppointmentAnimator.start();
                }
            }
        });
        animator1.setDuration(300);
        animator1.start();
        isOpen = true;
    }

    //关闭按钮的动画
    private void closeMenu() {
        // Spins the icon back from 360 to 0 over 300 ms. The buttons stay visible until the
        // animation ends, when they are set to GONE and the icon switches to its closed image.
        ValueAnimator animator = ValueAnimator.ofInt(360, 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mImgMenu.setImageResource(R.drawable.img_home_menu_off);
                mImgLock.setVisibility(View.GONE);
                lineOne.setVisibility(View.GONE);
                mImgShowAppointment.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean isHide = false;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                mImgMenu.setPivotX(mImgMenu.getWidth() / 2);
                mImgMenu.setPivotY(mImgMenu.getHeight() / 2);
                mImgMenu.setRotation(value);
            }
        });
        animator.setDuration(300);
        animator.start();
        isOpen = false;

    }

    /**
     * 返回ValueAnimator，高度动画
     *
     * @param target
     * @param start
     * @param end
     * @return
     */
    private ValueAnimator createDropAnimator(final View target, int start, int end) {
        // Writes each animated value into the target's layout height, for example every step from
        // 0 to 120 px. The caller sets the duration and starts it.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);

            }
        });
        return animator;
    }

    /**
     * 地图移动监听
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // After the map has loaded, each settled camera move clears every marker and requests
        // parks around the new center. Longitude is passed before latitude, together with
        // mDistance.
        if (mAutoRefresh) {
           mAMap.clear();
           mainPresenter.getHomeInfo(cameraPosition.target.longitude,cameraPosition.target.latitude,mDistance);
        }
    }

    /**
     * Only finished moves trigger a reload, so nothing happens while the camera is still moving.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 秒数转换为时、分、秒
     * @param time
     * @return
     */
    private int[] converTime(long time){
        // Splits seconds into hours, minutes and seconds. 3725 gives [1, 2, 5], hours are not
        // wrapped at 24, and a negative input gives negative parts.
        int[] times =new int[3];
        times[0] = (int) (time / 3600);
        times[1] = (int) (time % 3600 / 60);
        times[2] = (int) (time % 60);
        return times;
    }

    /**
     * The drawer callbacks are required by DrawerListener but take no action here, so the drawer
     * only opens and closes.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
