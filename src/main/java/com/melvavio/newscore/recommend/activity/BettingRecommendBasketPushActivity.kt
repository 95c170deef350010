/*
 * Lets a user write and publish a free or paid recommendation for one basketball match. It loads
 * the match through the presenter, fills the header, odds rows and the default title and content,
 * then checks the input and sends a push request. Two layers of selection share state: the play
 * tabs (13, 14, 15) set currentPlayType and playType, while the odds buttons (codes 0–8) set
 * choose, oddsid and isPlayerLet, and may switch playType to a jc type from 10 to 12. isPlayerLet
 * decides which price list initPushPrice reads. Title and content can be kept as a single draft in
 * preferences, which is restored on a later load for the same match.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import com.melvavio.data.bean.bettingrecommend.BettingPushPriceBean
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoDataBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.recommend.dialogfragment.BettingRecommendPushSaveDialogFragment
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil
import kotlinx.android.synthetic.main.activity_betting_recommend_basket_push_layout.*

class BettingRecommendBasketPushActivity : ViewActivity<IBaseContract.IBettingRecommendBasketPushPresenter>(),
    IBaseContract {
    // Builds the presenter with this activity as its view; the data load and the push both go
    // through it.
    override fun initPresenter(): IBaseContract.IBettingRecommendBasketPushPresenter {
        return BettingRecommendBasketPushPresenter(this)
    }

    // The action bar colour and the soft input mode are set before super.onCreate runs. With
    // ADJUST_PAN the window shifts up rather than resizing when the keyboard opens.
    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
    }

    // Match id from the launching intent. It keys the data request, the draft match check, the
    // push request and the details screen. It stays null if the extra is absent.
    private var thirdId: String? = null
    // Odds id sent with the push. Only setBettingOddsOption assigns it, from a jc entry or from
    // letId, ouId or goalId, so it stays null until an odds button is tapped.
    private var oddsid: String? = null
    // Null until initPushPrice first runs after the data response; the push button refuses to send
    // while it is null.
    var pushPrice: String? = null
    // Baselines put into the two editors (either the built defaults or the restored draft). The
    // back button compares the current text against them to decide whether anything was edited.
    private var titleDefStr: String? = null
    private var titleContentDefStr: String? = null

    // Reads the match id before anything uses it, wires the views, then asks the presenter for the
    // match data.
    override fun init() {
        thirdId = intent.getStringExtra("thirdId")
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.betting_recommend_play_push_title)
    }

    // Passed to requestPush as its first argument.
    private var REQUEST_PUSH_CODE: Int = 1

    private fun initEvent() {
        // Back offers the keep-draft dialog only when the title or the content differs from its
        // baseline. If both still match, or the content Editable is null, the screen simply
        // closes.
        public_img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (etPushTitle.text != null && etPushTitle.text.toString() != titleDefStr) {
                    savePushContent()
                } else {
                    if (etPushContent.text == null) {
                        finish()
                        return
                    }
                    if (etPushContent.text.toString() == titleContentDefStr) {
                        finish()
                    } else {
                        savePushContent()
                    }
                }


            }
        })
        // Odds buttons send codes to setBettingOddsOption: 0 and 1 for the let row, 2 and 3 for
        // the size row, 4 and 5 for the win row, 6 and 8 for the outer options of the middle row.
        tvLetGuestOdds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(0)
            }
        })

        tvLetHomeOdds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(1)
            }
        })

        tvSizeMaxOdds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(2)
            }
        })

        tvSizeMinOdds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(3)
            }
        })

        tvWinGuestOdds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(4)
            }
        })

        tvWinHomeOdds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(5)
            }
        })

        // A tab tap is ignored only when playType already equals that play. After a jc odds
        // button, playType holds 10–12, so tapping the highlighted tab still re-runs
        // setPushTypeOption and clears the selection.
        tvTitleZJQ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (playType != 15) {
                    setPushTypeOption(15)
                }
            }
        })

        tvTitleRF.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (playType != 14) {
                    setPushTypeOption(14)
                }
            }
        })

        tvTitleOZ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (playType != 13) {
                    setPushTypeOption(13)
                }
            }
        })
        // In play 15 this button shows the under value and tvOptionLost the over value. That is
        // why the choose mapping swaps codes 6 and 8 for that play.
        tvOptionWin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(6)
            }
        })

        tvOptionLost.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setBettingOddsOption(8)
            }
        })

        // Works only while the current price is not free. It flips isNotWinBlack and keeps
        // releaseType in step (true gives 0, false gives 1); requestPush receives releaseType as
        // its last argument.
        llNotWinBlackContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isFreePriceChoose) {
                    isNotWinBlack = !isNotWinBlack
                    releaseType = if (isNotWinBlack) {
                        0
                    } else {
                        1
                    }
                    ImageLoaderUtils.setImageResId(
                        if (isNotWinBlack)
                            R.mipmap.btn_choice_n
                        else
                            R.mipmap.btn_choice_h
                        , ivPayBlackIcon
                    )
                }
            }

        })

        // The title counter shows the raw length, the same measure the push button checks against
        // 10.
        etPushTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                pushTitleTxtInputLength(s.toString())
            }

        })

        // The content counter shows the trimmed length, matching the trimmed 50-character check on
        // push.
        etPushContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                pushContentTxtInputLength(s.toString())
            }

        })

        llPayPriceOptionContent.setOnClickListener(PayPriceClickListener(this))

        tvBtnPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in a fixed order and stop at the first failure: empty title, title
                // under 10 characters, trimmed content under 50, no odds option (choose == -1),
                // then no price yet. Only when all of them pass is the push sent.
                if (TextUtils.isEmpty(etPushTitle.text.toString())) {
                    ToastUtils.toast(R.string.betting_recommend_push_tips_input_title)
                    return
                } else {
                    if (etPushTitle.text.length < 10) {
                        ToastUtils.toast(R.string.betting_recommend_push_title_hint_txt_tips)
                        return
                    }
                }
                if (etPushContent.text.trim().length < 50) {
                    ToastUtils.toast(R.string.betting_recommend_push_tips_input_content)
                    return
                }

                if (choose == -1) {
                    ToastUtils.toast(R.string.betting_recommend_push_tips_input_choose)
                    return
                }

                if (pushPrice == null) {
                    ToastUtils.toast(R.string.betting_recommend_push_tips_input_price)
                    return
                }

                // Sends the content untrimmed, the current playType (a tab play or a jc type from
                // 10 to 12), and the price after UnitsUtil.yuanToFen. The typed responseData
                // callback then closes the screen.
                getMPresenter().requestPush(
                    REQUEST_PUSH_CODE,
                    etPushTitle.text.toString(),
                    etPushContent.text.toString(),
                    choose,
                    thirdId,
                    playType,
                    oddsid,
                    UnitsUtil.yuanToFen(pushPrice),
                    releaseType
                )
            }
        })


        etPushContent.setOnTouchListener(PushContentTouchListener())

        // Opens the match details screen for the same thirdId.
        rlMatchContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        mContext,
                        DetailsBasketBallActivity::class.java
                    ).putExtra(
                        "thirdId",
                        thirdId
                    )
                )
            }

        })
    }

    // Shows the keep-draft dialog. Saving writes the draft and closes the screen. Cancelling
    // closes without touching preferences, so any earlier stored draft, even one for another
    // match, remains.
    private fun savePushContent() {
        var fragment = BettingRecommendPushSaveDialogFragment.newInstance()
        fragment.show(supportFragmentManager, "BettingRecommendPushSaveDialogFragment")
        fragment.setSaveViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                // Only one basketball draft is kept under this key. Saving for another match
                // replaces it. The title is stored URI-encoded, so its commas cannot be taken for
                // the field separator.
                PreferenceUtil.commitString(
                    "pushSaveBasketInfo",
                    "$thirdId,${Uri.encode(etPushTitle.text.toString())},${etPushContent.text}"
                )
                finish()
            }

        })
        fragment.setCancelViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                finish()
            }

        })
    }

    // For a null argument the counter shows "null", since toString is called on the null Int?
    // produced by s?.length.
    private fun pushTitleTxtInputLength(s: String?) {
        tvPushTitleCount.text = s?.length.toString()
    }

    private fun pushContentTxtInputLength(s: String?) {
        tvPushContentCount.text = s?.trim()?.length.toString()
    }

    // Only starts the load; the views are filled later, when responseData() runs.
    private fun initData() {
        getMPresenter().requestData(thirdId)
    }

    // Price choices for the non-jc plays and for the jc plays. Each list is rebuilt on every
    // responseData() and ends with an extra "xxx" entry after the real prices.
    var priceDataList: ArrayList<BettingPushPriceBean> = ArrayList()
    var priceJcDataList: ArrayList<BettingPushPriceBean> = ArrayList()

    // When true, initPushPrice reads priceJcDataList. Odds buttons 0–5 set it to true and
    // middle-row buttons 6–8 set it to false.
    var isPlayerLet: Boolean = false
    var releaseType: Int = 0

    // Rebuilds both lists, appends the "xxx" entry and pre-checks the entry just before it, which
    // is the last real price. Example: price ["0","5","10"] gives [0, 5, 10, xxx] with "10"
    // checked. An empty or null price gives [xxx] with nothing checked. Then the default price and
    // the screen are filled.
    override fun responseData() {
        mData = getMPresenter().getData()
        priceDataList.clear()
        mData?.let {
            it.price?.let { it1 ->
                for (price in it1) {
                    priceDataList.add(BettingPushPriceBean(price, false))
                }
            }
        }
        priceDataList.add(BettingPushPriceBean("xxx", false))
        if (priceDataList.size > 1) {
            priceDataList[priceDataList.size - 2].check = true
        }


        priceJcDataList.clear()
        mData?.let {
            it.jcPrice?.let { it1 ->
                for (price in it1) {
                    priceJcDataList.add(BettingPushPriceBean(price, false))
                }
            }
        }
        priceJcDataList.add(BettingPushPriceBean("xxx", false))
        if (priceJcDataList.size > 1) {
            priceJcDataList[priceJcDataList.size - 2].check = true
        }


        initPushPrice()

        setResponseData()
    }

    // The default is the second-to-last entry of the list that isPlayerLet selects. Example: [0,
    // 5, xxx] shows "5" after the user_wjj_bi string and yields pushPrice "5". [5, 0, xxx] shows
    // free and yields "0". With no real price the result is free and "0". Every odds tap from 0 to
    // 8 calls this again, overwriting pushPrice and the shown price.
    private fun initPushPrice() {
        tvPayPriceMoney.text = if (!isPlayerLet) {
            if (priceDataList.size > 1) {
                if (priceDataList[priceDataList.size - 2].title == "0") {
                    getStr(R.string.betting_head_filter_free)
                } else {
                    "${getStr(R.string.user_wjj_bi)} ${priceDataList[priceDataList.size - 2].title}"
                }
            } else {
                getStr(R.string.betting_head_filter_free)
            }
        } else {
            if (priceJcDataList.size > 1) {
                if (priceJcDataList[priceJcDataList.size - 2].title == "0") {
                    getStr(R.string.betting_head_filter_free)
                } else {
                    "${getStr(R.string.user_wjj_bi)} ${priceJcDataList[priceJcDataList.size - 2].title}"
                }
            } else {
                getStr(R.string.betting_head_filter_free)
            }
        }

        // True when the default title is "0" or the list holds no real price; while it is true the
        // not-win toggle above does nothing.
        isFreePriceChoose = if (!isPlayerLet) {
            if (priceDataList.size > 1) {
                priceDataList[priceDataList.size - 2].title == "0"
            } else {
                true
            }
        } else {
            if (priceJcDataList.size > 1) {
                priceJcDataList[priceJcDataList.size - 2].title == "0"
            } else {
                true
            }
        }
        pushPrice = if (!isPlayerLet) {
            if (priceDataList.size > 1) {
                priceDataList[priceDataList.size - 2].title
            } else {
                "0"
            }
        } else {
            if (priceJcDataList.size > 1) {
                priceJcDataList[priceJcDataList.size - 2].title
            } else {
                "0"
            }
        }
    }

    // Shows the loading overlay for any request type.
    override fun loading(type: Int) {
        rl_loading_content.visibility = View.VISIBLE
    }

    // Hides the overlay and leaves the screen open.
    override fun onError(type: Int) {
        rl_loading_content.visibility = View.GONE
    }

    // Hides the overlay and closes the screen.
    override fun responseData(type: Int) {
        rl_loading_content.visibility = View.GONE
        finish()
    }


    // Returns early until data has loaded. It fills the editors, header, jc rows and middle row
    // from mData, preferring a stored draft for this match over the built default text.
    private fun setResponseData() {
        mData ?: return
        var matchTime: String = ""
        // Keeps the part after the first space plus a trailing space, so "D T" becomes "T ". A
        // value with no space throws on index 1; the exception is swallowed and matchTime stays
        // empty.
        try {
            if (!TextUtils.isEmpty(mData!!.matchTime)) {
                matchTime = mData!!.matchTime!!.split(" ")[1] + " "
            }
        } catch (e: Exception) {
        }
        var result = PreferenceUtil.getString("pushSaveBasketInfo", "")
        // limit = 3 keeps commas in the content inside the third field. For example, a stored
        // "7,A%2C%20B,x,y" splits into "7", "A%2C%20B" and "x,y".
        var resultArray = result?.split(",", limit = 3)
        // With no draft, or a draft for another match, both baselines become "league time away VS
        // home". The content also gets extra default text when the user's expertLevel is 1.
        if (TextUtils.isEmpty(result) || resultArray?.get(0) != thirdId) {
            titleDefStr = "${mData!!.leagueName} ${matchTime}${mData!!.awayName} VS ${mData!!.homeName}"
            titleContentDefStr =
                "${mData!!.leagueName} ${matchTime}${mData!!.awayName} VS ${mData!!.homeName}"
            if (MyApp.getUserInfo()?.user?.expertLevel != null && MyApp.getUserInfo().user.expertLevel == 1) {
                titleContentDefStr += getStr(R.string.betting_foot_push_edit_def_content)
            }
        } else {
            // The draft was stored as "thirdId,title,content" with the title URI-encoded, so fields
            // 1 and 2 are the title and the content. A missing field throws and is swallowed, leaving the earlier value.
            try {
                titleDefStr = Uri.decode(resultArray?.get(1))
                titleContentDefStr = resultArray?.get(2)
            } catch (e: Exception) {
            }
        }
        // The editors receive the baselines, so a restored draft that is left unedited counts as
        // unchanged for the back button. The cursor moves to the end and both counters are
        // refreshed.
        etPushTitle.setText(titleDefStr)
        etPushTitle.setSelection(etPushTitle.text.length)
        etPushContent.setText(titleContentDefStr)
        etPushContent.setSelection(etPushContent.text.length)
        pushTitleTxtInputLength(titleDefStr)
        pushContentTxtInputLength(titleContentDefStr)
        tvLeagueName.text = isEmptyDef(mData!!.leagueName)
        tvLeagueDate.text = isEmptyDef(mData!!.matchTime)
        tvBettingNum.text = isEmptyDef(mData!!.serNum)
        ImageLoaderUtils.load(mContext, mData!!.homeImg, R.mipmap.def_icon_home_logo, ivHomeLogo)
        ImageLoaderUtils.load(mContext, mData!!.guestImg, R.mipmap.def_icon_guest_logo, ivGuestLogo)
        tvHomeName.text = isEmptyDef(mData!!.homeName)
        tvGuestName.text = isEmptyDef(mData!!.awayName)
        // The header starts with count and the default count title, matching the initial play 14.
        tvPushCount.text = isEmptyDef(mData!!.count)
        tvPushCountTitle?.text = getStr(R.string.betting_recommend_push_count_title)
        // The jc block is hidden when jcDetails is null or empty. Otherwise each entry of type 11,
        // 10 or 12 reveals its own row. A repeated type overwrites the same views with the later
        // entry.
        llBettingChooseContent.visibility =
            if (mData!!.jcDetails == null || mData!!.jcDetails?.size == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (mData!!.jcDetails != null && mData!!.jcDetails?.size != 0) {
            mData!!.jcDetails?.let {
                for (bean in it) {
                    when (bean?.type) {
                        11 -> {
                            llBettingLetContent.visibility = View.VISIBLE
                            tvLetValue?.text = isEmptyDef(bean?.let)

                            tvLetHomeOdds?.text = "${getStr(R.string.betting_txt_zhusheng)}${bean?.home}"
                            tvLetGuestOdds?.text = "${getStr(R.string.betting_txt_kesheng)}${bean?.away}"
                        }
                        10 -> {
                            llBettingWinContent.visibility = View.VISIBLE
                            tvWinHomeOdds?.text = "${getStr(R.string.betting_txt_zhusheng)}${bean?.home}"
                            tvWinGuestOdds?.text =
                                "${getStr(R.string.betting_txt_kesheng)}${bean?.away}"
                        }
                        12 -> {
                            llBettingSizeContent.visibility = View.VISIBLE
                            tvSizeValue?.text = isEmptyDef(bean?.let)
                            tvSizeMaxOdds?.text =
                                "${getStr(R.string.football_odds_dafen)}${bean?.home}"
                            tvSizeMinOdds?.text =
                                "${getStr(R.string.football_odds_xiaofen)}${bean?.away}"
                        }
                    }
                }
            }
        }
        setOptionOddsData()
    }

    // Fills the middle row for the current tab play. When playType is a jc type from 10 to 12, no
    // branch matches and the row keeps its earlier content. The row becomes INVISIBLE, keeping its
    // space, when that play's id is empty. Play 15 shows three options (under, goal line, over);
    // plays 13 and 14 hide the middle one.
    private fun setOptionOddsData() {
        mData ?: return
        when (playType) {
            13 -> {
                llChooseContent.visibility = if (TextUtils.isEmpty(mData!!.ouId)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                tvOptionAway.visibility = View.GONE
                tvOptionWin.text = "${getStr(R.string.betting_txt_zhusheng)}\r\n${mData!!.homeWin}"
                tvOptionLost.text = "${getStr(R.string.betting_txt_kesheng)}\r\n${mData!!.awayWin}"
            }
            14 -> {
                llChooseContent.visibility = if (TextUtils.isEmpty(mData!!.letId)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                tvOptionAway.visibility = View.GONE
                tvOptionWin.text =
                    "${getStr(R.string.betting_txt_zhusheng)}(${mData!!.homeLet})\r\n${mData!!.letHome}"
                tvOptionLost.text =
                    "${getStr(R.string.betting_txt_kesheng)}(${mData!!.guestLet})\r\n${mData!!.letAway}"
            }
            15 -> {
                llChooseContent.visibility = if (TextUtils.isEmpty(mData!!.goalId)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                tvOptionAway.visibility = View.VISIBLE
                tvOptionWin.text =
                    "${getStr(R.string.football_odds_xiaofen)}\r\n${mData!!.goalUnder}"
                tvOptionAway.text = mData!!.goal.toString()
                tvOptionLost.text = "${getStr(R.string.football_odds_dafen)}\r\n${mData!!.goalOver}"
            }
        }
    }

    // Stores the play in both currentPlayType and playType, recolours the tabs, shows the let note
    // only for 14 and refreshes the middle row. It then calls setBettingOddsOption with 13–15,
    // which matches no button: every button turns grey and choose resets to -1, while isPlayerLet,
    // oddsid and pushPrice keep their earlier values.
    private fun setPushTypeOption(type: Int) {
        currentPlayType = type
        playType = type
        tvTitleZJQ.setTextColor(
            if (type == 15)
                mContext.getCol(R.color.color_0E7BFF)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvTitleRF.setTextColor(
            if (type == 14)
                mContext.getCol(R.color.color_0E7BFF)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvTitleOZ.setTextColor(
            if (type == 13)
                mContext.getCol(R.color.color_0E7BFF)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvLetDescContent?.text = if (type == 14) {
            getStr(R.string.betting_basket_push_tips_desc)
        } else {
            ""
        }
        setOptionOddsData()
        setBettingOddsOption(type)
        // Plays 14 and 15 show count; play 13 shows jcCount.
        tvPushCount?.text = if (type == 14 || type == 15) {
            isEmptyDef(mData?.count)
        } else {
            isEmptyDef(mData?.jcCount)
        }
        tvPushCountTitle?.text =
            getStr(if (type == 14 || type == 15) R.string.betting_recommend_push_count_title else R.string.betting_recommend_push_count_title_basket_jc)
    }

    // Side sent with the push: -1 when nothing is chosen, otherwise 0, 1 or 2 as derived in
    // setBettingOddsOption.
    private var choose: Int = -1
    // playType is what requestPush sends and can be a jc type from 10 to 12. currentPlayType keeps
    // the last tab, so middle-row taps can return to it.
    private var playType: Int = 14
    private var currentPlayType: Int = 14
    // true pairs with releaseType 0; both start in step.
    private var isNotWinBlack: Boolean = true
    var isFreePriceChoose: Boolean = true
    // Highlights only the button whose code equals type, greys the rest, derives choose, and for
    // codes 0–8 updates playType, oddsid, isPlayerLet, the price and the count.
    private fun setBettingOddsOption(type: Int) {
        tvLetGuestOdds.setBackgroundResource(
            if (type == 0)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvLetGuestOdds.setTextColor(
            if (type == 0)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvLetHomeOdds.setBackgroundResource(
            if (type == 1)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvLetHomeOdds.setTextColor(
            if (type == 1)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvSizeMaxOdds.setBackgroundResource(
            if (type == 2)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvSizeMaxOdds.setTextColor(
            if (type == 2)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvSizeMinOdds.setBackgroundResource(
            if (type == 3)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvSizeMinOdds.setTextColor(
            if (type == 3)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvWinGuestOdds.setBackgroundResource(
            if (type == 4)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvWinGuestOdds.setTextColor(
            if (type == 4)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvWinHomeOdds.setBackgroundResource(
            if (type == 5)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvWinHomeOdds.setTextColor(
            if (type == 5)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvOptionWin.setBackgroundResource(
            if (type == 6)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvOptionWin.setTextColor(
            if (type == 6)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvOptionAway.setBackgroundResource(
            if (type == 7)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvOptionAway.setTextColor(
            if (type == 7)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        tvOptionLost.setBackgroundResource(
            if (type == 8)
                R.drawable.betting_next_btn_blue_4
            else
                R.drawable.betting_next_btn_gray_4
        )
        tvOptionLost.setTextColor(
            if (type == 8)
                mContext.getCol(R.color.white)
            else
                mContext.getCol(R.color.home_info_type_title_color)
        )
        // For the total-points play the win/lost options are swapped relative to the other plays
        choose = if (type == 0 || type == 3 || type == 4 || type == if (currentPlayType == 15) 6 else 8) {
            // choose is 0 for the home or over side, 2 for the away or under side, 1 for the
            // goal-line option and -1 otherwise. Example: in play 14, code 6 gives 0 and code 8
            // gives 2; in play 15 the same codes give 2 and 0.
            2
        } else if (type == 1 || type == 2 || type == 5 || type == if (currentPlayType == 15) 8 else 6) {
            0
        } else if (type == 7) {
            1
        } else {
            -1
        }

        // Codes 0–5 switch to the jc play of their row (0 and 1 to 11, 2 and 3 to 12, 4 and 5 to
        // 10). oddsid comes from the last jcDetails entry of that type; with no match it keeps its
        // earlier value. The jc price list and jcCount are then shown.
        when (type) {
            0, 1 -> {
                isPlayerLet = true
                playType = 11
                mData?.jcDetails?.let {
                    for (bean in it) {
                        bean?.let {
                            if (bean.type == playType) {
                                oddsid = bean.oddsId
                            }
                        }

                    }
                }
                initPushPrice()
                tvPushCount.text = isEmptyDef(mData!!.jcCount)
                tvPushCountTitle?.text =
                    getStr(R.string.betting_recommend_push_count_title_basket_jc)
            }
            2, 3 -> {
                isPlayerLet = true
                playType = 12
                mData?.jcDetails?.let {
                    for (bean in it) {
                        bean?.let {
                            if (bean.type == playType) {
                                oddsid = bean.oddsId
                            }
                        }

                    }
                }
                initPushPrice()
                tvPushCount.text = isEmptyDef(mData!!.jcCount)
                tvPushCountTitle?.text =
                    getStr(R.string.betting_recommend_push_count_title_basket_jc)
            }
            4, 5 -> {
                isPlayerLet = true
                playType = 10
                mData?.jcDetails?.let {
                    for (bean in it) {
                        bean?.let {
                            if (bean.type == playType) {
                                oddsid = bean.oddsId
                            }
                        }

                    }
                }
                initPushPrice()
                tvPushCount.text = isEmptyDef(mData!!.jcCount)
                tvPushCountTitle?.text =
                    getStr(R.string.betting_recommend_push_count_title_basket_jc)
            }
            // Middle-row codes return to the tab play and take its id (14 letId, 13 ouId, 15
            // goalId). The non-jc price list is used, and the count shown is jcCount for 13 and
            // count otherwise.
            6, 7, 8 -> {
                isPlayerLet = false
                playType = currentPlayType
                when (currentPlayType) {
                    14 -> {
                        oddsid = mData?.letId
                    }
                    13 -> {
                        oddsid = mData?.ouId
                    }
                    15 -> {
                        oddsid = mData?.goalId
                    }
                }

                initPushPrice()
                if (playType == 13) {
                    tvPushCount.text = isEmptyDef(mData!!.jcCount)
                    tvPushCountTitle?.text =
                        getStr(R.string.betting_recommend_push_count_title_basket_jc)
                } else {
                    tvPushCount.text = isEmptyDef(mData!!.count)
                    tvPushCountTitle?.text =
                        getStr(R.string.betting_recommend_push_count_title)
                }
            }

        }
    }

    // Loaded match bean, assigned only in responseData(). The fill methods return early while it
    // is null.
    private var mData: ReCommendPushInfoDataBean? = null

    // The synthetic view properties used throughout come from this layout.
    override fun getViewResId(): Int {
        return R.layout.activity_betting_recommend_basket_push_layout
    }

    // Does nothing; the overlay is hidden only by onError(type).
    override fun onError() {
    }


}
