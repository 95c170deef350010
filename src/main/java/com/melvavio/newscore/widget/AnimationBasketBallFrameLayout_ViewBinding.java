/*
 * Binds the views of an AnimationBasketBallFrameLayout into its fields and clears them on unbind.
 * Its views cover a header with league name and time, a web content frame with a loading image, an
 * end-of-match score area with team icons, names and two rows of five values, a newer match card,
 * and a row of buttons and switches. Every listed id must be present with the cast type or the
 * constructor throws. unbind may run once.
 */
package com.melvavio.newscore.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavio.newscore.R;

public final class AnimationBasketBallFrameLayout_ViewBinding implements Unbinder {
  private AnimationBasketBallFrameLayout target;

  /**
   * The one-argument form uses the layout itself as the search root. That compiles only because
   * the target is a View.
   */
  public AnimationBasketBallFrameLayout_ViewBinding(AnimationBasketBallFrameLayout target) {
    this(target, target);
  }

  public AnimationBasketBallFrameLayout_ViewBinding(AnimationBasketBallFrameLayout target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id stops the constructor with an
    // exception. Fields before it stay assigned and those after it stay null.
    target.flAnimContent = Utils.findRequiredViewAsType(source, R.id.flAnimContent, "field 'flAnimContent'", FrameLayout.class);
    target.ivAnimationBg = Utils.findRequiredViewAsType(source, R.id.ivAnimationBg, "field 'ivAnimationBg'", ImageView.class);
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tvLeagueName, "field 'tvLeagueName'", TextView.class);
    target.tvLeagueDateTime = Utils.findRequiredViewAsType(source, R.id.tvLeagueDateTime, "field 'tvLeagueDateTime'", TextView.class);
    target.flAnimWebViewContent = Utils.findRequiredViewAsType(source, R.id.flAnimWebViewContent, "field 'flAnimWebViewContent'", FrameLayout.class);
    // webViewContent is cast to FrameLayout, not a web view, so code that reads it works with a
    // container.
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.ivLoadingView = Utils.findRequiredViewAsType(source, R.id.ivLoadingView, "field 'ivLoadingView'", ImageView.class);
    // ll_over_score_content is cast to FrameLayout despite its prefix. Changing the XML tag to
    // another layout type breaks this cast.
    target.ll_over_score_content = Utils.findRequiredViewAsType(source, R.id.ll_over_score_content, "field 'll_over_score_content'", FrameLayout.class);
    // Guest and home header pairs, each an icon and a name, are bound separately. Each one needs
    // its own id in the layout.
    target.iv_head_guest_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_guest_icon, "field 'iv_head_guest_icon'", ImageView.class);
    target.tv_head_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_head_guest_name, "field 'tv_head_guest_name'", TextView.class);
    target.iv_head_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_home_icon, "field 'iv_head_home_icon'", ImageView.class);
    target.tv_head_home_name = Utils.findRequiredViewAsType(source, R.id.tv_head_home_name, "field 'tv_head_home_name'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // Here the field name and the id differ (ivSecondVsIcon and iv_second_vs_icon), and the view
    // is cast to ProgressBar. Renaming either side means editing this line and the matching null
    // line in unbind.
    target.ivSecondVsIcon = Utils.findRequiredViewAsType(source, R.id.iv_second_vs_icon, "field 'ivSecondVsIcon'", ProgressBar.class);
    target.ll_over_start_content = Utils.findRequiredViewAsType(source, R.id.ll_over_start_content, "field 'll_over_start_content'", LinearLayout.class);
    target.tvOverScore = Utils.findRequiredViewAsType(source, R.id.tvOverScore, "field 'tvOverScore'", TextView.class);
    target.tvOverHalfScore = Utils.findRequiredViewAsType(source, R.id.tvOverHalfScore, "field 'tvOverHalfScore'", TextView.class);
    // Guest values 1 to 5 and home values 1 to 5 are ten separate fields rather than an array.
    // Code that fills them must address each one by name.
    target.tv_guest_outs1 = Utils.findRequiredViewAsType(source, R.id.tv_guest_outs1, "field 'tv_guest_outs1'", TextView.class);
    target.tv_guest_outs2 = Utils.findRequiredViewAsType(source, R.id.tv_guest_outs2, "field 'tv_guest_outs2'", TextView.class);
    target.tv_guest_outs3 = Utils.findRequiredViewAsType(source, R.id.tv_guest_outs3, "field 'tv_guest_outs3'", TextView.class);
    target.tv_guest_outs4 = Utils.findRequiredViewAsType(source, R.id.tv_guest_outs4, "field 'tv_guest_outs4'", TextView.class);
    target.tv_guest_outs5 = Utils.findRequiredViewAsType(source, R.id.tv_guest_outs5, "field 'tv_guest_outs5'", TextView.class);
    target.tv_home_outs1 = Utils.findRequiredViewAsType(source, R.id.tv_home_outs1, "field 'tv_home_outs1'", TextView.class);
    target.tv_home_outs2 = Utils.findRequiredViewAsType(source, R.id.tv_home_outs2, "field 'tv_home_outs2'", TextView.class);
    target.tv_home_outs3 = Utils.findRequiredViewAsType(source, R.id.tv_home_outs3, "field 'tv_home_outs3'", TextView.class);
    target.tv_home_outs4 = Utils.findRequiredViewAsType(source, R.id.tv_home_outs4, "field 'tv_home_outs4'", TextView.class);
    target.tv_home_outs5 = Utils.findRequiredViewAsType(source, R.id.tv_home_outs5, "field 'tv_home_outs5'", TextView.class);
    // The newer card uses ivGuestNameNew, ivStateNew, ivScoreNew and ivHomeNameNew as TextViews
    // even though they carry the iv prefix. Only the two logo fields are ImageViews.
    target.llOverNewContent = Utils.findRequiredViewAsType(source, R.id.llOverNewContent, "field 'llOverNewContent'", LinearLayout.class);
    target.tvLeagueColorNew = Utils.findRequiredViewAsType(source, R.id.tvLeagueColorNew, "field 'tvLeagueColorNew'", TextView.class);
    target.tvLeagueNameNew = Utils.findRequiredViewAsType(source, R.id.tvLeagueNameNew, "field 'tvLeagueNameNew'", TextView.class);
    target.ivGuestLogoNew = Utils.findRequiredViewAsType(source, R.id.ivGuestLogoNew, "field 'ivGuestLogoNew'", ImageView.class);
    target.ivGuestNameNew = Utils.findRequiredViewAsType(source, R.id.ivGuestNameNew, "field 'ivGuestNameNew'", TextView.class);
    target.ivStateNew = Utils.findRequiredViewAsType(source, R.id.ivStateNew, "field 'ivStateNew'", TextView.class);
    target.ivScoreNew = Utils.findRequiredViewAsType(source, R.id.ivScoreNew, "field 'ivScoreNew'", TextView.class);
    target.ivHomeLogoNew = Utils.findRequiredViewAsType(source, R.id.ivHomeLogoNew, "field 'ivHomeLogoNew'", ImageView.class);
    target.ivHomeNameNew = Utils.findRequiredViewAsType(source, R.id.ivHomeNameNew, "field 'ivHomeNameNew'", TextView.class);
    // The button row container and its video and animation sections are bound separately. Showing
    // or hiding each one is left to the layout's own code.
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.llBtnContent, "field 'llBtnContent'", LinearLayout.class);
    target.llVideoBtnContent = Utils.findRequiredViewAsType(source, R.id.llVideoBtnContent, "field 'llVideoBtnContent'", LinearLayout.class);
    target.llAnimBtnContent = Utils.findRequiredViewAsType(source, R.id.llAnimBtnContent, "field 'llAnimBtnContent'", LinearLayout.class);
    // switch_head, switch_barrage and group_list map to camelCase fields, all bound as ImageViews.
    target.switchHead = Utils.findRequiredViewAsType(source, R.id.switch_head, "field 'switchHead'", ImageView.class);
    target.switchBarrage = Utils.findRequiredViewAsType(source, R.id.switch_barrage, "field 'switchBarrage'", ImageView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimationBasketBallFrameLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeat unbind into an IllegalStateException.
    this.target = null;

    // Every field bound in the constructor is set to null here. When adding a field, add its null
    // line too, or the view stays referenced after unbind.
    target.flAnimContent = null;
    target.ivAnimationBg = null;
    target.tvLeagueName = null;
    target.tvLeagueDateTime = null;
    target.flAnimWebViewContent = null;
    target.webViewContent = null;
    target.ivLoadingView = null;
    target.ll_over_score_content = null;
    target.iv_head_guest_icon = null;
    target.tv_head_guest_name = null;
    target.iv_head_home_icon = null;
    target.tv_head_home_name = null;
    target.tvState = null;
    target.ivSecondVsIcon = null;
    target.ll_over_start_content = null;
    target.tvOverScore = null;
    target.tvOverHalfScore = null;
    target.tv_guest_outs1 = null;
    target.tv_guest_outs2 = null;
    target.tv_guest_outs3 = null;
    target.tv_guest_outs4 = null;
    target.tv_guest_outs5 = null;
    target.tv_home_outs1 = null;
    target.tv_home_outs2 = null;
    target.tv_home_outs3 = null;
    target.tv_home_outs4 = null;
    target.tv_home_outs5 = null;
    target.llOverNewContent = null;
    target.tvLeagueColorNew = null;
    target.tvLeagueNameNew = null;
    target.ivGuestLogoNew = null;
    target.ivGuestNameNew = null;
    target.ivStateNew = null;
    target.ivScoreNew = null;
    target.ivHomeLogoNew = null;
    target.ivHomeNameNew = null;
    target.llBtnContent = null;
    target.llVideoBtnContent = null;
    target.llAnimBtnContent = null;
    target.switchHead = null;
    target.switchBarrage = null;
    // groupList is the last of the 42 fields, matching the last lookup in the constructor.
    target.groupList = null;
  }
}
