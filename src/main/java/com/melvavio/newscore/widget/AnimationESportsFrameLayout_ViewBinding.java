/*
 * Binds the nineteen views of an AnimationESportsFrameLayout into its fields and clears them on
 * unbind. The set matches the basketball binding's header, web frame, score and button views, but
 * lacks the per-period values and the newer card, and adds home and guest win icons. Every id must
 * be present with the cast type, and unbind may run once.
 */
package com.melvavio.newscore.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavio.newscore.R;

public final class AnimationESportsFrameLayout_ViewBinding implements Unbinder {
  private AnimationESportsFrameLayout target;

  /**
   * Passes the layout as its own search root, which works because the target is a View.
   */
  public AnimationESportsFrameLayout_ViewBinding(AnimationESportsFrameLayout target) {
    this(target, target);
  }

  /**
   * Views are found in field order, and the first missing or mistyped id throws and stops the
   * rest.
   */
  public AnimationESportsFrameLayout_ViewBinding(AnimationESportsFrameLayout target, View source) {
    this.target = target;

    target.ivAnimationBg = Utils.findRequiredViewAsType(source, R.id.ivAnimationBg, "field 'ivAnimationBg'", ImageView.class);
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tvLeagueName, "field 'tvLeagueName'", TextView.class);
    target.tvLeagueDateTime = Utils.findRequiredViewAsType(source, R.id.tvLeagueDateTime, "field 'tvLeagueDateTime'", TextView.class);
    target.flAnimWebViewContent = Utils.findRequiredViewAsType(source, R.id.flAnimWebViewContent, "field 'flAnimWebViewContent'", FrameLayout.class);
    // webViewContent is bound as a FrameLayout container, like flAnimWebViewContent above it.
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.ivLoadingView = Utils.findRequiredViewAsType(source, R.id.ivLoadingView, "field 'ivLoadingView'", ImageView.class);
    // The guest and home header icons and names share ids with the basketball binding, so both
    // layouts must define these ids.
    target.iv_head_guest_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_guest_icon, "field 'iv_head_guest_icon'", ImageView.class);
    target.tv_head_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_head_guest_name, "field 'tv_head_guest_name'", TextView.class);
    target.iv_head_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_home_icon, "field 'iv_head_home_icon'", ImageView.class);
    target.tv_head_home_name = Utils.findRequiredViewAsType(source, R.id.tv_head_home_name, "field 'tv_head_home_name'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvOverScore = Utils.findRequiredViewAsType(source, R.id.tvOverScore, "field 'tvOverScore'", TextView.class);
    // ivWinHomeIcon and ivWinGuestIcon exist only in this binding, so code shared with the
    // basketball layout cannot rely on them.
    target.ivWinHomeIcon = Utils.findRequiredViewAsType(source, R.id.ivWinHomeIcon, "field 'ivWinHomeIcon'", ImageView.class);
    target.ivWinGuestIcon = Utils.findRequiredViewAsType(source, R.id.ivWinGuestIcon, "field 'ivWinGuestIcon'", ImageView.class);
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.llBtnContent, "field 'llBtnContent'", LinearLayout.class);
    target.llVideoBtnContent = Utils.findRequiredViewAsType(source, R.id.llVideoBtnContent, "field 'llVideoBtnContent'", LinearLayout.class);
    target.llAnimBtnContent = Utils.findRequiredViewAsType(source, R.id.llAnimBtnContent, "field 'llAnimBtnContent'", LinearLayout.class);
    // The switch fields take the underscored ids switch_head and switch_barrage.
    target.switchHead = Utils.findRequiredViewAsType(source, R.id.switch_head, "field 'switchHead'", ImageView.class);
    target.switchBarrage = Utils.findRequiredViewAsType(source, R.id.switch_barrage, "field 'switchBarrage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimationESportsFrameLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes a second unbind throw.
    this.target = null;

    // Each of the nineteen bound fields is reset. Keep this list in step with the constructor when
    // fields change.
    target.ivAnimationBg = null;
    target.tvLeagueName = null;
    target.tvLeagueDateTime = null;
    target.flAnimWebViewContent = null;
    target.webViewContent = null;
    target.ivLoadingView = null;
    target.iv_head_guest_icon = null;
    target.tv_head_guest_name = null;
    target.iv_head_home_icon = null;
    target.tv_head_home_name = null;
    target.tvState = null;
    target.tvOverScore = null;
    target.ivWinHomeIcon = null;
    target.ivWinGuestIcon = null;
    target.llBtnContent = null;
    target.llVideoBtnContent = null;
    target.llAnimBtnContent = null;
    target.switchHead = null;
    target.switchBarrage = null;
  }
}
