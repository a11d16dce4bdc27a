/*
 * Connects MineFargment's annotated fields and header click to views in the inflated layout. The
 * constructor looks up each view by id, assigns it to the target, and installs a debouncing click
 * listener on the header that calls toMine. unbind undoes all of this and can succeed only once.
 */
package com.lorrodor.sps.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrodor.sps.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFargment_ViewBinding<T extends MineFargment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the header's click listener.
   */
  private View view2131493077;

  @UiThread
  public MineFargment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or holds a view of another type, and names
    // the field in its message.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mName'", AppCompatTextView.class);
    target.mBanlance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mBanlance'", AppCompatTextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.rv_mine_menu, "field 'mMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_head, "method 'toMine'");
    view2131493077 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mName = null;
    target.mBanlance = null;
    target.mMenu = null;

    view2131493077.setOnClickListener(null);
    view2131493077 = null;

    this.target = null;
  }
}
