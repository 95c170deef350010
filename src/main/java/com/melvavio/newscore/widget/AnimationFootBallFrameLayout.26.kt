package com.melvavio.newscore.widget

import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.utils.HandlerUtils

/**
 * Match header view that turns live text events into score updates and event animations, and hides
 * the web animation when the GIF mode is chosen.
 */
class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    @BindView(R.id.videoBtnView)
    lateinit var videoBtnView: View

    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout

    @BindView(R.id.tv_head_score)
    lateinit var tv_hean_srcoe: TextView

    @BindView(R.id.tv_head_score_time)
    lateinit var tv_hean_srcoe_time: TextView

    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout


    @BindView(R.id.fl_anim_content)
    lateinit var fl_anim_content: FrameLayout

    @BindView(R.id.ll_score_content)
    lateinit var ll_score_content: LinearLayout

    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: LinearLayout

    @BindView(R.id.iv_second_icon)
    lateinit var ivSecondIcon: ProgressBar
    private var mThirdId: String? = null


    private var sourceType = -1

    private var homeName = ""
    private var guestName = ""

    private var halfScore = ""//半场比分
    var injuryTime = ""
        private set//伤停补时

    //获取点球信息
    private var playInfo: String? = null
    fun setTestAnim(matchTextLiveBean: MatchTextLive) {
        homeName = "我是主队name"
        guestName = "我是客队name"

        // sourceType is forced to 1 here, so every "sourceType == 1" branch below always runs in
        // this path.
        matchTextLiveBean.let {
            sourceType = 1
            this.ll_score_content.visibility = View.VISIBLE
            this.ll_over_score_content.visibility = View.GONE
            this.fl_anim_content.visibility = View.VISIBLE
            this.ll_not_anim.visibility = View.GONE
            // The event time must be non-null; a null time throws before any view changes.
            val totime = it.time!!
            mThirdId="3"
            val showTimeL3 = {
                showGifAnimation("12", totime, true, "")
                if (sourceType == 1) {
                    tv_hean_srcoe!!.visibility = View.VISIBLE
                    tv_hean_srcoe!!.text = halfScore
                }
            }
            val showTimeL2 = {
                showGifAnimation("11", totime, true, "")
                if (sourceType == 1)
                    tv_hean_srcoe!!.visibility = View.INVISIBLE
            }
            // The first matching branch wins, so codes also listed in the final else list, such as
            // "1", "6" or "1028", never reach that list.
            when (it.code) {
                "1" -> {
                    if (sourceType == 1) {
                        tv_hean_srcoe_time!!.text = getStr(R.string.fragme_home_zhongchang_text)//中场
                        ivSecondIcon.visibility = View.GONE
                        tv_hean_srcoe!!.visibility = View.VISIBLE
                        tv_hean_srcoe!!.text = halfScore
                    }
                    showGifAnimation("1", totime, true, "")//中场
                }
                "3" -> {
                    if (sourceType == 1) {
                        tv_hean_srcoe!!.visibility = View.VISIBLE
                        tv_hean_srcoe!!.text = halfScore
                    }
                }
                "0", "10", "11" -> {
                    showTimeL2()
                }
                "6" -> {
                    showTimeL3()
                }
                "12", "13", "16", "17" -> {
                    showTimeL3()
                }

                "101" -> showGifAnimation("515", totime, true, "")//点球大战
                "515", "516" -> showGifAnimation("515", totime, true, "")//点球大战
                "148", "301" -> showGifAnimation("517", totime, true, "")//点球大战进球
                "149", "302", "303", "304", "305", "306", "308", "309", "310", "313", "315", "317",
                "401", "402", "403", "407", "408", "409", "410", "417", "418", "518", "532" ->
                    showGifAnimation("532", totime, true, "")//绝杀效果

                "260" -> {//补时
                    // For example, playInfo "3" gives "(+3)"; an empty or null playInfo clears the
                    // injury time.
                    injuryTime = if (!TextUtils.isEmpty((it.playInfo))) "(+${it.playInfo})" else ""
                    it.msgText?.run { showGifAnimation("260", this, true, "") }
                }
                "262" -> {//点球结果
                    playInfo = it.playInfo
                    // The penalty or free-kick detail is kept for only 2000 ms, so a delayed
                    // free-kick animation can read it only within that window.
                    handler.postDelayed({ playInfo = null }, 2000)
                }
                "2063", "1039" -> {//点球
                    // Integer division: "3" gives 1, which takes the home branch; only "0" or "1"
                    // would give 0 and take the guest branch.
                    if (mThirdId!!.toInt() / 2 != 0) {
                        //主队
                        showGifAnimation(it.code!!, totime, true, "")
                    } else {
                        //客队
                        showGifAnimation(it.code!!, totime, false, "")
                    }
                }
                "2090", "1066", "228" -> showGifAnimation(it.code!!, totime, false, "")//球门框铝合金碰撞
                "1054", "1051" -> showGifAnimation(it.code!!, totime, true, "")//球门框铝合金碰撞
                "2078", "1058" -> {//扑点球、任意球失败
                    // Passes true only for "1058", so "2078" is shown for the guest side.
                    showGifAnimation(it.code!!, totime, it.code == "1058", "")
                }
                "2075" -> showGifAnimation(it.code!!, totime, false, "")//点球全部罚球完毕
                "2082" -> showGifAnimation(it.code!!, totime, it.code == "1058", "")//扑任意球失败
                "1027" -> isHomeFreeKick = true//主队任意球入区
                "1028" -> {//主队任意球危险区域
                    isPlayFalseAnimRegion = true
                    // Waits 2000 ms so a "262" detail arriving after this event can still choose
                    // the free-kick variant.
                    handler.postDelayed({
                        if (isPlayFalseAnimRegion) {
                            if (isHomeFreeKick) {
                                // An unknown or missing detail falls back to "FK4". Without a
                                // prior "1027" the plain "FK" variant plays instead.
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("1028", totime, true, "FK1")
                                        "FK2" -> showGifAnimation("1028", totime, true, "FK2")
                                        "FK3L" -> showGifAnimation("1028", totime, true, "FK3L")
                                        "FK3R" -> showGifAnimation("1028", totime, true, "FK3R")
                                        "FK4" -> showGifAnimation("1028", totime, true, "FK4")
                                        else -> showGifAnimation("1028", totime, true, "FK4")
                                    }
                                } else {
                                    showGifAnimation("1028", totime, true, "FK4")
                                }
                            } else {
                                showGifAnimation("1028", totime, true, "FK")
                            }
                            // The flag is cleared only after the delayed run, so each "1027"
                            // covers one later "1028".
                            isHomeFreeKick = false
                        }
                    }, 2000)
                }
                "2051" -> isGuestFreeKick = true//客队任意球入区
                "2052" -> {//客队任意球危险区域
                    isPlayFalseAnimRegion = true
                    handler.postDelayed({
                        if (isPlayFalseAnimRegion) {
                            if (isGuestFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("2052", totime, false, "FK1")
                                        "FK2" -> showGifAnimation("2052", totime, false, "FK2")
                                        "FK3L" -> showGifAnimation("2052", totime, false, "FK3L")
                                        "FK3R" -> showGifAnimation("2052", totime, false, "FK3R")
                                        "FK4" -> showGifAnimation("2052", totime, false, "FK4")
                                        else -> showGifAnimation("2052", totime, false, "FK4")
                                    }
                                } else {
                                    showGifAnimation("2052", totime, false, "FK4")
                                }
                            } else {
                                showGifAnimation("2052", totime, false, "FK")
                            }
                            // The flag is cleared only after the delayed run, so each "2051"
                            // covers one later "2052".
                            isGuestFreeKick = false
                        }
                    }, 2000)
                }
                else ->
                    when (it.code) {
                        "1", "3", "4", "6", "10", "11", "12", "13", "14", "15", "16", "17", "101", "102", "105",
                        "132", "133", "134", "136", "137", "148", "149", "260", "301", "302", "303", "304", "305",
                        "306", "308", "309", "310", "311", "313", "315", "317", "401", "402",
                        "403", "407", "408", "409", "410", "417", "418", "515", "516", "517", "518", "532",
                        "535", "1024", "1025", "1026", "1028", "1029", "1030", "1031", "1032", "1034",
                        "1039", "1040", "1041", "1042", "1043", "1045", "1052", "1053", "1055",
                        "1060", "1065", "1075", "2048", "2049", "2050", "2052",
                        "2053", "2054", "2055", "2056", "2058", "2063", "2064",
                        "2065", "2066", "2067", "2069", "2077", "2079", "2084",
                        "2089", "2099", "2100", "-1111" -> showGifAnimation(it.code!!, totime, true, "")
                    }
            }
        }
    }

    private var isPlayFalseAnimRegion = true//是否可以播放假动画

    //是否主队任意球入区
    private var isHomeFreeKick = false

    //是否客队任意球入区
    private var isGuestFreeKick = false

    /**
     *切换动画模式
     * isAnimRB  true为gif ,false 为 WebView
     */
    private var isPlayerWebAnimChanger = false
    fun animChangerChoose(isAnimRB: Boolean) {
        // The flag is the inverse of isAnimRB, so it is true while the WebView mode is active.
        isPlayerWebAnimChanger = !isAnimRB
        if (isAnimRB) {
            flAnimWebViewContent.visibility = View.GONE
            videoBtnView.visibility = View.GONE
        } else {
            playerWebViewAnim(isFastLoading = false)
        }
    }


    /**
     * Created when the view is constructed, so delayed tasks posted from setTestAnim always have a
     * handler. This view is its message listener.
     */
    private val handler = HandlerUtils.HandlerHolder(this)

    override fun handlerMessage(msg: Message) {

    }
}
