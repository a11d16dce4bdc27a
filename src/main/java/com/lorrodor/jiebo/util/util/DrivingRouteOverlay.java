/*
 * Draws one DrivePath on an AMap and keeps every marker, polyline and point it adds. Flags are set
 * first, because addToMap reads them only while drawing. addToMap then collects the points that
 * zoomToSpan fits the camera to, so zooming before adding does nothing. removeFromMap removes the
 * drawn objects and empties all three lists, so a redraw after it starts clean.
 */
package com.lorrodor.jiebo.util.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.lorrodor.jiebo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: one line per step (or per traffic section, coloured by
 * congestion), start and end markers, and optionally a marker at each step.
 */
public class DrivingRouteOverlay {

    private final Context CONTEXT;
    private final AMap MAP;
    private final DrivePath PATH;
    private final LatLng START;
    private final LatLng END;
    /**
     * Kept so removeFromMap can take everything off the map.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mLines = new ArrayList<>();
    /**
     * The start point, every polyline point and the end point, used only for the camera bounds.
     */
    private final List<LatLng> mPoints = new ArrayList<>();
    /**
     * Both flags default to true: markers at each step, and traffic colours where available.
     */
    private boolean mNodeIconVisible = true;
    private boolean mColorful = true;

    /**
     * throughPoints (waypoints) are not drawn; the route passes them already.
     */
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.CONTEXT = context;
        this.MAP = map;
        this.PATH = path;
        this.START = toLatLng(start);
        this.END = toLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        this.mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        this.mColorful = colorful;
    }

    public void addToMap() {
        mPoints.add(START);
        // One descriptor is shared by the step, start and end markers, so they all show the park
        // icon.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.img_parkicon));
        for (DriveStep step : PATH.getSteps()) {
            // Traffic sections are used only when colours are on and the step has at least one;
            // otherwise the whole step is one blue line.
            if (mColorful && step.getTMCs() != null && step.getTMCs().size() > 0) {
                for (TMC tmc : step.getTMCs()) {
                    addLine(tmc.getPolyline(), colorOf(tmc.getStatus()));
                }
            } else {
                addLine(step.getPolyline(), Color.BLUE);
            }
            // The step marker sits on the first point of the step's own polyline and carries its
            // instruction; steps with an empty polyline get none.
            if (mNodeIconVisible && step.getPolyline().size() > 0) {
                mMarkers.add(MAP.addMarker(new MarkerOptions().position(toLatLng(step.getPolyline().get(0)))
                        .title(step.getInstruction()).icon(icon)));
            }
        }
        mPoints.add(END);
        // Calling addToMap again draws everything a second time and adds to the same lists; call
        // removeFromMap first.
        mMarkers.add(MAP.addMarker(new MarkerOptions().position(START).title("起点").icon(icon)));
        mMarkers.add(MAP.addMarker(new MarkerOptions().position(END).title("终点").icon(icon)));
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline line : mLines) {
            line.remove();
        }
        mMarkers.clear();
        mLines.clear();
        // With the points gone, zoomToSpan does nothing until the next addToMap.
        mPoints.clear();
    }

    /**
     * Moves the camera so that the whole route is in view.
     */
    public void zoomToSpan() {
        if (mPoints.isEmpty()) return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        // 50 is the padding, in pixels, around the bounds.
        MAP.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private void addLine(List<LatLonPoint> points, int color) {
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : points) {
            line.add(toLatLng(point));
        }
        mPoints.addAll(line);
        // Every segment is 18 px wide, whatever its colour.
        mLines.add(MAP.addPolyline(new PolylineOptions().addAll(line).color(color).width(18)));
    }

    /**
     * Matches the traffic status strings; null or any other status falls back to the same blue as
     * a plain line.
     */
    private static int colorOf(String status) {
        if ("畅通".equals(status)) return Color.GREEN;
        if ("缓行".equals(status)) return Color.YELLOW;
        if ("拥堵".equals(status)) return Color.RED;
        if ("严重拥堵".equals(status)) return Color.parseColor("#990033");
        return Color.BLUE;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
