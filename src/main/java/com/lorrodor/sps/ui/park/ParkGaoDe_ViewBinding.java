/*
 * Connects ParkGaoDe's views to its fields and click methods, and undoes that on unbind. The
 * constructor finds each view in source, assigns it cast to its type to the target's
 * package-visible field, and attaches a debouncing listener that forwards clicks to the matching
 * target method. Each clickable view is also kept here so unbind can detach its listener. unbind
 * nulls the target fields and listeners, and a second call throws IllegalStateException.
 */
package com.lorrodor.sps.ui.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.joanzapata.iconify.widget.IconButton;
import com.lorrodor.sps.R;

public class ParkGaoDe_ViewBinding<T extends ParkGaoDe> implements Unbinder {
  protected T target;

  private View ibCityView;
  private View edNameView;
  private View llNearbyView;
  private View showNearView;
  private View btJustSpsParkView;

  @UiThread
  public ParkGaoDe_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so every bound view must exist in
    // the layout.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_park, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_city, "field 'mIconButton' and method 'selectCity'");
    target.mIconButton = Utils.castView(view, R.id.ib_city, "field 'mIconButton'", IconButton.class);
    ibCityView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a rapid double tap
    // calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_name, "field 'edName' and method 'goSearch'");
    target.edName = Utils.castView(view, R.id.ed_name, "field 'edName'", TextView.class);
    edNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_nearby, "field 'llNearby' and method 'nearby'");
    target.llNearby = Utils.castView(view, R.id.ll_link_nearby, "field 'llNearby'", LinearLayout.class);
    llNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nearby();
      }
    });
    view = Utils.findRequiredView(source, R.id.showNear, "field 'mBtnNear' and method 'showNear'");
    target.mBtnNear = Utils.castView(view, R.id.showNear, "field 'mBtnNear'", Button.class);
    showNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNear();
      }
    });
    // This button is bound only for clicks; no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.bt_just_spspark, "method 'justSpsPark'");
    btJustSpsParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justSpsPark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMapView = null;
    target.mIconButton = null;
    target.edName = null;
    target.llNearby = null;
    target.mBtnNear = null;

    ibCityView.setOnClickListener(null);
    ibCityView = null;
    edNameView.setOnClickListener(null);
    edNameView = null;
    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
    showNearView.setOnClickListener(null);
    showNearView = null;
    btJustSpsParkView.setOnClickListener(null);
    btJustSpsParkView = null;

    this.target = null;
  }
}
