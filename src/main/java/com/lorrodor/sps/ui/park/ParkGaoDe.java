/*
 * Shows a map of parking near a chosen point and lets the user inspect each park. A
 * reverse-geocode of a point drives the whole flow: the point is the located position, the camera
 * centre after "show near", or a picked search tip. It moves the camera and fills the city and
 * address views. After a delay it requests the server's park list over SOAP and runs a map POI
 * search nearby, and each result is drawn as markers through MarkerCreator with the shared
 * ShowParkContraBean. Tapping a marker opens a detail sheet, and server parks fetch their details
 * first. Location setup starts only once every permission in mPermions is held.
 */
package com.lorrodor.sps.ui.park;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.joanzapata.iconify.widget.IconButton;
import com.lorrodor.sps.R;
import com.lorrodor.sps.form.SoapMethod;
import com.lorrodor.sps.ui.park.callback.IGeocode;
import com.lorrodor.sps.ui.park.callback.IPoiSearched;
import com.lorrodor.sps.ui.park.callback.IRegeocode;
import com.lorrodor.sps.ui.park.detail.ICancel;
import com.lorrodor.sps.ui.park.detail.IShow;
import com.lorrodor.sps.ui.park.detail.ParkDetailBean;
import com.lorrodor.sps.ui.park.detail.ParkDetailHandle;
import com.lorrodor.sps.ui.park.nearby.NearByCreator;
import com.lorrodor.sps.ui.park.search.Search;
import com.lorrodor.sps.ui.park.search.TipEntity;
import com.sydalia.core.activity.BaseActivity;
import com.sydalia.core.app.ConfigType;
import com.sydalia.core.app.Core;
import com.sydalia.core.net.RestClient;
import com.sydalia.core.net.callback.IError;
import com.sydalia.core.net.callback.IFailure;
import com.sydalia.core.net.callback.ISuccess;
import com.sydalia.core.ui.loader.LoaderStyle;
import com.sydalia.core.ui.pick.CityPick;
import com.sydalia.core.ui.pick.callback.CityCallback;
import com.lorrodor.baselibrary.utils.CheckPermission;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own city-pick callback and marker click listener; the map view's lifecycle is
 * forwarded from the activity methods further down.
 */
public class ParkGaoDe extends BaseActivity implements EasyPermissions.PermissionCallbacks, CityCallback, AMap.OnMarkerClickListener {
    @BindView(R.id.mv_park)
    MapView mMapView = null;
    @BindView(R.id.ib_city)
    IconButton mIconButton = null;
    @BindView(R.id.ed_name)
    TextView edName = null;
    @BindView(R.id.ll_link_nearby)
    LinearLayout llNearby = null;
    @BindView(R.id.showNear)
    Button mBtnNear = null;
    /**
     * Passed to every MarkerCreator.create call so server and POI markers share one display
     * configuration; the other-park flag starts on.
     */
    private ShowParkContraBean mShowParkContraBean = new ShowParkContraBean().setIsShowBaiduPark(true);

    /**
     * All five must be held before map location is configured.
     */
    String[] mPermions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    AMap mAMap = null;
    /**
     * Built in onCreate with both reverse-geocode and geocode callbacks; each later reGeocode call
     * re-enters the park-loading flow in the reverse-geocode success callback.
     */
    GeoCreator mGeoCreator = null;
    /**
     * Records the tapped marker: type 0 with the park entity when a server park marker is tapped,
     * reset to -1 after map taps, search, city pick or the filter toggle.
     */
    SelectMarkEntity mSelectMarkEntity = new SelectMarkEntity();
    /**
     * Server park list, replaced wholesale on each successful response; empty until the first one,
     * so nearby() may show an empty list.
     */
    List<ParkEntity> datas = new ArrayList<>();
    /**
     * Last successful POI search result; null until one returns, and handed to the nearby view
     * together with datas.
     */
    PoiResult mPoiResult = null;

    @OnClick(R.id.showNear)
    void showNear() {
        if (mGeoCreator != null) {
            // Clears markers but keeps the my-location overlay (argument true), then
            // reverse-geocodes the current camera centre, which reloads parks for that spot.
            mAMap.clear(true);
            mGeoCreator.reGeocode(mAMap.getCameraPosition().target.latitude, mAMap.getCameraPosition().target.longitude);
        }
    }

    @OnClick(R.id.ed_name)
    void goSearch() {
        Intent go = new Intent(this, Search.class);
        // The search screen receives the city name currently shown on the city button.
        go.putExtra("CITY", mIconButton.getText().toString().trim());
        mSelectMarkEntity.setMarkType(-1);
        // Request code 5 is the one onActivityResult checks for.
        startActivityForResult(go, 5);
    }

    @OnClick(R.id.ib_city)
    void selectCity() {
        CityPick.create(this, this).show();
        mSelectMarkEntity.setMarkType(-1);
    }

    @OnClick(R.id.bt_just_spspark)
    void justSpsPark() {
        mSelectMarkEntity.setMarkType(-1);
        // Passes the negation of MarkerCreator's current other-park flag, so each tap toggles
        // those markers on or off.
        MarkerCreator.refreshPoiMarker(!MarkerCreator.isIsShowOtherPakr());
    }

    @OnClick(R.id.ll_link_nearby)
    void nearby() {
        NearByCreator nearByCreator = new NearByCreator(this).location(mAMap.getMyLocation());
        // Shows whatever server list and POI result have arrived so far.
        nearByCreator.show(datas, mPoiResult);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_park);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tl_park);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The map view gets onCreate with the saved state before getMap is called.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map clears the selection and closes every info window on screen.
                mSelectMarkEntity.setMarkType(-1);
                List<Marker> lists = mAMap.getMapScreenMarkers();
                for (Marker marker : lists) {
                    marker.hideInfoWindow();
                }
            }
        });
        mAMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the user's location leaves the visible region, the my-location and
                // show-near buttons appear; while it is in view they hide. With no location fix
                // the buttons are left as they are.
                LatLngBounds latLngBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
                Location myLocation = mAMap.getMyLocation();
                if (myLocation == null) {
                    return;
                }
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                if (!latLngBounds.contains(latLng)) {
                    mAMap.getUiSettings().setMyLocationButtonEnabled(true);
                    mBtnNear.setVisibility(View.VISIBLE);
                } else {
                    mAMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mBtnNear.setVisibility(View.GONE);
                }
            }
        });
        // The reverse-geocode success path loads all parks for a point; it is reached from
        // location setup, showNear and search results.
        mGeoCreator = GeoCreator.create(new GeocodeSearch(this)).regeocode(new IRegeocode() {
            @Override
            public void success(final RegeocodeResult regeocodeResult) {
                // The queried point, not an address field, is used for the camera and both
                // requests, so the map centres exactly on the point asked for.
                LatLng latLng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                // The UI updates and both searches are posted on Core's handler and run after
                // Core.getDelayed(), not at once.
                Core.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIconButton.setText(regeocodeResult.getRegeocodeAddress().getCity());
                        edName.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());

                        // Asks the server for parks in this city near the point; success replaces
                        // datas and draws server markers, while failure and error both show the
                        // same toast.
                        RestClient.builder()
                                .method(SoapMethod.GetAvailableParkSou.name())
                                .params("pis_yzm", Core.getConfig(ConfigType.SOAP_CODE))
                                .params("pis_city", regeocodeResult.getRegeocodeAddress().getCity())
                                .params("pis_latitude", String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude()))
                                .params("pis_longitude", String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()))
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        datas = GetParkHandler.create()
                                                .result(response)
                                                .convert();
                                        MarkerCreator.create(mAMap, mShowParkContraBean).setSlefMarker(datas);
                                    }
                                })
                                .failure(new IFailure() {
                                    @Override
                                    public void onFailure() {
                                        Toast.makeText(Core.getApplicationContext(), "数据获取失败请重新定位", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .error(new IError() {
                                    @Override
                                    public void onError(int code, String msg) {
                                        Toast.makeText(Core.getApplicationContext(), "数据获取失败请重新定位", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .build()
                                .soap();

                        // Alongside, a POI search by city code around the same point; success is
                        // kept in mPoiResult for the nearby view and drawn as markers, and failure
                        // does nothing.
                        PoiCreator poiCreator = new PoiCreator(regeocodeResult.getRegeocodeAddress().getCityCode(), Core.getApplicationContext())
                                .listener(new IPoiSearched() {
                                    @Override
                                    public void success(PoiResult poiResult) {
                                        mPoiResult = poiResult;
                                        MarkerCreator.create(mAMap, mShowParkContraBean).setSlefMarker(poiResult);
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                        poiCreator.convert(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                    }
                }, Core.getDelayed());
            }

            @Override
            public void failure() {
                // On reverse-geocode failure the city button shows an error text instead of a
                // city.
                mIconButton.setText("出错了");
            }
        })
                .geocode(new IGeocode() {
                    @Override
                    public void success(GeocodeResult result) {
                        // Only the first geocode match moves the camera; an empty list leaves map
                        // and city unchanged. The city text comes from the query, not from the
                        // match.
                        if (result.getGeocodeAddressList().size() > 0) {
                            LatLng latLng = new LatLng(result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude(), result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
                            // Unlike the reverse-geocode path, this only moves the camera and sets
                            // the city; no parks are requested.
                            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                            mIconButton.setText(result.getGeocodeQuery().getCity());
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });


        // Location setup uses the geocoder built above; if any permission is missing, the list
        // from CheckPermission.check is requested with request code 0.
        if (EasyPermissions.hasPermissions(this, mPermions)) {
            MapLocHandle.create(mAMap, this).geoCreator(mGeoCreator).config();
        } else {
            EasyPermissions.requestPermissions(this, "app需要权限，是否需要打开权限", 0, CheckPermission.check(this, mPermions));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The callback may report only some grants, so the full set is checked again before
        // location is set up.
        if (EasyPermissions.hasPermissions(this, mPermions)) {
            MapLocHandle.create(mAMap, this).geoCreator(mGeoCreator).config();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A dialog pointing to app settings appears only when at least one denial is permanent;
        // otherwise nothing happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限请求")
                    .setRationale("您的权限已经设置为拒绝，是否前往设置中心打开权限")
                    .setPositiveButton("好")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle override forwards the same event to the map view after the activity's own
        // handling.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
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

    @Override
    public void selectCity(String city) {
        // A picked city only changes the button label; the camera and markers stay where they are.
        mIconButton.setText(city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 5 with a data intent are handled, and a null tip extra is
        // ignored. Otherwise markers are cleared, except my location, and the tip's point is
        // reverse-geocoded, which reloads parks there.
        if (requestCode == 5 && data != null) {
            TipEntity tipEntity = (TipEntity) data.getSerializableExtra("TIPENTITY");
            if (tipEntity != null) {
                mAMap.clear(true);
                mGeoCreator.reGeocode(tipEntity.getLatitude(), tipEntity.getLongitude());
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The info window opens for every tapped marker before its object type is checked.
        marker.showInfoWindow();
        // A server park (ParkEntity) needs a detail request before the sheet opens, and a POI
        // marker opens at once from its PoiItem. A marker holding anything else only shows its
        // info window.
        if (marker.getObject() instanceof ParkEntity) {
            mSelectMarkEntity.setMarkType(0);
            mSelectMarkEntity.setPoiItem(null);
            mSelectMarkEntity.setParkEntity((ParkEntity) marker.getObject());

            // A loader spins during the request; the tapped park's coordinates identify it to the
            // server.
            RestClient.builder()
                    .loader(this, LoaderStyle.BallSpinFadeLoaderIndicator)
                    .method(SoapMethod.GetParkDetail.name())
                    .params("pis_yzm", Core.getSoapCode())
                    .params("pis_latitude", String.valueOf(mSelectMarkEntity.getParkEntity().getLatitude()))
                    .params("pis_longitude", String.valueOf(mSelectMarkEntity.getParkEntity().getLongitude()))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // The detail is shown only when the response's code field is 0, e.g.
                            // {"code":0,...}; any other code, a failure or an error all give the
                            // same toast.
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                Log.e("zlz", response);
                                // Detail fields are read from the top level of the same JSON
                                // object as the code.
                                ParkDetailBean parkDetailBean = new ParkDetailBean()
                                        .setAddress(jsonObject.getString("Address"))
                                        .setAmt(jsonObject.getDouble("Amt"))
                                        .setID(jsonObject.getString("ID"))
                                        .setName(jsonObject.getString("Name"))
                                        .setUnitPrice(jsonObject.getDouble("UnitPrice"))
                                        .setUsableCarPort(jsonObject.getInteger("UsableCarPort"))
                                        .setCarPort(jsonObject.getInteger("CarPort"));
                                // While the detail sheet is open the nearby bar is hidden, and it
                                // returns when the sheet is cancelled.
                                ParkDetailHandle parkDetailHandle = new ParkDetailHandle(ParkGaoDe.this)
                                        .cancel(new ICancel() {
                                            @Override
                                            public void canceled() {
                                                llNearby.setVisibility(View.VISIBLE);
                                            }
                                        })
                                        .show(new IShow() {
                                            @Override
                                            public void showed() {
                                                llNearby.setVisibility(View.GONE);
                                            }
                                        })
                                        .location(mAMap.getMyLocation());
                                parkDetailHandle.showDetail((ParkEntity) marker.getObject(), parkDetailBean);
                            } else {
                                Toast.makeText(ParkGaoDe.this, "出错了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(ParkGaoDe.this, "出错了", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            Toast.makeText(ParkGaoDe.this, "出错了", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .soap();
        } else if (marker.getObject() instanceof PoiItem) {
            ParkDetailHandle parkDetailHandle = new ParkDetailHandle(this)
                    .cancel(new ICancel() {
                        @Override
                        public void canceled() {
                            llNearby.setVisibility(View.VISIBLE);
                        }
                    })
                    .show(new IShow() {
                        @Override
                        public void showed() {
                            llNearby.setVisibility(View.GONE);
                        }
                    })
                    .location(mAMap.getMyLocation());
            parkDetailHandle.showDetail((PoiItem) marker.getObject());
        }

        // Returning true tells the map the click is handled here, so its own marker-click handling
        // is skipped.
        return true;
    }
}
