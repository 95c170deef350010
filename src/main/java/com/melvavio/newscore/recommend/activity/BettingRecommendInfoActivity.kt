/*
 * Shows one betting recommendation: expert stats, the match, the pick, a paywall, the buyers,
 * rewards and two related lists. `init` reads the extras, then asks the presenter for the detail
 * and the reward data. Answers come back in two ways: `responseData()` carries the main detail,
 * and `responseData(type)` is keyed by the request codes. `setResponseData` copies the server
 * values into fields that the click handlers later send back, such as `expertId`, `focusState`,
 * `storeState`, `originalPrice` and `thirdId`. Buying runs as a discount request, then the buy
 * dialog, a balance check, the pay request and a full reload; a self-reposting runnable drives the
 * kickoff countdown.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.bettingrecommend.BettingMatchOtherExpertBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoDataBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.data.bean.bettingrecommend.PayUserBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.RewardPayChooseDialogFragment
import com.melvavio.newscore.recommend.adapter.BettingRecommendExpertOtherAdapter
import com.melvavio.newscore.recommend.adapter.BettingRecommendInfoOtherAdapter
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
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.getTjResult

import kotlinx.android.synthetic.main.activity_betting_recommend_pay_info_layout.*

class BettingRecommendInfoActivity : ViewActivity<IBaseContract.IBettingRecommendInfoPresenter>(), IBaseContract,SwipeRefreshLayout.OnRefreshListener{

    // The presenter gets this activity as its view, so every request it starts ends in one of the
    // `responseData`, `loading`, `onError` or `noData` callbacks below.
    override fun initPresenter(): IBaseContract.IBettingRecommendInfoPresenter {
        return BettingRecommendInfoPresenter(this)
    }

    // Filled only by `setResponseData`; until the first answer arrives it is null, so the focus
    // request and the expert page opened from the header get null.
    private var expertId: String? = null
    // Read from the "type_key" extra with a false default; it is nullable and is tested with `==
    // true` or `== false`, so a null value matches neither AI nor non-AI branches.
    private var isAI : Boolean?=false
    // Only the values "0" and "1" change the layout in `setResponseData`; any other value behaves
    // like neither AI variant.
    private var aiType : String?=null


    // Each code is passed to a presenter request and comes back as the `type` of
    // `responseData(type)`, `loading` and `onError`, so the five values must stay distinct.
    private val REQUEST_CODE_PRICE = 0x01
    private val REQUEST_CODE_PAY = 0x02
    private val REQUEST_CODE_FOCUS = 0x03
    private val REQUEST_CODE_REWARD = 0x04
    private val REQUEST_CODE_STORE = 0x05

    // Comes from the response price and is sent to the discount request as text; before the first
    // answer it is 0, so the request carries "0".
    private var originalPrice: Int? = 0
    // Holds the recommendation id read from the "thirdId" extra; the field named `thirdId` below
    // is a different value, the match id.
    private var tjId: String? = null
    private var sportType: Int = 0
    // Match id taken from the first entry of `chooseList`; it stays null when that list is empty,
    // and it is what the match row sends to the football details page.
    private var thirdId: String? = null
    // Set in `setResponseData` from `tjType` (0, 5 and 6 give 1, everything else 0) and forwarded
    // as "gameTypeKey" when an expert page is opened.
    private var gameType :Int =0 //0-亚盘  1-让球 受让球

    // Flipped locally only after the focus request succeeds, and reset from `favo` on every
    // reload.
    private var focusState = 0//0-没关注 1-已关注
    private var storeState = 0//0-未收藏 1-已收藏
    // Both lists are handed to their adapters once in `initView` and are later cleared and
    // refilled in place, so `notifyDataSetChanged` is enough to redraw them.
    private val dataList = ArrayList<BettingRecordBuyDataBean>()
    private val dataListOther = ArrayList<BettingMatchOtherExpertBean>()
    // Created in `initView`; `initEvent` attaches listeners to them, so `initView` has to run
    // first.
    private lateinit var adapterOther: BettingRecommendInfoOtherAdapter
    private lateinit var adapterOtherList: BettingRecommendExpertOtherAdapter

    override fun getViewResId(): Int = R.layout.activity_betting_recommend_pay_info_layout

    // The action bar colour is set before `super.onCreate`, which is where the base class inflates
    // `getViewResId`.
    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }


    // The extras are read before anything else because `initData` and the click handlers use
    // `tjId`, `sportType`, `isAI` and `aiType`. The order initView → initEvent → initData matters:
    // the adapters must exist before listeners are set on them.
    override fun init() {
        tjId = intent?.getStringExtra("thirdId")
        sportType = intent?.getIntExtra("ballType", 0) ?: 0
        isAI = intent?.getBooleanExtra("type_key",false)
        aiType = intent?.getStringExtra(GROUP_MSG_TYPE)
        initView()
        initEvent()
        initData()
    }

    // Both lists use `FullyLinearLayoutManager` with nested scrolling turned off, so they lay out
    // at full height and scroll with the page instead of on their own.
    private fun initView(){
        public_txt_title.text = getStr(R.string.betting_recommend_article_info_title)
        swipeRefresh.setOnRefreshListener(this)
        findViewById<ImageView>(R.id.ivMoreIcon).visibility = View.GONE
        findViewById<TextView>(R.id.tvFocusBtn).visibility = View.VISIBLE
        recycleViewOther.layoutManager = FullyLinearLayoutManager(mContext)
        adapterOther = BettingRecommendInfoOtherAdapter(dataList)
        recycleViewOther.adapter = adapterOther
        recycleViewOther.setNestedScrollingEnabled(false)

        recycleViewOtherList.layoutManager = FullyLinearLayoutManager(mContext)
        adapterOtherList = BettingRecommendExpertOtherAdapter(dataListOther,0)
        recycleViewOtherList.adapter = adapterOtherList
        recycleViewOtherList.setNestedScrollingEnabled(false)


    }

    // Every action that needs an account checks `isLogin()` first and otherwise opens
    // `LoginActivity` without doing the action.
    private fun initEvent(){
        public_img_back.setOnClickListener { finish() }
        tvPayBtn.setOnClickListener {
            if (isLogin()){
                // Asks for the discounted price. For AI recommendations the recommendation id is
                // sent as the third argument, otherwise null. The answer opens the buy dialog in
                // `responseData(REQUEST_CODE_PRICE)`.
                mPresenter.requestDisCount(REQUEST_CODE_PRICE,originalPrice.toString(), if(isAI == true) tjId  else null)
            }else{
                startActivity(Intent(mContext,LoginActivity::class.java))
            }

        }

        tvFocusBtn.setOnClickListener {
            if (isLogin()){
                // Sends the current state and not the target one; the local flip happens only when
                // the presenter reports success with `REQUEST_CODE_FOCUS`.
                this.mPresenter.requestFocusData(REQUEST_CODE_FOCUS,expertId,focusState)
            }else{
                startActivity(Intent(mContext,LoginActivity::class.java))
            }

        }

        // A related recommendation opens a new copy of this activity on top of the stack, keeping
        // the current `sportType` and passing the tapped item's AI flag and type.
        adapterOther.setBettingRecommendInfoListener(object : BettingRecommendInfoListener{
            override fun onInfoJump(tjId: String?,type: Boolean,aiType:String?) {
                startActivity(Intent(mContext, BettingRecommendInfoActivity::class.java)
                    .putExtra("thirdId", tjId)
                    .putExtra("ballType",sportType)
                    .putExtra("type_key", type)
                    .putExtra(GROUP_MSG_TYPE,aiType))
            }
        })

        // A joined expert opens the expert page; the id the adapter hands over is sent as
        // "thirdId", together with the `gameType` derived from the current recommendation.
        adapterOtherList.setBettingRecommendInfoListener(object :BettingRecommendInfoListener{
            override fun onInfoJump(tjId: String?, type: Boolean,aiType:String?) {
                startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                    .putExtra("thirdId", tjId)
                    .putExtra("ballType", sportType)
                    .putExtra("gameTypeKey", gameType)
                    .putExtra("type_key", type))
            }
        })

        // The header opens the author's page using `expertId`, which is only known once the detail
        // has loaded.
        llUserInfoContent.setOnClickListener{
            startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                .putExtra("thirdId", expertId)
                .putExtra("ballType", sportType)
                .putExtra("gameTypeKey", gameType)
                .putExtra("type_key", isAI))

        }

        // `thirdId` is the match id from the first pick, so before the detail loads (or with no
        // picks) the details page receives null.
        llMatchContent.setOnClickListener {
            startActivity(Intent(mContext, DetailsFootBallActivity::class.java)
                .putExtra("thirdId", thirdId))
        }

        tvPayAgreement.setOnClickListener {
            startActivity(Intent(mContext, WebViewH5Activity::class.java).putExtra("title", getStr(R.string.betting_commend_pay_agreement)).putExtra("showUrl", BaseUrls.PAY_AGREEMENT_H5_URL))
        }

        // Reporting needs an account; the dialog only receives the recommendation id.
        tvReportBtn.setOnClickListener {
            if (isLogin()){
                BettingRecommendReportDialogFragment.newInstance(tjId)
                    .show(supportFragmentManager,"BettingRecommendReportDialogFragment")
            }else{
                startActivity(Intent(mContext,LoginActivity::class.java))
            }

        }
        tvRewardBtn.setOnClickListener {
            rewardPlayer()

        }
        llRewardInfoContent.setOnClickListener {
            rewardGoRanking()
        }

        // Requests the opposite of the current state: 1 asks for 0, and any other value asks for
        // 1. `storeState` itself flips only on success.
        llCollectionBtn.setOnClickListener {
            if (isLogin()){
                this.mPresenter.requestStoreData(REQUEST_CODE_STORE,tjId,if(storeState == 1) 0 else 1)
            }else{
                startActivity(Intent(mContext,LoginActivity::class.java))
            }

        }

    }

    // Used at start, on pull-to-refresh and after a successful payment. The detail and the reward
    // data are separate requests whose answers arrive through different callbacks, in any order.
    private fun initData(){
        this.mPresenter.requestData(tjId,isAI == true)
        this.mPresenter.requestRewardData(REQUEST_CODE_REWARD,tjId)
    }

    // Stops the refresh spinner and redraws everything from the presenter's current detail, then
    // rebuilds both related lists from it.
    override fun responseData() {
        swipeRefresh.isRefreshing = false
        setResponseData(mPresenter.getData())
        dataList.clear()
        if (mPresenter.getData()?.expertsOther != null){
            // Only a non-null, non-empty list is copied; in every other case the list stays empty
            // after the `clear` above.
            if (mPresenter.getData()?.expertsOther != null && mPresenter.getData()?.expertsOther?.size!! != 0){
                mPresenter.getData()?.expertsOther?.let {  dataList.addAll(it)}
            }
        }
        adapterOther.notifyDataSetChanged()
        // The whole "other" section is hidden when nothing was copied, so an empty answer leaves
        // no blank header.
        findViewById<LinearLayout>(R.id.llOtherContent).visibility = if(dataList.size == 0)  View.GONE  else View.VISIBLE

        dataListOther.clear()
        if (mPresenter.getData()?.joinExperts != null){
            if (mPresenter.getData()?.joinExperts != null && mPresenter.getData()?.joinExperts?.size!! != 0){
                mPresenter.getData()?.joinExperts?.let {  dataListOther.addAll(it)}
            }
        }
        adapterOtherList.notifyDataSetChanged()
        // Same rule for the joined-experts section: it is shown only when at least one entry was
        // copied.
        findViewById<LinearLayout>(R.id.llOtherListContent).visibility = if(dataListOther.size == 0)  View.GONE  else View.VISIBLE

    }

    // The loading overlay is hidden first for every typed answer; the branch then follows the
    // request code that the presenter echoes back.
    override fun responseData(type: Int) {
        rl_loading_content.visibility = View.GONE
        when(type){
            REQUEST_CODE_PRICE->{
                val disCountData = mPresenter.getDisCount()
                // The buy dialog gets the discount answer and the original price, with null
                // treated as 0.
                val betFragment = BettingRecommendBuyDialogFragment.newInstance(disCountData,originalPrice?:0)
                betFragment.show(supportFragmentManager,"BettingRecommendBuyDialogFragment")
                betFragment.setViewOnClickListener(object : ViewOnClickListener{
                    override fun onClick() {

                        // The discounted price is multiplied by 100 and compared with the user's
                        // `jb` balance. For example, a price of 12.5 becomes 1250.0: a balance of
                        // 1000 shows the tip and opens recharge, while a balance of 1250 or more
                        // sends the pay request.
                        val payMoney = mPresenter.getDisCount()?.price
                        val payCount = payMoney!!.toDouble() * 100
                        // A missing balance counts as 0, so any price above 0 leads to the
                        // recharge page.
                        if ((MyApp.userInfo.user.jb ?: 0L).toDouble()  < payCount ){
                            ToastUtils.toast(R.string.betting_recommend_buy_play_tips)
                            startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
                        }else{
                            mPresenter.requestPayData(REQUEST_CODE_PAY,tjId)
                        }
                    }

                })

            }

            // After paying, the full detail and reward data are reloaded so that `buyState` and
            // the paywall sections are redrawn from the server.
            REQUEST_CODE_PAY->{
                initData()

            }

            REQUEST_CODE_FOCUS->{
                // Flips between 0 and 1 only on confirmed success; a failed request leaves the
                // state and the button as they were.
                focusState = if (focusState == 0) 1 else 0
                setFocusType()
            }
            REQUEST_CODE_REWARD->{
                setNotDataRewardData(mPresenter.getRewardData())
            }

            // Like focus, the stored state flips only after the server accepts the change.
            REQUEST_CODE_STORE->{
                storeState = if (storeState == 0) 1 else 0
                setStoreState()
            }
        }
    }

    // The spinner started by the swipe is stopped in `responseData()`, `onError()` or `noData()`.
    override fun onRefresh() {
        initData()

    }

    // Any typed request shows the full-screen loading overlay; `responseData(type)` and
    // `onError(type)` are the two paths that hide it.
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

    // An empty answer only stops the spinner; the views keep whatever the last successful answer
    // drew.
    override fun noData() {
        swipeRefresh.isRefreshing = false
    }

    // The state fields are copied first because `setFocusType`, `setStoreState` and the click
    // handlers read them, not `data`. A null `data` resets focus and store to 0 and price to null.
    private fun setResponseData(data: BettingPayInfoDataBean?){
        originalPrice = data?.price
        focusState = data?.favo?:0
        expertId = data?.expertId
        storeState = data?.storeFlag?:0
        findViewById<TextView>(R.id.tvRecommendTitle).text = data?.title.isEmptyDef()
        findViewById<TextView>(R.id.tvLookCount).text = (data?.viewTotal).toString() + getStr(R.string.betting_recommend_buy_play_read_count)
        ImageLoaderUtils.load(mContext,data?.photoUrl,R.mipmap.icon_head_default,ivHeadIcon)
        findViewById<TextView>(R.id.tvNickName).text = data?.publish.isEmptyDef()
        // The hit-streak label appears only from 2 upwards: 1 hides it, 3 shows it with "3".
        findViewById<LinearLayout>(R.id.llLabelRedContent).visibility = if((data?.contiHit?:0)>=2) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvLabelRed).text = (data?.contiHit?:0).toString()
        findViewById<LinearLayout>(R.id.llLatelyWinContent).visibility = if(!TextUtils.isEmpty(data?.bestScore)) View.VISIBLE else View.GONE
        // `bestScore` is split on "-" and the first two parts are joined with a string resource
        // between them, so "10-7" is shown as "10", that text, then "7".
        findViewById<TextView>(R.id.tvLabelLatelyWin).text = if(!TextUtils.isEmpty(data?.bestScore)) data?.bestScore!!.split("-")[0] + getStr(R.string.betting_item_zhong) + data?.bestScore!!.split("-")[1] else ""
        findViewById<LinearLayout>(R.id.llMaxRedContent).visibility = if(!TextUtils.isEmpty(data?.maxRed)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvLabelMaxRed).text = data?.maxRed + getStr(R.string.betting_recommend_label_red)
        findViewById<TextView>(R.id.tvLabelWin).text = getStr(R.string.betting_item_jin) + data?.nearTotal + getStr(R.string.betting_item_zhong) + data?.nearHit
        findViewById<TextView>(R.id.tvLabelProfit).text = getStr(R.string.betting_shouyilv_txt) + data?.profitRate + "%"
        // The profit rate is hidden for AI recommendations only; a null `isAI` still shows it.
        findViewById<TextView>(R.id.tvLabelProfit).visibility = if (isAI == true) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvLabelWinRate).text = getStr(R.string.betting_win_month_txt) + data?.winRate + "%"

        // The focus button is hidden when the recommendation's author is the logged-in user.
        findViewById<TextView>(R.id.tvFocusBtn).visibility = if(expertId == MyApp.userInfo.user.userId) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvPayResultContent).text = data?.des.isEmptyDef()
        findViewById<TextView>(R.id.tvPayMoneyCount).text = getStr(R.string.betting_recommend_article_pay_buy_title) + data?.price
        setFocusType()
        setStoreState()
        setPayUserInfoData(data?.buyUserList)

        getTJType(data?.tjType,data?.issueNum,findViewById(R.id.tvLabelType))
        // Types 0, 5 and 6 map to 1 and every other type (or a null type, read as 0) maps to 0;
        // for example, `tjType` 7 gives 0 and a null `tjType` gives 1.
        gameType =  when(data?.tjType ?:0){
            0,5,6->1
            else->0
        }

        getExpertLevel(data?.expertLevel,findViewById(R.id.tvLevelLab))
        getTjGoodType(data?.goodType,findViewById(R.id.tvLabelGood),0)

        // The chain resolves as: AI with "0" gives txt3, AI with "1" gives txt2, explicitly non-AI
        // gives txt, and a null `isAI` or another AI type gives an empty string.
        val typeStr = if (isAI == true && aiType == "0") getStr(R.string.betting_recommend_info_title_pay_txt3) else if (isAI == true &&  aiType == "1") getStr(R.string.betting_recommend_info_title_pay_txt2) else if (isAI == false)  getStr(R.string.betting_recommend_info_title_pay_txt) else ""


        findViewById<LinearLayout>(R.id.llAnalysisTitleContent)?.visibility = if(isAI == true && aiType == "0") View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tvPlayTipsDesc)?.text = typeStr

        // Only the first pick is used. When `chooseList` is null or empty, this whole block is
        // skipped and the match, pick, paywall and countdown views keep their previous content.
        if (data?.chooseList != null && data.chooseList!!.size != 0){
            val item  = data!!.chooseList!![0]
            thirdId = item.matchId
            findViewById<TextView>(R.id.tvLeagueName).text = "[" + item.lgName + "]"
            ImageLoaderUtils.load(mContext,item.hlogo,R.mipmap.def_icon_home_logo, findViewById(R.id.ivHomeLogo))
            ImageLoaderUtils.load(mContext,item.glogo,R.mipmap.def_icon_guest_logo, findViewById(R.id.ivGuestLogo))
            // A serial number is prefixed with a trailing space, or nothing when it is empty.
            val serNum = if(!TextUtils.isEmpty(item.serNum)) item.serNum + " " else ""
            // The paywall is open when the server reports a nonzero `buyState`, a nonzero price,
            // `openState` 0 and a match that is not finished ("-1"). For example, buyState 1,
            // price 20, openState 0 and status "0" give true; the same values with status "-1"
            // give false.
            val payOpen = (data.buyState ?: 0) != 0 && (data.price ?: 0) != 0 && (data.openState ?: 0) == 0 && item.matchStatus != "-1"
            // "0" shows the VS mark. "1" to "5" and "-1" show a live score, or a corner count for
            // type 8, and the half-time score is set from "2" onwards. The codes -10 to -14 change
            // only the date text, and any other code changes nothing here.
            when(item.matchStatus){
                "0"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.GONE
                    findViewById< TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + mContext.getString(R.string.tennis_match_not_start)
                }
                "1"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    // For type 8 this branch sets only the corner text, so the date line keeps its
                    // earlier value.
                    if (data?.tjType == null || data.tjType != 8){
                        findViewById<TextView>(R.id.tvMatchScore).text = item.homeScore.toString() + ":" + item.guestScore
                        findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + mContext.getString(R.string.fragme_home_shangbanchang_text)
                    }else{
                        findViewById<TextView>(R.id.tvMatchScore).text = getStr(R.string.football_play_corner_title)+ item.homeCorner + "-" + item.guestCorner
                    }

                }
                "2"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    if (data?.tjType == null || data.tjType != 8){
                        findViewById<TextView>(R.id.tvMatchScore).text = item.homeScore.toString() + ":" + item.guestScore
                        findViewById<TextView>(R.id.tvMatchState).text = "(" + item.homeHalf + ":" + item.guestHalf + ")"
                    }else{
                        findViewById<TextView>(R.id.tvMatchScore).text =  getStr(R.string.football_play_corner_title)+ item.homeCorner + "-" + item.guestCorner
                    }

                    findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + mContext.getString(R.string.fragme_home_zhongchang_text)
                }
                "3"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    if (data?.tjType == null || data.tjType != 8){
                        findViewById<TextView>(R.id.tvMatchScore).text = item.homeScore.toString() + ":" + item.guestScore
                        findViewById<TextView>(R.id.tvMatchState).text = "(" + item.homeHalf + ":" + item.guestHalf + ")"
                    }else{
                        findViewById<TextView>(R.id.tvMatchScore).text =  getStr(R.string.football_play_corner_title)+ item.homeCorner + "-" + item.guestCorner
                    }
                    findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + mContext.getString(R.string.fragme_home_xiabanchang_text)
                }
                "4"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    if (data?.tjType == null || data.tjType != 8){
                        findViewById<TextView>(R.id.tvMatchScore).text = item.homeScore.toString() + ":" + item.guestScore
                        findViewById<TextView>(R.id.tvMatchState).text = "(" + item.homeHalf + ":" + item.guestHalf + ")"
                    }else{
                        findViewById<TextView>(R.id.tvMatchScore).text =  getStr(R.string.football_play_corner_title)+ item.homeCorner + "-" + item.guestCorner
                    }
                    findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + mContext.getString(R.string.fragme_home_xiabanchang_text)
                }
                "5"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    if (data?.tjType == null || data.tjType != 8){
                        findViewById<TextView>(R.id.tvMatchScore).text = item.homeScore.toString() + ":" + item.guestScore
                        findViewById<TextView>(R.id.tvMatchState).text = "(" + item.homeHalf + ":" + item.guestHalf + ")"
                    }else{
                        findViewById<TextView>(R.id.tvMatchScore).text =  getStr(R.string.football_play_corner_title) + item.homeCorner + "-" + item.guestCorner
                    }
                    findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + mContext.getString(R.string.fragme_home_xiabanchang_text)
                }
                "-10"->findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + getStr(R.string.fragme_home_quxiao_text)
                "-11"->findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + getStr(R.string.fragme_home_daiding_text)
                "-12"->findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + getStr(R.string.fragme_home_yaozhan_text)
                "-13"->findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + getStr(R.string.fragme_home_zhongduan_text)
                "-14"->findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + getStr(R.string.fragme_home_tuichi_text)
                "-1"->{
                    findViewById<TextView>(R.id.tvMatchVS).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMatchLiveContent).visibility = View.VISIBLE
                    if (data?.tjType == null || data.tjType != 8){
                        findViewById<TextView>(R.id.tvMatchScore).text = item.homeScore.toString() + ":" + item.guestScore
                        findViewById<TextView>(R.id.tvMatchState).text = "(" + item.homeHalf + ":" + item.guestHalf + ")"
                    }else{
                        findViewById<TextView>(R.id.tvMatchScore).text =   getStr(R.string.football_play_corner_title)+ item.homeCorner + "-" + item.guestCorner
                    }

                    findViewById<TextView>(R.id.tvLeagueDate).text = serNum + item.shortDateTime + " " + getStr(R.string.fragme_home_wanchang_text)
                }
            }
            findViewById<TextView>(R.id.tvHomeName).text = item.homeName.isEmptyDef()
            findViewById<TextView>(R.id.tvHomeName2).text = item.homeName.isEmptyDef()
            findViewById<TextView>(R.id.tvGuestName).text = item.guestName.isEmptyDef()
            findViewById<TextView>(R.id.tvGuestName2).text = item.guestName.isEmptyDef()

            findViewById<TextView>(R.id.tvPushDate).text = getStr(R.string.betting_recommend_article_push_time) + data?.publishTime


            // The label reads as price, a string resource, and the bracketed "miss then back" text
            // when `buyType` is 1; it is shown only while the paywall is open.
            findViewById<TextView>(R.id.tvNoPrizeContent).visibility = if (payOpen) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvNoPrizeContent).text = StringBuilder().append(data?.price).append(mContext.getString(R.string.betting_player_info_result_red)).append(  if (data?.buyType == 1) "（" + mContext.getString(R.string.miss_then_back) + "）" else  "").toString()
            val type = data?.tjType ?:0

            // The two flags are exact opposites: types 0, 5, 6 and 7 use the odds-table layout,
            // and every other type uses the single pick line.
            val isAsContent = type == 0 || type == 5 || type == 6 || type == 7
            val isJqContent = !(type == 0 || type == 5 || type == 6 || type == 7)

            // The checks apply in order: AI type "1" hides the view first, then the layout kind,
            // then an open paywall. For example, a non-AI type 2 with `payOpen` false shows option
            // two and hides option three.
            findViewById<RelativeLayout>(R.id.rlOptionContentTwo).visibility =  if(isAI == true && aiType == "1")  View.GONE else if(isAsContent) View.GONE else if(payOpen) View.GONE else View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlOptionContentThree).visibility = if(isAI == true && aiType == "1")  View.GONE else if(isJqContent) View.GONE else if(payOpen) View.GONE else View.VISIBLE
            // The handicap row appears only for types 0 and 5, even though 6 and 7 also fill the
            // odds table.
            findViewById<LinearLayout>(R.id.llJcLetContent).visibility = if(type == 0 || type == 5) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.llPayContent).visibility = if(payOpen) View.VISIBLE else View.GONE
            // The result text is hidden for AI type "0" and whenever the paywall is open, so
            // buyers see it only after paying or after the match opens.
            findViewById<LinearLayout>(R.id.llPayResultContent).visibility = if(isAI == true && aiType == "0") View.GONE else if(payOpen)  View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.llPayNotTimeContent).visibility = if(payOpen) View.VISIBLE else View.GONE
            // Odds are wrapped in parentheses only when present, otherwise they add nothing.
            val homeOdp = if(!TextUtils.isEmpty(item.homeOd)) "(" + item.homeOd + ")" else ""
            val guestOd = if(!TextUtils.isEmpty(item.guestOd)) "(" + item.guestOd + ")" else ""
            // `choose` "0" describes the home or over side with the home odds, and "2" the guest
            // or under side with the guest odds. "1" clears the text, and any other value leaves
            // the previous text in place.
            when(data?.tjType){
                1,3->{
                    when(item.choose) {
                        "0"->{
                            findViewById<TextView>(R.id.tvOptionResult).text =   getStr(R.string.betting_txt_zhusheng)+ item.showHand.isEmptyDef()+ homeOdp
                        }
                        "1"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = ""
                        }
                        "2"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = getStr(R.string.betting_txt_kesheng) +item.showHand.isEmptyDef()+ guestOd
                        }
                    }

                }
                2,4->{
                    when(item.choose) {
                        "0"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = getStr(R.string.football_odds_dayu)+item.showHand.isEmptyDef()+mContext.getString(R.string.betting_player_info_result_ball_count) + homeOdp
                        }
                        "1"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = ""
                        }
                        "2"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = getStr(R.string.football_odds_xiaoyu)+ item.showHand.isEmptyDef()+mContext.getString(R.string.betting_player_info_result_ball_count) + guestOd
                        }
                    }
                }
                8->{
                    when(item.choose) {
                        "0"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = getStr(R.string.foot_event_corner) + getStr(R.string.football_odds_dayu)+item.showHand.isEmptyDef()+mContext.getString(R.string.foot_event_ge) + homeOdp
                        }
                        "1"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = ""
                        }
                        "2"->{
                            findViewById<TextView>(R.id.tvOptionResult).text = getStr(R.string.foot_event_corner) + getStr(R.string.football_odds_xiaoyu)+ item.showHand.isEmptyDef()+mContext.getString(R.string.foot_event_ge) + guestOd
                        }
                    }
                }
                0,5,6,7->{

                    // A positive integer handicap gets a leading "+": "1" gives "+1", while "-1"
                    // and "0" stay as they are. A value that does not parse as an integer, such as
                    // "0.5", falls into the catch and is shown unchanged.
                    findViewById<TextView>(R.id.tvLetBallCount).text = if (TextUtils.isEmpty(item.showHand)) "-" else {
                        try {
                            var type: String? = ""
                            type = if (item.showHand.isEmptyDef()!!.toInt() > 0) "+" + item.showHand.isEmptyDef() else item.showHand.isEmptyDef()
                            type
                        } catch (e: Exception) {
                            item.showHand.isEmptyDef()
                        }
                    }
                    findViewById<TextView>(R.id.tvHomeWinOdds).text = if (TextUtils.isEmpty(item.homeOd)) "-" else getStr(R.string.analysis_integral_ranking_title_win)+ item.homeOd.isEmptyDef()
                    findViewById<TextView>(R.id.tvEquOdds).text = if (TextUtils.isEmpty(item.equ)) "-" else item.equ.isEmptyDef()
                    findViewById<TextView>(R.id.tvGuestWinOdds).text = if (TextUtils.isEmpty(item.guestOd)) "-" else getStr(R.string.analysis_integral_ranking_title_fail)+ item.guestOd.isEmptyDef()

                    // Exactly one marker is visible when `choose` is "0", "1" or "2"; any other
                    // value hides all three.
                    findViewById<TextView>(R.id.tvHomeWinIcon).visibility = if(item.choose == "0") View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tvEquIcon).visibility =  if(item.choose == "1") View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tvGuestWinIcon).visibility =  if(item.choose == "2") View.VISIBLE else View.GONE
                }
            }

            findViewById<ImageView>(R.id.ivBettingResultAIIcon)?.visibility =  if(isAI == true &&  aiType == "1") View.VISIBLE else View.GONE
            // The same `openState` result is drawn on all three icons; which of them is visible is
            // decided elsewhere in this method.
            getTjResult(data?.openState,findViewById(R.id.ivEuroResultIcon))
            getTjResult(data?.openState,findViewById(R.id.ivBettingResultIcon))
            getTjResult(data?.openState,findViewById(R.id.ivBettingResultAIIcon))
            // The kickoff time minus the current time is divided by 1000, and the runnable below
            // decrements it once per second, so it is counted in seconds.
            leftTime =  (DateUtil.getCurrentTime2(item.matchDateTime) - DateUtil.getCurrentTime(DateUtil.getMomentDate2()))/1000
            if (leftTime > 0) {
                // The pending tick is removed before posting, so a refresh restarts one chain
                // instead of adding a second one that would also decrement `leftTime`.
                handler.removeCallbacks(updateTimeRunnable)
                handler.post(updateTimeRunnable)
                findViewById<LinearLayout>(R.id.llCountDownContent).visibility = if (isAI == true &&  aiType == "1") View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tvMatchOpenTitle).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.llCountDownContent).visibility = View.GONE
                findViewById<TextView>(R.id.tvMatchOpenTitle).visibility = View.VISIBLE
            }

        }

    }

    // A state of 0 shows the "not focused" text in white on blue; any other value shows the
    // focused text in grey.
    private fun setFocusType(){
        findViewById<TextView>(R.id.tvFocusBtn).text = getStr(if(focusState == 0) R.string.score_foot_focus_not_add_text else R.string.score_foot_focus_add_text)
        findViewById<TextView>(R.id.tvFocusBtn).setBackgroundResource(if(focusState == 0) R.drawable.betting_focus_blue else R.drawable.betting_focus_gray)
        findViewById<TextView>(R.id.tvFocusBtn).setTextColor(getCol(mContext,if(focusState == 0) R.color.white_night else R.color.color_979797))
    }

    // A state of 1 shows the cancel text with the selected icon; any other value shows the collect
    // text.
    private fun setStoreState(){
        findViewById<TextView>(R.id.tvCollectionBtn).text = getStr(if (storeState == 1) R.string.betting_commend_collection_cancel_text else R.string.betting_commend_collection_text)
        ImageLoaderUtils.setImageResId(if (storeState == 1) R.mipmap.icon_scxz else R.mipmap.icon_cxsc,findViewById(R.id.ivCollectionIcon))
    }


    // Shared by `setResponseData`, which sets it, and the runnable, which counts it down.
    private var leftTime :Long=0
    // Each tick reposts itself before anything else, then decrements. Once the count reaches 0,
    // `removeCallbacks` cancels the tick just posted and the open title replaces the countdown.
    // Starting from 3, the first tick shows 00:00:02, then 00:00:01, then stops, so the starting
    // value itself is never displayed.
    private val updateTimeRunnable = object :Runnable{
        override fun run() {
            handler.postDelayed(this,  1000)
            leftTime--
            if (leftTime  > 0 ) {
                formatLongToTimeStr( leftTime,
                    findViewById(R.id.tvDownHH),
                    findViewById(R.id.tvDownMM),
                    findViewById(R.id.tvDownSS)
                )
            }else {
                handler.removeCallbacks(this)
                findViewById<LinearLayout>(R.id.llCountDownContent).visibility = View.GONE
                findViewById<TextView>(R.id.tvMatchOpenTitle).visibility = View.VISIBLE
            }
        }
    }


    // The buyer count and avatar area are hidden for a null or empty list. Otherwise the area is
    // cleared and rebuilt on every reload, so it never collects duplicate rows.
    private fun setPayUserInfoData(data: ArrayList<PayUserBean>?) {
        findViewById<TextView>(R.id.tvPayUserCount)?.visibility =  if(data == null || data.size == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvPayUserCount)?.text =  StringBuilder().append(data?.size ).append(getStr(R.string.betting_recommend_buy_play_read_count)).toString()
        findViewById<LinearLayout>(R.id.llPayUserContent)?.visibility =  if(data == null || data.size == 0) View.GONE else View.VISIBLE
        if(data != null && data.size != 0){
            findViewById<LinearLayout>(R.id.llPayUserContent)?.removeAllViews()
            var linearLayout:LinearLayout?=null
            for (i in 0 until data.size) {
                // A new centred row starts at index 0, 12, 24 and so on; for example, 25 buyers
                // give rows of 12, 12 and 1.
                if (i == 0 || i % 12 == 0) {
                    //重点: 每行最多不要超过12个
                    linearLayout = LinearLayout(mContext)
                    linearLayout.gravity = Gravity.CENTER
                    findViewById<LinearLayout>(R.id.llPayUserContent).addView(linearLayout)
                }
                val view = View.inflate(mContext, R.layout.item_betting_recommend_pay_info_pay_userinfo_layout, null)
                val ivHeadIcon =  view.findViewById<ImageView>(R.id.ivPayUserIcon)
                val tvPayUserName =  view.findViewById<TextView>(R.id.tvPayUserName)
                val item  = data[i]
                ImageLoaderUtils.load(mContext,item.userLogo,R.mipmap.icon_head_default,ivHeadIcon)
                tvPayUserName.text = item.userName.isEmptyDef()
                // Each avatar is added to the row created most recently.
                linearLayout?.addView(view)
            }
        }
    }

    // Splits a number of seconds into hours, minutes and seconds, each padded to two digits. For
    // example, 3725 becomes 1 h, 2 min and 5 s, shown as "01", "02", "05". Hours of 100 or more
    // show all their digits.
    private fun formatLongToTimeStr(date: Long, tvHH:TextView, tvMM:TextView, tvSS:TextView) {
        var minute:Long = 0
        var hour:Long = 0
        var second:Long = date
        if (second >= 60) {
            minute = second / 60
            second = second % 60
        }
        // Hours are split off only after the minutes, so a count under one hour keeps hour at 0.
        if (minute >= 60) {
            hour = minute / 60
            minute = minute % 60
        }

        tvHH.text = if(hour  < 10) "0$hour" else hour.toString()
        // The four checks cover every mix of minute and second below or from 10, so both fields
        // are always written once.
        if (minute < 10 && second >= 10) {
            tvMM.text ="0$minute"
            tvSS.text =  "$second"
        }
        if (minute < 10 && second < 10) {
            tvMM.text = "0$minute"
            tvSS.text =  "0$second"
        }
        if (minute >= 10 && second >= 10) {
            tvMM.text = "$minute"
            tvSS.text =  "$second"
        }
        if (minute >= 10 && second < 10) {
            tvMM.text = "$minute"
            tvSS.text =  "0$second"
        }
    }

    // Hides the reward text when `info` is empty and hides the avatar row when there are no logos.
    // A new horizontal adapter is built on every answer, and tapping any avatar opens the ranking
    // page.
    private fun setNotDataRewardData(item:RewardDataBean?){

        findViewById<LinearLayout>(R.id.llRewardInfoContent).visibility = if(TextUtils.isEmpty(item?.info)) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llRewardLogoContent)?.visibility =  if(item?.logos == null ||   item?.logos!!.size == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvRewardNames)?.text =  item?.info.isEmptyDef()
        findViewById<TextView>(R.id.tvRewardCount)?.text =  item?.size.isEmptyDef()

        // This sets the same action that `initEvent` already sets on the reward button, replacing
        // that listener with an equal one.
        findViewById<LinearLayout>(R.id.tvRewardBtn)?.setOnClickListener{
            rewardPlayer()
        }

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.headRecyclerView)?.layoutManager = linearLayoutManager
        val  rewardHeadIconDialogAdapter =  RewardHeadIconDialogAdapter(item?.logos)
        findViewById<RecyclerView>(R.id.headRecyclerView)?.adapter = rewardHeadIconDialogAdapter
        rewardHeadIconDialogAdapter?.setOnItemClickListener { adapter, view, position ->
         rewardGoRanking()
        }

    }

    // Rewarding needs an account; the choice dialog is given only the recommendation id.
    private fun rewardPlayer(){
        if (isLogin()){
            RewardPayChooseDialogFragment.newInstance(tjId)
                .show(supportFragmentManager,"RewardPayChooseTestDialogFragment")

        }else{
            startActivity(Intent(mContext,LoginActivity::class.java))
        }
    }

    // Opens the reward ranking with type 1 and the recommendation id sent under the "thirdId" key.
    private fun rewardGoRanking(){
        startActivity(Intent(mContext, RewardRankingListActivity::class.java)
            .putExtra("type",1)
            .putExtra("thirdId", tjId))
    }


}
