/*
 * Screen for writing and submitting a paid recommendation for one match, identified by the
 * "thirdId" intent extra. After init, the presenter loads match data. responseData builds two
 * price lists, picks the current price and hands off to setResponseData, which restores a draft or
 * builds default texts and fills the odds rows. The user then picks either a cell in the odds rows
 * (setBettingOddsOption) or an outcome in the option group (setWinResultOption). Both write the
 * shared choose, chooseType and oddsid, and a real pick in one group clears the other group's
 * highlight. Play type and odds-row picks also set isPlayerLet, which switches price lists through
 * initPushPrice; the push button validates everything before calling requestPush.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil
import kotlinx.android.synthetic.main.activity_betting_recommend_push_layout.*

class BettingRecommendPushActivity : ViewActivity<IBaseContract.IBettingRecommendPushPresenter>(), IBaseContract {

    // The presenter is built with this activity as its view.
    override fun initPresenter(): IBaseContract.IBettingRecommendPushPresenter {

        return BettingRecommendPushPresenter(this)
    }

    // Passed as the request type to requestPush.
    private var REQUEST_PUSH_CODE = 1
    // Null until responseData stores the presenter's data. setResponseData and setOptionOddsData
    // return early while it is null.
    private var mData: ReCommendPushInfoDataBean? = null
    private var thirdId: String? = null

    // Texts the editors start with, either defaults or a restored draft. The back button compares
    // the editors against them to decide whether to offer saving.
    private var titleDefStr: String? = null
    private var titleContentDefStr: String? = null

    // The action bar color and the pan mode are both applied before super.onCreate runs. With pan
    // mode the window shifts to keep the focused field visible instead of resizing the layout.
    override fun onCreate(savedInstanceState: Bundle?) {

        setActionBarColor(true)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        super.onCreate(savedInstanceState)
    }

    // thirdId is read first because initData, the draft check and the match-detail link all use
    // it.
    override fun init() {
        thirdId = intent.getStringExtra("thirdId")

        initView()

        initEvent()

        initData()
    }

    private fun initView() {

        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.betting_recommend_play_push_title)
    }

    // Pay-black toggle state. True maps to releaseType 0.
    private var isNotWinBlack = true

    // Current play tab index, 0 to 4, set only by setPushTypeOption. It starts at 2.
    private var playType = 2

    // Bet category of the current pick. -1 means none, 0 or 5 comes from the odds rows, and 1, 2,
    // 3, 4, 6 or 8 comes from the option group.
    private var chooseType = -1

    // pushPrice holds the selected price title and is null only until initPushPrice first runs.
    // isPlayerLet selects priceJcDataList when true and priceDataList when false.
    var pushPrice: String? = null
    var isPlayerLet = false

    private fun initEvent() {

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {

            // Kotlin's && binds tighter than ||, so this reads as (title differs from titleDefStr)
            // or (content differs from titleContentDefStr). Either edit routes to the save dialog,
            // which finishes the screen itself. Otherwise the screen closes at once.
            if (etPushTitle.text != null && etPushTitle.text.toString() != titleDefStr || etPushContent.text != null && etPushContent.text.toString() != titleContentDefStr) {

                savePushContent()
                return@setOnClickListener
            }
            finish()
        }

        // The six odds cells map to indexes 0-2 for row one and 3-5 for row two.
        // setBettingOddsOption turns the index into choose, chooseType and oddsid.
        findViewById<TextView>(R.id.tvWinOne).setOnClickListener {
            setBettingOddsOption(0)
        }

        findViewById<TextView>(R.id.tvAwayOne).setOnClickListener {
            setBettingOddsOption(1)

        }

        findViewById<TextView>(R.id.tvLostOne).setOnClickListener {
            setBettingOddsOption(2)
        }

        findViewById<TextView>(R.id.tvWinTwo).setOnClickListener {
            setBettingOddsOption(3)

        }

        findViewById<TextView>(R.id.tvAwayTwo).setOnClickListener {
            setBettingOddsOption(4)
        }

        findViewById<TextView>(R.id.tvLostTwo).setOnClickListener {
            setBettingOddsOption(5)
        }

        // The five tabs set playType 0 to 4. setOptionOddsData fills option texts only for types 1
        // to 4.
        findViewById<TextView>(R.id.tvTitleBD).setOnClickListener { setPushTypeOption(0) }

        findViewById<TextView>(R.id.tvTitleZJQ).setOnClickListener { setPushTypeOption(1) }

        findViewById<TextView>(R.id.tvTitleRF).setOnClickListener { setPushTypeOption(2) }

        findViewById<TextView>(R.id.tvTitleOZ).setOnClickListener { setPushTypeOption(3) }
        findViewById<TextView>(R.id.tvTitleJQ).setOnClickListener { setPushTypeOption(4) }

        findViewById<TextView>(R.id.tvOptionWin).setOnClickListener { setWinResultOption(0) }

        // For play types 1, 2 and 4 the middle button shows the goal, let or corner value itself,
        // so it acts as a choice only when playType is 3.
        findViewById<TextView>(R.id.tvOptionAway).setOnClickListener {

            if (playType == 3) {
                setWinResultOption(1)
            }
        }

        findViewById<TextView>(R.id.tvOptionLost).setOnClickListener { setWinResultOption(2) }

        findViewById<LinearLayout>(R.id.llNotWinBlackContent).setOnClickListener {

            // While the current price is "0" (see initPushPrice), the toggle is locked and
            // releaseType keeps its value.
            if (isFreePriceChoose) {
                return@setOnClickListener
            }

            isNotWinBlack = !isNotWinBlack

            // releaseType is 0 while isNotWinBlack is true, which is the default, and 1 otherwise.
            // It is sent as the last argument of requestPush.
            releaseType = if (isNotWinBlack) 0 else 1

            ImageLoaderUtils.setImageResId(if (isNotWinBlack) R.mipmap.btn_choice_n else R.mipmap.btn_choice_h, findViewById<ImageView>(R.id.ivPayBlackIcon))
        }


        // Switching between full and half changes which odds fields setOptionOddsData reads. The
        // option texts are redrawn and any outcome pick is dropped, because its odds id belongs to
        // the other set.
        findViewById<RadioButton>(R.id.rbFull).setOnClickListener {

            isPlayHalf = false
            setOptionOddsData()
            setWinResultOption(-1)
        }

        findViewById<RadioButton>(R.id.rbHalf).setOnClickListener {

            isPlayHalf = true

            setOptionOddsData()

            setWinResultOption(-1)
        }

        // The watchers keep the counters in step with typing. setText in setResponseData fires
        // them too.
        etPushTitle.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                pushTitleTxtInputLength(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        etPushContent.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                pushContentTxtInputLength(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<LinearLayout>(R.id.llPayPriceOptionContent).setOnClickListener(PayPriceOptionClickListener(this))

        // Checks run in order and stop at the first failure, each with its own toast.
        findViewById<TextView>(R.id.tvBtnPush).setOnClickListener {


            if (TextUtils.isEmpty(etPushTitle.text.toString())) {

                ToastUtils.toast(R.string.betting_recommend_push_tips_input_title)

                return@setOnClickListener
            }

            // The title needs at least 10 characters, spaces included. This is the same untrimmed
            // count that tvPushTitleCount shows.
            if (etPushTitle.text.length < 10) {

                ToastUtils.toast(R.string.betting_recommend_push_title_hint_txt_tips)

                return@setOnClickListener
            }


            // Content is measured after trim, matching tvPushContentCount, so padding spaces
            // cannot reach the 50 minimum.
            if (etPushContent.text.trim().length < 50) {
                ToastUtils.toast(R.string.betting_recommend_push_tips_input_content)
                return@setOnClickListener
            }

            // Both an outcome index and a bet category are needed. Clearing the option group can
            // reset choose to -1, and redrawing options can reset chooseType.
            if (choose == -1 || chooseType == -1) {
                ToastUtils.toast(R.string.betting_recommend_push_tips_input_choose)

                return@setOnClickListener
            }

            if (pushPrice == null) {

                ToastUtils.toast(R.string.betting_recommend_push_tips_input_price)

                return@setOnClickListener
            }

            // REQUEST_PUSH_CODE comes back as the type in responseData(type), which closes the
            // screen. pushPrice is a price title string, converted with UnitsUtil.yuanToFen before
            // sending.
            mPresenter.requestPush(REQUEST_PUSH_CODE, etPushTitle.text.toString(), etPushContent.text.toString(), choose, thirdId, chooseType, oddsid, UnitsUtil.yuanToFen(pushPrice!!), releaseType)
        }

        etPushContent.setOnTouchListener(ContentTouchListener())

        // Tapping the match header opens the football detail screen for the same thirdId.
        findViewById<RelativeLayout>(R.id.rlMatchContent).setOnClickListener {
            startActivity(Intent(mContext, DetailsFootBallActivity::class.java).putExtra("thirdId", thirdId))
        }
    }

    // Shown only from the back button, when either editor differs from its starting text.
    private fun savePushContent() {

        val dialogFragment = BettingRecommendPushSaveDialogFragment.newInstance()

        dialogFragment.show(supportFragmentManager, "BettingRecommendPushSaveDialogFragment")

        // Saving and cancelling both finish the activity. Only save writes the draft.
        dialogFragment.setSaveViewOnClickListener(object : ViewOnClickListener {

            override fun onClick() {

                // The draft is one comma-joined string keyed by "pushSaveInfo". Saving a new draft
                // replaces any draft for another match. The title is stored URI-encoded, so its
                // commas cannot be taken for the field separator.
                PreferenceUtil.commitString("pushSaveInfo", "$thirdId,${Uri.encode(etPushTitle.text.toString())},${etPushContent.text}")
                finish()
            }
        })

        dialogFragment.setCancelViewOnClickListener(object : ViewOnClickListener {

            override fun onClick() {

                finish()
            }
        })
    }

    // Shows the raw length, spaces included, which is the measure the push button checks against
    // 10.
    private fun pushTitleTxtInputLength(str: String?) {

        findViewById<TextView>(R.id.tvPushTitleCount).text = (str?.length).toString()
    }

    // Counts the trimmed content, the same measure the push button checks against 50.
    private fun pushContentTxtInputLength(str: String?) {

        findViewById<TextView>(R.id.tvPushContentCount).text = (str?.trim()?.length).toString()
    }

    // True while the selected price is "0". It starts true, so the pay-black toggle stays locked
    // until prices load.
    var isFreePriceChoose = true

    private fun initData() {

        mPresenter.requestData(thirdId)
    }

    override fun getViewResId(): Int = R.layout.activity_betting_recommend_push_layout

    // priceDataList comes from mData.price and priceJcDataList from mData.jcPrice. Each ends with
    // an extra "xxx" entry placed after the real prices.
    var priceDataList = ArrayList<BettingPushPriceBean>()
    var priceJcDataList = ArrayList<BettingPushPriceBean>()

    // Called once the loaded data is available. Both lists are cleared and rebuilt on each call,
    // so a repeated response does not append duplicates.
    override fun responseData() {

        mData = mPresenter.getData()

        priceDataList.clear()

        mData?.price?.forEach {

            priceDataList.add(BettingPushPriceBean(it, false))

        }

        // The trailing entry goes after the server prices, so the last real price always sits at
        // size - 2.
        priceDataList.add(BettingPushPriceBean("xxx", false))

        // Marks the last real price as checked. Example: price ["0", "5"] gives ["0", "5", "xxx"]
        // and checks "5". With no server prices the list holds only the trailing entry, and
        // nothing is marked.
        if (priceDataList.size > 1) {

            priceDataList[priceDataList.size - 2].check = true
        }

        priceJcDataList.clear()

        mData?.jcPrice?.forEach {

            priceJcDataList.add(BettingPushPriceBean(it, false))
        }

        priceJcDataList.add(BettingPushPriceBean("xxx", false))

        if (priceJcDataList.size > 1) {

            priceJcDataList[priceJcDataList.size - 2].check = true
        }

        initPushPrice()


        setResponseData()
    }

    // Reads the entry at size - 2 of the list chosen by isPlayerLet, not the check flags. Example:
    // ["0", "5", "xxx"] sets pushPrice to "5", shows it after the user_wjj_bi string and clears
    // isFreePriceChoose. A list with only the trailing entry gives "0" and makes the price free.
    // Callers rerun this whenever isPlayerLet flips.
    private fun initPushPrice() {

        isFreePriceChoose = if (!isPlayerLet) {

            if (priceDataList.size > 1) priceDataList[priceDataList.size - 2].title == "0" else true
        } else {
            if (priceJcDataList.size > 1) priceJcDataList[priceJcDataList.size - 2].title == "0" else true
        }

        findViewById<TextView>(R.id.tvPayPriceMoney).text = if (!isPlayerLet) getStr(R.string.user_wjj_bi) + " " + (if (priceDataList.size > 1) priceDataList[priceDataList.size - 2].title else "0") else getStr(R.string.user_wjj_bi) + " " + (if (priceJcDataList.size > 1) priceJcDataList[priceJcDataList.size - 2].title else "0")

        pushPrice = if (!isPlayerLet) {

            if (priceDataList.size > 1) priceDataList[priceDataList.size - 2].title else "0"

        } else {
            if (priceJcDataList.size > 1) priceJcDataList[priceJcDataList.size - 2].title else "0"
        }
    }

    // loading and onError only show or hide the overlay, and they ignore the type argument.
    override fun loading(type: Int) {

        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun onError(type: Int) {

        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    // requestPush passes REQUEST_PUSH_CODE as the type, and this typed callback hides the overlay
    // and closes the screen.
    override fun responseData(type: Int) {

        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        finish()
    }

    // Fills all match UI from mData, then resets both selection groups. Does nothing until data
    // has loaded.
    private fun setResponseData() {

        if (mData == null) {
            return
        }

        var matchTime: String

        try {

            // Keeps only the part after the first space of matchTime, plus a trailing space, for
            // the default texts. Example: "A B" gives "B ". A value with no space throws on get(1)
            // and falls back to "".
            matchTime = if (!TextUtils.isEmpty(mData?.matchTime)) "${mData?.matchTime?.split(" ")?.get(1)} " else ""

        } catch (e: Exception) {

            matchTime = ""
        }

        // Saved draft is stored as "thirdId,title,content", with the title URI-encoded
        val str = PreferenceUtil.getString("pushSaveInfo", "")

        val saveInfo = str?.split(",", limit = 3)

        // Defaults are rebuilt when there is no stored draft or when the draft's first field is a
        // different thirdId.
        if (TextUtils.isEmpty(str) || saveInfo!![0] != thirdId) {

            titleDefStr = "${mData?.leagueName} $matchTime${mData?.homeName} VS ${mData?.awayName}"
            titleContentDefStr = "${mData?.leagueName} $matchTime${mData?.homeName} VS ${mData?.awayName}"

            // Users with expertLevel 1 get an extra default string appended to the content only,
            // not to the title.
            if (MyApp.getUserInfo().user.expertLevel == 1) {
                titleContentDefStr += getStr(R.string.betting_foot_push_edit_def_content)
            }

        } else {
            // The draft is split into at most three fields, so commas in the content stay in
            // field 2. If the draft has too few fields, the index error is swallowed and any
            // default not reached keeps its previous value.
            try {
                titleDefStr = Uri.decode(saveInfo[1])
                titleContentDefStr = saveInfo[2]
            } catch (e: Exception) {
            }
        }
        // The cursor is placed at the end of the default or restored text.
        etPushTitle.setText(titleDefStr)
        etPushTitle.setSelection(etPushTitle.text.length)

        etPushContent.setText(titleContentDefStr)
        etPushContent.setSelection(etPushContent.text.length)


        // The counters are also refreshed directly from the starting texts.
        pushTitleTxtInputLength(titleDefStr)
        pushContentTxtInputLength(titleContentDefStr)

        findViewById<TextView>(R.id.tvLeagueName).text = isEmptyDef(mData?.leagueName)
        findViewById<TextView>(R.id.tvLeagueDate).text = isEmptyDef(mData?.matchTime)
        findViewById<TextView>(R.id.tvBettingNum).text = isEmptyDef(mData?.serNum)

        ImageLoaderUtils.load(mContext, mData?.homeImg, R.mipmap.def_icon_home_logo, findViewById<ImageView>(R.id.ivHomeLogo))
        ImageLoaderUtils.load(mContext, mData?.guestImg, R.mipmap.def_icon_guest_logo, findViewById<ImageView>(R.id.ivGuestLogo))

        findViewById<TextView>(R.id.tvHomeName).text = isEmptyDef(mData?.homeName)
        findViewById<TextView>(R.id.tvGuestName).text = isEmptyDef(mData?.awayName)

        findViewById<TextView>(R.id.tvPushCount).text = isEmptyDef(mData?.count)
        findViewById<TextView>(R.id.tvPushCountTitle)?.text = getStr(R.string.betting_recommend_push_count_title)

        // The odds-row block is shown only when jcDetails has at least one entry.
        findViewById<LinearLayout>(R.id.llBettingChooseContent).visibility = if (mData?.jcDetails == null || mData?.jcDetails?.size == 0) View.GONE else View.VISIBLE

        // With no usable first row, both rows are hidden. The options are then redrawn and both
        // groups cleared before returning, the same closing steps as the normal path.
        if (mData?.jcDetails == null || mData?.jcDetails?.size == 0 || mData?.jcDetails?.get(0) == null) {
            findViewById<LinearLayout>(R.id.llBettingContentOne).visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.llBettingContentTwo).visibility = android.view.View.GONE

            setOptionOddsData()

            setBettingOddsOption(-1)

            setWinResultOption(-1)

            return
        }


        findViewById<LinearLayout>(R.id.llBettingContentOne).visibility = android.view.View.VISIBLE

        findViewById<TextView>(R.id.tvLetBallCountOne).text = isEmptyDef(mData?.jcDetails?.get(0)?.let)

        findViewById<TextView>(R.id.tvWinOne).text = "${getStr(R.string.analysis_integral_ranking_title_win)}${mData?.jcDetails!![0]?.home}"
        findViewById<TextView>(R.id.tvAwayOne).text = "${getStr(R.string.analysis_integral_ranking_title_draw)}${mData?.jcDetails!![0]?.draw}"
        findViewById<TextView>(R.id.tvLostOne).text = "${getStr(R.string.analysis_integral_ranking_title_fail)}${mData?.jcDetails!![0]?.away}"

        // Row one's odds id is kept for setBettingOddsOption.
        bettingOneOddId = mData?.jcDetails!![0]?.oddsId
        // isSingleOddsRow stays true only while a single odds row is shown. It is set back to
        // false below when row two exists.
        isSingleOddsRow = true

        // Row two is filled only if a second non-null entry exists. Its odds id then becomes
        // bettingTwoOddId.
        if (mData?.jcDetails!!.size > 1 && mData?.jcDetails!![1] != null) {

            findViewById<LinearLayout>(R.id.llBettingContentTwo).visibility = android.view.View.VISIBLE

            findViewById<TextView>(R.id.tvLetBallCountTwo).text = isEmptyDef(mData?.jcDetails!![1]!!.let)

            findViewById<TextView>(R.id.tvWinTwo).text = "${getStr(R.string.analysis_integral_ranking_title_win)}${mData?.jcDetails!![1]!!.home}"
            findViewById<TextView>(R.id.tvAwayTwo).text = "${getStr(R.string.analysis_integral_ranking_title_draw)}${mData?.jcDetails!![1]!!.draw}"
            findViewById<TextView>(R.id.tvLostTwo).text = "${getStr(R.string.analysis_integral_ranking_title_fail)}${mData?.jcDetails!![1]!!.away}"

            bettingTwoOddId = mData?.jcDetails!![1]!!.oddsId
            isSingleOddsRow = false
        }

        // The order matters. setOptionOddsData drops chooseType unless it is 0 or 5, and
        // setWinResultOption(-1) then resets choose under the same rule. setBettingOddsOption(-1)
        // only clears highlights.
        setOptionOddsData()

        setBettingOddsOption(-1)

        setWinResultOption(-1)
    }

    // Redraws the three option buttons for the current playType and isPlayHalf and hides them when
    // the needed odds id is empty. It then realigns chooseType and the price list with the play
    // type.
    private fun setOptionOddsData() {

        mData ?: return

        // The full/half group applies only to play types 1 and 2. Types 3 and 4 always read
        // full-match fields.
        findViewById<RadioGroup>(R.id.rgHalfContent).visibility = if (playType == 1 || playType == 2) android.view.View.VISIBLE else android.view.View.GONE

        when (playType) {

            1 -> {

                // INVISIBLE rather than GONE keeps the row's space in the layout. isPlayHalf
                // selects halfOdds.goalId over goalId for the check.
                findViewById<LinearLayout>(R.id.llChooseContent).visibility = if (if (isPlayHalf) TextUtils.isEmpty(mData!!.halfOdds?.goalId) else TextUtils.isEmpty(mData!!.goalId)) android.view.View.INVISIBLE else android.view.View.VISIBLE

                findViewById<TextView>(R.id.tvOptionWin).text = StringBuilder().append(getStr(R.string.analysis_history_battle_text_max)).append(if (isPlayHalf) mData!!.halfOdds?.goalOver else mData!!.goalOver).toString()
                findViewById<TextView>(R.id.tvOptionAway).text = "${if (isPlayHalf) mData!!.halfOdds?.goal else mData!!.goal}"
                findViewById<TextView>(R.id.tvOptionLost).text = StringBuilder().append(getStr(R.string.analysis_history_battle_text_min)).append(if (isPlayHalf) mData!!.halfOdds?.goalUnder else mData!!.goalUnder).toString()
            }

            2 -> {

                findViewById<LinearLayout>(R.id.llChooseContent).visibility = if (if (isPlayHalf) TextUtils.isEmpty(mData!!.halfOdds?.letId) else TextUtils.isEmpty(mData!!.letId)) android.view.View.INVISIBLE else android.view.View.VISIBLE

                findViewById<TextView>(R.id.tvOptionWin).text = StringBuilder().append(getStr(R.string.foot_team_info_zu)).append(if (isPlayHalf) mData!!.halfOdds?.letHome else mData!!.letHome).toString()
                findViewById<TextView>(R.id.tvOptionAway).text = "${if (isPlayHalf) mData!!.halfOdds?.let else mData!!.let}"
                findViewById<TextView>(R.id.tvOptionLost).text = StringBuilder().append(getStr(R.string.foot_team_info_ke)).append(if (isPlayHalf) mData!!.halfOdds?.letAway else mData!!.letAway).toString()
            }

            3 -> {

                findViewById<LinearLayout>(R.id.llChooseContent).visibility = if (TextUtils.isEmpty(mData!!.ouId)) android.view.View.INVISIBLE else android.view.View.VISIBLE

                findViewById<TextView>(R.id.tvOptionWin).text = getStr(R.string.analysis_integral_ranking_title_win) + mData?.homeWin
                findViewById<TextView>(R.id.tvOptionAway).text = getStr(R.string.analysis_integral_ranking_title_draw) + mData?.draw
                findViewById<TextView>(R.id.tvOptionLost).text = getStr(R.string.analysis_integral_ranking_title_fail) + mData?.awayWin
            }

            4 -> {

                findViewById<LinearLayout>(R.id.llChooseContent).visibility = if (TextUtils.isEmpty(mData!!.cornId)) android.view.View.INVISIBLE else android.view.View.VISIBLE

                findViewById<TextView>(R.id.tvOptionWin).text = getStr(R.string.analysis_history_battle_text_max) + mData?.cornerOver
                findViewById<TextView>(R.id.tvOptionAway).text = "${mData!!.corner}"
                findViewById<TextView>(R.id.tvOptionLost).text = getStr(R.string.analysis_history_battle_text_min) + mData?.cornerUnder
            }
        }


        // A pick from the option group (any chooseType except 0 or 5) is tied to the old odds, so
        // it is dropped. An odds-row pick is kept.
        if (chooseType == 0 || chooseType == 5) {

        } else {
            chooseType = -1
        }


        // Play types 1, 2 and 4 use the regular price list and type 3 the jc list, while type 0
        // leaves it as it is. initPushPrice runs only when isPlayerLet actually changes.
        when (playType) {

            1, 2, 4 -> {

                if (isPlayerLet) {
                    isPlayerLet = false

                    initPushPrice()
                }

            }
            3 -> {
                if (!isPlayerLet) {
                    isPlayerLet = true

                    initPushPrice()
                }
            }
        }
    }

    // Set by setResponseData. setBettingOddsOption reads these to choose the odds id for a row
    // pick.
    private var isSingleOddsRow = false
    private var bettingOneOddId: String? = null
    private var bettingTwoOddId: String? = null
    // Set by the full/half radio buttons. It selects halfOdds fields for play types 1 and 2.
    private var isPlayHalf: Boolean = false

    // oddsid, choose and chooseType together describe the current pick and are sent by the push
    // button. choose is the outcome index 0, 1 or 2, or -1 for none.
    private var oddsid: String? = null
    private var choose = -1

    // Highlights one of the six odds cells, 0-2 in row one and 3-5 in row two. For a real index it
    // also records the pick.
    private fun setBettingOddsOption(type: Int) {

        findViewById<TextView>(R.id.tvWinOne).setBackgroundResource(if (type == 0) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvWinOne).setTextColor(if (type == 0) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvAwayOne).setBackgroundResource(if (type == 1) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvAwayOne).setTextColor(if (type == 1) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvLostOne).setBackgroundResource(if (type == 2) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvLostOne).setTextColor(if (type == 2) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvWinTwo).setBackgroundResource(if (type == 3) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvWinTwo).setTextColor(if (type == 3) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvAwayTwo).setBackgroundResource(if (type == 4) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvAwayTwo).setTextColor(if (type == 4) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvLostTwo).setBackgroundResource(if (type == 5) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvLostTwo).setTextColor(if (type == 5) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        // type -1 only clears the highlights and leaves all state alone.
        if (type == -1) {
            return
        }

        // When row one's let count reads "0", each row keeps its own category: row one gives
        // chooseType 0 with its id, and row two gives chooseType 5 with its id. Otherwise every
        // cell gives chooseType 5, using row one's id if only one row exists and row two's id if
        // not. Example: let "-1" with two rows, tapping tvWinOne sets oddsid to bettingTwoOddId.
        if (findViewById<android.widget.TextView>(R.id.tvLetBallCountOne).text == "0") {
            when (type) {
                0, 1, 2 -> {
                    chooseType = 0
                    oddsid = bettingOneOddId
                }
                3, 4, 5 -> {
                    chooseType = 5
                    oddsid = bettingTwoOddId
                }
            }

        } else {
            chooseType = 5
            oddsid = if (isSingleOddsRow) bettingOneOddId else bettingTwoOddId
        }

        // Clearing the option group here leaves choose untouched, because chooseType is now 0 or
        // 5.
        setWinResultOption(-1)

        // Each row maps to outcome indexes the same way: cells 0 and 3 give 0, 1 and 4 give 1, and
        // 2 and 5 give 2.
        choose = when (type) {

            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 0
            4 -> 1
            5 -> 2
            else -> -1
        }

        // Any odds-row pick switches to the jc price list and the jc count label.
        if (!isPlayerLet) {
            isPlayerLet = true

            initPushPrice()
        }

        findViewById<TextView>(R.id.tvPushCount)?.text = isEmptyDef(mData!!.jcCount)
        findViewById<TextView>(R.id.tvPushCountTitle)?.text = getStr(R.string.betting_recommend_push_count_title_jc)
    }

    // 0 or 1, driven by the pay-black toggle.
    var releaseType: Int = 0

    // Stores playType, recolors the tabs, redraws the options and clears any outcome pick. An
    // odds-row pick survives the switch. The count shows jcCount only for type 3.
    private fun setPushTypeOption(type: Int) {

        playType = type

        findViewById<TextView>(R.id.tvTitleBD).setTextColor(if (type == 0) getCol(mContext, R.color.color_0E7BFF) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvTitleZJQ).setTextColor(if (type == 1) getCol(mContext, R.color.color_0E7BFF) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvTitleRF).setTextColor(if (type == 2) getCol(mContext, R.color.color_0E7BFF) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvTitleOZ).setTextColor(if (type == 3) getCol(mContext, R.color.color_0E7BFF) else getCol(mContext, R.color.home_info_type_title_color))
        findViewById<TextView>(R.id.tvTitleJQ).setTextColor(if (type == 4) getCol(mContext, R.color.color_0E7BFF) else getCol(mContext, R.color.home_info_type_title_color))

        setOptionOddsData()
        setWinResultOption(-1)


        findViewById<TextView>(R.id.tvPushCount)?.text = isEmptyDef(if (type == 3) mData?.jcCount else mData?.count)
        findViewById<TextView>(R.id.tvPushCountTitle)?.text = getStr(if (type == 3) R.string.betting_recommend_push_count_title_jc else R.string.betting_recommend_push_count_title)
    }

    // Selects outcome 0-2 in the option group, or with -1 only clears its highlight.
    private fun setWinResultOption(type: Int) {

        // Clearing the outcome group resets choose to -1, unless an odds-row selection (chooseType
        // 0 or 5) is held. The submit check then rejects the push until something is picked again.
        if (type != -1 || (chooseType != 0 && chooseType != 5)) {
            choose = type
        }

        findViewById<TextView>(R.id.tvOptionWin).setBackgroundResource(if (type == 0) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvOptionWin).setTextColor(if (type == 0) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvOptionAway).setBackgroundResource(if (type == 1) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvOptionAway).setTextColor(if (type == 1) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        findViewById<TextView>(R.id.tvOptionLost).setBackgroundResource(if (type == 2) R.drawable.betting_next_btn_blue_4 else R.drawable.betting_next_btn_gray_4)
        findViewById<TextView>(R.id.tvOptionLost).setTextColor(if (type == 2) getCol(mContext, R.color.white) else getCol(mContext, R.color.home_info_type_title_color))

        // A clear stops here, so chooseType and oddsid keep whatever the odds rows set.
        if (type == -1) {
            return
        }

        // A real pick clears the odds-row highlights only. chooseType and oddsid are overwritten
        // just below.
        setBettingOddsOption(-1)

        // playType 1 gives chooseType 2 with goalId, or 4 with halfOdds.goalId when half. Type 2
        // gives 1 with letId, or 3 with the half let id. Type 3 gives 6 with ouId, and type 4
        // gives 8 with cornId.
        when (playType) {

            1 -> {
                chooseType = if (isPlayHalf) 4 else 2
                oddsid = if (isPlayHalf) mData?.halfOdds?.goalId else mData?.goalId
            }

            2 -> {
                chooseType = if (isPlayHalf) 3 else 1
                oddsid = if (isPlayHalf) mData?.halfOdds?.letId else mData?.letId
            }

            3 -> {
                chooseType = 6
                oddsid = mData?.ouId
            }

            4 -> {
                chooseType = 8
                oddsid = mData?.cornId
            }
        }

        // The price list follows the play type as in setOptionOddsData. The count text is set even
        // when the list does not change.
        when (playType) {

            1, 2, 4 -> {

                if (isPlayerLet) {
                    isPlayerLet = false

                    initPushPrice()
                }

                findViewById<TextView>(R.id.tvPushCount)?.text = isEmptyDef(mData?.count)
                findViewById<TextView>(R.id.tvPushCountTitle)?.text = getStr(R.string.betting_recommend_push_count_title)

            }
            3 -> {

                if (!isPlayerLet) {
                    isPlayerLet = true

                    initPushPrice()
                }

                findViewById<TextView>(R.id.tvPushCount)?.text = isEmptyDef(mData?.jcCount)
                findViewById<TextView>(R.id.tvPushCountTitle)?.text = getStr(R.string.betting_recommend_push_count_title_jc)
            }
        }
    }
}
