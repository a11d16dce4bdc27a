/*
 * Shows a bottom-anchored detail panel for a parking lot, or for a map search result, with its
 * distance from the user, and buttons that open booking or navigation screens. One AlertDialog is
 * built in the constructor and reused. The chained setters store the user's location and the
 * cancel/show callbacks that the dialog's listeners later forward to. Each showDetail call shows
 * the dialog, replaces its window content with the detail layout, fills the views, and rebinds the
 * button handlers.
 */
package com.lorrodor.sps.ui.park.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.park.ParkEntity;
import com.lorrodor.sps.ui.park.appointment.AppointmentPark;
import com.lorrodor.sps.ui.park.navi.Navi;
import com.sydalia.core.app.Core;

import java.text.DecimalFormat;

/**
 * 停车场详情弹出框工具类（可控制弹出框的显示与隐藏）
 */
public class ParkDetailHandle implements DialogInterface.OnCancelListener, DialogInterface.OnShowListener{
    /**
     * Created once and reused by every showDetail call; this object is its cancel and show
     * listener.
     */
    private final AlertDialog ALERTDIALOG;
    private final Context CONTEXT;
    /**
     * Current position, or null. When null the distance reads 未知距离 and the navigation button does
     * nothing.
     */
    private Location mLocation = null;
    private ICancel mCancel = null;
    private IShow mShow = null;

    public ParkDetailHandle(Context context) {
        this.CONTEXT = context;
        ALERTDIALOG = new AlertDialog.Builder(CONTEXT).create();
        ALERTDIALOG.setOnCancelListener(this);
        ALERTDIALOG.setOnShowListener(this);
    }

    /**
     * location, cancel and show store state and return this so they can be chained; location must
     * be set before showDetail for the distance to be computed.
     */
    public ParkDetailHandle location(Location location) {
        this.mLocation = location;
        return this;
    }

    public ParkDetailHandle cancel(ICancel cancel) {
        this.mCancel = cancel;
        return this;
    }

    public ParkDetailHandle show(IShow show) {
        this.mShow = show;
        return this;
    }

    /**
     * Fills the panel for one of the app's own lots: name and distance come from the entity, and
     * price and free/total spaces come from the detail bean.
     */
    public void showDetail(final ParkEntity entity, final ParkDetailBean parkDetailBean) {

        // show() runs before the window content is set because AlertDialog installs its own layout
        // when first shown; setting the content afterwards replaces it.
        ALERTDIALOG.show();

        String distance = "未知距离";
        if (mLocation != null) {
            // Pattern ".00" always gives two decimals and needs no integer digit, so 1234.567
            // formats as "1234.57" and 0.5 as ".50".
            DecimalFormat df = new DecimalFormat(".00");
            LatLng mLatLng = new LatLng(entity.getLatitude(), entity.getLongitude());
            // The lot's stored coordinates are taken as Baidu-type coordinates and converted to
            // the map library's system, so both points share one system before the distance is
            // measured.
            CoordinateConverter converter = new CoordinateConverter(Core.getApplicationContext());
            converter.from(CoordinateConverter.CoordType.BAIDU);// 待转换坐标类型
            converter.coord(mLatLng);
            LatLng desLatLng = converter.convert();

            LatLng latLng1 = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());

            // Straight-line distance in metres between the user and the converted lot position.
            distance = df.format(AMapUtils.calculateLineDistance(latLng1, desLatLng));
        }
        Window window = ALERTDIALOG.getWindow();
        if (window != null) {
            window.setContentView(R.layout.window_parkdetail);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.sydalia.core.R.style.anim_panel_up_from_bottom);
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Plain assignment replaces every flag already on the window with this one; with
            // dimAmount 0 the content behind stays undimmed.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.0f;
            window.setAttributes(params);


            TextView name = (TextView) window.findViewById(R.id.tv_park_name);
            TextView price = (TextView) window.findViewById(R.id.tv_park_price);
            TextView detail_juli = (TextView)window.findViewById(R.id.detail_juli);
            TextView detail_chewei = (TextView)window.findViewById(R.id.detail_chewei);
            LinearLayout yuyue = (LinearLayout) window.findViewById(R.id.yuyue);
            LinearLayout navi = (LinearLayout) window.findViewById(R.id.btn_navi);

            name.setText(entity.getParkName());
            // The unit 米 is added only to a real number, not to the unknown-distance text.
            detail_juli.setText(mLocation != null ? distance + "米" : distance);
            price.setText(parkDetailBean.getAmt() + "元/小时");
            detail_chewei.setText(parkDetailBean.getUsableCarPort() + "/" + parkDetailBean.getCarPort() + "(车位)");

            // Booking screen receives the whole detail bean under key "DETAIL"; the dialog stays
            // open behind it.
            yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(CONTEXT, AppointmentPark.class);
                    in.putExtra("DETAIL", parkDetailBean);
                    CONTEXT.startActivity(in);
                }
            });
            navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(CONTEXT, Navi.class);
                    Bundle mBundle = new Bundle();
                    // Without a known start point the click is ignored and the dialog stays open.
                    if (mLocation == null) {
                        return;
                    }
                    mBundle.putParcelable("FROM", new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                    mBundle.putParcelable("TO", new NaviLatLng(entity.getLatitude() , entity.getLongitude()));
                    in.putExtras(mBundle);
                    CONTEXT.startActivity(in);
                    // dismiss() does not fire the cancel listener, so mCancel is not told when the
                    // user leaves for navigation.
                    ALERTDIALOG.dismiss();
                }
            });
        }
    }

    /**
     * Same panel for a map search result: price shows 未知, the detail row is hidden and booking is
     * removed, so only name, distance and navigation remain.
     */
    public void showDetail(final PoiItem poiItem) {

        ALERTDIALOG.show();

        String distance = "未知距离";
        if (mLocation != null) {
            DecimalFormat df = new DecimalFormat(".00");

            LatLng latLng1 = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());

            // The search result's coordinates go straight into the distance with no conversion
            // step.
            distance = df.format(AMapUtils.calculateLineDistance(latLng1, new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
        }
        Window window = ALERTDIALOG.getWindow();
        if (window != null) {
            window.setContentView(R.layout.window_parkdetail);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.sydalia.core.R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.0f;
            window.setAttributes(params);


            TextView name = (TextView) window.findViewById(R.id.tv_park_name);
            name.setText(poiItem.getTitle());
            TextView price = (TextView) window.findViewById(R.id.tv_park_price);
            price.setText("未知");
            LinearLayout navi = (LinearLayout) window.findViewById(R.id.btn_navi);
            LinearLayout yuyue = (LinearLayout)window.findViewById(R.id.yuyue);
            LinearLayout ll_detail = (LinearLayout)window.findViewById(R.id.ll_detail);
            TextView detail_juli = (TextView) window.findViewById(R.id.detail_juli);
            // INVISIBLE keeps the detail row's space in the layout; GONE removes the booking
            // button and its space entirely.
            ll_detail.setVisibility(View.INVISIBLE);
            yuyue.setVisibility(View.GONE);
            detail_juli.setText(mLocation != null ? distance + "米" : distance);
            navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(CONTEXT, Navi.class);
                    Bundle mBundle = new Bundle();
                    if (mLocation == null) {
                        return;
                    }
                    mBundle.putParcelable("FROM", new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                    mBundle.putParcelable("TO", new NaviLatLng(poiItem.getLatLonPoint().getLatitude() ,poiItem.getLatLonPoint().getLongitude()));
                    in.putExtras(mBundle);
                    CONTEXT.startActivity(in);
                    ALERTDIALOG.dismiss();

                }
            });

        }
    }


    /**
     * Runs only when the dialog is cancelled, for example by back press or an outside touch, not
     * on dismiss().
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mCancel != null) {
            mCancel.canceled();
        }
    }

    /**
     * Fires each time the dialog becomes visible, including every showDetail call.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (mShow != null) {
            mShow.showed();
        }
    }

}
