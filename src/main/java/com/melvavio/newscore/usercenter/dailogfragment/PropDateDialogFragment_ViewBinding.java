/*
 * Fills the view fields of a PropDateDialogFragment from a root view: two date frames, the
 * current-date text, the date grid and two text buttons. unbind releases them. Each id must exist
 * in the root view with the cast type, and unbind may be called only once.
 */
package com.melvavio.newscore.usercenter.dailogfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavio.newscore.R;
import com.melvavio.newscore.widget.MyGridView;

public final class PropDateDialogFragment_ViewBinding implements Unbinder {
  private PropDateDialogFragment target;

  public PropDateDialogFragment_ViewBinding(PropDateDialogFragment target, View source) {
    this.target = target;

    // Each field takes the view with the matching id. Adding a field means adding a lookup here
    // and a matching null assignment in unbind.
    target.fl_date_left = Utils.findRequiredViewAsType(source, R.id.fl_date_left, "field 'fl_date_left'", FrameLayout.class);
    target.fl_date_right = Utils.findRequiredViewAsType(source, R.id.fl_date_right, "field 'fl_date_right'", FrameLayout.class);
    target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
    target.gv_date_content = Utils.findRequiredViewAsType(source, R.id.gv_date_content, "field 'gv_date_content'", MyGridView.class);
    // The two buttons are bound as plain TextViews, so whatever click handling they have is
    // attached elsewhere rather than by this binding.
    target.tvCancelBtn = Utils.findRequiredViewAsType(source, R.id.tvCancelBtn, "field 'tvCancelBtn'", TextView.class);
    target.tvConfirmBtn = Utils.findRequiredViewAsType(source, R.id.tvConfirmBtn, "field 'tvConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PropDateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.fl_date_left = null;
    target.fl_date_right = null;
    target.tv_current_date = null;
    target.gv_date_content = null;
    target.tvCancelBtn = null;
    target.tvConfirmBtn = null;
  }
}
