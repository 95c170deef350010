/*
 * Connects the many child views of an AnimationFootBallFrameLayout to that layout's fields by
 * resource id, and can later disconnect them. A constructor looks up each id under a source view.
 * It checks the found view against the class the field expects and writes it straight into the
 * target's field, so those fields must be reachable from this package. The single stored reference
 * to the target is the only state here, and unbind reads it. unbind clears that reference first
 * and then sets the bound fields back to null, so each binding object supports one bind followed
 * by one unbind.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the ButterKnife Unbinder contract, so whoever creates this object keeps it and calls
 * unbind when the target's views should no longer be referenced through its fields.
 */
public final class AnimationFootBallFrameLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already cleared,
   * and unbind relies on that to reject a second call.
   */
  private AnimationFootBallFrameLayout target;

  /**
   * Uses the target itself as the search root, so every id below must be found by findViewById on
   * the target, which matches the target's own id and its descendants. The target's layout must
   * already be inflated into it when this runs, or the first lookup throws. Passing null fails as
   * soon as the first lookup calls into the null source.
   */
  public AnimationFootBallFrameLayout_ViewBinding(AnimationFootBallFrameLayout target) {
    this(target, target);
  }

  /**
   * The source view can differ from the target: ids are searched under source while fields are
   * written on target. Lookups run top to bottom. The first missing id or wrong view class throws
   * an IllegalStateException, and any fields already assigned stay assigned. No Unbinder reaches
   * the caller in that case, so those partial bindings cannot be cleared through this class.
   */
  public AnimationFootBallFrameLayout_ViewBinding(AnimationFootBallFrameLayout target,
      View source) {
    // Stored before any lookup, but the reference only matters once construction finishes and the
    // caller holds this object for a later unbind.
    this.target = target;

    // Each line follows one pattern: find the view with this id under source, fail if it is
    // absent, cast-check it against the given class, and assign it to the target's field. The
    // quoted text only feeds the library's error message, so it should name the field being
    // assigned. Example: if R.id.ivCourtBg is absent from the layout, construction stops here with
    // an exception naming field 'ivCourtBg', and none of the later fields are set.
    target.ivCourtBg = Utils.findRequiredViewAsType(source, R.id.ivCourtBg, "field 'ivCourtBg'", ImageView.class);
    // The animation content container is checked as a FrameLayout, so the view with this id must
    // be a FrameLayout or a subclass of it.
    target.fl_anim_content = Utils.findRequiredViewAsType(source, R.id.fl_anim_content, "field 'fl_anim_content'", FrameLayout.class);
    // Despite the icon-like name, this binding checks for a ProgressBar. The view at
    // R.id.iv_second_icon must be a ProgressBar or a subclass, and the target's field must be
    // declared with a type that accepts one, or the check or the assignment fails.
    target.ivSecondIcon = Utils.findRequiredViewAsType(source, R.id.iv_second_icon, "field 'ivSecondIcon'", ProgressBar.class);
    // The live score row and the finished score row are separate LinearLayouts found under
    // different ids. Both must exist even if only one is shown at a time.
    target.ll_score_content = Utils.findRequiredViewAsType(source, R.id.ll_score_content, "field 'll_score_content'", LinearLayout.class);
    target.ll_over_score_content = Utils.findRequiredViewAsType(source, R.id.ll_over_score_content, "field 'll_over_score_content'", LinearLayout.class);
    // Home and guest views come in pairs: the two icons as ImageViews, then the two names as
    // TextViews. Every home id has a matching guest id that is looked up right after it.
    target.iv_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'iv_home_icon'", ImageView.class);
    target.iv_guest_icon = Utils.findRequiredViewAsType(source, R.id.iv_guest_icon, "field 'iv_guest_icon'", ImageView.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    // The live score text is a single TextView rather than separate home and guest values.
    target.tv_live_score = Utils.findRequiredViewAsType(source, R.id.tv_live_score, "field 'tv_live_score'", TextView.class);
    // The field name and the id differ here: tv_hean_srcoe_time is filled from
    // R.id.tv_head_score_time, and on the next lines tv_hean_srcoe is filled from
    // R.id.tv_head_score. Renaming the field or the id must be done on each side separately, and
    // the quoted name in the message follows the field, not the id.
    target.tv_hean_srcoe_time = Utils.findRequiredViewAsType(source, R.id.tv_head_score_time, "field 'tv_hean_srcoe_time'", TextView.class);
    // Injury time has its own TextView beside the score time, so the layout must provide both.
    target.tv_head_score_injury_time = Utils.findRequiredViewAsType(source, R.id.tv_head_score_injury_time, "field 'tv_head_score_injury_time'", TextView.class);
    target.tv_hean_srcoe = Utils.findRequiredViewAsType(source, R.id.tv_head_score, "field 'tv_hean_srcoe'", TextView.class);
    // The head area's match name TextView is looked up by an id that matches the field name
    // exactly.
    target.tv_head_match_name = Utils.findRequiredViewAsType(source, R.id.tv_head_match_name, "field 'tv_head_match_name'", TextView.class);
    // The field mLiansai is filled from R.id.ll_liansai and must be a LinearLayout. This is
    // another place where field name and id differ.
    target.mLiansai = Utils.findRequiredViewAsType(source, R.id.ll_liansai, "field 'mLiansai'", LinearLayout.class);
    // The head area repeats the team names, an extra data-or-score text, a time, a finished score
    // and both team icons. These are separate views from the main score row above and need their
    // own ids in the layout.
    target.tv_head_home_name = Utils.findRequiredViewAsType(source, R.id.tv_head_home_name, "field 'tv_head_home_name'", TextView.class);
    target.tv_head_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_head_guest_name, "field 'tv_head_guest_name'", TextView.class);
    target.tv_head_data_or_score = Utils.findRequiredViewAsType(source, R.id.tv_head_data_or_score, "field 'tv_head_data_or_score'", TextView.class);
    target.tv_head_time = Utils.findRequiredViewAsType(source, R.id.tv_head_time, "field 'tv_head_time'", TextView.class);
    target.tv_head_over_score = Utils.findRequiredViewAsType(source, R.id.tv_head_over_score, "field 'tv_head_over_score'", TextView.class);
    target.iv_head_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_home_icon, "field 'iv_head_home_icon'", ImageView.class);
    target.iv_head_guest_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_guest_icon, "field 'iv_head_guest_icon'", ImageView.class);
    // Both containers here are checked as FrameLayout. The layout may put any FrameLayout subclass
    // at these ids, but nothing narrower is assumed by this binding.
    target.flAnimWebViewContent = Utils.findRequiredViewAsType(source, R.id.flAnimWebViewContent, "field 'flAnimWebViewContent'", FrameLayout.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    // The loading view is checked only as an ImageView, so any image-based loading indicator fits
    // here.
    target.ivLoadingView = Utils.findRequiredViewAsType(source, R.id.ivLoadingView, "field 'ivLoadingView'", ImageView.class);
    // Six TextViews, three for the home side and then three for the guest side, with the suffixes
    // corner, rc and yc used as they stand. Each side's trio is looked up in the same order.
    target.tv_home_corner = Utils.findRequiredViewAsType(source, R.id.tv_home_corner, "field 'tv_home_corner'", TextView.class);
    target.tv_home_rc = Utils.findRequiredViewAsType(source, R.id.tv_home_rc, "field 'tv_home_rc'", TextView.class);
    target.tv_home_yc = Utils.findRequiredViewAsType(source, R.id.tv_home_yc, "field 'tv_home_yc'", TextView.class);
    target.tv_guest_corner = Utils.findRequiredViewAsType(source, R.id.tv_guest_corner, "field 'tv_guest_corner'", TextView.class);
    target.tv_guest_rc = Utils.findRequiredViewAsType(source, R.id.tv_guest_rc, "field 'tv_guest_rc'", TextView.class);
    target.tv_guest_yc = Utils.findRequiredViewAsType(source, R.id.tv_guest_yc, "field 'tv_guest_yc'", TextView.class);
    // The cheer area is a LinearLayout holding a GifImageView from the pl.droidsonroids.gif
    // library. The GIF view must be that class or a subclass, not a plain ImageView.
    target.ll_cheer_content = Utils.findRequiredViewAsType(source, R.id.ll_cheer_content, "field 'll_cheer_content'", LinearLayout.class);
    target.gif_cheer = Utils.findRequiredViewAsType(source, R.id.gif_cheer, "field 'gif_cheer'", GifImageView.class);
    // The ll_not_anim container is a LinearLayout and is looked up like any other required view,
    // so it must exist even when animation is shown.
    target.ll_not_anim = Utils.findRequiredViewAsType(source, R.id.ll_not_anim, "field 'll_not_anim'", LinearLayout.class);
    // The five controls from here on, switchHead, promotionImag, switchBarrage, closeAnimView and
    // groupList, are all ImageViews. closeAnimView is filled from R.id.ivCloseAnim, whose name
    // does not match the field.
    target.switchHead = Utils.findRequiredViewAsType(source, R.id.switch_head, "field 'switchHead'", ImageView.class);
    target.promotionImag = Utils.findRequiredViewAsType(source, R.id.promotion_imag, "field 'promotionImag'", ImageView.class);
    target.switchBarrage = Utils.findRequiredViewAsType(source, R.id.switch_barrage, "field 'switchBarrage'", ImageView.class);
    target.closeAnimView = Utils.findRequiredViewAsType(source, R.id.ivCloseAnim, "field 'closeAnimView'", ImageView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", ImageView.class);
    // The league name and league data texts are separate TextViews looked up by ids that mirror
    // the field names.
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tv_league_name, "field 'tvLeagueName'", TextView.class);
    target.tvLeagueData = Utils.findRequiredViewAsType(source, R.id.tv_league_data, "field 'tvLeagueData'", TextView.class);
    // The video button text is checked as a TextView. The view after it is the separate container
    // that videoBtnView holds.
    target.tvVideoBtn = Utils.findRequiredViewAsType(source, R.id.tvVideoBtn, "field 'tvVideoBtn'", TextView.class);
    // This call skips the class check and returns a plain View, so any view type is accepted at
    // this id. The field it fills must be declared with a type that a View can be assigned to, or
    // this line would not compile.
    target.videoBtnView = Utils.findRequiredView(source, R.id.videoBtnView, "field 'videoBtnView'");
    // Two GifImageViews are bound side by side. Both must be that class, since the check is the
    // same as for the cheer GIF above.
    target.gifViewOne = Utils.findRequiredViewAsType(source, R.id.gifViewOne, "field 'gifViewOne'", GifImageView.class);
    target.gifViewTwo = Utils.findRequiredViewAsType(source, R.id.gifViewTwo, "field 'gifViewTwo'", GifImageView.class);
    // The Var group is an outer LinearLayout, then a text, an inner icon LinearLayout with its
    // ImageView, and a description text. All five ids must be present for the bindings after them
    // to run.
    target.llVarContent = Utils.findRequiredViewAsType(source, R.id.llVarContent, "field 'llVarContent'", LinearLayout.class);
    target.tvVarText = Utils.findRequiredViewAsType(source, R.id.tvVarText, "field 'tvVarText'", TextView.class);
    target.llVarIconContent = Utils.findRequiredViewAsType(source, R.id.llVarIconContent, "field 'llVarIconContent'", LinearLayout.class);
    target.ivVarIcon = Utils.findRequiredViewAsType(source, R.id.ivVarIcon, "field 'ivVarIcon'", ImageView.class);
    target.tvVarDesc = Utils.findRequiredViewAsType(source, R.id.tvVarDesc, "field 'tvVarDesc'", TextView.class);
    // The attack group is a LinearLayout container, two untyped views, and a name and a
    // description TextView.
    target.llAttackContent = Utils.findRequiredViewAsType(source, R.id.llAttackContent, "field 'llAttackContent'", LinearLayout.class);
    // viewAttackOne and viewAttackTwo use the untyped lookup like videoBtnView, so their layout
    // views can be of any class.
    target.viewAttackOne = Utils.findRequiredView(source, R.id.viewAttackOne, "field 'viewAttackOne'");
    target.viewAttackTwo = Utils.findRequiredView(source, R.id.viewAttackTwo, "field 'viewAttackTwo'");
    target.tvAttackName = Utils.findRequiredViewAsType(source, R.id.tvAttackName, "field 'tvAttackName'", TextView.class);
    target.tvAttackDesc = Utils.findRequiredViewAsType(source, R.id.tvAttackDesc, "field 'tvAttackDesc'", TextView.class);
    // The shoot group's outer view is checked as a FrameLayout even though its name begins with
    // ll. Its two parts, One and Two, are LinearLayouts. Each part has a home block and a guest
    // block, and each block has time, name and description texts. The guest lines list name, then
    // description, then time, and unbind resets them in that same order.
    target.llShootContent = Utils.findRequiredViewAsType(source, R.id.llShootContent, "field 'llShootContent'", FrameLayout.class);
    target.llShootContentOne = Utils.findRequiredViewAsType(source, R.id.llShootContentOne, "field 'llShootContentOne'", LinearLayout.class);
    target.llShootHomeContent = Utils.findRequiredViewAsType(source, R.id.llShootHomeContent, "field 'llShootHomeContent'", LinearLayout.class);
    target.tvShootHomeTime = Utils.findRequiredViewAsType(source, R.id.tvShootHomeTime, "field 'tvShootHomeTime'", TextView.class);
    target.tvShootHomeName = Utils.findRequiredViewAsType(source, R.id.tvShootHomeName, "field 'tvShootHomeName'", TextView.class);
    target.tvShootHomeDesc = Utils.findRequiredViewAsType(source, R.id.tvShootHomeDesc, "field 'tvShootHomeDesc'", TextView.class);
    target.llShootGuestContent = Utils.findRequiredViewAsType(source, R.id.llShootGuestContent, "field 'llShootGuestContent'", LinearLayout.class);
    target.tvShootGuestName = Utils.findRequiredViewAsType(source, R.id.tvShootGuestName, "field 'tvShootGuestName'", TextView.class);
    target.tvShootGuestDesc = Utils.findRequiredViewAsType(source, R.id.tvShootGuestDesc, "field 'tvShootGuestDesc'", TextView.class);
    target.tvShootGuestTime = Utils.findRequiredViewAsType(source, R.id.tvShootGuestTime, "field 'tvShootGuestTime'", TextView.class);
    // The second shoot part mirrors the first field for field with a Two suffix. A change to one
    // part's ids usually needs the same change to the other part's bindings here and in unbind.
    target.llShootContentTwo = Utils.findRequiredViewAsType(source, R.id.llShootContentTwo, "field 'llShootContentTwo'", LinearLayout.class);
    target.llShootHomeContentTwo = Utils.findRequiredViewAsType(source, R.id.llShootHomeContentTwo, "field 'llShootHomeContentTwo'", LinearLayout.class);
    target.tvShootHomeTimeTwo = Utils.findRequiredViewAsType(source, R.id.tvShootHomeTimeTwo, "field 'tvShootHomeTimeTwo'", TextView.class);
    target.tvShootHomeNameTwo = Utils.findRequiredViewAsType(source, R.id.tvShootHomeNameTwo, "field 'tvShootHomeNameTwo'", TextView.class);
    target.tvShootHomeDescTwo = Utils.findRequiredViewAsType(source, R.id.tvShootHomeDescTwo, "field 'tvShootHomeDescTwo'", TextView.class);
    target.llShootGuestContentTwo = Utils.findRequiredViewAsType(source, R.id.llShootGuestContentTwo, "field 'llShootGuestContentTwo'", LinearLayout.class);
    target.tvShootGuestNameTwo = Utils.findRequiredViewAsType(source, R.id.tvShootGuestNameTwo, "field 'tvShootGuestNameTwo'", TextView.class);
    target.tvShootGuestDescTwo = Utils.findRequiredViewAsType(source, R.id.tvShootGuestDescTwo, "field 'tvShootGuestDescTwo'", TextView.class);
    target.tvShootGuestTimeTwo = Utils.findRequiredViewAsType(source, R.id.tvShootGuestTimeTwo, "field 'tvShootGuestTimeTwo'", TextView.class);
    // The GoalDoor group is a LinearLayout with a home and a guest block. The home block lists
    // name before time and the guest block lists time before name. The order only affects which
    // missing id is reported first, not what gets bound.
    target.llGoalDoorContent = Utils.findRequiredViewAsType(source, R.id.llGoalDoorContent, "field 'llGoalDoorContent'", LinearLayout.class);
    target.llGoalDoorHomeContent = Utils.findRequiredViewAsType(source, R.id.llGoalDoorHomeContent, "field 'llGoalDoorHomeContent'", LinearLayout.class);
    target.tvGoalDoorHomeName = Utils.findRequiredViewAsType(source, R.id.tvGoalDoorHomeName, "field 'tvGoalDoorHomeName'", TextView.class);
    target.tvGoalDoorHomeTime = Utils.findRequiredViewAsType(source, R.id.tvGoalDoorHomeTime, "field 'tvGoalDoorHomeTime'", TextView.class);
    target.llGoalDoorGuestContent = Utils.findRequiredViewAsType(source, R.id.llGoalDoorGuestContent, "field 'llGoalDoorGuestContent'", LinearLayout.class);
    target.tvGoalDoorGuestTime = Utils.findRequiredViewAsType(source, R.id.tvGoalDoorGuestTime, "field 'tvGoalDoorGuestTime'", TextView.class);
    target.tvGoalDoorGuestName = Utils.findRequiredViewAsType(source, R.id.tvGoalDoorGuestName, "field 'tvGoalDoorGuestName'", TextView.class);
    // The OutOf group's outer view is a FrameLayout whose home and guest blocks are LinearLayouts,
    // each holding a time and a name text.
    target.llOutOfContent = Utils.findRequiredViewAsType(source, R.id.llOutOfContent, "field 'llOutOfContent'", FrameLayout.class);
    target.llOutOfHomeContent = Utils.findRequiredViewAsType(source, R.id.llOutOfHomeContent, "field 'llOutOfHomeContent'", LinearLayout.class);
    target.tvOutOfHomeTime = Utils.findRequiredViewAsType(source, R.id.tvOutOfHomeTime, "field 'tvOutOfHomeTime'", TextView.class);
    target.tvOutOfHomeName = Utils.findRequiredViewAsType(source, R.id.tvOutOfHomeName, "field 'tvOutOfHomeName'", TextView.class);
    target.llOutOfGuestContent = Utils.findRequiredViewAsType(source, R.id.llOutOfGuestContent, "field 'llOutOfGuestContent'", LinearLayout.class);
    target.tvOutOfGuestName = Utils.findRequiredViewAsType(source, R.id.tvOutOfGuestName, "field 'tvOutOfGuestName'", TextView.class);
    target.tvOutOfGuestTime = Utils.findRequiredViewAsType(source, R.id.tvOutOfGuestTime, "field 'tvOutOfGuestTime'", TextView.class);
    // The corner group's outer view is a FrameLayout holding parts One and Two. Their contents are
    // not symmetric: in part One, the home block has only time and name while the guest block also
    // has a description. In part Two, both blocks have a description. The layout must match these
    // exact sets.
    target.llCornerContent = Utils.findRequiredViewAsType(source, R.id.llCornerContent, "field 'llCornerContent'", FrameLayout.class);
    target.llCornerContentOne = Utils.findRequiredViewAsType(source, R.id.llCornerContentOne, "field 'llCornerContentOne'", LinearLayout.class);
    target.llCornerHomeContentOne = Utils.findRequiredViewAsType(source, R.id.llCornerHomeContentOne, "field 'llCornerHomeContentOne'", LinearLayout.class);
    target.tvCornerHomeOneTime = Utils.findRequiredViewAsType(source, R.id.tvCornerHomeOneTime, "field 'tvCornerHomeOneTime'", TextView.class);
    target.tvCornerHomeOneName = Utils.findRequiredViewAsType(source, R.id.tvCornerHomeOneName, "field 'tvCornerHomeOneName'", TextView.class);
    target.llCornerGuestContentOne = Utils.findRequiredViewAsType(source, R.id.llCornerGuestContentOne, "field 'llCornerGuestContentOne'", LinearLayout.class);
    target.tvCornerGuestOneName = Utils.findRequiredViewAsType(source, R.id.tvCornerGuestOneName, "field 'tvCornerGuestOneName'", TextView.class);
    target.tvCornerGuestOneDesc = Utils.findRequiredViewAsType(source, R.id.tvCornerGuestOneDesc, "field 'tvCornerGuestOneDesc'", TextView.class);
    target.tvCornerGuestOneTime = Utils.findRequiredViewAsType(source, R.id.tvCornerGuestOneTime, "field 'tvCornerGuestOneTime'", TextView.class);
    // Part Two of the corner group adds tvCornerHomeTwoDesc, which part One's home block lacks.
    // Any code that fills these texts must treat the two parts differently.
    target.llCornerContentTwo = Utils.findRequiredViewAsType(source, R.id.llCornerContentTwo, "field 'llCornerContentTwo'", LinearLayout.class);
    target.llCornerHomeContentTwo = Utils.findRequiredViewAsType(source, R.id.llCornerHomeContentTwo, "field 'llCornerHomeContentTwo'", LinearLayout.class);
    target.tvCornerHomeTwoTime = Utils.findRequiredViewAsType(source, R.id.tvCornerHomeTwoTime, "field 'tvCornerHomeTwoTime'", TextView.class);
    target.tvCornerHomeTwoName = Utils.findRequiredViewAsType(source, R.id.tvCornerHomeTwoName, "field 'tvCornerHomeTwoName'", TextView.class);
    target.tvCornerHomeTwoDesc = Utils.findRequiredViewAsType(source, R.id.tvCornerHomeTwoDesc, "field 'tvCornerHomeTwoDesc'", TextView.class);
    target.llCornerGuestContentTwo = Utils.findRequiredViewAsType(source, R.id.llCornerGuestContentTwo, "field 'llCornerGuestContentTwo'", LinearLayout.class);
    target.tvCornerGuestTwoName = Utils.findRequiredViewAsType(source, R.id.tvCornerGuestTwoName, "field 'tvCornerGuestTwoName'", TextView.class);
    target.tvCornerGuestTwoDesc = Utils.findRequiredViewAsType(source, R.id.tvCornerGuestTwoDesc, "field 'tvCornerGuestTwoDesc'", TextView.class);
    target.tvCornerGuestTwoTime = Utils.findRequiredViewAsType(source, R.id.tvCornerGuestTwoTime, "field 'tvCornerGuestTwoTime'", TextView.class);
    // The offside group is a LinearLayout container with home and guest blocks, each holding a
    // time and a name, in the same pattern as the OutOf group.
    target.llOffsideContent = Utils.findRequiredViewAsType(source, R.id.llOffsideContent, "field 'llOffsideContent'", LinearLayout.class);
    target.llOffsideHomeContent = Utils.findRequiredViewAsType(source, R.id.llOffsideHomeContent, "field 'llOffsideHomeContent'", LinearLayout.class);
    target.tvOffsideHomeTime = Utils.findRequiredViewAsType(source, R.id.tvOffsideHomeTime, "field 'tvOffsideHomeTime'", TextView.class);
    target.tvOffsideHomeName = Utils.findRequiredViewAsType(source, R.id.tvOffsideHomeName, "field 'tvOffsideHomeName'", TextView.class);
    target.llOffsideGuestContent = Utils.findRequiredViewAsType(source, R.id.llOffsideGuestContent, "field 'llOffsideGuestContent'", LinearLayout.class);
    target.tvOffsideGuestName = Utils.findRequiredViewAsType(source, R.id.tvOffsideGuestName, "field 'tvOffsideGuestName'", TextView.class);
    target.tvOffsideGuestTime = Utils.findRequiredViewAsType(source, R.id.tvOffsideGuestTime, "field 'tvOffsideGuestTime'", TextView.class);
    // The kick group's outer view is a FrameLayout with parts One and Two. Part One has only a
    // name per side. Part Two has a name per side plus two description TextViews, which are looked
    // up after both name blocks rather than inside them.
    target.llKickContent = Utils.findRequiredViewAsType(source, R.id.llKickContent, "field 'llKickContent'", FrameLayout.class);
    target.llKickOneContent = Utils.findRequiredViewAsType(source, R.id.llKickOneContent, "field 'llKickOneContent'", LinearLayout.class);
    target.llKickHomeOneContent = Utils.findRequiredViewAsType(source, R.id.llKickHomeOneContent, "field 'llKickHomeOneContent'", LinearLayout.class);
    target.tvKickHomeOneName = Utils.findRequiredViewAsType(source, R.id.tvKickHomeOneName, "field 'tvKickHomeOneName'", TextView.class);
    target.llKickGuestOneContent = Utils.findRequiredViewAsType(source, R.id.llKickGuestOneContent, "field 'llKickGuestOneContent'", LinearLayout.class);
    target.tvKickGuestOneName = Utils.findRequiredViewAsType(source, R.id.tvKickGuestOneName, "field 'tvKickGuestOneName'", TextView.class);
    target.llKickTwoContent = Utils.findRequiredViewAsType(source, R.id.llKickTwoContent, "field 'llKickTwoContent'", LinearLayout.class);
    target.llKickHomeTwoContent = Utils.findRequiredViewAsType(source, R.id.llKickHomeTwoContent, "field 'llKickHomeTwoContent'", LinearLayout.class);
    target.tvKickHomeTwoName = Utils.findRequiredViewAsType(source, R.id.tvKickHomeTwoName, "field 'tvKickHomeTwoName'", TextView.class);
    target.llKickGuestTwoContent = Utils.findRequiredViewAsType(source, R.id.llKickGuestTwoContent, "field 'llKickGuestTwoContent'", LinearLayout.class);
    target.tvKickGuestTwoName = Utils.findRequiredViewAsType(source, R.id.tvKickGuestTwoName, "field 'tvKickGuestTwoName'", TextView.class);
    // These two description texts belong to kick part Two even though they are looked up after the
    // guest name. Their ids must still be found under the same source.
    target.tvKickHomeTwoDesc = Utils.findRequiredViewAsType(source, R.id.tvKickHomeTwoDesc, "field 'tvKickHomeTwoDesc'", TextView.class);
    target.tvKickGuestTwoDesc = Utils.findRequiredViewAsType(source, R.id.tvKickGuestTwoDesc, "field 'tvKickGuestTwoDesc'", TextView.class);
    // The card group gives each side an ImageView plus name and description texts. The home side
    // lists the icon first and the guest side lists it last.
    target.llCardContent = Utils.findRequiredViewAsType(source, R.id.llCardContent, "field 'llCardContent'", LinearLayout.class);
    target.llCardHomeContent = Utils.findRequiredViewAsType(source, R.id.llCardHomeContent, "field 'llCardHomeContent'", LinearLayout.class);
    target.ivCardHomeIcon = Utils.findRequiredViewAsType(source, R.id.ivCardHomeIcon, "field 'ivCardHomeIcon'", ImageView.class);
    target.tvCardHomeName = Utils.findRequiredViewAsType(source, R.id.tvCardHomeName, "field 'tvCardHomeName'", TextView.class);
    target.tvCardHomeDesc = Utils.findRequiredViewAsType(source, R.id.tvCardHomeDesc, "field 'tvCardHomeDesc'", TextView.class);
    target.llCardGuestContent = Utils.findRequiredViewAsType(source, R.id.llCardGuestContent, "field 'llCardGuestContent'", LinearLayout.class);
    target.tvCardGuestName = Utils.findRequiredViewAsType(source, R.id.tvCardGuestName, "field 'tvCardGuestName'", TextView.class);
    target.tvCardGuestDesc = Utils.findRequiredViewAsType(source, R.id.tvCardGuestDesc, "field 'tvCardGuestDesc'", TextView.class);
    target.ivCardGuestIcon = Utils.findRequiredViewAsType(source, R.id.ivCardGuestIcon, "field 'ivCardGuestIcon'", ImageView.class);
    // The control group's outer view is a FrameLayout whose home and guest blocks each hold only a
    // name TextView.
    target.llControlContent = Utils.findRequiredViewAsType(source, R.id.llControlContent, "field 'llControlContent'", FrameLayout.class);
    target.llControlHomeContent = Utils.findRequiredViewAsType(source, R.id.llControlHomeContent, "field 'llControlHomeContent'", LinearLayout.class);
    target.tvControlHomeName = Utils.findRequiredViewAsType(source, R.id.tvControlHomeName, "field 'tvControlHomeName'", TextView.class);
    target.llControlGuestContent = Utils.findRequiredViewAsType(source, R.id.llControlGuestContent, "field 'llControlGuestContent'", LinearLayout.class);
    target.tvControlGuestName = Utils.findRequiredViewAsType(source, R.id.tvControlGuestName, "field 'tvControlGuestName'", TextView.class);
    // The baseline group nests a GIF container, a LinearLayout holding a GifImageView, next to a
    // description text.
    target.llBaselineContent = Utils.findRequiredViewAsType(source, R.id.llBaselineContent, "field 'llBaselineContent'", LinearLayout.class);
    target.llBaselineGifContent = Utils.findRequiredViewAsType(source, R.id.llBaselineGifContent, "field 'llBaselineGifContent'", LinearLayout.class);
    target.gifBaseline = Utils.findRequiredViewAsType(source, R.id.gifBaseline, "field 'gifBaseline'", GifImageView.class);
    target.tvBaselineDesc = Utils.findRequiredViewAsType(source, R.id.tvBaselineDesc, "field 'tvBaselineDesc'", TextView.class);
    // The approach group is the smallest: one LinearLayout and one description text.
    target.llApproachContent = Utils.findRequiredViewAsType(source, R.id.llApproachContent, "field 'llApproachContent'", LinearLayout.class);
    target.tvApproachDesc = Utils.findRequiredViewAsType(source, R.id.tvApproachDesc, "field 'tvApproachDesc'", TextView.class);
    // The snatch group is a LinearLayout with a home and a guest block, each holding only a name
    // text.
    target.llSnatchContent = Utils.findRequiredViewAsType(source, R.id.llSnatchContent, "field 'llSnatchContent'", LinearLayout.class);
    target.llSnatchHomeContent = Utils.findRequiredViewAsType(source, R.id.llSnatchHomeContent, "field 'llSnatchHomeContent'", LinearLayout.class);
    target.tvSnatchHomeName = Utils.findRequiredViewAsType(source, R.id.tvSnatchHomeName, "field 'tvSnatchHomeName'", TextView.class);
    target.llSnatchGuestContent = Utils.findRequiredViewAsType(source, R.id.llSnatchGuestContent, "field 'llSnatchGuestContent'", LinearLayout.class);
    target.tvSnatchGuestName = Utils.findRequiredViewAsType(source, R.id.tvSnatchGuestName, "field 'tvSnatchGuestName'", TextView.class);
    // The FK group's outer view is a FrameLayout with six LinearLayout sections: 0, 1, 2, 3L, 3R
    // and 4. Each section has the same seven views: section container, home container, home time,
    // home name, guest container, guest name and guest time. That makes 1 + 6 × 7 = 43 bindings
    // for the group.
    target.llFKContent = Utils.findRequiredViewAsType(source, R.id.llFKContent, "field 'llFKContent'", FrameLayout.class);
    // Section 0 sets the shape that each later FK section repeats with its own id prefix.
    target.llFK0Content = Utils.findRequiredViewAsType(source, R.id.llFK0Content, "field 'llFK0Content'", LinearLayout.class);
    target.llFK0HomeContent = Utils.findRequiredViewAsType(source, R.id.llFK0HomeContent, "field 'llFK0HomeContent'", LinearLayout.class);
    target.tvFK0HomeTime = Utils.findRequiredViewAsType(source, R.id.tvFK0HomeTime, "field 'tvFK0HomeTime'", TextView.class);
    target.tvFK0HomeName = Utils.findRequiredViewAsType(source, R.id.tvFK0HomeName, "field 'tvFK0HomeName'", TextView.class);
    target.llFK0GuestContent = Utils.findRequiredViewAsType(source, R.id.llFK0GuestContent, "field 'llFK0GuestContent'", LinearLayout.class);
    target.tvFK0GuestName = Utils.findRequiredViewAsType(source, R.id.tvFK0GuestName, "field 'tvFK0GuestName'", TextView.class);
    target.tvFK0GuestTime = Utils.findRequiredViewAsType(source, R.id.tvFK0GuestTime, "field 'tvFK0GuestTime'", TextView.class);
    // Section 1 follows section 0's shape exactly, so its seven ids differ from section 0's only
    // in the digit.
    target.llFK1Content = Utils.findRequiredViewAsType(source, R.id.llFK1Content, "field 'llFK1Content'", LinearLayout.class);
    target.llFK1HomeContent = Utils.findRequiredViewAsType(source, R.id.llFK1HomeContent, "field 'llFK1HomeContent'", LinearLayout.class);
    target.tvFK1HomeTime = Utils.findRequiredViewAsType(source, R.id.tvFK1HomeTime, "field 'tvFK1HomeTime'", TextView.class);
    target.tvFK1HomeName = Utils.findRequiredViewAsType(source, R.id.tvFK1HomeName, "field 'tvFK1HomeName'", TextView.class);
    target.llFK1GuestContent = Utils.findRequiredViewAsType(source, R.id.llFK1GuestContent, "field 'llFK1GuestContent'", LinearLayout.class);
    target.tvFK1GuestName = Utils.findRequiredViewAsType(source, R.id.tvFK1GuestName, "field 'tvFK1GuestName'", TextView.class);
    target.tvFK1GuestTime = Utils.findRequiredViewAsType(source, R.id.tvFK1GuestTime, "field 'tvFK1GuestTime'", TextView.class);
    // Section 2 follows the same seven-view shape again.
    target.llFK2Content = Utils.findRequiredViewAsType(source, R.id.llFK2Content, "field 'llFK2Content'", LinearLayout.class);
    target.llFK2HomeContent = Utils.findRequiredViewAsType(source, R.id.llFK2HomeContent, "field 'llFK2HomeContent'", LinearLayout.class);
    target.tvFK2HomeTime = Utils.findRequiredViewAsType(source, R.id.tvFK2HomeTime, "field 'tvFK2HomeTime'", TextView.class);
    target.tvFK2HomeName = Utils.findRequiredViewAsType(source, R.id.tvFK2HomeName, "field 'tvFK2HomeName'", TextView.class);
    target.llFK2GuestContent = Utils.findRequiredViewAsType(source, R.id.llFK2GuestContent, "field 'llFK2GuestContent'", LinearLayout.class);
    target.tvFK2GuestName = Utils.findRequiredViewAsType(source, R.id.tvFK2GuestName, "field 'tvFK2GuestName'", TextView.class);
    target.tvFK2GuestTime = Utils.findRequiredViewAsType(source, R.id.tvFK2GuestTime, "field 'tvFK2GuestTime'", TextView.class);
    // Sections 3L and 3R use a letter after the digit instead of a new number. Their ids follow
    // the field names exactly, so code that picks a section by number must handle 3 as two
    // separate sections.
    target.llFK3LContent = Utils.findRequiredViewAsType(source, R.id.llFK3LContent, "field 'llFK3LContent'", LinearLayout.class);
    target.llFK3LHomeContent = Utils.findRequiredViewAsType(source, R.id.llFK3LHomeContent, "field 'llFK3LHomeContent'", LinearLayout.class);
    target.tvFK3LHomeTime = Utils.findRequiredViewAsType(source, R.id.tvFK3LHomeTime, "field 'tvFK3LHomeTime'", TextView.class);
    target.tvFK3LHomeName = Utils.findRequiredViewAsType(source, R.id.tvFK3LHomeName, "field 'tvFK3LHomeName'", TextView.class);
    target.llFK3LGuestContent = Utils.findRequiredViewAsType(source, R.id.llFK3LGuestContent, "field 'llFK3LGuestContent'", LinearLayout.class);
    target.tvFK3LGuestName = Utils.findRequiredViewAsType(source, R.id.tvFK3LGuestName, "field 'tvFK3LGuestName'", TextView.class);
    target.tvFK3LGuestTime = Utils.findRequiredViewAsType(source, R.id.tvFK3LGuestTime, "field 'tvFK3LGuestTime'", TextView.class);
    // Section 3R repeats 3L's seven views with R in place of L.
    target.llFK3RContent = Utils.findRequiredViewAsType(source, R.id.llFK3RContent, "field 'llFK3RContent'", LinearLayout.class);
    target.llFK3RHomeContent = Utils.findRequiredViewAsType(source, R.id.llFK3RHomeContent, "field 'llFK3RHomeContent'", LinearLayout.class);
    target.tvFK3RHomeTime = Utils.findRequiredViewAsType(source, R.id.tvFK3RHomeTime, "field 'tvFK3RHomeTime'", TextView.class);
    target.tvFK3RHomeName = Utils.findRequiredViewAsType(source, R.id.tvFK3RHomeName, "field 'tvFK3RHomeName'", TextView.class);
    target.llFK3RGuestContent = Utils.findRequiredViewAsType(source, R.id.llFK3RGuestContent, "field 'llFK3RGuestContent'", LinearLayout.class);
    target.tvFK3RGuestName = Utils.findRequiredViewAsType(source, R.id.tvFK3RGuestName, "field 'tvFK3RGuestName'", TextView.class);
    target.tvFK3RGuestTime = Utils.findRequiredViewAsType(source, R.id.tvFK3RGuestTime, "field 'tvFK3RGuestTime'", TextView.class);
    // Section 4 is the last FK section and completes the six.
    target.llFK4Content = Utils.findRequiredViewAsType(source, R.id.llFK4Content, "field 'llFK4Content'", LinearLayout.class);
    target.llFK4HomeContent = Utils.findRequiredViewAsType(source, R.id.llFK4HomeContent, "field 'llFK4HomeContent'", LinearLayout.class);
    target.tvFK4HomeTime = Utils.findRequiredViewAsType(source, R.id.tvFK4HomeTime, "field 'tvFK4HomeTime'", TextView.class);
    target.tvFK4HomeName = Utils.findRequiredViewAsType(source, R.id.tvFK4HomeName, "field 'tvFK4HomeName'", TextView.class);
    target.llFK4GuestContent = Utils.findRequiredViewAsType(source, R.id.llFK4GuestContent, "field 'llFK4GuestContent'", LinearLayout.class);
    target.tvFK4GuestName = Utils.findRequiredViewAsType(source, R.id.tvFK4GuestName, "field 'tvFK4GuestName'", TextView.class);
    target.tvFK4GuestTime = Utils.findRequiredViewAsType(source, R.id.tvFK4GuestTime, "field 'tvFK4GuestTime'", TextView.class);
    // The ball-add area has an outer LinearLayout, a home container, a guest container and a score
    // text. It then has 16 numbered ImageViews for home and 16 for guest, from _1 through _16.
    target.llBallAddMoreContent = Utils.findRequiredViewAsType(source, R.id.llBallAddMoreContent, "field 'llBallAddMoreContent'", LinearLayout.class);
    target.llHomeBallAddMoreContent = Utils.findRequiredViewAsType(source, R.id.llHomeBallAddMoreContent, "field 'llHomeBallAddMoreContent'", LinearLayout.class);
    target.llGuestBallAddMoreContent = Utils.findRequiredViewAsType(source, R.id.llGuestBallAddMoreContent, "field 'llGuestBallAddMoreContent'", LinearLayout.class);
    // The score text for this area is a single TextView shared by both sides, looked up before any
    // numbered image.
    target.tvBallAddScore = Utils.findRequiredViewAsType(source, R.id.tvBallAddScore, "field 'tvBallAddScore'", TextView.class);
    // The home images are looked up in numeric order before any guest image. Example: if the
    // layout supplies ivHomeBallAdd_1 through _12 only, the lookup for _13 throws, so _14 to _16
    // and all 16 guest images stay unassigned.
    target.ivHomeBallAdd_1 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_1, "field 'ivHomeBallAdd_1'", ImageView.class);
    target.ivHomeBallAdd_2 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_2, "field 'ivHomeBallAdd_2'", ImageView.class);
    target.ivHomeBallAdd_3 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_3, "field 'ivHomeBallAdd_3'", ImageView.class);
    target.ivHomeBallAdd_4 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_4, "field 'ivHomeBallAdd_4'", ImageView.class);
    target.ivHomeBallAdd_5 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_5, "field 'ivHomeBallAdd_5'", ImageView.class);
    target.ivHomeBallAdd_6 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_6, "field 'ivHomeBallAdd_6'", ImageView.class);
    target.ivHomeBallAdd_7 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_7, "field 'ivHomeBallAdd_7'", ImageView.class);
    target.ivHomeBallAdd_8 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_8, "field 'ivHomeBallAdd_8'", ImageView.class);
    target.ivHomeBallAdd_9 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_9, "field 'ivHomeBallAdd_9'", ImageView.class);
    target.ivHomeBallAdd_10 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_10, "field 'ivHomeBallAdd_10'", ImageView.class);
    target.ivHomeBallAdd_11 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_11, "field 'ivHomeBallAdd_11'", ImageView.class);
    target.ivHomeBallAdd_12 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_12, "field 'ivHomeBallAdd_12'", ImageView.class);
    target.ivHomeBallAdd_13 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_13, "field 'ivHomeBallAdd_13'", ImageView.class);
    target.ivHomeBallAdd_14 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_14, "field 'ivHomeBallAdd_14'", ImageView.class);
    target.ivHomeBallAdd_15 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_15, "field 'ivHomeBallAdd_15'", ImageView.class);
    target.ivHomeBallAdd_16 = Utils.findRequiredViewAsType(source, R.id.ivHomeBallAdd_16, "field 'ivHomeBallAdd_16'", ImageView.class);
    // The guest images mirror the home set one for one. Any number added to one side also needs
    // its matching id in the layout, a line here and a line in unbind.
    target.ivGuestBallAdd_1 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_1, "field 'ivGuestBallAdd_1'", ImageView.class);
    target.ivGuestBallAdd_2 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_2, "field 'ivGuestBallAdd_2'", ImageView.class);
    target.ivGuestBallAdd_3 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_3, "field 'ivGuestBallAdd_3'", ImageView.class);
    target.ivGuestBallAdd_4 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_4, "field 'ivGuestBallAdd_4'", ImageView.class);
    target.ivGuestBallAdd_5 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_5, "field 'ivGuestBallAdd_5'", ImageView.class);
    target.ivGuestBallAdd_6 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_6, "field 'ivGuestBallAdd_6'", ImageView.class);
    target.ivGuestBallAdd_7 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_7, "field 'ivGuestBallAdd_7'", ImageView.class);
    target.ivGuestBallAdd_8 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_8, "field 'ivGuestBallAdd_8'", ImageView.class);
    target.ivGuestBallAdd_9 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_9, "field 'ivGuestBallAdd_9'", ImageView.class);
    target.ivGuestBallAdd_10 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_10, "field 'ivGuestBallAdd_10'", ImageView.class);
    target.ivGuestBallAdd_11 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_11, "field 'ivGuestBallAdd_11'", ImageView.class);
    target.ivGuestBallAdd_12 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_12, "field 'ivGuestBallAdd_12'", ImageView.class);
    target.ivGuestBallAdd_13 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_13, "field 'ivGuestBallAdd_13'", ImageView.class);
    target.ivGuestBallAdd_14 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_14, "field 'ivGuestBallAdd_14'", ImageView.class);
    target.ivGuestBallAdd_15 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_15, "field 'ivGuestBallAdd_15'", ImageView.class);
    // The last binding. If the constructor gets past this line, every field above holds a view of
    // the checked class.
    target.ivGuestBallAdd_16 = Utils.findRequiredViewAsType(source, R.id.ivGuestBallAdd_16, "field 'ivGuestBallAdd_16'", ImageView.class);
  }

  /**
   * Drops the target's references to its bound views. It does not detach, hide or release the
   * views themselves, which stay in their hierarchy.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared right away while the resets below still have the
    // target to write to.
    AnimationFootBallFrameLayout target = this.target;
    // A second call finds null and throws, so each binding object can be unbound only once.
    // Callers that might call twice must track that themselves.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field first marks the binding as spent and leaves this object with no
    // reference to the target.
    this.target = null;

    // The resets below mirror the constructor's list in the same order. A field added to the
    // constructor without a matching reset here keeps its view after unbind.
    target.ivCourtBg = null;
    target.fl_anim_content = null;
    target.ivSecondIcon = null;
    target.ll_score_content = null;
    target.ll_over_score_content = null;
    target.iv_home_icon = null;
    target.iv_guest_icon = null;
    target.tv_home_name = null;
    target.tv_guest_name = null;
    target.tv_live_score = null;
    target.tv_hean_srcoe_time = null;
    target.tv_head_score_injury_time = null;
    target.tv_hean_srcoe = null;
    target.tv_head_match_name = null;
    // mLiansai is reset by field name, so the ll_liansai id used for lookup plays no part here.
    target.mLiansai = null;
    target.tv_head_home_name = null;
    target.tv_head_guest_name = null;
    target.tv_head_data_or_score = null;
    target.tv_head_time = null;
    target.tv_head_over_score = null;
    target.iv_head_home_icon = null;
    target.iv_head_guest_icon = null;
    target.flAnimWebViewContent = null;
    target.webViewContent = null;
    target.ivLoadingView = null;
    target.tv_home_corner = null;
    target.tv_home_rc = null;
    target.tv_home_yc = null;
    target.tv_guest_corner = null;
    target.tv_guest_rc = null;
    target.tv_guest_yc = null;
    target.ll_cheer_content = null;
    target.gif_cheer = null;
    target.ll_not_anim = null;
    target.switchHead = null;
    target.promotionImag = null;
    target.switchBarrage = null;
    target.closeAnimView = null;
    target.groupList = null;
    target.tvLeagueName = null;
    target.tvLeagueData = null;
    target.tvVideoBtn = null;
    // Untyped bindings such as videoBtnView, viewAttackOne and viewAttackTwo are reset just like
    // the typed ones, because only the field reference is cleared.
    target.videoBtnView = null;
    target.gifViewOne = null;
    target.gifViewTwo = null;
    target.llVarContent = null;
    target.tvVarText = null;
    target.llVarIconContent = null;
    target.ivVarIcon = null;
    target.tvVarDesc = null;
    target.llAttackContent = null;
    target.viewAttackOne = null;
    target.viewAttackTwo = null;
    target.tvAttackName = null;
    target.tvAttackDesc = null;
    target.llShootContent = null;
    target.llShootContentOne = null;
    target.llShootHomeContent = null;
    target.tvShootHomeTime = null;
    target.tvShootHomeName = null;
    target.tvShootHomeDesc = null;
    target.llShootGuestContent = null;
    target.tvShootGuestName = null;
    target.tvShootGuestDesc = null;
    target.tvShootGuestTime = null;
    target.llShootContentTwo = null;
    target.llShootHomeContentTwo = null;
    target.tvShootHomeTimeTwo = null;
    target.tvShootHomeNameTwo = null;
    target.tvShootHomeDescTwo = null;
    target.llShootGuestContentTwo = null;
    target.tvShootGuestNameTwo = null;
    target.tvShootGuestDescTwo = null;
    target.tvShootGuestTimeTwo = null;
    target.llGoalDoorContent = null;
    target.llGoalDoorHomeContent = null;
    target.tvGoalDoorHomeName = null;
    target.tvGoalDoorHomeTime = null;
    target.llGoalDoorGuestContent = null;
    target.tvGoalDoorGuestTime = null;
    target.tvGoalDoorGuestName = null;
    target.llOutOfContent = null;
    target.llOutOfHomeContent = null;
    target.tvOutOfHomeTime = null;
    target.tvOutOfHomeName = null;
    target.llOutOfGuestContent = null;
    target.tvOutOfGuestName = null;
    target.tvOutOfGuestTime = null;
    target.llCornerContent = null;
    target.llCornerContentOne = null;
    target.llCornerHomeContentOne = null;
    target.tvCornerHomeOneTime = null;
    target.tvCornerHomeOneName = null;
    target.llCornerGuestContentOne = null;
    target.tvCornerGuestOneName = null;
    target.tvCornerGuestOneDesc = null;
    target.tvCornerGuestOneTime = null;
    target.llCornerContentTwo = null;
    target.llCornerHomeContentTwo = null;
    target.tvCornerHomeTwoTime = null;
    target.tvCornerHomeTwoName = null;
    target.tvCornerHomeTwoDesc = null;
    target.llCornerGuestContentTwo = null;
    target.tvCornerGuestTwoName = null;
    target.tvCornerGuestTwoDesc = null;
    target.tvCornerGuestTwoTime = null;
    target.llOffsideContent = null;
    target.llOffsideHomeContent = null;
    target.tvOffsideHomeTime = null;
    target.tvOffsideHomeName = null;
    target.llOffsideGuestContent = null;
    target.tvOffsideGuestName = null;
    target.tvOffsideGuestTime = null;
    target.llKickContent = null;
    target.llKickOneContent = null;
    target.llKickHomeOneContent = null;
    target.tvKickHomeOneName = null;
    target.llKickGuestOneContent = null;
    target.tvKickGuestOneName = null;
    target.llKickTwoContent = null;
    target.llKickHomeTwoContent = null;
    target.tvKickHomeTwoName = null;
    target.llKickGuestTwoContent = null;
    target.tvKickGuestTwoName = null;
    target.tvKickHomeTwoDesc = null;
    target.tvKickGuestTwoDesc = null;
    target.llCardContent = null;
    target.llCardHomeContent = null;
    target.ivCardHomeIcon = null;
    target.tvCardHomeName = null;
    target.tvCardHomeDesc = null;
    target.llCardGuestContent = null;
    target.tvCardGuestName = null;
    target.tvCardGuestDesc = null;
    target.ivCardGuestIcon = null;
    target.llControlContent = null;
    target.llControlHomeContent = null;
    target.tvControlHomeName = null;
    target.llControlGuestContent = null;
    target.tvControlGuestName = null;
    target.llBaselineContent = null;
    target.llBaselineGifContent = null;
    target.gifBaseline = null;
    target.tvBaselineDesc = null;
    target.llApproachContent = null;
    target.tvApproachDesc = null;
    target.llSnatchContent = null;
    target.llSnatchHomeContent = null;
    target.tvSnatchHomeName = null;
    target.llSnatchGuestContent = null;
    target.tvSnatchGuestName = null;
    // The 43 FK fields are reset in the same section order as they were bound: 0, 1, 2, 3L, 3R,
    // then 4.
    target.llFKContent = null;
    target.llFK0Content = null;
    target.llFK0HomeContent = null;
    target.tvFK0HomeTime = null;
    target.tvFK0HomeName = null;
    target.llFK0GuestContent = null;
    target.tvFK0GuestName = null;
    target.tvFK0GuestTime = null;
    target.llFK1Content = null;
    target.llFK1HomeContent = null;
    target.tvFK1HomeTime = null;
    target.tvFK1HomeName = null;
    target.llFK1GuestContent = null;
    target.tvFK1GuestName = null;
    target.tvFK1GuestTime = null;
    target.llFK2Content = null;
    target.llFK2HomeContent = null;
    target.tvFK2HomeTime = null;
    target.tvFK2HomeName = null;
    target.llFK2GuestContent = null;
    target.tvFK2GuestName = null;
    target.tvFK2GuestTime = null;
    target.llFK3LContent = null;
    target.llFK3LHomeContent = null;
    target.tvFK3LHomeTime = null;
    target.tvFK3LHomeName = null;
    target.llFK3LGuestContent = null;
    target.tvFK3LGuestName = null;
    target.tvFK3LGuestTime = null;
    target.llFK3RContent = null;
    target.llFK3RHomeContent = null;
    target.tvFK3RHomeTime = null;
    target.tvFK3RHomeName = null;
    target.llFK3RGuestContent = null;
    target.tvFK3RGuestName = null;
    target.tvFK3RGuestTime = null;
    target.llFK4Content = null;
    target.llFK4HomeContent = null;
    target.tvFK4HomeTime = null;
    target.tvFK4HomeName = null;
    target.llFK4GuestContent = null;
    target.tvFK4GuestName = null;
    target.tvFK4GuestTime = null;
    target.llBallAddMoreContent = null;
    target.llHomeBallAddMoreContent = null;
    target.llGuestBallAddMoreContent = null;
    target.tvBallAddScore = null;
    // The home ball-add images are reset _1 through _16, followed by the guest set below. These 32
    // lines must stay in step with the 32 numbered lookups in the constructor.
    target.ivHomeBallAdd_1 = null;
    target.ivHomeBallAdd_2 = null;
    target.ivHomeBallAdd_3 = null;
    target.ivHomeBallAdd_4 = null;
    target.ivHomeBallAdd_5 = null;
    target.ivHomeBallAdd_6 = null;
    target.ivHomeBallAdd_7 = null;
    target.ivHomeBallAdd_8 = null;
    target.ivHomeBallAdd_9 = null;
    target.ivHomeBallAdd_10 = null;
    target.ivHomeBallAdd_11 = null;
    target.ivHomeBallAdd_12 = null;
    target.ivHomeBallAdd_13 = null;
    target.ivHomeBallAdd_14 = null;
    target.ivHomeBallAdd_15 = null;
    target.ivHomeBallAdd_16 = null;
    target.ivGuestBallAdd_1 = null;
    target.ivGuestBallAdd_2 = null;
    target.ivGuestBallAdd_3 = null;
    target.ivGuestBallAdd_4 = null;
    target.ivGuestBallAdd_5 = null;
    target.ivGuestBallAdd_6 = null;
    target.ivGuestBallAdd_7 = null;
    target.ivGuestBallAdd_8 = null;
    target.ivGuestBallAdd_9 = null;
    target.ivGuestBallAdd_10 = null;
    target.ivGuestBallAdd_11 = null;
    target.ivGuestBallAdd_12 = null;
    target.ivGuestBallAdd_13 = null;
    target.ivGuestBallAdd_14 = null;
    target.ivGuestBallAdd_15 = null;
    // After this last reset, the target's bound fields all read as null until something assigns
    // them again.
    target.ivGuestBallAdd_16 = null;
  }
}
