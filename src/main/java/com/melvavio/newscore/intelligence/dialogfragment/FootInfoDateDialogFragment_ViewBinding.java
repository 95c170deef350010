/*
 * Finds the views that a FootInfoDateDialogFragment uses inside a given root view and stores them
 * in the fragment's fields, then sets those fields back to null on unbind. All five ids must be in
 * the root view when the constructor runs, and unbind works once per binding.
 */
package com.melvavio.newscore.intelligence.dialogfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavio.newscore.R;
import com.melvavio.newscore.widget.MyGridView;

public final class FootInfoDateDialogFragment_ViewBinding implements Unbinder {
  private FootInfoDateDialogFragment target;

  public FootInfoDateDialogFragment_ViewBinding(FootInfoDateDialogFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the id up inside source and casts the result to the given
    // class; if the id is missing or the type differs it throws, and the quoted field description
    // names the culprit.
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.fl_date_left = Utils.findRequiredViewAsType(source, R.id.fl_date_left, "field 'fl_date_left'", FrameLayout.class);
    target.fl_date_right = Utils.findRequiredViewAsType(source, R.id.fl_date_right, "field 'fl_date_right'", FrameLayout.class);
    target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
    target.gv_date_content = Utils.findRequiredViewAsType(source, R.id.gv_date_content, "field 'gv_date_content'", MyGridView.class);
  }

  @Override
  public void unbind() {
    FootInfoDateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeat unbind fails at the null check above.
    this.target = null;

    target.iv_finish = null;
    target.fl_date_left = null;
    target.fl_date_right = null;
    target.tv_current_date = null;
    target.gv_date_content = null;
  }
}
