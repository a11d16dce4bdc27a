/*
 * Connects HomeFragment's views to its fields and click methods. The constructor looks up the
 * banner and three link views in the inflated layout, assigns the banner field and wires each
 * link's clicks to toPark, tolock or toCarList. The link views are kept in fields so that unbind
 * can remove those listeners and drop every reference afterwards.
 */
package com.lorrodor.sps.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorrodor.sps.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

    protected T target;

    private View view2131493080;

    private View view2131493076;

    private View view2131493079;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup, so a missing or wrongly typed view fails here with a description
        // naming the field.
        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.cb_content, "field 'mConvenientBanner'", ConvenientBanner.class);

        View onClicktoPark;
        onClicktoPark = Utils.findRequiredView(source, R.id.ll_park_link, "method 'toPark'");
        view2131493080 = onClicktoPark;
        // The debouncing listener filters rapid repeated taps, so a double tap does not start the
        // same screen twice.
        onClicktoPark.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPark();
            }
        });

        View onClicktolock;
        onClicktolock = Utils.findRequiredView(source, R.id.ll_lock_link, "method 'tolock'");
        view2131493076 = onClicktolock;
        onClicktolock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tolock();
            }
        });

        View onClicktoCarList;
        onClicktoCarList = Utils.findRequiredView(source, R.id.ll_mycar_link, "method 'toCarList'");
        view2131493079 = onClicktoCarList;
        onClicktoCarList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCarList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConvenientBanner = null;

        view2131493080.setOnClickListener(null);
        view2131493080 = null;

        view2131493076.setOnClickListener(null);
        view2131493076 = null;

        view2131493079.setOnClickListener(null);
        view2131493079 = null;

        // Cleared last so that the guard above catches any later call.
        this.target = null;
    }
}
