/*
 * Shows one paid basketball recommendation: the author, the first chosen match with its score and
 * status, the pick and odds, a pay or result panel, a start countdown, a reward strip and two
 * lists of related recommendations and experts. init() reads the recommendation id, then builds
 * views, then wires clicks, then fires the main and reward requests. The presenter answers through
 * responseData() for the main data and responseData(type) for coded requests. The type is matched
 * against the REQUEST_CODE_* fields. Fields filled in setResponseData (price, expert id, follow
 * and store state, match id, gameType) are read later by the click handlers. Those handlers see
 * defaults until the first answer arrives.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.bettingrecommend.BettingMatchOtherExpertBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoDataBean
import com.melvavio.data.bean.bettingrecommend.BettingPayMatchBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.RewardPayChooseDialogFragment
import com.melvavio.newscore.recommend.adapter.BettingRecommendBasketInfoOtherAdapter
import com.melvavio.newscore.recommend.adapter.BettingRecommendExpertOtherAdapter
import com.melvavio.newscore.recommend.dialogfragment.BettingRecommendBuyDialogFragment
import com.melvavio.newscore.recommend.dialogfragment.BettingRecommendReportDialogFragment
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.RewardHeadIconDialogAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager

/**
 * 篮球推荐详情界面
 */
class BettingRecommendBasketInfoActivity : ViewActivity<IBaseContract.IBettingRecommendBasketInfoPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Author id taken from the loaded data. It stays null until the first answer, and it is used
     * both for the follow request and for hiding the follow button on one's own recommendation.
     */
    private var expertId: String? = null
    /**
     * Created in initView; initEvent attaches its listener, so initView must run first or the
     * lateinit access throws.
     */
    private lateinit var adapterOther: BettingRecommendBasketInfoOtherAdapter
    /**
     * Recommendation id, read from the "thirdId" extra. It keys every presenter request, the
     * report, reward and ranking screens. It is not the same value as the thirdId field, which
     * holds the match id.
     */
    private var tjId: String? = null
    /**
     * 0 shows the not-followed label with the blue background; any other value shows the followed
     * look. It is flipped locally only after a focus request succeeds.
     */
    private var focusState = 0
    /**
     * Sent inverted to the store request, and flipped only after the request succeeds.
     */
    private var storeState = 0//0未收藏  1已收藏
    /**
     * Request codes 1 to 5 tag each presenter call so responseData(type) can tell the answers
     * apart; they must stay distinct.
     */
    private var REQUEST_CODE_PRICE = 1
    private var REQUEST_CODE_PAY = 2
    private var REQUEST_CODE_FOCUS = 3
    private var REQUEST_CODE_REWARD = 4
    private var REQUEST_CODE_STORE = 5
    /**
     * Copied from the loaded price. Before data arrives it is 0, so the discount request would be
     * sent "0"; a null price would be sent as the text "null".
     */
    private var originalPrice: Int? = 0
    /**
     * Match id of the first chosen match, opened by tapping the match card; null until data with a
     * non-empty chooseList arrives.
     */
    private var thirdId:String? = null
    /**
     * The same list instances are handed to the adapters and are cleared and refilled in place, so
     * notifyDataSetChanged sees new content without rebinding the adapter.
     */
    private var dataList: MutableList<BettingRecordBuyDataBean> = mutableListOf()
    private var dataListOther: MutableList<BettingMatchOtherExpertBean> = mutableListOf()
    private lateinit var adapterOtherList:BettingRecommendExpertOtherAdapter
    override fun initPresenter(): IBaseContract.IBettingRecommendBasketInfoPresenter {
        return BettingRecommendBasketInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }
    override fun init() {
        // The same extra key is used when a related recommendation opens a new instance of this
        // screen, so both entry points must keep sending "thirdId".
        tjId = intent.getStringExtra("thirdId")
        initView()
        initEvent()
        // Views and listeners exist before the requests go out, so an early answer always finds
        // the adapters and buttons ready.
        initData()
    }
    /**
     * 1 when tjType is 10 to 13, otherwise 0; passed to the expert screen as "gameTypeKey". It
     * reads 0 until data is loaded.
     */
    private var gameType = 0

    /**设置控件*/
    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text =
            getStr(R.string.betting_recommend_article_info_title)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        findViewById<ImageView>(R.id.ivMoreIcon).visibility = View.GONE
        findViewById<TextView>(R.id.tvFocusBtn).visibility = View.VISIBLE
        // Both lists sit inside an outer scroll, so nested scrolling is turned off and a fully
        // measuring layout manager lets every row lay out.
        findViewById<RecyclerView>(R.id.recycleViewOther).layoutManager = FullyLinearLayoutManager(mContext)
        adapterOther =
            BettingRecommendBasketInfoOtherAdapter(dataList)
        findViewById<RecyclerView>(R.id.recycleViewOther).adapter = adapterOther
        findViewById<RecyclerView>(R.id.recycleViewOther).isNestedScrollingEnabled=false
        //方案参与高手
        findViewById<RecyclerView>(R.id.recycleViewOtherList).layoutManager = FullyLinearLayoutManager(mContext)
        adapterOtherList =
            BettingRecommendExpertOtherAdapter(dataListOther, 1)
        findViewById<RecyclerView>(R.id.recycleViewOtherList).adapter = adapterOtherList
        findViewById<RecyclerView>(R.id.recycleViewOtherList).isNestedScrollingEnabled=false
    }

    /**设置事件*/
    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tvPayBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isLogin()) {
                    // Only asks for the discount; the buy dialog opens later, in
                    // responseData(REQUEST_CODE_PRICE), once the discount has arrived.
                    mPresenter.requestDisCount(REQUEST_CODE_PRICE, originalPrice.toString())

                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })
        findViewById<TextView>(R.id.tvFocusBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isLogin()) {
                    // Sends the current state and lets the presenter decide the action. The local
                    // flag is toggled only when the REQUEST_CODE_FOCUS answer comes back.
                    mPresenter.requestFocusData(REQUEST_CODE_FOCUS, expertId, focusState)
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })
        adapterOther.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            // Opening another recommendation starts a fresh instance of this same activity rather
            // than reloading this one.
            override fun onInfoJump(thirdId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(
                        mContext,
                        BettingRecommendBasketInfoActivity::class.java
                    ).putExtra("thirdId", thirdId)
                )
            }
        })
        adapterOtherList.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            // realAI from the row is forwarded as "type_key", with ballType fixed at 1 and the
            // gameType derived from the current recommendation.
            override fun onInfoJump(thirdId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(
                        mContext,
                        SocialCirclesExpertInfoActivity::class.java
                    ).putExtra("thirdId", thirdId)
                        .putExtra("ballType", 1)
                        .putExtra("gameTypeKey", gameType)
                        .putExtra("type_key", realAI)
                )
            }
        })
        findViewById<LinearLayout>(R.id.llUserInfoContent)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                            .putExtra("thirdId", expertId)
                            .putExtra("ballType", 1)
                            .putExtra("gameTypeKey", gameType)
                    )
                }
            })
        findViewById<LinearLayout>(R.id.llMatchContent)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(mContext, DetailsBasketBallActivity::class.java)
                            .putExtra("thirdId", thirdId)
                    )
                }
            })
        findViewById<TextView>(R.id.tvPayAgreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(mContext, WebViewH5Activity::class.java)
                        .putExtra("title",getStr(R.string.betting_commend_pay_agreement))
                        .putExtra("showUrl", BaseUrls.PAY_AGREEMENT_H5_URL)
                )
            }
        })
        // Reporting needs a login; the dialog is given the recommendation id, not the match id.
        findViewById<LinearLayout>(R.id.tvReportBtn).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if (isLogin()) {
                    BettingRecommendReportDialogFragment.newInstance(tjId)
                        .show(supportFragmentManager, "BettingRecommendReportDialogFragment")
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })

        findViewById<LinearLayout>(R.id.tvRewardBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rewardPlayer()
            }
        })
        findViewById<LinearLayout>(R.id.llRewardInfoContent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rewardGoRanking()
            }
        })

        findViewById<LinearLayout>(R.id.llCollectionBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isLogin()) {
                    // Sends the desired new state: 0 to remove when already stored, otherwise 1.
                    mPresenter.requestStoreData(REQUEST_CODE_STORE, tjId,if(storeState==1)0 else 1)
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })
    }


    /**请求数据*/
    private fun initData() {
        // The two requests are independent. The main data returns through responseData(), and the
        // reward data returns through responseData(REQUEST_CODE_REWARD), in whichever order they
        // finish.
        mPresenter.requestData(tjId)
        mPresenter.requestRewardData(REQUEST_CODE_REWARD, tjId)
    }

    /**获取数据*/
    override fun responseData() {
        // Stops the pull-to-refresh spinner first, fills the header from the data, then rebuilds
        // both lists. Each list section is hidden when its list ends up empty. For example, a null
        // or empty expertsOther leaves dataList cleared and llOtherContent gone.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        setResponseData(mPresenter.getData())
        // Cleared even when the new answer has no entries, so rows from an earlier load never
        // linger after a refresh.
        dataList.clear()
        if (mPresenter.getData().expertsOther != null) {
            if (mPresenter.getData().expertsOther?.size != 0) {
                dataList.addAll(mPresenter.getData().expertsOther!!)
            }
        }
        adapterOther.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.llOtherContent).visibility =if (dataList.size == 0) View.GONE else View.VISIBLE
        dataListOther.clear()
        if (mPresenter.getData().joinExperts != null) {
            if (mPresenter.getData().joinExperts?.size != 0) {
                dataListOther.addAll(mPresenter.getData().joinExperts!!)
            }
        }
        adapterOtherList.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.llOtherListContent).visibility =if (dataListOther.size == 0) View.GONE else View.VISIBLE

    }

    /**返回结果*/
    override fun responseData(type: Int) {
        // Every coded answer hides the loading overlay that loading(type) showed, whatever the
        // request was.
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        if (type == REQUEST_CODE_PRICE) {
            // Falls back to 0 when the price is unknown. The dialog's confirm callback below
            // decides between recharging and paying.
            val dialogFragment = BettingRecommendBuyDialogFragment.newInstance(mPresenter.getDisCount(),originalPrice ?: 0)
            dialogFragment.show(supportFragmentManager, "BettingRecommendBuyDialogFragment")
            dialogFragment.setViewOnClickListener(object : ViewOnClickListener {
                override fun onClick() {
                    // The discounted price is scaled by 100 and compared with the user's jb
                    // balance. For example, a price of "18" gives 1800.0; with a balance of 1500
                    // the toast shows and the recharge screen opens with type 1, and with 2000 the
                    // pay request is sent.
                    val money = mPresenter.getDisCount()?.price!!.toDouble() * 100
                    if ((MyApp.userInfo.user.jb ?: 0L) < money) {//提示余额不足
                        ToastUtils.toast(R.string.betting_recommend_buy_play_tips)
                        startActivity(Intent(mContext,RechargeActivity::class.java)
                            .putExtra("type",1)
                            )
                    } else {
                        mPresenter.requestPayData(REQUEST_CODE_PAY, tjId)
                    }
                }

            })

        } else if (type == REQUEST_CODE_PAY) {//请求支付
            // After a successful payment both requests run again, so the unlocked content and the
            // updated buy state replace the pay panel.
            initData()
        } else if (type == REQUEST_CODE_FOCUS) {
            // Flipped only here, after the presenter confirms, so a failed request leaves the
            // button as it was.
            focusState = if (focusState == 0) 1 else 0
            setFocusType()
        }else if(type == REQUEST_CODE_REWARD){
            setNotDataRewardData(mPresenter.getRewardData())
        }else if (type == REQUEST_CODE_STORE) {
            storeState = if (storeState==0) 1 else 0
            setStoreState()
        }
    }

    /**
     * A pull-to-refresh reruns both requests; the spinner is stopped by responseData(), onError()
     * or noData().
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * Only coded requests show this overlay; the main data load relies on the refresh spinner
     * instead.
     */
    override fun loading(type: Int) {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun onError(type: Int) {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    // The data request reports a failure or an empty answer without a type; both stop the
    // pull-to-refresh spinner as a successful answer does.
    override fun onError() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun noData() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**设置界面数据*/
    private fun setResponseData(recommendDetailsDataBean: BettingPayInfoDataBean) {
        // These four fields feed the click handlers and setFocusType/setStoreState, so they are
        // written before any view is filled.
        originalPrice = recommendDetailsDataBean.price
        focusState = recommendDetailsDataBean.favo ?: 0
        expertId = recommendDetailsDataBean.expertId
        storeState = recommendDetailsDataBean.storeFlag
        findViewById<TextView>(R.id.tvRecommendTitle)
            .setText(recommendDetailsDataBean.title.isEmptyDef())
        findViewById<TextView>(R.id.tvLookCount).text =
            recommendDetailsDataBean.viewTotal.toString() +
                    getStr(R.string.betting_recommend_buy_play_read_count)
        ImageLoaderUtils.load(
            mContext,
            recommendDetailsDataBean.photoUrl,
            R.mipmap.icon_head_default,
            findViewById(R.id.ivHeadIcon)
        )
        findViewById<TextView>(R.id.tvNickName).setText(recommendDetailsDataBean.publish.isEmptyDef())
        // 标签
        findViewById<LinearLayout>(R.id.llLabelRedContent).visibility =
            if ((recommendDetailsDataBean.contiHit ?: 0) >= 2) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvLabelRed).setText((recommendDetailsDataBean.contiHit ?: 0).toString())
        findViewById<LinearLayout>(R.id.llLatelyWinContent).setVisibility(
            if (TextUtils.isEmpty(
                    recommendDetailsDataBean.bestScore
                )
            ) View.GONE else View.VISIBLE
        )
        // bestScore is split on "-" into two parts joined by the middle word; for example, "10-7"
        // becomes "10", the string, then "7". A value without "-" has no second part.
        findViewById<TextView>(R.id.tvLabelLatelyWin).setText(
            if (!TextUtils.isEmpty(recommendDetailsDataBean.bestScore))
                recommendDetailsDataBean.bestScore?.split("-")!![0] + getStr(R.string.betting_item_zhong) + recommendDetailsDataBean.bestScore?.split(
                    "-"
                )!![1]
            else ""
        )
        // Hidden only when maxRed is empty; the text is still set, so a null value would read as
        // "null" in the hidden view.
        findViewById<LinearLayout>(R.id.llMaxRedContent).visibility =
            if (TextUtils.isEmpty(recommendDetailsDataBean.maxRed)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvLabelMaxRed).setText(
            recommendDetailsDataBean.maxRed.toString() + getStr(R.string.betting_recommend_label_red)
        )
        findViewById<TextView>(R.id.tvLabelWin).text =
            getStr(R.string.betting_item_jin) + recommendDetailsDataBean.nearTotal + getStr(R.string.betting_item_zhong) +recommendDetailsDataBean.nearHit
        findViewById<TextView>(R.id.tvLabelProfit).text = getStr(R.string.betting_shouyilv_txt) + recommendDetailsDataBean.profitRate + "%"
        findViewById<TextView>(R.id.tvLabelWinRate).text = getStr(R.string.betting_win_month_txt) + recommendDetailsDataBean.winRate + "%"
        // Users cannot follow themselves: the button is hidden when the author id equals the
        // logged-in user's id.
        findViewById<TextView>(R.id.tvFocusBtn).visibility =
            if (expertId == MyApp.userInfo.user.userId) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvPayResultContent).text =
            recommendDetailsDataBean.des.isEmptyDef()
        findViewById<TextView>(R.id.tvPayMoneyCount).text =
            getStr(R.string.betting_recommend_article_pay_buy_title) + recommendDetailsDataBean.price
        // Redraws the follow and store buttons from the freshly loaded flags, since a reload may
        // change them.
        setFocusType()
        setStoreState()
        getBasketTJType(
            recommendDetailsDataBean.tjType,
            findViewById<TextView>(R.id.tvLabelType)
        )
        // Types 10 to 13 count as gameType 1 for the expert screen; every other type, or a null,
        // gives 0.
        when(recommendDetailsDataBean.tjType ?: 0){
            10,11,12,13->gameType = 1
            else->gameType = 0
        }
        getExpertLevel(
            recommendDetailsDataBean.expertLevel,
            findViewById<TextView>(R.id.tvLevelLab)
        )
        getTjGoodType(recommendDetailsDataBean.goodType,findViewById<TextView>(R.id.tvLabelGood),1)
        // Only the first chosen match drives the match card, pay panels, pick options and
        // countdown. With a null or empty chooseList, all of those keep whatever they last showed.
        if (recommendDetailsDataBean.chooseList != null && recommendDetailsDataBean.chooseList?.size != 0) {
            val dataBean: BettingPayMatchBean = recommendDetailsDataBean.chooseList!![0]
            thirdId = dataBean?.matchId
            findViewById<TextView>(R.id.tvLeagueName).text = "[" + dataBean?.lgName + "]"
            ImageLoaderUtils.load(
                mContext,
                dataBean?.hlogo,
                R.mipmap.def_icon_home_logo,
                findViewById(R.id.ivHomeLogo)
            )
            ImageLoaderUtils.load(
                mContext,
                dataBean?.glogo,
                R.mipmap.def_icon_guest_logo,
                findViewById(R.id.ivGuestLogo)
            )
            // Optional serial prefix with a trailing space, placed before the date in every status
            // branch.
            var str = ""
            if (!TextUtils.isEmpty(dataBean?.serNum)) {
                str = dataBean?.serNum + " "
            }
            // Each status sets its own status word after the date. "0" shows VS with no live
            // score. "1" to "5", "50" and "-1" show the guest:home score, and show the half-time
            // line when either half score is present. "-2" to "-5" change only the date line and
            // leave the score views untouched. Any other status changes nothing.
            when (dataBean?.matchStatus) {
                "0" -> {
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.GONE
                    findViewById<TextView>(R.id.tvMatchScore).text = "VS"
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+mContext.getString(R.string.tennis_match_not_start)
                }
                "1", "2", "3", "4", "5" -> {
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvMatchHalfScore).setVisibility(
                        if (TextUtils.isEmpty(dataBean?.guestHalf) && TextUtils.isEmpty(
                                dataBean?.homeHalf
                            )
                        ) View.GONE else View.VISIBLE
                    )
                    findViewById<TextView>(R.id.tvMatchScore).text =
                        dataBean?.guestScore + ":" + dataBean?.homeScore
                    findViewById<TextView>(R.id.tvMatchHalfScore).text =
                        "(" + dataBean?.guestHalf + ":" + dataBean?.homeHalf + ")"
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+mContext.getString(R.string.score_match_statue_stare)
                }
                "50" -> {
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvMatchHalfScore).setVisibility(
                        if (TextUtils.isEmpty(dataBean?.guestHalf) && TextUtils.isEmpty(
                                dataBean?.homeHalf
                            )
                        ) View.GONE else View.VISIBLE
                    )
                    findViewById<TextView>(R.id.tvMatchScore).text =
                        dataBean?.guestScore + ":" + dataBean?.homeScore
                    findViewById<TextView>(R.id.tvMatchHalfScore).text =
                        "(" + dataBean?.guestHalf + ":" + dataBean?.homeHalf + ")"
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+mContext.getString(R.string.fragme_home_zhongchang_text)
                }
                "-1" -> {
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvMatchHalfScore).setVisibility(
                        if (TextUtils.isEmpty(dataBean?.guestHalf) && TextUtils.isEmpty(
                                dataBean?.homeHalf
                            )
                        ) View.GONE else View.VISIBLE
                    )
                    findViewById<TextView>(R.id.tvMatchScore).text =
                        dataBean?.guestScore + ":" + dataBean?.homeScore
                    findViewById<TextView>(R.id.tvMatchHalfScore).text =
                        "(" + dataBean?.guestHalf + ":" + dataBean?.homeHalf + ")"
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+getStr(R.string.fragme_home_wanchang_text)
                }
                "-2" -> {
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+ getStr(R.string.fragme_home_daiding_text)
                }
                "-3" -> {
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+ getStr(R.string.fragme_home_zhongduan_text)
                }
                "-4" -> {
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+ getStr(R.string.fragme_home_quxiao_text)
                }
                "-5" -> {
                    findViewById<TextView>(R.id.tvLeagueDate).text = str+
                            dataBean?.shortDateTime +" "+ getStr(R.string.fragme_home_tuichi_text)
                }

            }
            findViewById<TextView>(R.id.tvHomeName).setText(dataBean?.homeName.isEmptyDef())
            findViewById<TextView>(R.id.tvGuestName).setText(dataBean?.guestName.isEmptyDef())

            //投注设置
            findViewById<TextView>(R.id.tvPushDate).text =
                getStr(R.string.betting_recommend_article_push_time) + recommendDetailsDataBean.publishTime
            // Four checks decide between a pay view and a result view. The pay views show only
            // when buyState and price are nonzero, openState is 0 and the match status is not
            // "-1". Otherwise the result views show. For example, buyState 1, price 18, openState
            // 0 and status "0" shows pay; the same with price 0 shows the result instead.
            findViewById<TextView>(R.id.tvNoPrizeContent).visibility =
                    when {
                (recommendDetailsDataBean.buyState ?: 0) == 0 -> View.GONE
                (recommendDetailsDataBean.price ?: 0) == 0 -> View.GONE
                (recommendDetailsDataBean.openState ?: 0) != 0 -> View.GONE
                dataBean?.matchStatus == "-1" -> View.GONE
                else -> View.VISIBLE
            }
            // buyType 1 appends the refund-on-miss note in full-width brackets after the price
            // text.
            val str1 = if (recommendDetailsDataBean.buyType == 1) "（${mContext.getString(R.string.miss_then_back)}）" else ""
            findViewById<TextView>(R.id.tvNoPrizeContent).setText(recommendDetailsDataBean.price.toString() +
                    mContext.getString(R.string.betting_player_info_result_red) + str1)

            // Exact complement of the pay-view rule above; the three pay blocks and the two result
            // blocks must keep the same four checks or both sets could show at once.
            findViewById<RelativeLayout>(R.id.rlOptionContentTwo).visibility =
                    when {
                (recommendDetailsDataBean.buyState ?: 0) == 0 -> View.VISIBLE
                (recommendDetailsDataBean.price ?: 0) == 0 -> View.VISIBLE
                (recommendDetailsDataBean.openState ?: 0) != 0 -> View.VISIBLE
                dataBean?.matchStatus == "-1" -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<LinearLayout>(R.id.llPayContent).visibility = when {
                (recommendDetailsDataBean.buyState ?: 0) == 0 -> View.GONE
                (recommendDetailsDataBean.price ?: 0) == 0 -> View.GONE
                (recommendDetailsDataBean.openState ?: 0) != 0 -> View.GONE
                dataBean?.matchStatus == "-1" -> View.GONE
                else -> View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.llPayResultContent).visibility = when {
                (recommendDetailsDataBean.buyState ?: 0) == 0 -> View.VISIBLE
                (recommendDetailsDataBean.price ?: 0) == 0 -> View.VISIBLE
                (recommendDetailsDataBean.openState ?: 0) != 0 -> View.VISIBLE
                dataBean?.matchStatus == "-1" -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<LinearLayout>(R.id.llPayNotTimeContent).visibility = when {
                (recommendDetailsDataBean.buyState ?: 0) == 0 -> View.GONE
                (recommendDetailsDataBean.price ?: 0) == 0 -> View.GONE
                (recommendDetailsDataBean.openState ?: 0) != 0 -> View.GONE
                dataBean?.matchStatus == "-1" -> View.GONE
                else -> View.VISIBLE
            }
            // The pick layout depends on tjType. Types 10 and 13 show two sides with odds and hide
            // the middle cell. Types 11 and 14 add each side's handicap. Types 12 and 15 show the
            // line in the middle cell with the two labels around it. Choice icons are only ever
            // set visible here, never hidden, so their hidden state comes from the layout.
            when (recommendDetailsDataBean.tjType) {
                10,13 -> {
                    findViewById<TextView>(R.id.tvOptionLost)
                            ?.text = getStr(R.string.betting_txt_kesheng)+ "\r\n" + dataBean?.guestOd
                    findViewById<FrameLayout>(R.id.flAwayContent)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tvOptionWin)
                            ?.text = getStr(R.string.betting_txt_zhusheng) + "\r\n" + dataBean?.homeOd
                    when (dataBean?.choose) {
                        "0" -> findViewById<TextView>(R.id.tvOptionWinIcon)?.visibility = View.VISIBLE
                        "2" -> findViewById<TextView>(R.id.tvOptionLostIcon)?.visibility = View.VISIBLE
                    }
                }
                11,14 -> {
                    findViewById<TextView>(R.id.tvOptionLost)
                            ?.text = getStr(R.string.guestBitmap) + "(" + dataBean?.guestHand + ")" + "\r\n" + dataBean?.guestOd
                    findViewById<FrameLayout>(R.id.flAwayContent)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tvOptionWin)
                            ?.text = getStr(R.string.homeBitmap) + "(" + dataBean?.homeHand + ")" + "\r\n" + dataBean?.homeOd
                    when (dataBean?.choose) {
                        "0" ->  findViewById<TextView>(R.id.tvOptionWinIcon)?.visibility = View.VISIBLE
                        "2" ->  findViewById<TextView>(R.id.tvOptionLostIcon)?.visibility = View.VISIBLE
                    }

                }
                12,15 -> {
                    findViewById<TextView>(R.id.tvOptionLost)?.text = getStr(R.string.analysis_history_battle_text_max)+ "\r\n" + dataBean?.homeOd
                    findViewById<TextView>(R.id.tvOptionAway)?.text = dataBean?.showHand.toString()
                    findViewById<TextView>(R.id.tvOptionWin)?.text = getStr(R.string.analysis_history_battle_text_min) + "\r\n" + dataBean?.guestOd
                    // For 12 and 15 the mapping is swapped: choice "0" marks the left (lost) cell,
                    // which holds the max label, and "2" marks the right cell.
                    when (dataBean.choose) {
                        "0" ->  findViewById<TextView>(R.id.tvOptionLostIcon)?.visibility = View.VISIBLE
                        "2" ->  findViewById<TextView>(R.id.tvOptionWinIcon)?.visibility = View.VISIBLE
                    }

                }

            }
            // The result icon comes from openState whatever the purchase state is.
            getTjResult(
                recommendDetailsDataBean.openState,
                findViewById<ImageView>(R.id.ivEuroResultIcon)
            )
            //倒计时设置
            leftTime = (DateUtil.getCurrentTime2(dataBean.matchDateTime) - DateUtil.getCurrentTime(DateUtil.getMomentDate2())) / 1000
            if (leftTime > 0) {
                // Removing any pending runnable before posting keeps a refresh from starting a
                // second ticker that would count down twice as fast.
                handler.removeCallbacks(updateTimeRunnable)
                handler.post(updateTimeRunnable)
                findViewById<LinearLayout>(R.id.llCountDownContent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMatchOpenTitle).visibility = View.GONE

            } else {
                findViewById<LinearLayout>(R.id.llCountDownContent).visibility = View.GONE
                findViewById<TextView>(R.id.tvMatchOpenTitle).visibility = View.VISIBLE
            }
        }
    }

    /**设置是否关注*/
    private fun setFocusType() {
        findViewById<TextView>(R.id.tvFocusBtn).text =
            getStr(if (focusState == 0) R.string.score_foot_focus_not_add_text else R.string.score_foot_focus_add_text)
        findViewById<TextView>(R.id.tvFocusBtn).setBackgroundResource(if (focusState == 0) R.drawable.betting_focus_blue else R.drawable.betting_focus_gray)
        findViewById<TextView>(R.id.tvFocusBtn).setTextColor(
            getCol(
                mContext,
                if (focusState == 0) R.color.white_night else R.color.color_979797
            )
        )
    }
    /**设置是否收藏*/
    private fun setStoreState() {
        findViewById<TextView>(R.id.tvCollectionBtn).text =
            getStr(if (storeState==1) R.string.betting_commend_collection_cancel_text else R.string.betting_commend_collection_text)
        ImageLoaderUtils.setImageResId(if (storeState==1) R.mipmap.icon_scxz else R.mipmap.icon_cxsc,findViewById<ImageView>(R.id.ivCollectionIcon))
    }
    /**
     * Shared between setResponseData, which sets the starting value, and the ticker, which
     * decrements it once per second.
     */
    private var leftTime: Long = 0
    /**开赛倒计时*/
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            // Reposts itself before doing the work, then decrements. When the count reaches 0 the
            // pending post is removed and the countdown swaps for the start title. For example,
            // from 2: the first tick shows 00:00:01, and the next tick hides the countdown.
            handler.postDelayed(this, 1000)
            leftTime--
            if (leftTime > 0) {
                formatLongToTimeStr(
                    leftTime,
                    findViewById<TextView>(R.id.tvDownHH),
                    findViewById<TextView>(R.id.tvDownMM),
                    findViewById<TextView>(R.id.tvDownSS)
                )
            } else {
                handler.removeCallbacks(this)
                findViewById<LinearLayout>(R.id.llCountDownContent).visibility = View.GONE
                findViewById<TextView>(R.id.tvMatchOpenTitle).visibility = View.VISIBLE
            }
        }
    }
    /**
     * 格式化时间
     */
    private fun formatLongToTimeStr(date: Long, tvHH: TextView, tvMM: TextView, tvSS: TextView) {
        // Splits seconds into hours, minutes and seconds, padding values under 10 with a zero. For
        // example, 3725 gives hour 1, minute 62 − 60 = 2 and second 3725 − 3600 − 120 = 5, shown
        // as "01", "02", "05". Hours are not wrapped at 24, so 90000 shows "25".
        val hour = date / 3600
        var minute = date / 60 - hour * 60
        var second = date - hour * 60 * 60 - minute * 60
        tvHH.setText(if (hour < 10) "0$hour" else hour.toString())
        // The four branches cover every combination of minute and second being under 10 or not, so
        // exactly one runs per call.
        if(minute<10&&second>=10){
            tvMM.setText("0$minute")
            tvSS.setText(second.toString())
        }
        if(minute<10&&second<10){
            tvMM.setText("0$minute")
            tvSS.setText("0$second")
        }
        if(minute>=10&&second>=10){
            tvMM.setText(minute.toString())
            tvSS.setText(second.toString())
        }
        if(minute>=10&&second<10){
            tvMM.setText(minute.toString())
            tvSS.setText("0$second")
        }
    }
    /**设置没有打赏玩家的界面*/
    private fun setNotDataRewardData(item: RewardDataBean?) {
        // The info line hides when info is empty, and the avatar strip hides when logos is null or
        // empty; a null item hides both.
        findViewById<LinearLayout>(R.id.llRewardInfoContent).visibility = if(TextUtils.isEmpty(item?.info)) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llRewardLogoContent)?.visibility = if(item?.logos==null||item.logos?.size==0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvRewardNames)?.setText(item?.info.isEmptyDef())
        findViewById<TextView>(R.id.tvRewardCount)?.setText(item?.size.isEmptyDef())
        // Rebinds the same handler initEvent already set, so the reward button behaves the same
        // before and after reward data arrives.
        findViewById<LinearLayout>(R.id.tvRewardBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rewardPlayer()
            }
        })
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.headRecyclerView)?.layoutManager = layoutManager
        // A new adapter is built on every reward answer, so the avatar list always shows the
        // latest logos; tapping any avatar opens the ranking.
        val adapter = RewardHeadIconDialogAdapter(item?.logos)
        findViewById<RecyclerView>(R.id.headRecyclerView)?.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                rewardGoRanking()
            }
        })
    }
    /**去打赏*/
    private fun rewardPlayer() {

        // Rewarding needs a login; the choice dialog is keyed by the recommendation id.
        if (isLogin()) {
            RewardPayChooseDialogFragment.newInstance(tjId)
                    .show(supportFragmentManager,"RewardPayChooseTestDialogFragment")
        } else {
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }
    /**去打赏排行榜*/
    private fun rewardGoRanking() {
        // The ranking screen is opened with type 1 and the recommendation id under the "thirdId"
        // key.
        startActivity(Intent(mContext, RewardRankingListActivity::class.java)
            .putExtra("type",1)
            .putExtra("thirdId",tjId))
    }
    /**
     * The layout must contain every view id looked up above, since findViewById is called by id
     * throughout without null checks outside the reward and option views.
     */
    override fun getViewResId() = R.layout.activity_betting_recommend_basket_pay_info_layout
}
