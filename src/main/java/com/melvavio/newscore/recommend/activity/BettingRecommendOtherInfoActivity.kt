/*
 * Shows the detail of one paid betting recommendation, chosen by the "thirdId" extra, and lets the
 * user buy, follow, save, report and tip it. init builds three lists and the click handlers, then
 * initData asks the presenter for the article and for its reward summary. The presenter answers
 * the article request through responseData() and each action through responseData(type), keyed by
 * the REQUEST_CODE constants. setResponseData copies price, follow state, store state and expert
 * id into fields that later clicks send back. It also decides which pay and result blocks show and
 * starts a once-per-second countdown to the purchase deadline.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.bettingrecommend.BettingMatchOtherExpertBean
import com.melvavio.data.bean.bettingrecommend.BettingOtherPayMatchBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoDataBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.RewardPayChooseDialogFragment
import com.melvavio.newscore.recommend.adapter.BettingOtherMatchInfoAdapter
import com.melvavio.newscore.recommend.adapter.BettingRecommendExpertOtherLotteryAdapter
import com.melvavio.newscore.recommend.adapter.BettingRecommendOtherMoreLotteryAdapter
import com.melvavio.newscore.recommend.dialogfragment.BettingRecommendBuyDialogFragment
import com.melvavio.newscore.recommend.dialogfragment.BettingRecommendReportDialogFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.RewardHeadIconDialogAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager

import kotlinx.android.synthetic.main.activity_betting_recommend_other_pay_info_layout.*

/**
 * 描    述：其他专家推荐详情页
 */
class BettingRecommendOtherInfoActivity : ViewActivity<IBaseContract.IBettingRecommendOtherInfoPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    // Both adapters are created in initView and hold dataList and dataListOther, so they must
    // exist before initEvent attaches their listeners.
    private lateinit var adapterOther: BettingRecommendOtherMoreLotteryAdapter
    private lateinit var adapterOtherList: BettingRecommendExpertOtherLotteryAdapter

    // Each presenter action carries one of these codes so responseData(type) can tell which action
    // finished; the five values must stay distinct.
    private val REQUEST_CODE_PRICE = 1
    private val REQUEST_CODE_PAY = 2
    private val REQUEST_CODE_FOCUS = 3
    private val REQUEST_CODE_REWARD = 4
    private val REQUEST_CODE_STORE = 5

    // Recommendation id from the "thirdId" extra; it is sent with the data, reward, pay, report
    // and store requests and to the reward pages.
    private var tjId: String? = null
    // Filled from the article's price in setResponseData; sent as text to the discount request and
    // used as the buy dialog's base price, with null read as 0 there.
    private var originalPrice: Int? = 0
    // 0 gives the not-followed text, blue background and white text in setFocusType; any other
    // value gives the followed look. The click sends the current value, and a successful answer
    // flips it.
    private var focusState = 0
    private var expertId: String? = null
    // 1 means stored; the store click asks for 0 when it is 1 and for 1 otherwise, and a
    // successful answer flips the local value.
    private var storeState = 0
    private lateinit var adapterMatchList: BettingOtherMatchInfoAdapter
    // Backing list of adapterMatchList; each article response clears and refills it in place, so
    // the adapter keeps the same list.
    private val matchList = ArrayList<BettingOtherPayMatchBean>()


    // Seconds until purchase closes, set in setResponseData and lowered by one on each tick of
    // updateTimeRunnable.
    private var leftTime = 0L
    // From the "type_key" extra, 10 when absent; 11 sends gameTypeKey 1 to the expert page, and 10
    // selects the first bet-money template in setResponseData.
    private var bettingType = 10

    /**
     * 其他专家推荐信息
     */
    private val dataList = ArrayList<BettingRecordBuyDataBean>()

    /**
     * 其他专家参与信息
     */
    private val dataListOther = ArrayList<BettingMatchOtherExpertBean>()

    override fun initPresenter(): IBaseContract.IBettingRecommendOtherInfoPresenter {
        return BettingRecommendOtherInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    // initView must run before initEvent, because initEvent registers listeners on adapters that
    // are lateinit and only created in initView.
    override fun init() {
        tjId = intent.getStringExtra("thirdId")
        bettingType = intent.getIntExtra("type_key", 10)
        initView()
        initEvent()
        initData()
    }

    // The three lists sit inside one scrolling page, so each has nested scrolling turned off; the
    // two expert lists use FullyLinearLayoutManager.
    private fun initView() {
        public_txt_title.text = getStr(R.string.betting_recommend_article_info_title)

        swipeRefresh.setOnRefreshListener(this)
        matchRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        adapterMatchList = BettingOtherMatchInfoAdapter(matchList)
        matchRecyclerView?.adapter = adapterMatchList
        matchRecyclerView?.isNestedScrollingEnabled = false

        val referRecommendList = recycleViewOther
        referRecommendList.layoutManager = FullyLinearLayoutManager(mContext)
        adapterOther = BettingRecommendOtherMoreLotteryAdapter(dataList)
        referRecommendList.adapter = adapterOther
        referRecommendList.isNestedScrollingEnabled = false

        val expertParListRecyclerView = recycleViewOtherList
        expertParListRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        adapterOtherList = BettingRecommendExpertOtherLotteryAdapter(dataListOther)
        expertParListRecyclerView.adapter = adapterOtherList
        expertParListRecyclerView.isNestedScrollingEnabled = false
    }

    // Pull-to-refresh reloads the article and the reward summary; the spinner is stopped by
    // responseData(), onError() or noData().
    override fun onRefresh() {
        initData()
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }

        // A logged-in buy click first asks for the discounted price; the buy dialog only opens
        // when that answer arrives as REQUEST_CODE_PRICE.
        tvPayBtn.setOnClickListener {
            if (isLogin()) {
                mPresenter.requestDisCount(REQUEST_CODE_PRICE, originalPrice.toString())
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        tvFocusBtn.setOnClickListener {
            if (isLogin()) {
                mPresenter.requestFocusData(REQUEST_CODE_FOCUS, expertId, focusState)
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        // Opens another article in a new copy of this screen; no "type_key" is passed, so that
        // copy uses bettingType 10.
        adapterOther.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(mContext, BettingRecommendOtherInfoActivity::class.java).putExtra(
                        "thirdId",
                        tjId
                    )
                )
            }
        })

        // A participating expert opens the expert page with ballType 0, and gameTypeKey 1 only
        // when bettingType is 11.
        adapterOtherList.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                        .putExtra("thirdId", tjId)
                        .putExtra("ballType", 0)
                        .putExtra(
                            "gameTypeKey", if (bettingType == 11) {
                                1
                            } else {
                                0
                            }
                        )
                )
            }
        })

        // Tapping the author block opens the same expert page for this article's expertId, which
        // stays null until the first data response.
        llUserContent.setOnClickListener {
            startActivity(
                Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                    .putExtra("thirdId", expertId)
                    .putExtra("ballType", 0)
                    .putExtra(
                        "gameTypeKey", if (bettingType == 11) {
                            1
                        } else {
                            0
                        }
                    )
            )
        }

        // A match row opens the football match detail for that row's id.
        adapterMatchList.setOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                startActivity(
                    Intent(
                        mContext,
                        DetailsFootBallActivity::class.java
                    ).putExtra("thirdId", thirdId)
                )
            }
        })

        tvPayAgreement.setOnClickListener {
            startActivity(
                Intent(mContext, WebViewH5Activity::class.java).putExtra(
                    "title",
                    getStr(R.string.betting_commend_pay_agreement)
                )
                    .putExtra("showUrl", BaseUrls.PAY_AGREEMENT_H5_URL)
            )
        }

        // Reporting needs a login; the report dialog receives the article id.
        tvReportBtn.setOnClickListener {
            if (isLogin()) {
                BettingRecommendReportDialogFragment.newInstance(tjId).show(
                    supportFragmentManager,
                    "BettingRecommendReportDialogFragment"
                )
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        tvRewardBtn.setOnClickListener {
            rewardPlayer()
        }

        llRewardInfoContent.setOnClickListener {
            rewardGoRanking()
        }

        // The value sent is the state wanted after the change, unlike the follow request, which
        // sends the current state.
        llCollectionBtn.setOnClickListener {
            if (isLogin()) {
                mPresenter.requestStoreData(
                    REQUEST_CODE_STORE,
                    tjId, if (storeState == 1) {
                        0
                    } else {
                        1
                    }
                )
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }

    // The typed loading call shows the full-screen overlay; onError(type) and responseData(type)
    // hide it again.
    override fun loading(type: Int) {
        rl_loading_content.visibility = View.VISIBLE
    }

    override fun onError(type: Int) {
        rl_loading_content.visibility = View.GONE
    }

    // The data request reports a failure or an empty answer without a type; both stop the
    // pull-to-refresh spinner as a successful answer does.
    override fun onError() {
        swipeRefresh.isRefreshing = false
    }

    override fun noData() {
        swipeRefresh.isRefreshing = false
    }

    // Both requests go out together; their answers come back separately, through responseData()
    // and through responseData(REQUEST_CODE_REWARD).
    private fun initData() {
        mPresenter.requestData(tjId)

        mPresenter.requestRewardData(REQUEST_CODE_REWARD, tjId)
    }

    // Rebuilds the header and pay blocks first, then refills each list from the presenter's
    // current data and redraws its adapter.
    override fun responseData() {
        swipeRefresh.isRefreshing = false
        setResponseData(mPresenter.getData())
        dataList.clear()
        // A null or empty list from the answer leaves dataList empty, and the
        // other-recommendations block is then hidden.
        if (null == mPresenter.getData().expertsOther || mPresenter.getData().expertsOther?.size == 0) {
        } else {
            dataList.addAll(mPresenter.getData().expertsOther!!)
        }
        adapterOther.notifyDataSetChanged()

        llOtherContent.visibility = if (dataList.size == 0) View.GONE else View.VISIBLE

        dataListOther.clear()
        // The participating-experts block follows the same rule: no entries means the block is
        // gone.
        if (null == mPresenter.getData().joinExperts || mPresenter.getData().joinExperts?.size == 0) {
        } else {
            dataListOther.addAll(mPresenter.getData().joinExperts!!)
        }
        adapterOtherList.notifyDataSetChanged()

        llOtherListContent.visibility = if (dataListOther.size == 0) View.GONE else View.VISIBLE

        // The match list has no block to hide; when the answer has no matches it simply shows no
        // rows.
        matchList.clear()
        if (null == mPresenter.getData().wiloMatchChooseList || mPresenter.getData().wiloMatchChooseList?.size == 0) {
        } else {
            matchList.addAll(mPresenter.getData().wiloMatchChooseList!!)
        }
        adapterMatchList.notifyDataSetChanged()
    }

    // Hides the overlay for every action code, then handles the one that finished; unknown codes
    // only hide the overlay.
    override fun responseData(type: Int) {
        rl_loading_content.visibility = View.GONE
        when (type) {
            REQUEST_CODE_PRICE -> {
                val fragment = BettingRecommendBuyDialogFragment.newInstance(
                    mPresenter.getDisCount(),
                    originalPrice ?: 0
                )
                fragment.show(supportFragmentManager, "BettingRecommendBuyDialogFragment")
                fragment.setViewOnClickListener(object : ViewOnClickListener {
                    override fun onClick() {
                        // The discounted price is multiplied by 100 before being compared with the
                        // user's jb balance; e.g. price "1.5" gives 150.0, so a balance of 100
                        // goes to recharge and a balance of 200 sends the pay request.
                        val price = mPresenter.getDisCount()?.price!!.toDouble() * 100
                        if ((MyApp.userInfo.user.jb ?: 0L) < price) {
                            ToastUtils.toast(R.string.betting_recommend_buy_play_tips)
                            startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
                        } else {
                            mPresenter.requestPayData(REQUEST_CODE_PAY, tjId)
                        }
                    }
                })
            }
            // After a purchase the whole page is reloaded so the paid content and buy state come
            // from the server.
            REQUEST_CODE_PAY -> {
                initData()
            }
            REQUEST_CODE_FOCUS -> {
                // The follow answer carries no new state, so the local value is flipped and
                // setFocusType redraws the button.
                focusState = if (focusState == 0) {
                    1
                } else {
                    0
                }
                setFocusType()
            }
            REQUEST_CODE_REWARD -> {
                setNotDataRewardData(mPresenter.getRewardData())
            }
            REQUEST_CODE_STORE -> {
                storeState = if (storeState == 0) {
                    1
                } else {
                    0
                }
                setStoreState()
            }
        }
    }

    // Must run before the follow, store and pay clicks are useful, because it fills the expertId,
    // focusState, storeState and originalPrice they send.
    private fun setResponseData(data: BettingPayInfoDataBean) {

        originalPrice = data.price
        focusState = data.favo ?: 0
        expertId = data.expertId
        storeState = data.storeFlag

        tvRecommendTitle?.text = isEmptyDef(data.title)
        tvLookCount?.text =
            data.viewTotal.toString() + getStr(R.string.betting_recommend_buy_play_read_count)
        ImageLoaderUtils.load(
            mContext,
            data.photoUrl,
            R.mipmap.icon_head_default,
            ivHeadIcon
        )
        tvNickName?.text = isEmptyDef(data.publish)
        tvLabelWin?.text = isEmptyDef(data.expertJcRank?.hitCountTitle)
        tvLabelWin?.visibility =
            if (TextUtils.isEmpty(data.expertJcRank?.hitCountTitle)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        tvLabelProfit?.text = isEmptyDef(data.expertJcRank?.hitMatchTitle)
        tvLabelProfit?.visibility =
            if (TextUtils.isEmpty(data.expertJcRank?.hitMatchTitle)) {
                View.GONE
            } else {
                View.VISIBLE
            }


        // tjType 10 selects the first list-title string and any other non-null value the second;
        // the issue number and a suffix string are appended. A null tjType leaves the label
        // unchanged.
        if (data.tjType != null) {
            val title = getStr(
                if (data.tjType == 10) {
                    R.string.betting_recommend_buy_match_list_title_14
                } else {
                    R.string.betting_recommend_buy_match_list_title_9
                }
            ) +
                    data.issueNum + getStr(R.string.betting_recommend_buy_match_list_title_qi)
            tvLabelType?.text = title
        }
        tvPushDate?.text =
            getStr(R.string.betting_recommend_article_push_time) + data.publishTime
        // The follow button is hidden when the article's expert is the logged-in user.
        tvFocusBtn?.visibility = if (expertId == MyApp.userInfo.user.userId) {
            View.GONE
        } else {
            View.VISIBLE
        }

        tvPayResultContent?.text = isEmptyDef(data.des)
        // The bet-money template is chosen from bettingType (the intent extra), not from
        // data.tjType, and needPay is formatted into it.
        val neddPay = String.format(
            if (bettingType == 10) {
                getStr(R.string.betting_recommend_buy_info_title_bet_money_14)
            } else {
                getStr(R.string.betting_recommend_buy_info_title_bet_money_9)
            },
            isEmptyDef(data.needPay)
        )
        val textSpan = SpannableString(neddPay)
        // The colour span starts at character 8 and covers needPay's length, so the chosen
        // template must place its value at index 8 and the formatted text must reach at least that
        // end.
        textSpan.setSpan(
            ForegroundColorSpan(getCol(mContext, R.color.login_verify_time_color)),
            8,
            8 + isEmptyDef(data.needPay).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvNeedPay?.text = textSpan

        // "-1", "1" and "0" map to bracketed state strings; null or any other value shows an empty
        // state.
        tvState?.text = if (data.issueMatchState == null) {
            ""
        } else when (data.issueMatchState) {
            "-1" -> "(" + getStr(R.string.score_list_over_match_title) + ")"
            "1" -> "(" + getStr(R.string.score_match_statue_stare) + ")"
            "0" -> "(" + getStr(R.string.tennis_match_not_start) + ")"
            else -> {
                ""
            }
        }
        tvStateResult?.text = isEmptyDef(data.hitMatchCout)

        // Shows the price with a result string, and adds a bracketed note with full-width brackets
        // only when buyType is 1.
        tvNoPrizeContent?.text = data.price.toString() +
                mContext?.getString(R.string.betting_player_info_result_red) +
                if (data.buyType == 1) {
                    "（" + mContext?.getString(R.string.miss_then_back) + "）"
                } else {
                    ""
                }

        // Null buyState, price and openState all count as 0 in these checks.
        tvNoPrizeContent?.visibility =
            if ((data.buyState ?: 0) == -1 || (data.buyState ?: 0) == 0 || (data.price ?: 0) == 0 || (data.openState
                    ?: 0) != 0 || data.issueMatchState == "-1"
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // This condition, "buyState 0, price 0, openState not 0, or issue state -1", also drives
        // the next blocks: pay content and countdown show when it is false, the result content
        // when it is true. The prize note above uses it plus buyState -1.
        llPayContent?.visibility =
            if ((data.buyState ?: 0) == 0 || (data.price ?: 0) == 0 || (data.openState
                    ?: 0) != 0 || data.issueMatchState == "-1"
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // buyState -1 swaps the pay button block for the not-payable text; every other value shows
        // the button.
        llPayBtnContent?.visibility = if ((data.buyState ?: 0) == -1) {
            View.GONE
        } else {
            View.VISIBLE
        }

        tvPayNotContent?.visibility = if ((data.buyState ?: 0) == -1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        llPayResultContent?.visibility =
            if ((data.buyState ?: 0) == 0 || (data.price ?: 0) == 0 || (data.openState
                    ?: 0) != 0 || data.issueMatchState == "-1"
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        llPayNotTimeContent?.visibility =
            if ((data.buyState ?: 0) == 0 || (data.price ?: 0) == 0 || (data.openState
                    ?: 0) != 0 || data.issueMatchState == "-1"
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        tvPayMoneyCount?.text =
            getStr(R.string.betting_recommend_article_pay_buy_title) + data.price

        // The end-of-purchase time minus the current time, both from DateUtil, divided by 1000;
        // the runnable then treats the result as seconds.
        leftTime = (DateUtil.getCurrentTime2(data.endBuyTime) - DateUtil.getCurrentTime(DateUtil.getMomentDate2())) / 1000
        if (leftTime > 0) {
            // Removing pending ticks before posting keeps a refresh from running two countdowns at
            // once, which would make leftTime fall twice per second.
            handler.removeCallbacks(updateTimeRunnable)
            handler.post(updateTimeRunnable)
            llCountDownContent.visibility = View.VISIBLE
            tvMatchOpenTitle.visibility = View.GONE
        } else {
            llCountDownContent.visibility = View.GONE
            tvMatchOpenTitle.visibility = View.VISIBLE
        }


        setFocusType()

        setStoreState()
    }

    // Re-posts itself every 1000 ms while time is left; at zero or below it stops and replaces the
    // countdown with the open-title text.
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            // The next tick is queued before the check, and the else branch removes it again when
            // the time has run out.
            handler.postDelayed(this, 1000)
            leftTime--
            if (leftTime > 0) {
                formatLongToTimeStr(leftTime, tvDownHH, tvDownMM, tvDownSS)
            } else {
                handler.removeCallbacks(this)
                llCountDownContent?.visibility = View.GONE
                tvMatchOpenTitle?.visibility = View.VISIBLE
            }
        }
    }

    // Text, background and text colour are all chosen from focusState == 0, so any non-zero value
    // draws the followed style.
    private fun setFocusType() {
        tvFocusBtn?.text = if (focusState == 0) {
            getStr(R.string.score_foot_focus_not_add_text)
        } else {
            getStr(R.string.score_foot_focus_add_text)
        }
        tvFocusBtn?.setBackgroundResource(
            if (focusState == 0) {
                R.drawable.betting_focus_blue
            } else {
                R.drawable.betting_focus_gray
            }
        )

        tvFocusBtn?.setTextColor(
            getCol(
                mContext, if (focusState == 0) {
                    R.color.white
                } else {
                    R.color.color_979797
                }
            )
        )
    }


    // Only storeState 1 shows the cancel text and the stored icon; every other value shows the
    // save text and the other icon.
    private fun setStoreState() {
        tvCollectionBtn?.text =
            getStr(if (storeState == 1) R.string.betting_commend_collection_cancel_text else R.string.betting_commend_collection_text)
        ImageLoaderUtils.setImageResId(
            if (storeState == 1) R.mipmap.icon_scxz else R.mipmap.icon_cxsc,
            ivCollectionIcon
        )
    }

    // Splits a count of seconds into two-digit hour, minute and second fields; e.g. 3725 gives
    // minute 62 and second 5, then hour 1 and minute 2, shown as "01", "02", "05". Hours of 100 or
    // more print in full.
    private fun formatLongToTimeStr(
        date: Long,
        tvHH: TextView,
        tvMM: TextView,
        tvSS: TextView
    ) {
        var hour: Long = 0

        var minute = date / 60
        val second = date - minute * 60

        if (minute >= 60) {
            hour = minute / 60
            minute -= hour * 60
        }
        if (hour.toString().length < 2) {
            tvHH.text = "0$hour"
        } else {
            tvHH.text = hour.toString()
        }
        // The four checks cover every mix of minute below or from 10 and second below or from 10,
        // so exactly one sets the minute and second fields.
        if (minute < 10 && second >= 10) {
            tvMM.text = "0$minute"
            tvSS.text = second.toString()
        }
        if (minute < 10 && second < 10) {
            tvMM.text = "0$minute"
            tvSS.text = "0$second"
        }
        if (minute >= 10 && second >= 10) {
            tvMM.text = minute.toString()
            tvSS.text = second.toString()
        }
        if (minute >= 10 && second < 10) {
            tvMM.text = minute.toString()
            tvSS.text = "0$second"
        }
    }

    // Builds the reward block from the summary; a null item hides both the info and the logo rows
    // and gives the adapter null logos.
    private fun setNotDataRewardData(item: RewardDataBean?) {
        llRewardInfoContent?.visibility = if (TextUtils.isEmpty(item?.info)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        llRewardLogoContent?.visibility =
            if (item?.logos == null || item.logos?.size == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        tvRewardNames?.text = isEmptyDef(item?.info)
        tvRewardCount?.text = isEmptyDef(item?.size)
        // Sets the same tip action that initEvent already registered on this button.
        tvRewardBtn?.setOnClickListener {
            rewardPlayer()
        }

        // A new horizontal layout manager and adapter are made on every reward answer, and tapping
        // any head icon opens the ranking.
        val layoutRaceLogo = LinearLayoutManager(mContext)
        layoutRaceLogo.orientation = LinearLayoutManager.HORIZONTAL
        headRecyclerView?.layoutManager = layoutRaceLogo
        //设置适配器
        val adapter =
            RewardHeadIconDialogAdapter(item?.logos)
        headRecyclerView?.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ ->
            rewardGoRanking()
        }
    }

    // Tipping needs a login; the tip dialog is opened for this article's id.
    private fun rewardPlayer() {
        if (isLogin()) {
            RewardPayChooseDialogFragment.newInstance(tjId).show(
                supportFragmentManager,
                "RewardPayChooseTestDialogFragment"
            )
        } else {
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    // Opens the reward ranking for this article with type 1.
    private fun rewardGoRanking() {
        startActivity(
            Intent(mContext, RewardRankingListActivity::class.java).putExtra(
                "type",
                1
            ).putExtra("thirdId", tjId)
        )
    }

    // Layout whose views the synthetic import above binds, such as swipeRefresh and the three
    // recycler views.
    override fun getViewResId(): Int {
        return R.layout.activity_betting_recommend_other_pay_info_layout
    }

}
