/*
 * Finds a walking route between two places typed into text fields on an indoor map, then plays it
 * as a simulated navigation with spoken directions. onCreate reads the map id and starts
 * text-to-speech, then opens the map. mNavigation exists only after onMapInitSuccess, so the start
 * button does nothing before that. A tap clears the old route and looks up each keyword on the
 * focused floor. When both match exactly one model, caculate sets the start and end points,
 * computes the shortest route and starts the simulation. That simulation calls onWalking, which
 * moves a single location marker and speaks each new instruction.
 */
package com.lorrodor.jiebo.ui.activity.spsmap;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fengmap.android.FMMapSDK;
import com.fengmap.android.analysis.navi.FMNaviAnalyser;
import com.fengmap.android.analysis.navi.FMNaviOption;
import com.fengmap.android.analysis.navi.FMNavigationInfo;
import com.fengmap.android.analysis.navi.FMPointOption;
import com.fengmap.android.analysis.navi.FMSimulateNavigation;
import com.fengmap.android.analysis.navi.OnFMNavigationListener;
import com.fengmap.android.analysis.search.FMSearchAnalyser;
import com.fengmap.android.analysis.search.FMSearchResult;
import com.fengmap.android.analysis.search.model.FMSearchModelByKeywordRequest;
import com.fengmap.android.exception.FMObjectException;
import com.fengmap.android.map.FMMap;
import com.fengmap.android.map.FMMapUpgradeInfo;
import com.fengmap.android.map.FMMapView;
import com.fengmap.android.map.event.OnFMMapInitListener;
import com.fengmap.android.map.geometry.FMGeoCoord;
import com.fengmap.android.map.geometry.FMMapCoord;
import com.fengmap.android.map.layer.FMImageLayer;
import com.fengmap.android.map.layer.FMLocationLayer;
import com.fengmap.android.map.marker.FMImageMarker;
import com.fengmap.android.map.marker.FMLocationMarker;
import com.fengmap.android.map.marker.FMModel;
import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;

public class FindCar extends HeadMvpActivity implements OnFMMapInitListener, OnFMNavigationListener, TextToSpeech.OnInitListener, View.OnClickListener {
    /**
     * Map opened in initLayout; its focused floor group is used for every search and for both
     * route points.
     */
    FMMap mFMMap;
    /**
     * Null until onMapInitSuccess; onClick tests for null, so a tap before the map loads is
     * ignored.
     */
    FMSimulateNavigation mNavigation = null;

    //导航起始点
    FMPointOption mStartOption = new FMPointOption();
    /**
     * Point styles are reused for every route; caculate replaces their bitmap each time before
     * handing them to the navigation.
     */
    FMPointOption mEndOption = new FMPointOption();
    FMNaviOption mNaviOption;

    /**
     * Layer that holds the moving marker; it is set and added to the map in onMapInitSuccess,
     * before any navigation can run.
     */
    FMLocationLayer locationLayer = null;
    FMImageLayer mImageLayer = null;
    /**
     * Marker that follows the simulated position; it is created on the first walking update and
     * then only moved, so only one such marker is shown.
     */
    FMLocationMarker mHandledMarker = null;

    /**
     * Last instruction spoken; it starts null, so the first non-null text from onWalking is always
     * spoken.
     */
    private String mLastDescription;
    private TextToSpeech tts;
    private EditText myPort = null;
    private EditText otherPort = null;
    private TextView start = null;
    private String mapId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_spsmap);
        // loadData must run before initLayout, because initLayout opens the map with the mapId
        // that loadData reads.
        loadData();
        initLayout();
        initData();
    }

    @Override
    public void headOtherEvent() {
    }

    @Override
    public boolean onUpgrade(FMMapUpgradeInfo fmMapUpgradeInfo) {
        return false;
    }

    private void loadData() {
        //6.0以上版本动态添加权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(FMMapSDK.SDK_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which closes the screen if either
            // of the first two permissions is refused.
            requestPermissions(FMMapSDK.SDK_PERMISSIONS, 100);
        }
        mapId = getIntent().getStringExtra("mapid");

        // Without a "mapid" extra in the starting intent, a fixed default map id is used.
        if (mapId == null) {
            mapId = "sps-wk1902";
        }

        // This activity is the init listener, so language setup happens in onInit once the engine
        // reports its status.
        tts = new TextToSpeech(this, this);
        tts.setPitch(1.0f);//方法用来控制音调

    }

    private void initLayout() {
        headLoding("寻找车辆");
        //地图加载
        mFMMap = ((FMMapView) findViewById(R.id.mapview)).getFMMap();
        // Navigation objects are built in the init callback registered on the next line, not here.
        mFMMap.openMapById(mapId, true);
        mFMMap.setOnFMMapInitListener(this);
        myPort = (EditText) findViewById(R.id.et_myport);
        otherPort = (EditText) findViewById(R.id.et_otherport);

        start = findViewById(R.id.txt_start);
        // The start button is the only click source this activity handles.
        start.setOnClickListener(this);

    }

    private void initData() {

    }

    @Override
    public void onMapInitSuccess(String path) {
        mFMMap.getFocusGroupId();
        // The location layer is added before the navigation is created, so the moving marker
        // already has a layer when onWalking begins.
        locationLayer = mFMMap.getFMLayerProxy().getFMLocationLayer();
        mFMMap.addLayer(locationLayer);
        mNavigation = new FMSimulateNavigation(mFMMap);
        // The navigation reports progress to this activity through onWalking, onComplete and
        // onCrossGroupId.
        mNavigation.setOnNavigationListener(this);
        //初始化导航设置
        mNaviOption = new FMNaviOption();
        //导航过程中是否自动跟随定位
        mNaviOption.setFollowPosition(true);
        //导航过程中是否使用罗盘模式（地图跟随角度旋转）
        mNaviOption.setFollowAngle(true);
        //地图可视范围与路线偏离多少距离，回到路线视角
        mNaviOption.setNeedMoveToCenterMaxDistance(0f);
        //导航过程中的缩放级别
        mNaviOption.setZoomLevel(22f, false);
        mNavigation.setNaviOption(mNaviOption);
    }

    @Override
    public void onMapInitFailure(String s, int i) {
        // After a failure mNavigation stays null, so the start button keeps doing nothing.
        Toast.makeText(this, "地图初始化失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onCrossGroupId(int fromGid, int toGid) {
    }

    /**
     * 计算路径
     */
    private void caculate(FMGeoCoord startCoord, FMGeoCoord endCoord) {

        mNavigation.setStartPoint(startCoord);//当前楼层起点坐标
        Bitmap bitmapStart = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);//起点图标
        mStartOption.setBitmap(bitmapStart);
        mNavigation.setStartOption(mStartOption);

        mNavigation.setEndPoint(endCoord);//当前楼层终点坐标
        Bitmap bitmapEnd = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);//终点图标
        mEndOption.setBitmap(bitmapEnd);
        mNavigation.setEndOption(mEndOption);

        // A return value of 1 is taken as success; any other value leaves no line drawn, starts no
        // simulation and gives the user no message.
        int result = mNavigation.analyseRoute(FMNaviAnalyser.FMNaviModule.MODULE_SHORTEST);//最短路径算法
        if (result == 1) {
            mNavigation.drawNaviLine();
            //开始导航
            startNavigation();
        }

    }

    /**
     * 导航过程中位置更新
     */
    @Override
    public void onWalking(FMNavigationInfo fmNavigationInfo) {
        // Posting to the UI thread keeps the marker update and the speech call on that thread,
        // whichever thread the navigation calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //当前楼层更新模拟点图标
                updateHandledMarker(fmNavigationInfo.getPosition(), fmNavigationInfo.getAngle());

                //语音
                String description = fmNavigationInfo.getNaviText();
                // Speaking only when the text changes avoids repeating one instruction on every
                // position update; QUEUE_FLUSH drops any text still being spoken.
                if (!description.equals(mLastDescription)) {
                    mLastDescription = description;
                    tts.speak(description, TextToSpeech.QUEUE_FLUSH, null);
                }


            }
        });

    }

    /**
     * 绘制图片标注点位
     *
     * @param mapCoord
     */
    private void addMarker(FMMapCoord mapCoord) {
        // Builds a 30×30 image marker at the given coordinate, raised to a custom height of 5
        // above the map floor, and adds it to mImageLayer.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
        FMImageMarker marker = new FMImageMarker(mapCoord, bitmap);
        marker.setMarkerWidth(30);
        marker.setMarkerHeight(30);
        // 设置标注点高度模式，基于地图距地面的高度值
        marker.setFMImageMarkerOffsetMode(FMImageMarker.FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT);
        // 设置标注点高度（基于地图距地面的高度值）
        marker.setCustomOffsetHeight(5f);
        mImageLayer.addMarker(marker);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when at least two results come back; if the first or second is refused the
        // screen closes. A shorter array, such as the empty one from a cancelled request, leaves
        // it open.
        if (grantResults.length >= 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }


    /**
     * 更新移动点位
     *
     * @param mapCoord
     * @param angle
     */
    private void updateHandledMarker(FMGeoCoord mapCoord, float angle) {
        // The first update creates and adds the marker; later updates only move and turn it,
        // passing the group id so it can change floor.
        if (mHandledMarker == null) {
            mHandledMarker = buildLocationMarker(mapCoord.getGroupId(), mapCoord.getCoord(), angle);
            locationLayer.addMarker(mHandledMarker);
        } else {
            mHandledMarker.updateAngleAndPosition(mapCoord.getGroupId(), angle, mapCoord.getCoord());
        }

    }

    public FMLocationMarker buildLocationMarker(int groupId, FMMapCoord coord, float angle) {
        // The marker is sized 90×90, three times the size of the image markers from addMarker, and
        // starts at the given heading.
        FMLocationMarker mHandledMarker = new FMLocationMarker(groupId, coord);
        mHandledMarker.setActiveImageFromRes(R.mipmap.applogo);
        // 设置标注宽和高
        mHandledMarker.setMarkerWidth(90);
        mHandledMarker.setMarkerHeight(90);
        mHandledMarker.setAngle(angle);
        //需要add到GroupId对应的地图楼层上才显示
        return mHandledMarker;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Both languages are set in turn, and the Chinese call runs last, so it is the one
            // left in effect; a failure of either shows the same toast.
            int resultUs = tts.setLanguage(Locale.US);
            int resultCh = tts.setLanguage(Locale.CHINESE);

            if (resultUs == TextToSpeech.LANG_MISSING_DATA || resultUs == TextToSpeech.LANG_NOT_SUPPORTED
                    || resultCh == TextToSpeech.LANG_MISSING_DATA || resultCh == TextToSpeech.LANG_NOT_SUPPORTED
                    ) {
                Toast.makeText(this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
            }
            // Success is logged and spoken even after the missing-data toast, since only status
            // decides this branch.
            Log.e("zlz", "语音初始化成功");
            tts.speak("语音初始化成功", TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The engine is stopped and released before super.onDestroy; loadData creates it, so it is
        // normally non-null here.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_start:
                if (mNavigation == null) {
                    break;
                }
                // Clearing and stopping first removes the previous route and simulation, so each
                // tap starts from a clean state.
                mNavigation.clear();
                mNavigation.stop();
                start();
                break;
            default:
                break;
        }

    }

    /**
     * 开始
     */
    private void start() {
        // Both fields are trimmed; if either is then empty the tap is ignored with no message.
        String s = myPort.getText().toString().trim();
        String o = otherPort.getText().toString().trim();
        if (s.equals("") || o.equals("")) {
            return;
        } else {
            ArrayList<FMModel> myModelList = queryModelByKeyword(s);
            // A keyword must match exactly one model. Zero matches and several matches both count
            // as an imprecise location, so a keyword found in two models shows the toast.
            if (myModelList != null && myModelList.size() == 1) {
                FMMapCoord myCoord = myModelList.get(0).getCenterMapCoord();
                Log.e("zlz", myModelList.get(0).getEname());
                Log.e("zlz", myModelList.get(0).getName());
                ArrayList<FMModel> otherModelList = queryModelByKeyword(o);
                if (otherModelList != null && otherModelList.size() == 1) {
                    FMMapCoord otherCoord = otherModelList.get(0).getCenterMapCoord();
                    Log.e("zlz", otherModelList.get(0).getEname());
                    Log.e("zlz", otherModelList.get(0).getName());
                    // Both points are put on the currently focused floor group, so the route is
                    // computed within that floor.
                    caculate(new FMGeoCoord(mFMMap.getFocusGroupId(), myCoord), new FMGeoCoord(mFMMap.getFocusGroupId(), otherCoord));
                } else {
                    Toast.makeText(this, "结束点位置不准确", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "起始点位置不准确", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * 开始导航
     */
    public void startNavigation() {
        // caculate calls this only after analyseRoute succeeds and the route line has been drawn.
        mNavigation.simulate(2);
    }


    /**
     * 地址搜索
     * 只能通过高亮id搜索到结果
     */
    private ArrayList<FMModel> queryModelByKeyword(String searchId) {
        // Only the focused floor group is searched, so models on other floors are never found.
        int[] gidList = new int[]{mFMMap.getFocusGroupId()};
        ArrayList<FMModel> modelList = new ArrayList<>();
        //高亮搜索
        FMSearchModelByKeywordRequest request = new FMSearchModelByKeywordRequest(gidList, searchId);
        try {
            // Each search hit carries an FID, which is resolved back to a map model through the
            // layer proxy.
            ArrayList<FMSearchResult> result = FMSearchAnalyser.getFMSearchAnalyserById(mapId).executeFMSearchRequest(request);

            for (FMSearchResult model : result) {
                String fid = (String) model.get("FID");
                modelList.add(mFMMap.getFMLayerProxy().queryFMModelByFid(fid));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (FMObjectException e) {
            e.printStackTrace();
        }
        // On either exception the trace is printed and the list built so far is returned, possibly
        // empty; the returned list is never null.
        return modelList;
    }
}
