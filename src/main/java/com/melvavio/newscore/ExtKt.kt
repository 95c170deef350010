/*
 * Shared helpers for the score screens: a process-wide sound pool and vibrator, resource lookups
 * through the application context, login-state persistence, and many small mappers that turn
 * integer or string codes (levels, play types, match states, odds companies, tool ids) into text,
 * colors and images on views the caller passes in. Most helpers read MyApp.appcontext,
 * MyApp.userInfo or MyApp.mActivity, so MyApp must have set these before any function here runs.
 * The top-level vals are built when the file's facade class first loads, which also starts loading
 * all nine sounds. The mappers write to a view only for codes they know and otherwise leave it as
 * it was, so a recycled list view can keep an earlier state. notifyClickJump turns a jump key and
 * url into an Activity Intent, sending pages that need an account to LoginActivity when isLogin()
 * is false, and the clear*SettingData functions reset each sport's filter preferences.
 */
package com.melvavio.newscore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.bean.userinfobean.User
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.groupcenter.activity.GroupMsgMainActivity
import com.melvavio.newscore.intelligence.fragment.FootInfoPagerActivity
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.worldcup.DataBaseWorldCupActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesArticleInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesHomeActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils

import kotlin.system.exitProcess

/**
 * One pool for the whole process, limited to a single stream, so starting a new sound can stop the
 * one already playing. API 21 and later use the Builder with a legacy music stream type; older
 * devices fall back to the three-argument constructor on the same stream.
 */
val mSoundPool = if (Build.VERSION.SDK_INT >= 21)
    /**
     * setMaxStreams(1) is the same limit the pre-21 constructor gets from its first argument, so
     * both branches behave alike.
     */
    SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
            .build()
else SoundPool(1, AudioManager.STREAM_MUSIC, 0)

//音频列表
val mSoundMap = mapOf(
        0 to mSoundPool.load(MyApp.appcontext, R.raw.sound1, 1),
        1 to mSoundPool.load(MyApp.appcontext, R.raw.sound2, 1),
        2 to mSoundPool.load(MyApp.appcontext, R.raw.sound3, 1),
        3 to mSoundPool.load(MyApp.appcontext, R.raw.sound4, 1),
        4 to mSoundPool.load(MyApp.appcontext, R.raw.sound5, 1),
        5 to mSoundPool.load(MyApp.appcontext, R.raw.sound6, 1),
        6 to mSoundPool.load(MyApp.appcontext, R.raw.sound7, 1),
        7 to mSoundPool.load(MyApp.appcontext, R.raw.sound8, 1),
        8 to mSoundPool.load(MyApp.appcontext, R.raw.sound9, 1)
)

/**
 * Fetched once from the application context when this file's class loads; the cast assumes the
 * system returns a Vibrator for VIBRATOR_SERVICE.
 */
val mVibrator: Vibrator = MyApp.appcontext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

/**
 * Ends the whole process with status 0 at once; activities get no onDestroy and pending work is
 * dropped, so anything that must survive has to be saved before this call.
 */
fun exitApp() {
    exitProcess(0)
}

/**
 * 判断安卓返回的空字符串 添加默认值
 */
fun String?.isEmptyDef(): String {
    // Null and "" both give the empty string; any other value is returned unchanged, so callers
    // can compare or concatenate without null checks. The !! cannot fail because TextUtils.isEmpty
    // has already ruled out null.
    return if (TextUtils.isEmpty(this)) "" else this!!
}

/** The same as `str.isEmptyDef()`, for callers that write `isEmptyDef(str)`. */
@JvmName("isEmptyDefOf")
fun isEmptyDef(str: String?): String = str.isEmptyDef()

/**
 * Always resolves through the application context, so the result follows the app's configuration
 * and not the theme or locale override of a particular Activity.
 */
fun getStr(resId: Int): String = MyApp.appcontext.resources.getString(resId)
/**
 * Same lookup as getStr, but for a string-array resource.
 */
fun getStrArray(resId: Int): Array<out String> = MyApp.appcontext.resources.getStringArray(resId)

/**
 * A null context falls back to the application context. Colors that depend on an Activity theme
 * therefore resolve only when a real Activity context is passed.
 */
fun getCol(mContext: Context?, resId: Int): Int = ContextCompat.getColor(mContext ?: MyApp.appcontext, resId)

/**
 * Returns null when the resource cannot be loaded as a drawable, so callers must handle null.
 */
fun getDra(resId: Int): Drawable? = ContextCompat.getDrawable(MyApp.appcontext, resId);

/** Extension forms of getStr / getCol / getDra, for callers that write `R.string.x.getStr()`,
 * `context.getCol(R.color.x)` or `R.mipmap.x.getDra()`. */
@JvmName("getStrOf")
fun Int.getStr(): String = getStr(this)

/**
 * The extension and the two-argument function compile to the same JVM signature getCol(Context,
 * int), so the extension needs its own JvmName to avoid a clash. The same holds for getStrOf,
 * getDraOf, isEmptyDefOf, backgroundAlphaOf, dip2pxOf and getStateOf.
 */
@JvmName("getColOf")
fun Context?.getCol(resId: Int): Int = getCol(this, resId)

/**
 * Compiles to getDra(int), the same as the top-level getDra, hence the separate JVM name.
 */
@JvmName("getDraOf")
fun Int.getDra(): Drawable? = getDra(this)

/**
 * Counts as logged in only when both the token and the user id are non-empty; a stored token with
 * no user id, or the reverse, counts as logged out.
 */
fun isLogin(): Boolean = !TextUtils.isEmpty(MyApp.userInfo.token) && !TextUtils.isEmpty(MyApp.userInfo.user.userId)

//登录保存信息
fun saveUserInfo(userBean: UserInfoBean?) {
    // A null bean means logout: the whole shared object is replaced with a fresh UserInfoBean,
    // which clears both token and user.
    if (userBean == null) MyApp.userInfo = UserInfoBean()
    else {
        // Otherwise only token and user are copied into the existing MyApp.userInfo object, so
        // other fields on it keep their current values.
        MyApp.userInfo.token = userBean.token
        MyApp.userInfo.user = userBean.user
    }

    // The entire in-memory object is serialized to JSON and written under "register". The stored
    // copy always mirrors MyApp.userInfo after each call.
    PreferenceUtil.commitString("register", Gson().toJson(MyApp.userInfo))
}

//用户信息更新
fun saveUserInfo(user: User?) {
    // Updates only the profile: a null user becomes an empty User, and the token is left alone, so
    // isLogin() then fails on the empty user id while the token stays stored.
    if (user == null) MyApp.userInfo.user = User()
    else MyApp.userInfo.user = user

    // Writes the same "register" key as the other overload, so both keep one stored copy in step
    // with memory.
    PreferenceUtil.commitString("register", Gson().toJson(MyApp.userInfo))
}

//设置背景透明度
fun backgroundAlpha(context: Context?, bgAlpha: Float) {
    // A null context is ignored. Any other context must be an Activity, because the cast on the
    // next line throws for an application or service context.
    if (context == null) return

    // The !! only guards the nullable cast result; by this point context is known to be non-null.
    val mContext = context as Activity?
    val lp = mContext!!.window.attributes
    lp.alpha = bgAlpha
    // FLAG_DIM_BEHIND is added and never cleared here, so later calls only change the alpha value.
    mContext.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    // Assigning the attributes back is what makes the window apply the new alpha; changing lp
    // alone has no visible effect.
    mContext.window.attributes = lp
}

/** The same as `backgroundAlpha(context, bgAlpha)`, for callers that write `context.backgroundAlpha(a)`. */
@JvmName("backgroundAlphaOf")
fun Context?.backgroundAlpha(bgAlpha: Float) = backgroundAlpha(this, bgAlpha)

/**
 * 根据手机的分辨率从 dip(像素) 的单位 转成为 px(像素)
 */
fun dip2px(context: Context, dipValue: Float): Int {
    // density is the display's pixels-per-dp factor, for example 2.75 on a device in that density
    // bucket.
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel for positive values. For example,
    // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. Negative inputs still
    // truncate toward zero.
    return (dipValue * scale + 0.5f).toInt()
}

/** The same as `dip2px(context, dipValue)`, for callers that write `context.dip2px(dipValue)`. */
@JvmName("dip2pxOf")
fun Context.dip2px(dipValue: Float): Int = dip2px(this, dipValue)
/**
 * The Int overload has a distinct JVM signature (Context, int), so it needs no JvmName. It widens
 * to Float and reuses the same rounding.
 */
fun Context.dip2px(dipValue: Int): Int = dip2px(this, dipValue.toFloat())

//在界面插入全局视图
fun showView(view: View) {
    // Works on whatever MyApp.mActivity currently holds; nothing is added to an Activity that is
    // already finishing.
    if (MyApp.mActivity.isFinishing) return

    val decorView: ViewGroup = MyApp.mActivity.window.decorView as ViewGroup
    // The index check makes repeated calls harmless. The view must not already belong to another
    // parent, such as an earlier Activity's decor view, because addView throws in that case.
    if (decorView.indexOfChild(view) == -1) {
        // The view is added last, so it is drawn above all existing content of the window.
        decorView.addView(view)
    }
}

//在界面删除全局视图
fun hideView(view: View) {
    // Removal targets the current MyApp.mActivity, so a view added while a different Activity was
    // current is not found here.
    if (MyApp.mActivity.isFinishing) return

    val decorView: ViewGroup = MyApp.mActivity.window.decorView as ViewGroup
    // If the view is not a direct child of this decor view, nothing happens.
    if (decorView.indexOfChild(view) != -1) {
        decorView.removeView(view)
    }
}

//等级
fun setUserLive(live: Int?, imageView: ImageView, txtView: TextView) {
    // The text is always set first from the raw value. The icon and color below change only for
    // levels 0 to 100, so other values keep whatever icon and color the views already had.
    txtView.text = "LV$live"
    when {
        // Level 0 has its own style; 1 to 9 use the "0_1" assets, and from 10 upward each band of
        // ten uses icon N. For example, 25 falls in 20..29 and gets user_live_icon_2 and
        // color_live_2.
        live == 0 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_0_0, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_0_0));
        }
        live in 1..9 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_0_1, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_0_1));
        }
        live in 10..19 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_1, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_1));
        }
        live in 20..29 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_2, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_2));
        }
        live in 30..39 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_3, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_3));
        }
        live in 40..49 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_4, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_4));
        }
        live in 50..59 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_5, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_5));
        }
        live in 60..69 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_6, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_6));
        }
        live in 70..79 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_7, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_7));
        }
        live in 80..89 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_8, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_8));
        }
        // The top band is 90 to 100 inclusive, so it covers eleven values, not ten.
        live in 90..100 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_live_icon_9, imageView);
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_live_9));
        }

    }
}

//vip等级
fun setUserVip(live: Int?, imageView: ImageView, txtView: TextView) {
    // The label shows the value exactly as given, even when it is out of range. For example, 12
    // shows "VIP12" with the VIP0 icon and color.
    txtView.text = "VIP$live"
    // Each of 0 to 10 has its own icon and color; the else branch below gives null and all other
    // values the VIP0 style.
    when (live) {
        0 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip0, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_0));
        }
        1 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip1, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_1));
        }
        2 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip2, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_2));
        }
        3 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip3, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_3));
        }
        4 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip4, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_4));
        }
        5 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip5, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_5));
        }
        6 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip6, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_6));
        }
        7 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip7, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_7));
        }
        8 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip8, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_8));
        }
        9 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip9, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_9));
        }
        10 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip10, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_10));
        }
        else -> {
            // Same assets as case 0, so an unknown level looks like level 0 apart from its text.
            ImageLoaderUtils.setImageResId(R.mipmap.user_vip0, imageView)
            txtView.setTextColor(getCol(MyApp.appcontext, R.color.color_vip_live_0));
        }
    }

}

//红人等级升级动画
fun setUserLvUpgrade(live: Int?, imageView: ImageView, imageViewBtn: ImageView) {
    // Chooses the upgrade art in bands of ten from 1 to 100, from icon_lv_a/btn_lv_a up to the j
    // pair. Level 0, null and values above 100 leave both images unchanged.
    when {
        live in 1..9 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_a, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_a, imageViewBtn);
        }
        live in 10..19 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_b, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_b, imageViewBtn);
        }
        live in 20..29 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_c, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_c, imageViewBtn);
        }
        live in 30..39 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_d, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_d, imageViewBtn);
        }
        live in 40..49 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_e, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_e, imageViewBtn);
        }
        live in 50..59 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_f, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_f, imageViewBtn);
        }
        live in 60..69 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_g, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_g, imageViewBtn);
        }
        live in 70..79 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_h, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_h, imageViewBtn);
        }
        live in 80..89 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_i, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_i, imageViewBtn);
        }
        live in 90..100 -> {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_lv_j, imageView);
            ImageLoaderUtils.setImageResId(R.mipmap.btn_lv_j, imageViewBtn);
        }

    }
}

//设置推荐玩法类型
fun getTJType(type: Int?, issueNum: String?, view: TextView) {
    // A null type is treated as 0, the first tab title. Types 12 to 20 and values above 23 leave
    // the text unchanged.
    when (type ?: 0) {
        0 -> view.text = getStr(R.string.betting_recommend_tab_title_jc)
        1 -> view.text = getStr(R.string.betting_recommend_tab_title_let)
        2 -> view.text = getStr(R.string.betting_recommend_tab_title_size)
        3 -> view.text = getStr(R.string.betting_recommend_tab_title_let_half)
        4 -> view.text = getStr(R.string.betting_recommend_tab_title_size_half)
        5 -> view.text = getStr(R.string.betting_recommend_tab_title_jc_half)
        6 -> view.text = getStr(R.string.betting_recommend_tab_title_eur)
        7 -> view.text = getStr(R.string.betting_recommend_tab_title_eur_half)
        8 -> view.text = getStr(R.string.betting_recommend_tab_title_corner)
        9 -> view.text = getStr(R.string.betting_recommend_push_title_n)
        // Types 10 and 11 build "prefix + issueNum + suffix" from two resources, with the issue
        // number placed between them exactly as passed.
        10 -> view.text = getStr(R.string.betting_recommend_buy_match_list_title_14) + issueNum + getStr(R.string.betting_recommend_buy_match_list_title_qi)
        11 -> view.text = getStr(R.string.betting_recommend_buy_match_list_title_9) + issueNum + getStr(R.string.betting_recommend_buy_match_list_title_qi)
        // Types 21, 22 and 23 share the same title.
        21, 22, 23 -> view.text = getStr(R.string.betting_recommend_tab_title_live)
    }
}

//设置篮球推荐玩法类型
fun getBasketTJType(type: Int?, view: TextView) {
    // Only types 10 to 15 have titles. Null becomes 0, which matches none of them, so the view
    // keeps its old text. Types 14 and 15 reuse the football tab titles.
    when (type ?: 0) {
        10 -> view.text = getStr(R.string.betting_recommend_basket_tab_title_jc_desc)
        11 -> view.text = getStr(R.string.betting_recommend_basket_tab_title_jc_let_desc)
        12 -> view.text = getStr(R.string.betting_recommend_basket_tab_title_jc_size_desc)
        13 -> view.text = getStr(R.string.betting_recommend_basket_tab_title_let_desc)
        14 -> view.text = getStr(R.string.betting_recommend_tab_title_let)
        15 -> view.text = getStr(R.string.betting_recommend_tab_title_size)
    }
}

//设置推荐详情好料标识
fun getTjGoodType(type: Int?, view: TextView, sportType: Int) {
    // A missing type hides the label. Types other than 0, 1, 2, 6 and 8 leave both visibility and
    // text as they were.
    if (type == null) {
        view.visibility = View.GONE
        return
    }
    when {
        type == 0 -> {
            view.visibility = View.VISIBLE
            // For type 0, sportType 0 picks the football text; any other sportType picks the
            // basketball text.
            view.text = if (sportType == 0) getStr(R.string.betting_recommend_good_lab_jc) else getStr(R.string.betting_recommend_good_lab_jc_basket)
        }
        type == 1 -> {
            view.visibility = View.VISIBLE
            view.text = getStr(R.string.betting_recommend_good_lab_asia)
        }
        type == 2 -> {
            view.visibility = View.VISIBLE
            view.text = getStr(R.string.betting_recommend_good_lab_size)
        }
        type == 6 -> {
            view.visibility = View.VISIBLE
            view.text = getStr(R.string.betting_recommend_good_lab_euro)
        }
        type == 8 -> {
            view.visibility = View.VISIBLE
            view.text = getStr(R.string.betting_recommend_good_lab_corner)
        }
    }
}

//设置推荐结果
fun getTjResult(type: Int?, view: ImageView) {
    // Null is treated as 0. Codes 1, 2 and 6 each have a result image; any other code leaves the
    // image unchanged.
    when (type ?: 0) {
        // Only code 0 actively clears the image, so a recycled row does not keep a previous
        // result.
        0 -> view.setImageDrawable(null)
        1 -> ImageLoaderUtils.setImageResId(R.mipmap.pic_mingzhong, view)
        2 -> ImageLoaderUtils.setImageResId(R.mipmap.pic_weizhong, view)
        6 -> ImageLoaderUtils.setImageResId(R.mipmap.pic_zoupan, view)
    }
}

//设置推荐购买按钮状态
fun getTjPuyBtnType(price: Int?, lookStatus: Int?, view: TextView, matchState: String?) {

    //玩法状态 -1比赛完成-10取消-14退赛-12腰斩
    if (matchState == "-10" || matchState == "-14" || matchState == "-12") {
        // The cancelled (-10), withdrawn (-14) and abandoned (-12) states are checked before price
        // and purchase state, so they override both. For example, a paid, unread tip on a
        // cancelled match shows the cancelled label.
        view.setBackgroundResource(R.drawable.betting_play_state_frame)
        view.setTextColor(getCol(MyApp.appcontext, R.color.txt_def_color_999))
        when (matchState) {
            "-10" -> view.text = getStr(R.string.fragme_home_quxiao_text)//取消
            "-14" -> view.text = getStr(R.string.fragme_home_tuichi_text)//退赛
            "-12" -> view.text = getStr(R.string.fragme_home_yaozhan_text)//腰斩
        }
        return
    }
    //免费玩法
    if ((price ?: 0) == 0) {
        // A null or zero price shows the free style. This is checked before lookStatus, so free
        // tips never show the view button.
        view.text = getStr(R.string.betting_head_filter_free)
        view.setBackgroundResource(R.drawable.betting_play_free_frame)
        view.setTextColor(getCol(MyApp.appcontext, R.color.color_FF9829))
        return
    }

    //已可查看
    if ((lookStatus ?: 0) == 1) {
        // lookStatus 1 means the content can already be opened, so a paid tip shows the view style
        // here.
        view.text = getStr(R.string.betting_txt_check)
        view.setBackgroundResource(R.drawable.betting_look_btn_bg)
        view.setTextColor(getCol(MyApp.appcontext, R.color.white))
        return
    }
    // Reached only with a non-zero price, so the price test always holds here. This branch fires
    // for a null or 0 lookStatus; any other lookStatus value leaves the view untouched.
    if ((lookStatus ?: 0) == 0 && (price ?: 0) != 0) {
        view.text = getStr(R.string.betting_recommend_buy_play_read)
        view.setBackgroundResource(R.drawable.betting_play_btn_bg)
        view.setTextColor(getCol(MyApp.appcontext, R.color.white))
        return
    }
}

//设置专家等级显示
fun getExpertLevel(type: Int?, view: TextView) {
    // Levels 1 to 5 each set a matching background and name. Null becomes 0, which matches
    // nothing, so the view keeps its previous look.
    when (type ?: 0) {
        1 -> {
            view.setBackgroundResource(R.drawable.betting_level_qintong_bg);
            view.text = getStr(R.string.qintong_txt)
        }
        2 -> {
            view.setBackgroundResource(R.drawable.betting_level_baiying_bg);
            view.text = getStr(R.string.baiyin_txt)
        }
        3 -> {
            view.setBackgroundResource(R.drawable.betting_level_huangjin_bg);
            view.text = getStr(R.string.huangjin_txt)
        }
        4 -> {
            view.setBackgroundResource(R.drawable.betting_level_baijin_bg);
            view.text = getStr(R.string.baijin_txt)
        }
        5 -> {
            view.setBackgroundResource(R.drawable.betting_level_zhanshi_bg);
            view.text = getStr(R.string.zuanshi_txt)
        }
    }
}

//设置专家等级显示-j酒吧
fun getJiubaExpertLevel(lv: Int?, view: ImageView?) {
    // A null view is ignored. Levels outside 1 to 5 leave the current image in place.
    if (view == null) return
    when (lv) {
        1 -> ImageLoaderUtils.setImageResId(R.mipmap.jiuba_icon_qingtong, view)
        2 -> ImageLoaderUtils.setImageResId(R.mipmap.jiuba_icon_baiyin, view)
        3 -> ImageLoaderUtils.setImageResId(R.mipmap.jiuba_icon_huangjin, view)
        4 -> ImageLoaderUtils.setImageResId(R.mipmap.jiuba_icon_baijin, view)
        5 -> ImageLoaderUtils.setImageResId(R.mipmap.jiuba_icon_zuanshi, view)
    }
}

//设置酒吧界面背景
fun getJiubaHeadBg(index: String?, view: View?) {
    if (view == null) return
    // Only the strings "1" to "6" map to the covers a to f. Null or any other index keeps the
    // existing background.
    when (index) {
        "1" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_a);
        "2" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_b);
        "3" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_c);
        "4" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_d);
        "5" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_e);
        "6" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_f);
    }
}

//设置酒吧界面背景
fun getJiubaHeadBgBig(index: String?, view: View?) {
    if (view == null) return
    // Same index scheme as getJiubaHeadBg, but mapped to the covers g to l.
    when (index) {
        "1" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_g);
        "2" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_h);
        "3" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_i);
        "4" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_j);
        "5" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_k);
        "6" -> view.setBackgroundResource(R.mipmap.jiuba_fengmian_l);
    }
}

//设置比赛状态
fun getJiubaState(sportType: Int?, statusOrigin: String?, kpTime: String?, view: TextView?, ivSecondIcon: ProgressBar?) {
    // Nothing changes without a view or a status. sportType values other than 0 and 1 also leave
    // the view untouched.
    if (view == null) return
    if (statusOrigin == null) return

    // sportType 0 compares the status as a string against the football constants. A status that
    // matches none of them sets the text to empty.
    if (sportType == 0) {
        var str = "";
        when (statusOrigin) {
            WEI_KAI -> str = getStr(R.string.not_start_txt);
            // While a half is in play, the text is kpTime (empty if null) instead of a fixed
            // label. The same applies to the second half below.
            SHANGBANCHANG -> str = kpTime.isEmptyDef();
            ZHONGCHANG -> str = getStr(R.string.fragme_home_zhongchang_text);
            XIABANCHANG -> str = kpTime.isEmptyDef();
            JIASHI -> str = getStr(R.string.immediate_status_overtime);
            DIANQIU -> str = getStr(R.string.immediate_status_point);
            WANCHANG -> str = getStr(R.string.fragme_home_wanchang_text);
            QIUXIAO -> str = getStr(R.string.fragme_home_quxiao_text);
            DAIDING -> str = getStr(R.string.fragme_home_daiding_text);
            YAOZHAN -> str = getStr(R.string.fragme_home_yaozhan_text);
            ZHONGDUAN -> str = getStr(R.string.fragme_home_zhongduan_text);
            TUICHI -> str = getStr(R.string.fragme_home_tuichi_text);
        }

        // The label is assigned before the indicator is toggled. The indicator shows only for
        // first half, second half, overtime and penalties.
        view.text = str;
        //显示隐藏状态动画
        ivSecondIcon?.visibility = if (statusOrigin == SHANGBANCHANG || statusOrigin == XIABANCHANG || statusOrigin == JIASHI || statusOrigin == DIANQIU) View.VISIBLE else View.GONE
    } else if (sportType == 1) {
        // For sportType 1 the status must parse as an integer; a non-numeric string makes toInt()
        // throw here.
        val parseInt = statusOrigin.toInt()
        var str = ""
        // Negative codes and the named GAME_* constants are end or interrupt states, 0 is not
        // started, 1 to 4 are quarters, 5 to 7 are overtimes and 50 is the break. Any other number
        // gives empty text.
        str = when (parseInt) {
            GAME_DELAY -> getStr(R.string.fragme_home_tuichi_text)
            GAME_CANCLE -> getStr(R.string.fragme_home_quxiao_text)
            GAME_CUT -> getStr(R.string.fragme_home_zhongduan_text)
            -2 -> getStr(R.string.fragme_home_daiding_text)
            -1 -> getStr(R.string.fragme_home_wanchang_text)
            0 -> getStr(R.string.not_start_txt)
            1 -> getStr(R.string.basket_1st)
            2 -> getStr(R.string.basket_2nd)
            3 -> getStr(R.string.basket_3rd)
            4 -> getStr(R.string.basket_4th)
            5 -> getStr(R.string.basket_OT1)
            6 -> getStr(R.string.basket_OT2)
            7 -> getStr(R.string.basket_OT3)
            50 -> getStr(R.string.fragme_home_zhongchang_text)
            else -> ""
        }
        view.text = str
        // The in-play indicator shows for codes 1 to 7, the quarters and overtimes, and is hidden
        // for the break (50) and all other codes.
        ivSecondIcon?.visibility = if (parseInt == 1 || parseInt == 2 || parseInt == 3 || parseInt == 4 || parseInt == 5 || parseInt == 6 || parseInt == 7) View.VISIBLE else View.GONE
    }

}

//设置专家动态近几场
fun getExpertTrend(recentTen: String?): ArrayList<ImageView> {
    // Returns new, unattached views; the caller must add them to a parent. A null input gives an
    // empty list.
    val mShowView = ArrayList<ImageView>()
    // Entries are visited from last to first, so "1,0,-1" yields the views for -1, 0 and 1 in that
    // order.
    recentTen?.split(",")?.asReversed()?.forEach {
        // Empty entries, for example from a trailing comma, are skipped and produce no view.
        if (!TextUtils.isEmpty(it)) {
            val ivItem = ImageView(MyApp.appcontext);
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // LayoutParams margins are in pixels, so this gap is 3 px on every screen density, not
            // 3 dp.
            layoutParams.marginStart = 3;
            layoutParams.marginEnd = 3;
            ivItem.layoutParams = layoutParams;
            // "0", "1" and "-1" each get an image. Any other non-empty entry still produces an
            // ImageView, but with no image.
            when (it) {
                "0" -> ImageLoaderUtils.setImageResId(R.mipmap.icon_d, ivItem);
                "1" -> ImageLoaderUtils.setImageResId(R.mipmap.w, ivItem);
                "-1" -> ImageLoaderUtils.setImageResId(R.mipmap.l, ivItem);
            }

            // The view is added even when no branch matched, which keeps list positions aligned
            // with the input entries.
            mShowView.add(ivItem);
        }
    }
    return mShowView;
}

//设置公司名称
fun getCompanyName(companyId: String?): String = when (companyId ?: "") {
    "1" -> getStr(R.string.foot_ball_setting_odds_company_name_am);
    "3" -> getStr(R.string.foot_ball_setting_odds_company_name_hg);
    "8" -> getStr(R.string.foot_ball_setting_odds_company_name_365);
    "12" -> getStr(R.string.foot_ball_setting_odds_company_name_ysb);
    "14" -> getStr(R.string.foot_ball_setting_odds_company_name_wd);
    "23" -> getStr(R.string.foot_ball_setting_odds_company_name_jbb);
    else -> "";
}

//获取网球局数比分
fun getDiscCount(match: TennisScoreDataBean, isHome: Boolean): String? {
    // pan selects which of the five per-set score fields is read, from the home or away detail
    // depending on isHome. For example, pan 3 with isHome false returns awayDetail.score3.
    when (match.pan) {
        1 -> {
            // A null homeDetail or awayDetail gives null through the safe call instead of
            // throwing.
            return if (isHome) match.homeDetail?.score1 else match.awayDetail?.score1
        }
        2 -> {
            return if (isHome) match.homeDetail?.score2 else match.awayDetail?.score2
        }
        3 -> {
            return if (isHome) match.homeDetail?.score3 else match.awayDetail?.score3
        }
        4 -> {
            return if (isHome) match.homeDetail?.score4 else match.awayDetail?.score4
        }
        5 -> {
            return if (isHome) match.homeDetail?.score5 else match.awayDetail?.score5
        }
    }
    // A pan outside 1 to 5, including null, gives null.
    return null
}

/**
 * Extension form with the same optional ProgressBar. Without a view, only the label is computed.
 */
@JvmName("getStateOf")
fun TennisScoreDataBean.getState(view: ProgressBar? = null): String? = getState(this, view)

/**
 * Returns the label for the match state. When a view is given, it is also shown for in-progress
 * sets and hidden for all other known or unknown statuses.
 */
fun getState(match: TennisScoreDataBean, view: ProgressBar? = null): String? {
    // A null status returns early and leaves the progress view untouched. A non-null unknown
    // status still hides it.
    if (match.matchStatus == null) return null
    // Statuses ONE to FIVE mean set one to five is being played; each shows the view and returns
    // its set label.
    when (match.matchStatus) {
        TENNIS_STATUS_ONE -> {
            view?.visibility = View.VISIBLE
            return getStr(R.string.tennis_score_list_state_count_one)
        }
        TENNIS_STATUS_TWO -> {
            view?.visibility = View.VISIBLE
            return getStr(R.string.tennis_score_list_state_count_two)
        }
        TENNIS_STATUS_THREE -> {
            view?.visibility = View.VISIBLE
            return getStr(R.string.tennis_score_list_state_count_three)
        }
        TENNIS_STATUS_FOUR -> {
            view?.visibility = View.VISIBLE
            return getStr(R.string.tennis_score_list_state_count_four)
        }
        TENNIS_STATUS_FIVE -> {
            view?.visibility = View.VISIBLE
            return getStr(R.string.tennis_score_list_state_count_five)
        }
    }

    // Everything past the in-play cases hides the indicator before the label is chosen.
    view?.visibility = View.GONE
    // Not-started and the terminal states reuse the shared football labels. Any other status
    // returns null.
    return when (match.matchStatus) {
        TENNIS_STATUS_WEIKAI -> getStr(R.string.not_start_txt)
        TENNIS_STATUS_OVER -> getStr(R.string.fragme_home_wanchang_text)
        TENNIS_STATUS_ZHONGDUAN -> getStr(R.string.fragme_home_zhongduan_text)
        TENNIS_STATUS_TUICHI -> getStr(R.string.fragme_home_tuichi_text)
        TENNIS_STATUS_DAIDING -> getStr(R.string.fragme_home_daiding_text)
        TENNIS_STATUS_QUXIAO -> getStr(R.string.fragme_home_quxiao_text)
        else -> null
    }
}

/**
 * Groups the tennis statuses into three colors: not started, in play (sets one to five) and
 * finished or interrupted. Null or unknown statuses use the same gray as not started.
 */
fun getStateColor(status: Int?, view: TextView?) {
    // The when picks a color resource id, which the final line resolves once.
    val color = when (status) {
        TENNIS_STATUS_WEIKAI -> R.color.color_818181
        TENNIS_STATUS_ONE, TENNIS_STATUS_TWO, TENNIS_STATUS_THREE, TENNIS_STATUS_FOUR, TENNIS_STATUS_FIVE -> R.color.base_head_color
        TENNIS_STATUS_OVER, TENNIS_STATUS_ZHONGDUAN, TENNIS_STATUS_TUICHI, TENNIS_STATUS_DAIDING, TENNIS_STATUS_QUXIAO -> R.color.label_home_color
        else -> R.color.color_818181
    }
    // A null view is tolerated; the color is resolved through the application context.
    view?.setTextColor(getCol(MyApp.appcontext, color))
}

//广告跳转
fun notifyClickJump(mContext: Context, key: String?, url: String?, jumpType: String?) {
    // The intent stays null when no branch builds one, and then nothing is started.
    var intent: Intent? = null
    // jumpType "2" opens the url with ACTION_VIEW, letting the system pick a handler. Any other
    // value, including null, uses the key-based in-app routes below.
    if (jumpType.isEmptyDef() == "2") {//常规跳转
        intent = Intent()
        intent.action = Intent.ACTION_VIEW
        try {
            // If parsing fails, the exception is printed and the intent is still started, but
            // without data.
            intent.data = Uri.parse(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    } else {//特殊跳转
        // The key picks the target screen. Most detail pages get url as the "thirdId" extra;
        // unknown keys, including null, leave intent null.
        when (key.isEmptyDef()) {
            "1" -> {//足球详情
                // Football and basketball details (keys 1 and 2) both read the target id from the
                // "thirdId" extra.
                intent = Intent(mContext, DetailsFootBallActivity::class.java)
                intent.putExtra("thirdId", url)
            }
            "2" -> {//篮球详情
                intent = Intent(mContext, DetailsBasketBallActivity::class.java)
                intent.putExtra("thirdId", url)
            }
            "3" -> {//充值页面
                if (isLogin()) {
                    var type = 0
                    if (!TextUtils.isEmpty(url)) {
                        // For recharge, url is the page type; it must be empty or an integer
                        // string, because a non-numeric value makes toInt() throw here, outside
                        // any try.
                        type = url!!.toInt()
                    }
                    intent = Intent(mContext, RechargeActivity::class.java)
                    intent.putExtra("type", type)
                } else {
                    intent = Intent(mContext, LoginActivity::class.java)
                }
            }
            "4" -> {//任务中心
                if (isLogin()) {
                    intent = Intent(mContext, TaskMenuListActivity::class.java)
                } else {
                    intent = Intent(mContext, LoginActivity::class.java)
                }
            }
            "5" -> {//专家详情
                intent = Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                intent.putExtra("thirdId", url)
            }
            "6" -> {//文章详情
                intent = Intent(mContext, SocialCirclesArticleInfoActivity::class.java)
                intent.putExtra("thirdId", url)
            }
            "7" -> {//联赛详情
                intent = Intent(mContext, SocialCirclesLeagueInfoActivity::class.java)
                intent.putExtra("thirdId", url)
            }
            "8" -> {//推荐详情
                intent = Intent(mContext, BettingRecommendInfoActivity::class.java)
                intent.putExtra("thirdId", url)
            }
            "9" -> {//电竞详情
                //参数含有两个用","或"，"分隔
                try {
                    // Splits on either the ASCII or the full-width comma. For example, "123，2"
                    // gives thirdId "123" and type 2.
                    val split: List<String> = url!!.split(Regex("[,，]"))
                    intent = Intent(mContext, DetailsESportsActivity::class.java)
                    intent.putExtra("thirdId", split[0]);
                    // A null url, a missing second part or a non-integer type is caught by the
                    // surrounding try. The intent may then already be created but lack the type
                    // extra.
                    intent.putExtra("type", split[1].toInt());
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "10" -> {//邀请好友页面
                if (isLogin()) {
                    // The invite link is the base H5 url followed by "share" and the Base64 form
                    // of the user id.
                    var inviteUrl = BaseUrls.INVITATION_FRIENDS_H5_URL + "share"
                    val userUrl = MyApp.userInfo.user.userId!!
                    // userId cannot be null here, because isLogin() has just confirmed it is
                    // non-empty.
                    inviteUrl += Base64.encodeToString(userUrl.toByteArray(), Base64.DEFAULT)

                    intent = Intent(mContext, WebViewH5Activity::class.java)
                    intent.putExtra("title", getStr(R.string.user_invitation_friends_txt))
                    intent.putExtra("showUrl", inviteUrl)
                } else {
                    intent = Intent(mContext, LoginActivity::class.java)
                }
            }
            "11" -> {
                intent = Intent(mContext, MainActivity::class.java)
                // Key 11 always opens MainActivity on the ZLK_FRAGMENT tab. Key 16 below takes the
                // tab index from url instead.
                intent.putExtra("currentIndex", MainActivity.ZLK_FRAGMENT)
            }
            "12" -> {//大数据
                intent = if (isLogin()) Intent(mContext, SmartBigDataListActivity::class.java)
                else Intent(mContext, LoginActivity::class.java)
            }
            "13" -> {
                intent = Intent(mContext, GroupMsgMainActivity::class.java)
            }
            "14" -> {//情报页面
                intent = Intent(mContext, FootInfoPagerActivity::class.java)
            }
            "15" -> {
                intent = Intent(mContext, SocialCirclesHomeActivity::class.java)
            }
            "16" -> {//首页跳转
                intent = Intent(mContext, MainActivity::class.java)
                // A non-numeric or null url adds no index extra, so MainActivity opens with its
                // own default tab.
                val index = url?.toIntOrNull()
                if (index != null) intent.putExtra("currentIndex", index)
            }
            "17" -> {//推荐页面
                intent = Intent(mContext, BettingRecommendBaseFragment::class.java)
            }
            "18" -> {//世界杯页面
                intent = Intent(mContext, DataBaseWorldCupActivity::class.java)
            }
            "88" -> {//通用跳转
                // The generic route (key 88) loads any url in the in-app web view, titled with the
                // app name.
                intent = Intent(mContext, WebViewH5Activity::class.java)
                intent.putExtra("showUrl", url)
                intent.putExtra("title", getStr(R.string.app_name))
            }
        }
    }
    if (intent != null)
        // No FLAG_ACTIVITY_NEW_TASK is added, so mContext is expected to be an Activity context.
        mContext.startActivity(intent)
}

//跳转充值页面
fun jumpH5apply(mContext: Context?) {
    // Logged-in users go straight to the recharge page with type 1; everyone else goes to login. A
    // null context does nothing.
    if (isLogin()) {
        mContext?.startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
    } else {//跳转登录
        // The recharge page is not queued after login; the user has to start it again.
        mContext?.startActivity(Intent(mContext, LoginActivity::class.java))
    }
}

//清除足球赛事选择结果数据
fun clearFootSettingData() {
    // Football filters for the result, schedule and focus lists go back to an empty league
    // selection and filter type 0. This function does not touch the immediate-list keys.
    PreferenceUtil.commitString("screen_league_result", "")
    PreferenceUtil.commitInt("screen_type_key_result", 0)
    PreferenceUtil.commitString("screen_league_schedule", "")
    PreferenceUtil.commitInt("screen_type_key_schedule", 0)
    PreferenceUtil.commitString("screen_league_focus", "")
    PreferenceUtil.commitInt("screen_type_key_focus", 0)

    //重置本地当前选择时间
    PreferenceUtil.commitString("operation_current_date", DateUtil.getMomentDate())
}

//清除篮球赛事选择结果数据
fun clearBasketSettingData() {
    // Basketball covers the immediate, result, schedule and focus lists, and also clears the two
    // "istop" pin keys.
    PreferenceUtil.commitString("screen_league_immediate_basket", "")
    PreferenceUtil.commitInt("screen_type_key_immediate_basket", 0)
    PreferenceUtil.commitString("screen_league_result_basket", "")
    PreferenceUtil.commitInt("screen_type_key_result_basket", 0)
    PreferenceUtil.commitString("screen_league_schedule_basket", "")
    PreferenceUtil.commitInt("screen_type_key_schedule_basket", 0)
    PreferenceUtil.commitString("screen_league_focus_basket", "")
    PreferenceUtil.commitInt("screen_type_key_focus_basket", 0)
    PreferenceUtil.commitString("istop_match_key_immediate_basket", "")
    PreferenceUtil.commitString("istop_match_key_focus_basket", "")


    //重置本地当前选择时间
    PreferenceUtil.commitString("operation_current_date_basket", DateUtil.getMomentDate())
}

//清除网球赛事选择结果数据
fun clearTennisSettingData() {
    // Tennis stores only league selections, so there are no filter-type keys to reset.
    PreferenceUtil.commitString("screen_league_immediate_tennis", "")
    PreferenceUtil.commitString("screen_league_result_tennis", "")
    PreferenceUtil.commitString("screen_league_schedule_tennis", "")
    PreferenceUtil.commitString("screen_league_focus_tennis", "")

    //重置本地当前选择时间
    PreferenceUtil.commitString("operation_current_date_tennis", DateUtil.getMomentDate())
}

//清除电竞赛事选择结果数据
fun clearESSettingData() {
    // E-sports resets the same four lists as basketball, each with a league string and a filter
    // type.
    PreferenceUtil.commitString("screen_league_immediate_esports", "")
    PreferenceUtil.commitInt("screen_type_key_immediate_esports", 0)
    PreferenceUtil.commitString("screen_league_result_esports", "")
    PreferenceUtil.commitInt("screen_type_key_result_esports", 0)
    PreferenceUtil.commitString("screen_league_schedule_esports", "")
    PreferenceUtil.commitInt("screen_type_key_schedule_esports", 0)
    PreferenceUtil.commitString("screen_league_focus_esports", "")
    PreferenceUtil.commitInt("screen_type_key_focus_esports", 0)

    //重置本地当前选择时间
    PreferenceUtil.commitString("operation_current_date_es", DateUtil.getMomentDate())
}

//界面位置对应的奖励类型
fun getAiPursuitRewardType(type: Int): Int = when (type) {
    // Maps a position on the screen to a reward type. The order is not sequential: for example,
    // position 3 maps to 2 and position 4 maps to 4. Any position outside 0 to 9 gives 0.
    0 -> 7
    1 -> 6
    2 -> 5
    3 -> 2
    4 -> 4
    5 -> 3
    6 -> 8
    7 -> 9
    8 -> 10
    9 -> 11
    else -> 0
}

//获得工具 ImgId
fun getToolsImgId(toolsId: Int): Int = when (toolsId) {
    // Tool ids 1 to 19 map to their images. Any other id gives 0, which is not a valid resource
    // id, so callers must treat 0 as "no image".
    1 -> R.mipmap.group_tools_id_1;
    2 -> R.mipmap.group_tools_id_2;
    3 -> R.mipmap.group_tools_id_3;
    4 -> R.mipmap.group_tools_id_4;
    5 -> R.mipmap.group_tools_id_5;
    6 -> R.mipmap.group_tools_id_6;
    7 -> R.mipmap.group_tools_id_7;
    8 -> R.mipmap.group_tools_id_8;
    9 -> R.mipmap.group_tools_id_9;
    10 -> R.mipmap.group_tools_id_10;
    11 -> R.mipmap.group_tools_id_11;
    12 -> R.mipmap.group_tools_id_12;
    13 -> R.mipmap.group_tools_id_13;
    14 -> R.mipmap.group_tools_id_14;
    15 -> R.mipmap.group_tools_id_15;
    16 -> R.mipmap.group_tools_id_16;
    17 -> R.mipmap.group_tools_id_17;
    18 -> R.mipmap.group_tools_id_18;
    19 -> R.mipmap.group_tools_id_19;
    else -> 0
}
