/*
 * Binds the views of a tennis animation layout to fields of an AnimationTennisFrameLayout, then
 * clears them again when the binding is released. The constructor looks up twenty views by
 * resource id under a source view and stores each one in the matching field of the target. unbind
 * reverses this by nulling every field, and it can only succeed once per binding.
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

public final class AnimationTennisFrameLayout_ViewBinding implements Unbinder {
  /**
   * Holds the view whose fields were filled in. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private AnimationTennisFrameLayout target;

  public AnimationTennisFrameLayout_ViewBinding(AnimationTennisFrameLayout target) {
    // The target is passed as its own source, so every id is searched for inside the layout's own
    // view tree.
    this(target, target);
  }

  public AnimationTennisFrameLayout_ViewBinding(AnimationTennisFrameLayout target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to match the given class.
    // Otherwise the library throws, and the quoted text names the field in the message.
    target.ivAnimationBg = Utils.findRequiredViewAsType(source, R.id.ivAnimationBg, "field 'ivAnimationBg'", ImageView.class);
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tvLeagueName, "field 'tvLeagueName'", TextView.class);
    target.tvLeagueDateTime = Utils.findRequiredViewAsType(source, R.id.tvLeagueDateTime, "field 'tvLeagueDateTime'", TextView.class);
    target.flAnimWebViewContent = Utils.findRequiredViewAsType(source, R.id.flAnimWebViewContent, "field 'flAnimWebViewContent'", FrameLayout.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.ivLoadingView = Utils.findRequiredViewAsType(source, R.id.ivLoadingView, "field 'ivLoadingView'", ImageView.class);
    target.tvHeadGuestName = Utils.findRequiredViewAsType(source, R.id.tvHeadGuestName, "field 'tvHeadGuestName'", TextView.class);
    target.tvHeadHomeName = Utils.findRequiredViewAsType(source, R.id.tvHeadHomeName, "field 'tvHeadHomeName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvOverScore = Utils.findRequiredViewAsType(source, R.id.tvOverScore, "field 'tvOverScore'", TextView.class);
    target.ivHomePlayIcon = Utils.findRequiredViewAsType(source, R.id.ivHomePlayIcon, "field 'ivHomePlayIcon'", ImageView.class);
    target.ivGuestPlayIcon = Utils.findRequiredViewAsType(source, R.id.ivGuestPlayIcon, "field 'ivGuestPlayIcon'", ImageView.class);
    target.tvHeadHalfScore = Utils.findRequiredViewAsType(source, R.id.tvHeadHalfScore, "field 'tvHeadHalfScore'", TextView.class);
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.llBtnContent, "field 'llBtnContent'", LinearLayout.class);
    target.llHalfScoreContent = Utils.findRequiredViewAsType(source, R.id.llHalfScoreContent, "field 'llHalfScoreContent'", LinearLayout.class);
    // Despite its icon-like name, this field is bound as a ProgressBar, so the view with this id
    // must be a ProgressBar or a subclass of one.
    target.ivSecondIcon = Utils.findRequiredViewAsType(source, R.id.ivSecondIcon, "field 'ivSecondIcon'", ProgressBar.class);
    target.llVideoBtnContent = Utils.findRequiredViewAsType(source, R.id.llVideoBtnContent, "field 'llVideoBtnContent'", LinearLayout.class);
    target.llAnimBtnContent = Utils.findRequiredViewAsType(source, R.id.llAnimBtnContent, "field 'llAnimBtnContent'", LinearLayout.class);
    // The resource ids here use underscores while the field names are camelCase. The quoted
    // description follows the field name, not the id.
    target.switchHead = Utils.findRequiredViewAsType(source, R.id.switch_head, "field 'switchHead'", ImageView.class);
    target.switchBarrage = Utils.findRequiredViewAsType(source, R.id.switch_barrage, "field 'switchBarrage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimationTennisFrameLayout target = this.target;
    // A second call finds the reference already cleared and fails here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references while the target itself may live on. Code
    // that reads these fields after unbind gets null.
    target.ivAnimationBg = null;
    target.tvLeagueName = null;
    target.tvLeagueDateTime = null;
    target.flAnimWebViewContent = null;
    target.webViewContent = null;
    target.ivLoadingView = null;
    target.tvHeadGuestName = null;
    target.tvHeadHomeName = null;
    target.tvState = null;
    target.tvOverScore = null;
    target.ivHomePlayIcon = null;
    target.ivGuestPlayIcon = null;
    target.tvHeadHalfScore = null;
    target.llBtnContent = null;
    target.llHalfScoreContent = null;
    target.ivSecondIcon = null;
    target.llVideoBtnContent = null;
    target.llAnimBtnContent = null;
    target.switchHead = null;
    target.switchBarrage = null;
  }
}
