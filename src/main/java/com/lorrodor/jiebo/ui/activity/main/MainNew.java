/*
 * Runs the app's home screen: a map of nearby car parks with two bottom sheets, a side drawer, a
 * pop-out menu and a live timer for the user's current parking order. Camera moves, the locate
 * button and search results all lead to convertLng, which starts a reverse-geocode; its callback
 * asks the presenter for car parks around the last queried point, and homeResultSucceed fills the
 * list adapter and the map markers. Presenter callbacks for orders, user info, signing, coupons
 * and app config update the views, and EventBus events trigger fresh order and header loads. The
 * fields isBack, latCenter and myzoom are shared by the camera callback, the search result and the
 * geocode callback, and they decide when a query runs.
 */
package com.lorrodor.jiebo.ui.activity.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.ui.activity.HomeActivity;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.HomeCouponBean;
import com.lorrodor.jiebo.bean.LocationBean;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.bean.SearchParkBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.appconfig;
import com.lorrodor.jiebo.event.OrderChangeEvent;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.navi.NaviActivity;
import com.lorrodor.jiebo.presenter.MainNewPresenter;
import com.lorrodor.jiebo.presenter.view.MainNewView;
import com.lorrodor.jiebo.ui.activity.AppointmentActivity;
import com.lorrodor.jiebo.ui.activity.JIfenTask;
import com.lorrodor.jiebo.ui.activity.LockLIstActivity;
import com.lorrodor.jiebo.ui.activity.LoginActivity;
import com.lorrodor.jiebo.ui.activity.MessageActivity;
import com.lorrodor.jiebo.ui.activity.MyParkOrder;
import com.lorrodor.jiebo.ui.activity.ParkDetail;
import com.lorrodor.jiebo.ui.activity.SearchParkAdress;
import com.lorrodor.jiebo.ui.activity.UserinfoActivity;
import com.lorrodor.jiebo.ui.activity.XieYi;
import com.lorrodor.jiebo.ui.activity.main.map.LocationStyleCreator;
import com.lorrodor.jiebo.ui.activity.main.map.MapUIsetting;
import com.lorrodor.jiebo.ui.activity.main.map.MarkerCreator;
import com.lorrodor.jiebo.ui.activity.main.menumain.BottomMenuBehavior;
import com.lorrodor.jiebo.ui.activity.main.menumain.MenuCreator;
import com.lorrodor.jiebo.ui.adapter.HomeCouponAdapter;
import com.lorrodor.jiebo.ui.adapter.NearBottomAdapter;
import com.lorrodor.jiebo.ui.window.NewUserWindow;
import com.lorrodor.jiebo.ui.window.SignWindow;
import com.lorrodor.jiebo.util.update.UpdateManager;
import com.lorrodor.jiebo.util.util.DrivingRouteOverlay;
import com.lorrodor.jiebo.util.util.UtilVoid;
import com.lorrodor.jiebo.util.web.RouteKeys;
import com.lorrodor.jiebo.util.web.SpsWebActivity;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainNew extends HomeActivity<MainNewPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
        View.OnClickListener, MainNewView, AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        BottomOtherViewControl.OtherViewState, BottomNearViewControl.NearViewState, GeocodeSearch.OnGeocodeSearchListener,
        BottomNearViewControl.NearContentClick, BottomOtherViewControl.OtherChildClick, ITimerListener, RouteSearch.OnRouteSearchListener {


    private static final String ACTIVITY_TITLE = "招行活动";
    /**
     * Only the host of this address is used, by isActivityHost, to decide whether the activity
     * link gets the user's token added.
     */
    private static final String ACTIVITY_URL = "http://app.example/content/activity/cmbc/cmbcActive.html";

    /**
     * Returns true for every touch that reaches the activity itself, so any touch no child view
     * consumed is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Set by both order entry points just before getMyOrder. getMyOrderSucceed reads it to choose
     * between opening the order page and starting the timer, then sets it back to false.
     */
    public boolean isGoMyOrder = false;
    MainNewPresenter mMainNewPresenter;
    /**
     * A single Timer for the activity's life; each BaseTimerTask scheduled on it calls onTimer
     * once a second.
     */
    Timer mTimer = new Timer();
    /**
     * First order of the last non-empty order list. onTimer works out the elapsed time from its
     * creation time, and initMyOrderInfo sets it back to null.
     */
    MyOrderBean orderBean = null;
    BaseTimerTask mBaseTimerTask = null;
    /**
     * Holds the last fetched order list, which is passed whole to the order page.
     */
    List<MyOrderBean> mOrders = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before loadData, because loadData calls getAppConfig on it.
        mMainNewPresenter = new MainNewPresenter(this);
        setContentView(R.layout.ac_miannew);
        setStatusBarTransparent();
        mMapView = (MapView) findViewById(R.id.mv_park);
        // The MapView must get onCreate with the saved state before initMap calls getMap;
        // onResume, onPause, onSaveInstanceState and onDestroy pass the matching calls on to it as
        // well.
        mMapView.onCreate(savedInstanceState);
        // loadData has to run before initLayout: initContentLayout hands mNearBottomAdapter to
        // BottomNearViewControl, and initMap may call convertLng, which needs geocoderSearch.
        loadData();// 加载数据
        initLayout();// 初始布局
        // The route search is used only by the drive-route button in clickCovert, and its results
        // come back to onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // A user who is not logged in sees the new-user popup each time the activity is created.
        if (!UserManagner.isLogin()) {
            new NewUserWindow.Builder(MainNew.this)
                    .create().show();
        }

    }


    /**
     * Creates the objects the layout and the callbacks rely on, and starts the update check and
     * the app-config request.
     */
    private void loadData() {
        manager = new UpdateManager(this);
        // The task checks for an app update off the main thread and shows the notice dialog if
        // there is one.
        UpdateAsyncTask task = new UpdateAsyncTask(this);
        task.execute();
        // Paired with unregister in onDestroy; while registered, UserEvent and OrderChangeEvent
        // are delivered on the main thread.
        EventBus.getDefault().register(this);

        mLoginIntent = new Intent(this, LoginActivity.class);
        // The adapter wraps mNearData, the same list that homeResultSucceed clears and refills.
        mNearBottomAdapter = new NearBottomAdapter(mNearData);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // The result arrives in getUrl, which reads the activity icon and link.
        mMainNewPresenter.getAppConfig();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orders and user info load again on every return, so the order timer and the drawer
        // header pick up changes made on other screens.
        mMapView.onResume();
        mMainNewPresenter.getMyOrder();
        mMainNewPresenter.getUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Cancels the timer and hides the order bar while the screen is away; the getMyOrder call
        // in onResume starts it again if an order still exists.
        initMyOrderInfo();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map writes its state into the bundle before super saves the rest.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /*
     * description  初始化布局
     */
    private void initLayout() {
        // initNavigationHeadData runs last because it writes into the header views that
        // initDrawLayout looks up.
        initDrawLayout();
        initContentLayout();
        initMap();
        initNavigationHeadData();
    }

    /**
     * Wires the home views to onClick, builds the clickable agreement text, and sets up the
     * nearby-list sheet and the park-detail sheet.
     */
    private void initContentLayout() {
        mLlScore = (LinearLayout) findViewById(R.id.ll_score_info);
        mLlScore.setOnClickListener(this);
        mRlActivity = (ImageView) findViewById(R.id.rl_activity);
        mRlActivity.setOnClickListener(this);
        mTxtOrderCar = (TextView) findViewById(R.id.tv_myordercar);
        mTxtOrderTimer = (TextView) findViewById(R.id.tv_myordertime);
        mlinPaymentcode = (LinearLayout) findViewById(R.id.lin_paymentcode);
        mlinPaymentcode.setOnClickListener(this);
        mLlOrder = (LinearLayout) findViewById(R.id.ll_myorder);
        mLlOrder.setOnClickListener(this);
        mImgSign = (ImageView) findViewById(R.id.img_sign);
        mImgSign.setOnClickListener(this);
        mImgMyorder = (ImageView) findViewById(R.id.img_myorder);
        mImgMyorder.setOnClickListener(this);
        mSearch = (TextView) findViewById(R.id.txt_link_search);
        mSearch.setOnClickListener(this);
        mImgLock = (ImageView) findViewById(R.id.img_lock);
        mImgLock.setOnClickListener(this);
        lineOne = findViewById(R.id.line_one);
        mImgShowAppointment = (ImageView) findViewById(R.id.img_showappointment);
        mImgShowAppointment.setOnClickListener(this);
        mLlMenu = (LinearLayout) findViewById(R.id.ll_menus);
        mLlMenu.setOnClickListener(this);
        mImgMenu = (ImageView) findViewById(R.id.img_menu);
        mImgMessage = (ImageView) findViewById(R.id.img_message);
        mImgMessage.setOnClickListener(this);
        mImgMine = (ImageView) findViewById(R.id.img_link_mine);
        mImgMine.setOnClickListener(this);
        mBtnLocation = (ImageView) findViewById(R.id.img_location);
        mBtnLocation.setOnClickListener(this);
        mTxtShowMore = (TextView) findViewById(R.id.txt_tip_click);
        mTxtShowMore.setOnClickListener(this);
        TextView xieyi;
        xieyi = (TextView) findViewById(R.id.link_xieyi);
        // Each of the four titles in the agreement sentence gets its own clickable span, and each
        // opens XieYi with a type of 0 to 3 in the order the titles appear.
        SpannableString spannableString = new SpannableString("使用前请仔细阅读《SPS停车用户注册协议》、" +
                "《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》");
        // The full sentence is passed again so setClickableSpan can find the title's offset in it.
        // It must match the SpannableString text exactly, or the span would cover the wrong
        // characters.
        setClickableSpan(spannableString, v -> {
            Intent intent = new Intent(MainNew.this, XieYi.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }, "使用前请仔细阅读《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS停车用户注册协议》");
        setClickableSpan(spannableString, v -> {
            Intent intent = new Intent(MainNew.this, XieYi.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }, "使用前请仔细阅读《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS免密扣款授权协议》");
        setClickableSpan(spannableString, v -> {
            Intent intent = new Intent(MainNew.this, XieYi.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }, "使用前请仔细阅读《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS停车余额充值协议》");
        setClickableSpan(spannableString, v -> {
            Intent intent = new Intent(MainNew.this, XieYi.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        }, "使用前请仔细阅读《SPS停车用户注册协议》、《SPS免密扣款授权协议》、《SPS停车余额充值协议》和《SPS停车用户隐私政策》", "《SPS停车用户隐私政策》");
        xieyi.setText(spannableString);
        // LinkMovementMethod is what routes taps on the spans to their onClick.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        mRlNearBottom = (RelativeLayout) findViewById(R.id.ll_near_bottomSheetLayout);
        mNearSheetBehavior = BottomSheetBehavior.from(mRlNearBottom);
        // The near-sheet control reports state changes to onNearViewState and list item and child
        // taps to onContentItemClick and onContentChildViewClick.
        mNearViewControl = new BottomNearViewControl(this, mRlNearBottom, mNearSheetBehavior, mNearBottomAdapter);
        mNearViewControl.initView();
        mNearViewControl.setListener(this);
        mNearViewControl.setContentClicklistener(this);
        mLlOtherBottom = (LinearLayout) findViewById(R.id.ll_other_bottomSheetLayout);
        mOtherSheetBehavior = BottomSheetBehavior.from(mLlOtherBottom);
        // The detail-sheet control reports state changes to onOtherViewState and child taps to
        // onChildClick.
        mOtherViewControl = new BottomOtherViewControl(mLlOtherBottom, mOtherSheetBehavior);
        mOtherViewControl.initView();
        mOtherViewControl.setListener(this);
        mOtherViewControl.setChildClick(this);
        // The detail sheet starts hidden. onCameraChangeFinish reloads car parks only while it
        // stays hidden, and marker or list taps collapse it into view.
        mOtherSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /*
     * description 初始化地图相关
     */
    AMap aMap;

    /**
     * The null check on aMap means the map is set up only once, even if initMap is called again.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            // While two or more fingers are down, scrolling is turned off so a pinch zooms without
            // also panning; a single finger turns scrolling back on.
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    if (motionEvent.getPointerCount() > 1) {
                        mMapView.getMap().getUiSettings().setScrollGesturesEnabled(false);
                    } else {
                        mMapView.getMap().getUiSettings().setScrollGesturesEnabled(true);
                    }
                }
            });
            // Zoom 13.5 is the same as the starting value of myzoom, so the first pan at this zoom
            // counts as a plain move in onCameraChangeFinish.
            CameraUpdate cameraUpdate1 = CameraUpdateFactory.zoomTo(13.5f);
            aMap.animateCamera(cameraUpdate1);
            MapUIsetting.creator(aMap.getUiSettings()).convert();
            aMap.setMyLocationStyle(LocationStyleCreator.creator().convert());
            aMap.setOnMapLoadedListener(this);
            mMarkerCreator = new MarkerCreator(aMap);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            while (true) {
                if (aMap != null) {
                    break;
                }
            }
            // getMyLocation can be null before the first location fix. The exception is swallowed
            // and latCenter stays at (0,0), so the first query waits for a camera change or the
            // locate button.
            try {
                convertLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
                latCenter = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
            } catch (Exception n) {
                // 定位尚未就绪时忽略
            }

        }
    }

    //Drawer
    DrawerLayout mDrawerLayout = null;
    CoordinatorLayout mClDrawerContent = null;
    MainDrawListenAdapter mMainDrawListenAdapter = null;
    /**
     * Looks up the drawer, the header views and the bottom menu sheet, and links the sheet's
     * sliding to the views that BottomMenuBehavior changes.
     */
    private void initDrawLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        mClDrawerContent = (CoordinatorLayout) findViewById(R.id.cl_drawercontent);
        // Closing the drawer also collapses an expanded bottom menu sheet, so it is collapsed when
        // the drawer opens again.
        mDrawerLayout.addDrawerListener(new MainDrawListenAdapter() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (mBottomMenuSheetBehavior != null && mBottomMenuSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomMenuSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        //底下一横排
        mUserIcon = (ImageView) findViewById(R.id.img_user_icon);
        img_locationicon=(ImageView)findViewById(R.id.img_locationicon);
        mUserIcon.setOnClickListener(this);
        mUserName = (TextView) findViewById(R.id.txt_name);
        img_qianren = (ImageView) findViewById(R.id.img_qianren);

        RecyclerView drawRecycler = (RecyclerView) findViewById(R.id.rv_drawermenu_main);
        RecyclerView mRvBootm = (RecyclerView) findViewById(R.id.rv_menu_bottm);
        LinearLayout mLlBottomLayout = (LinearLayout) findViewById(R.id.ll_menubottom);
        mUserScore = (TextView) findViewById(R.id.txt_score);
        View view = findViewById(R.id.view_empty);
        ImageView dir = (ImageView) findViewById(R.id.img_dir);
        // The drawer menu list and the bottom menu strip are both filled by MenuCreator, with type
        // 1 and type 2.
        MenuCreator.creator()
                .convert(drawRecycler, 1)
                .convert(mRvBootm, 2);

        mBottomMenuSheetBehavior = BottomSheetBehavior.from(mLlBottomLayout);
        mBottomMenuSheetBehavior.setBottomSheetCallback(new BottomMenuBehavior(mUserIcon, drawRecycler, mLlScore, mUserName, view, dir));
    }
    //底下一长条
    BottomSheetBehavior mBottomMenuSheetBehavior = null;

    /**
     * Request code for the search page; onActivityResult matches the result to it.
     */
    public static final int ACTIVITY_SEARCH = 1;
    ImageView img_locationicon;
    GeocodeSearch geocoderSearch = null;
    ImageView mUserIcon = null;
    TextView mUserName = null;
    ImageView img_qianren = null; //是否签到了
    TextView mUserScore = null;
    LinearLayout mLlScore = null;
    ImageView mRlActivity = null;
    TextView mTxtOrderCar = null;
    TextView mTxtOrderTimer = null;
    LinearLayout mLlOrder = null;
    LinearLayout mlinPaymentcode = null;
    ImageView mImgSign = null;
    ImageView mImgMyorder = null;
    TextView mSearch = null;
    ImageView mImgLock = null;
    View lineOne = null;
    ImageView mImgShowAppointment = null;
    LinearLayout mLlMenu = null;
    ImageView mImgMenu = null;
    ImageView mImgMessage = null;
    ImageView mImgMine = null;
    ImageView mBtnLocation = null;
    MarkerCreator mMarkerCreator = null;
    RelativeLayout mRlNearBottom = null;
    BottomSheetBehavior mNearSheetBehavior = null;
    LinearLayout mLlOtherBottom = null;
    BottomSheetBehavior mOtherSheetBehavior = null;
    BottomNearViewControl mNearViewControl = null;
    BottomOtherViewControl mOtherViewControl = null;
    TextView mTxtShowMore = null;
    MapView mMapView = null;
    /**
     * Set to true when a search result comes back and false when that result's geocode finishes.
     * While it is true, onCameraChangeFinish skips its own geocode so the camera move does not
     * replace the searched point.
     */
    boolean isBack = false;
    Intent mLoginIntent = null;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        //摄像头移动时把附近停车场面板收回去
        if (mNearSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Any camera movement folds an expanded nearby list back to its collapsed height so
            // the map stays visible.
            mNearSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("MainNew", "屏幕移动结束回调");
        LatLng location = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // The distance is in metres, so any change of centre at all passes this test.
        if (AMapUtils.calculateLineDistance(latCenter, location) > 0) {
            if (mOtherSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                if (myzoom == cameraPosition.zoom) {
                    latCenter = location;
                    if (aMap != null) {
                        // Passing true keeps the my-location layer while the old car park markers
                        // are removed.
                        aMap.clear(true);
                    }
                    if (mNearBottomAdapter.getData() != null)
                        mNearBottomAdapter.getData().clear();

                    CameraUpdate cameraUpdate1 = CameraUpdateFactory.zoomTo(13.5f);
                    aMap.animateCamera(cameraUpdate1);

                    // 从搜索页返回时由 onActivityResult 负责查询
                    if (!isBack)
                        convertLng(cameraPosition.target.latitude, cameraPosition.target.longitude);

                }
            }
        }
        // Stored after every finish, whether or not a reload ran, so the next finish compares
        // against the latest zoom.
        myzoom = cameraPosition.zoom;


    }

    @Override
    public void onMapLoaded() {
        // Camera callbacks are attached only once the map has loaded, so onCameraChange and
        // onCameraChangeFinish never see the map before it is ready.
        if (aMap != null) {
            //开启定位图层
            aMap.setMyLocationEnabled(true);
            //地图监听事件
            aMap.setOnCameraChangeListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*搜索停车场*/
            case R.id.txt_link_search:
                Intent searchParkAdress = new Intent(MainNew.this, SearchParkAdress.class);
                searchParkAdress.putExtra("LOCATION", locationBean);
                // The current LocationBean goes to the search page; the chosen car park comes back
                // through onActivityResult with ACTIVITY_SEARCH.
                startActivityForResult(searchParkAdress, ACTIVITY_SEARCH);
                break;
            /*打开与关闭左导航栏*/
            case R.id.img_link_mine:
                openAndClose();
                break;
            case R.id.img_showappointment:
                yuYue();
                break;
            case R.id.img_myorder:
                // Both order entries stop taking taps until initMyOrderInfo makes them clickable
                // again. That happens on an empty or failed order fetch, or in onPause once the
                // order page opens.
                isGoMyOrder = true;
                showLoading();
                mMainNewPresenter.getMyOrder();
                mLlOrder.setClickable(false);
                mImgMyorder.setClickable(false);
                break;
            case R.id.ll_menus://菜单
                Log.e("MainNew", "onclic");
                // isOpen is flipped at the start of each animation, so a tap during a running
                // animation starts the opposite one.
                if (isOpen)
                    closeMenu();
                else
                    openMenu();
                break;
            case R.id.img_sign:
                if (UserManagner.isLogin())
                    mMainNewPresenter.sign();
                else
                    startActivity(mLoginIntent);
                break;
            case R.id.img_lock:
                if (UserManagner.isLogin())
                    startActivity(new Intent(this, LockLIstActivity.class));
                else
                    startActivity(mLoginIntent);
                break;
            case R.id.img_location:
                //视图跳到用户的位置，同时刷新附近停车场的数据
                goLocation();
                break;
            case R.id.rl_activity:
                //进入活动的web界面
                goActivity();
                break;
            case R.id.ll_score_info:
                //积分被单击  进入积分任务界面
                if (UserManagner.isLogin())
                    startActivity(new Intent(this, JIfenTask.class));
                else
                    startActivity(mLoginIntent);
                break;
            case R.id.ll_myorder:
                //进入订单
                isGoMyOrder = true;
                showLoading();
                mMainNewPresenter.getMyOrder();
                mLlOrder.setClickable(false);
                mImgMyorder.setClickable(false);
                break;
            case R.id.img_message:
                //进入消息页面
                if (UserManagner.isLogin()) {
                    startActivity(new Intent(MainNew.this, MessageActivity.class));
                } else {
                    startActivity(mLoginIntent);
                }
                break;
            case R.id.img_user_icon:
                //抽屉-左上角点击头像进入个人中心
                //共享元素转场动画需要 API 21 以上
                if (UserManagner.isLogin()) {
                    // The shared-element name passed here must match the one on the user info
                    // screen for the icon to animate across.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(new Intent(this, UserinfoActivity.class), ActivityOptions.makeSceneTransitionAnimation(this,
                                mUserIcon, "musericon").
                                toBundle());
                    } else {
                        startActivity(new Intent(this, UserinfoActivity.class));
                    }
                } else {
                    startActivity(mLoginIntent);
                }
                break;
            case R.id.txt_tip_click://附近停车场提示图标点击
                showMorePark();
                break;
        }
    }

    /*
     * description  展开附近停车场列表
     */
    private void showMorePark() {
        mTxtShowMore.setVisibility(View.GONE);
        img_locationicon.setVisibility(View.GONE);
        mNearSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void goLocation() {
        // Setting myzoom to the target zoom makes onCameraChangeFinish treat the arrival as a
        // plain move at the same zoom.
        myzoom = 13.5f;
        // Moves the camera to the user's fix at zoom 13.5, clears the markers and list, then
        // geocodes the fix to load nearby car parks.
        CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 13.5f);
        aMap.animateCamera(cameraUpdate1);
        if (aMap != null) {
            aMap.clear(true);
        }
        if (mNearBottomAdapter.getData() != null)
            mNearBottomAdapter.getData().clear();
        convertLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
    }

    /*
     * description  展示用户信息
     */
    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getImage())
                    .apply(RequestOptions.fitCenterTransform())
                    .into(mUserIcon);
            mUserName.setText(userInfo.getNickName());
            mUserScore.setText(userInfo.getScore() + "");
            // isflag decides whether the signed-in badge shows; signResultSucceed fetches the user
            // again so the badge updates.
            if (userInfo.getIsflag()) {
                img_qianren.setVisibility(View.VISIBLE);
            } else {
                img_qianren.setVisibility(View.INVISIBLE);
            }

        } else {
            Toast.makeText(this, "json解析出异常", Toast.LENGTH_SHORT).show();
        }


    }

    /*
     * description
     * 停车场查询
     */
    List<ParkTargetBean> mNearData = new ArrayList<>();
    NearBottomAdapter mNearBottomAdapter = null;
    LatLng latCenter = new LatLng(0, 0);

    @Override
    public void homeResultSucceed(List<ParkTargetBean> parkSearchResult) {
        //成功返回
        mImgShowAppointment.setSelected(false);
        // The list is cleared and refilled rather than replaced, because the adapter and yuYue
        // both read this same mNearData list.
        mNearData.clear();
        mNearData.addAll(parkSearchResult);
        mNearBottomAdapter.setNewData(mNearData);
        mMarkerCreator.create(parkSearchResult);
    }

    @Override
    public void homeResultFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /*
     * description  弹出优惠券
     */
    @Override
    public void couponResultSucceed(List<HomeCouponBean> coupons) {
        // An empty list only shows a toast; the popup opens only when there is at least one
        // coupon.
        if (coupons.size() > 0) {
            showHui(coupons);
        } else {
            Toast.makeText(this, "没有可用优惠券", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void couponResultFail(int code, String msg) {
        Toast.makeText(this, "获取优惠券出错了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void signResultFail(int code, String msg) {
        // Code 40033 is the only failure that also hides the sign button; every failure shows the
        // server's message.
        if (code == 40033) {
            mImgSign.setVisibility(View.GONE);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void signResultSucceed(String signDay) {
        mImgSign.setVisibility(View.GONE);
        // User info is fetched again so the score and the signed-in badge reflect the new sign.
        mMainNewPresenter.getUserInfo();
        //签到成功
        new SignWindow.Builder(this)
                .setDay(signDay)
                .create().show();
    }


    /*
     * description  我的订单
     * 点击订单入口时跳转订单页面，否则启动计时
     */
    @Override
    public void getMyOrderSucceed(List<MyOrderBean> myOrders) {
        // The list is cleared on every result, so an empty or null result leaves no stale orders
        // behind.
        mOrders.clear();
        if (myOrders != null && myOrders.size() > 0) {
            mOrders.addAll(myOrders);
            // Only the first order drives the timer bar: its plate and creation time feed onTimer.
            orderBean = mOrders.get(0);
            mImgMyorder.setVisibility(View.VISIBLE);
            if (isGoMyOrder) {
                Intent intent = new Intent(MainNew.this, MyParkOrder.class);
                // The whole list goes to the order page; mOrders is an ArrayList, which is why the
                // Serializable cast holds.
                intent.putExtra("MyOrderBean", (Serializable) mOrders);
                startActivity(intent);
            } else {
                // Any running task is cancelled before a new one is scheduled, so only one task
                // ticks. The first tick comes one second later and then one each second.
                if (mBaseTimerTask != null) {
                    mBaseTimerTask.cancel();
                    mBaseTimerTask = null;
                    mBaseTimerTask = new BaseTimerTask(this);
                    mTimer.schedule(mBaseTimerTask, 1000L, 1000L);
                } else {
                    mBaseTimerTask = new BaseTimerTask(this);
                    mTimer.schedule(mBaseTimerTask, 1000L, 1000L);
                }
            }
        } else {
            if (isGoMyOrder)
                Toast.makeText(this, "未能获取到订单状态", Toast.LENGTH_SHORT).show();

            // No orders means the bar is reset and the timer stopped; the toast shows only when
            // the user tapped an order entry.
            initMyOrderInfo();
        }
        isGoMyOrder = false;
    }

    @Override
    public void getMyOrderFail() {
        //失败就不跳转了
        initMyOrderInfo();
    }


    /*
     * description   获取活动图标与链接
     */

    @Override
    public void getUrl(appconfig config) {
        // ActivityIcon holds a JSON object with Image and Url. Url is kept in the url field for
        // goActivity even when Image is empty.
        try {
            JSONObject jo = new JSONObject(config.getActivityIcon());
            String image = jo.getString("Image");
            url = jo.getString("Url");
            if (!image.equals("")) {
                // The image is downloaded on a worker thread and handed to the main-thread handler
                // as message 1, because views may only be touched on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bpp = UtilVoid.getBitmap(image);
                            Message message = Message.obtain();
                            message.obj = bpp;
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        } catch (JSONException e) {
            // Bad JSON leaves url and the activity icon as they were.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //点击地图上的标识
        marker.showInfoWindow();
        ParkTargetBean targetBean = (ParkTargetBean) marker.getObject();
        if (targetBean != null) {
            //初始化Other详情
            mTxtShowMore.setVisibility(View.INVISIBLE);
            img_locationicon.setVisibility(View.GONE);
            if (mNearSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mNearSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Returning false here lets the map run its default marker handling after the list
                // is folded.
                return false;
            } else {
                mOtherSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (mOtherViewControl != null) {
                    mOtherViewControl.initData(targetBean);
                }
            }
        }
        // Returning true tells the map the tap is handled, so its default marker behaviour does
        // not run.
        return true;
    }

    @Override
    public void onOtherViewState(int state) {
        switch (state) {
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_EXPANDED:
                mTxtShowMore.setVisibility(View.GONE);
                img_locationicon.setVisibility(View.GONE);
                break;
        }
        if (mOtherSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN && mNearSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mTxtShowMore.setVisibility(View.VISIBLE);
            img_locationicon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNearViewState(int state) {
        switch (state) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                if (mOtherSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    mTxtShowMore.setVisibility(View.VISIBLE);
                    img_locationicon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /*
     * description 逆地理编码，结果回调后查询附近停车场
     */
    LocationBean locationBean = new LocationBean();
    /**
     * Kept as a field because onRegeocodeSearched reads the point back from the last query sent.
     */
    RegeocodeQuery query = null;

    private void convertLng(double latitude, double longitude) {
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        // Asks for the address within 200 metres of the point, in AMap coordinates; the answer
        // arrives in onRegeocodeSearched.
        query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is the search success code; any other code labels the address as unknown but still
        // loads car parks.
        if (i == 1000) {
            mNearViewControl.changeAdress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            locationBean.setCity(regeocodeResult.getRegeocodeAddress().getCity());
            locationBean.setCity(regeocodeResult.getRegeocodeAddress().getCityCode());


        } else {
            mNearViewControl.changeAdress("未知地址");
        }

        //调用展示接口
        // A failed search hands back a null result, so the point comes from the last query sent.
        LatLonPoint point = query.getPoint();
        // The presenter takes longitude before latitude. The search is centred on the queried
        // point whether or not the geocode succeeded.
        mMainNewPresenter.getHomeInfo(point.getLongitude(), point.getLatitude(), 2.0);
        // Updating latCenter here is what makes the next onCameraChangeFinish measure distance
        // from the point just searched.
        latCenter = new LatLng(point.getLatitude(), point.getLongitude());
        // The geocode for a search result has finished, so later camera moves may start their own
        // queries again.
        isBack = false;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /*
     * description  点击跳转与选中的bean相关
     */
    @Override
    public void onContentItemClick(ParkTargetBean item) {
        // A list item tap swaps the list for the detail sheet: the list is collapsed, the detail
        // is filled with the item, and the detail is shown.
        mNearSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mOtherViewControl.initData(item);
        mOtherSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mTxtShowMore.setVisibility(View.INVISIBLE);
        img_locationicon.setVisibility(View.GONE);
    }

    @Override
    public void onContentChildViewClick(int id, ParkTargetBean item) {
        // Child views of list items share one handler with the detail sheet's children.
        clickCovert(id, item);
    }

    /*
     * description  获取优惠券
     */
    private void getCoupon(String parkId) {
        mMainNewPresenter.getCoupon(parkId);
    }

    /**
     * Builds navigation from the current fix to the given point; with no fix yet it only shows a
     * toast and does not navigate.
     */
    private void goNavi(double lag, double lng) {
        if (aMap.getMyLocation() == null) {
            Toast.makeText(this, "请等待初始化完成", Toast.LENGTH_SHORT).show();
            return;
        }
        NaviLatLng naviFrom, naviTo;
        naviFrom = new NaviLatLng();
        naviFrom.setLatitude(aMap.getMyLocation().getLatitude());
        naviFrom.setLongitude(aMap.getMyLocation().getLongitude());
        naviTo = new NaviLatLng();
        naviTo.setLatitude(lag);
        naviTo.setLongitude(lng);
        Intent navi = new Intent(this, NaviActivity.class);
        Bundle bundle = new Bundle();
        // NaviActivity reads the start and end points under the keys FROM and TO.
        bundle.putParcelable("FROM", naviFrom);
        bundle.putParcelable("TO", naviTo);
        navi.putExtras(bundle);
        startActivity(navi);
    }


    /*
     * description  弹出优惠券面板
     */
    private void showHui(List<HomeCouponBean> coupons) {

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_hui, null);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv_hui);
        TextView txt_done = (TextView) popView.findViewById(R.id.txt_done);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HomeCouponAdapter(coupons));
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup takes input while it is shown; the transparent background lets
        // the popup layout's own look show through.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


    }

    /*
     * description
     * Other点击统一处理
     */


    private void clickCovert(int id, ParkTargetBean item) {
        switch (id) {
            case R.id.txt_getcoupon:
                // A loading indicator covers the coupon request; the result arrives in
                // couponResultSucceed or couponResultFail.
                showLoading();
                getCoupon(item.getParkID());
                break;
            case R.id.txt_appointment:
                if (UserManagner.isLogin()) {
                    Intent intent_appointment = new Intent(this, AppointmentActivity.class);
                    intent_appointment.putExtra("ParkTargetBean", item);
                    startActivity(intent_appointment);
                } else {
                    startActivity(mLoginIntent);
                }

                break;
            case R.id.img_nav://到这里去(导航)
                goNavi(item.getLatitude(), item.getLongitude());

                break;
            // Shows the car park in the detail sheet the same way a list tap does, then plans a
            // driving route from the user's fix; onDriveRouteSearched hides the loading indicator
            // and draws the route.
            case R.id.gopath:
                mNearSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mOtherViewControl.initData(item);
                mOtherSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mTxtShowMore.setVisibility(View.INVISIBLE);
                img_locationicon.setVisibility(View.GONE);
                //驾车路径规划
                //我的位置
                showLoading();
                LatLonPoint mStartPoint = new LatLonPoint(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
                //目的地
                LatLonPoint mEndPoint = new LatLonPoint(item.getLatitude(), item.getLongitude());
                RouteSearch.FromAndTo mfromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
                // A driving query with no waypoints and no areas or roads to avoid.
                RouteSearch.DriveRouteQuery mDriveRouteQuery = new RouteSearch.DriveRouteQuery(mfromAndTo, 0,
                        null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(mDriveRouteQuery);//异步路径规划驾车模式查询

                break;
            case R.id.ll_paydetail:
                if (item != null) {
                    // ParkDetail receives the bean under the key ParkTargetBean.
                    Intent intent = new Intent(this, ParkDetail.class);
                    intent.putExtra("ParkTargetBean", item);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "程序出错了", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onChildClick(int id, ParkTargetBean item) {
        clickCovert(id, item);
    }


    //左导航栏打开与关闭
    public void openAndClose() {
        if (mDrawerLayout.isDrawerOpen(mClDrawerContent)) {
            mDrawerLayout.closeDrawer(mClDrawerContent);
        } else {
            mDrawerLayout.openDrawer(mClDrawerContent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_SEARCH:
                // Null data means the search page closed without a pick, and nothing changes.
                if (data != null) {
                    // isBack is set before the camera moves so the resulting onCameraChangeFinish
                    // does not start a geocode of its own; convertLng below queries the picked
                    // point instead.
                    isBack = true;
                    SearchParkBean parkBean = (SearchParkBean) data.getSerializableExtra("SearchParkBean");
                    LatLng latLng = new LatLng(parkBean.getLatitude(), parkBean.getLongitude());
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                    // The result is zoomed to 17, which differs from myzoom, so the move's finish
                    // is treated as a zoom rather than a plain move.
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(17f));
                    if (aMap != null) {
                        aMap.clear(true);
                    }
                    if (mNearBottomAdapter.getData() != null)
                        mNearBottomAdapter.getData().clear();
                    convertLng(parkBean.getLatitude(), parkBean.getLongitude());
                }
                break;
        }

    }

    /*
     * description
     * 地图缩放级别与菜单展开状态
     */
    float myzoom = 13.5f;
    /**
     * True while the pop-out menu is open or opening; onClick uses it to choose openMenu or
     * closeMenu.
     */
    boolean isOpen = false;

    /*
     * description  菜单展开动画与收缩动画
     */
    private void openMenu() {
        mImgMenu.setImageResource(R.drawable.img_home_menu_on);
        ValueAnimator animator = ValueAnimator.ofInt(0, 360);
        mImgLock.setSelected(false);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean isShow = false;
            //旋转菜单动画
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentAngle = (int) valueAnimator.getAnimatedValue();
                mImgMenu.setPivotX(mImgMenu.getWidth() / 2);
                mImgMenu.setPivotY(mImgMenu.getHeight() / 2);
                mImgMenu.setRotation(currentAngle);
                // isShow is created fresh for each open animation, so the buttons are revealed
                // once per open and not on every later frame.
                if (currentAngle > 90 && !isShow) {
                    mImgLock.setVisibility(View.VISIBLE);
                    lineOne.setVisibility(View.VISIBLE);
                    // Grows to the height the layout params already hold, so the button ends at
                    // its full size.
                    ValueAnimator animator1 = createDropAnimator(mImgLock, 0, mImgLock.getLayoutParams().height);
                    animator1.setDuration(100);
                    animator1.start();
                    isShow = true;
                    mImgShowAppointment.setVisibility(View.VISIBLE);
                    ValueAnimator animator3 = createDropAnimator(mImgShowAppointment, 0, mImgShowAppointment.getLayoutParams().height);
                    animator3.setDuration(200);
                    animator3.start();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
        isOpen = true;
    }

    private void closeMenu() {
        // Spins the icon back from 360 to 0 over 300 ms. The buttons and divider are hidden, and
        // the icon swapped, only when the animation ends.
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
                int currentAngle = (int) valueAnimator.getAnimatedValue();
                mImgMenu.setPivotX(mImgMenu.getWidth() / 2);
                mImgMenu.setPivotY(mImgMenu.getHeight() / 2);
                mImgMenu.setRotation(currentAngle);
            }
        });
        animator.setDuration(300);
        animator.start();
        // isOpen is cleared at once, not at the animation's end, so a tap during the close starts
        // an open.
        isOpen = false;
    }

    /**
     * Animates a view's height between two pixel values by writing the value into its layout
     * params on every frame and applying them again, which triggers a new layout.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    /**
     * Toggles between all nearby car parks and only those with an appointment count above zero,
     * and uses the button's selected state to remember which is shown. For example, with 5 parks
     * of which 2 take appointments, the first tap shows 2 and the next tap shows all 5 again.
     */
    public void yuYue() {
        if (mNearBottomAdapter.getData() == null || mNearBottomAdapter.getData().size() == 0) {
            Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
            mImgShowAppointment.setSelected(false);
            return;
        }
        // Markers are cleared before either branch so only the chosen set is drawn.
        aMap.clear(true);
        if (!mImgShowAppointment.isSelected()) {
            mImgShowAppointment.setSelected(true);
            // Filtering always reads mNearData, the full last result, so toggling back restores
            // every park.
            final List<ParkTargetBean> aParkData = getAppointPark(mNearData);
            mNearBottomAdapter.setNewData(aParkData);
            mMarkerCreator.create(aParkData);
        } else {
            mImgShowAppointment.setSelected(false);
            mNearBottomAdapter.setNewData(mNearData);
            mMarkerCreator.create(mNearData);
        }
    }

    //得到预约停车场的List

    private List<ParkTargetBean> getAppointPark(List<ParkTargetBean> parkTargetBeans) {
        // Keeps the input order; an empty input gives an empty list.
        List<ParkTargetBean> aParkParget = new ArrayList<>();
        for (ParkTargetBean target : parkTargetBeans) {
            if (target.getAppointmentCount() > 0) {
                aParkParget.add(target);
            }
        }
        return aParkParget;
    }

    /*
     * description 初始化头部视图基本信息
     */

    private void initNavigationHeadData() {
        // A logged-in user's header is filled from the local database first, and from the network
        // only when no row exists for their id.
        if (UserManagner.isLogin()) {
            // A placeholder name shows until the nickname is known.
            mUserName.setText("已登录");
            UserInfo mUserInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
            if (mUserInfo == null) {
                mMainNewPresenter.getUserInfo();
            } else {
                Glide.with(this).load(mUserInfo.getImage())
                        .apply(RequestOptions.fitCenterTransform())
                        .into(mUserIcon);
                mUserName.setText(mUserInfo.getNickName());
                mUserScore.setText(mUserInfo.getScore() + "");
                if (mUserInfo.getIsflag()) {
                    img_qianren.setVisibility(View.VISIBLE);
                } else {
                    img_qianren.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            // A logged-out user gets the default avatar, fixed texts and no badge.
            Glide.with(this).load(R.drawable.img_not_login)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(mUserIcon);
            mUserName.setText("未登录");
            mUserScore.setText("未知");
            img_qianren.setVisibility(View.INVISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent userInfo) {
        initNavigationHeadData();
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds. For example, 3725 gives 3725 %
     * 3600 = 125 and 125 / 60 = 2 minutes, 3725 % 60 = 5 seconds and 3725 / 3600 = 1 hour, so
     * 1:02:05. Hours are not capped, so 90000 gives 25 hours.
     */
    private int[] converTime(long dt) {
        long Mi = dt % 3600;
        long mi = Mi / 60;
        long ms = dt % 60;
        long hh = dt / 3600;
        return new int[]{(int) hh, (int) mi, (int) ms};
    }

    @Override
    public void onTimer() {
        //刷新当前订单的停车时长
        if (orderBean != null) {
            Date date = new Date();
            // Uses the creation time in milliseconds, the same unit as Date.getTime, and divides
            // by 1000 to get whole seconds parked.
            long dif = (date.getTime() - orderBean.getCreateTime()) / 1000;
            int[] counts = converTime(dif);
            // Each part is padded to two digits, so 1, 2 and 5 show as 01:02:05.
            String mContent = String.format("%02d:%02d:%02d", counts[0], counts[1], counts[2]);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTxtOrderCar.setText(orderBean.getLicensePlate());
                    mTxtOrderTimer.setText(mContent);
                }
            });

        } else {
            initMyOrderInfo();
        }
    }

    /*
     * description  跳转web页面
     */
    private void goActivity() {


        if (UserManagner.isLogin()) {
            Intent button = new Intent(this, SpsWebActivity.class);
            // The token is added only to links on the activity host. The separator depends on the
            // link: one that already has a query gets &token=, otherwise ?token= starts the query.
            if (isActivityHost(url)) {
                if (url.contains("?")) {
                    button.putExtra(RouteKeys.URL.name(), url + "&token=" + DatabaseManager.getInstance().getToken());
                } else {
                    button.putExtra(RouteKeys.URL.name(), url + "?token=" + DatabaseManager.getInstance().getToken());

                }
            } else {
                button.putExtra(RouteKeys.URL.name(), url);
            }
            button.putExtra("title", ACTIVITY_TITLE);
            startActivity(button);
        } else {
            startActivity(mLoginIntent);
        }

    }


    /**
     * True only for http or https links whose host equals the activity host, ignoring case; a null
     * link gives false.
     */
    private boolean isActivityHost(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = Uri.parse(ACTIVITY_URL).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(uri.getHost());
    }


    /*
     * description  初始化订单UI
     */
    private void initMyOrderInfo() {
        // Returns the order UI to its empty state. It runs on pause, on an empty or failed order
        // fetch, and when the timer finds no order.
        mOrders.clear();
        orderBean = null;
        // Cancelling the task stops the ticks; the Timer itself stays alive for the next schedule.
        if (mBaseTimerTask != null) {
            mBaseTimerTask.cancel();
            mBaseTimerTask = null;
        }
        mTxtOrderTimer.setText("00:00:00");
        mLlOrder.setVisibility(View.GONE);
        mImgMyorder.setVisibility(View.GONE);
        // The order entries become tappable again here, after onClick disabled them.
        mImgMyorder.setClickable(true);
        isGoMyOrder = false;
        mLlOrder.setClickable(true);
    }

    /*
     * description  处理订单改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Change(OrderChangeEvent orderChangeEvent) {
        mMainNewPresenter.getMyOrder();

    }


    /*
     * description 处理图片加载成功问题
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 仅在2019年5月1日到2019年5月4日之间展示
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                Date d = null;
                try {
                    d = new Date();
                    Date d1 = sdf.parse("2019-05-01 00:00:00");
                    Date d2 = sdf.parse("2019-05-04 23:59:59");
                    // The comparison uses the device's local time and strict bounds. Outside the
                    // window the icon keeps the visibility the layout gave it.
                    if (d.getTime() < d2.getTime() && d.getTime() > d1.getTime()) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        mRlActivity.setVisibility(View.VISIBLE);
                        Glide.with(MainNew.this).load(bitmap).into(mRlActivity);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Activity link set by getUrl. It stays null until the config arrives; isActivityHost returns
     * false for null, so the value is passed on unchanged.
     */
    private String url;

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        hideLoading();
        // Clears the car park markers so only the route is left on the map.
        aMap.clear();

        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }

                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Any overlay already on the map is removed before this one is added.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Fits the route in view; the animation that follows then sets the zoom to 15
                    // from that centre.
                    drivingRouteOverlay.zoomToSpan();

                    CameraUpdate cameraUpdate1 = CameraUpdateFactory.zoomTo(15.0f);
                    aMap.animateCamera(cameraUpdate1);

                } else if (result != null && result.getPaths() == null) {
                    toast("对不起，没有搜索到相关数据！");
                }

            } else {
                toast("对不起，没有搜索到相关数据！");
            }
        } else {
            toast(String.valueOf(rCode));
        }
    }


    //路径规划回调
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    private final int ROUTE_TYPE_DRIVE = 2;


    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Colours and makes clickable the first place where out occurs in in, and returns the same
     * SpannableString. The offsets come from in, so out must occur in it and in must match the
     * span's text.
     */
    private SpannableString setClickableSpan(SpannableString spannableString, View.OnClickListener l, String in, String out) {
        spannableString.setSpan(new MyClickableSpan(0xFF505050, l), in.indexOf(out), in.indexOf(out) + out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A clickable span that passes taps to a listener and draws its text in the given colour
     * without an underline; here it is always an opaque dark grey.
     */
    public class MyClickableSpan extends ClickableSpan {
        private int color;
        private View.OnClickListener listener;

        public MyClickableSpan(@ColorInt int color, View.OnClickListener listener) {
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去掉下划线
            ds.setColor(color);
        }
    }


    /**
     * Checks for an app update in the background and shows the notice dialog on the main thread.
     * doInBackground returns one of two fixed strings, and onPostExecute compares against that
     * same string.
     */
    class UpdateAsyncTask extends AsyncTask<String, Integer, String> {
        Context context;

        public UpdateAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            if (manager.isUpdate()) {
                return "有新版本";
            }
            return "无新版本";
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("有新版本")) {
                manager.showNoticeDialog(MainNew.this);
            }
        }
    }

    /**
     * Assigned in loadData before the update task runs, so doInBackground can use it.
     */
    private UpdateManager manager = null;
    private com.lorrodor.jiebo.util.maputil.MarkerCreator markerCreator = null;
}
