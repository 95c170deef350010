/*
 * Lets the user build and publish a betting recommendation for one issue: it loads that issue's
 * matches, lets the user pick outcomes per match, choose an issue number, a price and a release
 * type, write a title and body, and submit. The presenter loads data through requestData and
 * requestPush and reports back through loading, responseData and noData. Each callback carries a
 * type tag: pushType for the match list and REQUEST_CODE_COMIT for the submission. The chosen
 * issue, price index and date live in fields and are reused on every reload and on submit.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvavio.data.bean.bettingrecommend.BettingMatchItemBean
import com.melvavio.data.bean.bettingrecommend.BettingPushPriceBean
import com.melvavio.data.bean.bettingrecommend.PushJsonBean
import com.melvavio.data.bean.bettingrecommend.PushJsonMatchBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.BettingOtherChooseDialogFragment
import com.melvavio.newscore.main.dialogfragment.BettingRecommendPriceChooseDialogFragment
import com.melvavio.newscore.recommend.adapter.BettingOtherMatchAdapter
import com.melvavio.newscore.recommend.adapter.BettingOtherSuNumChooseAdapter
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

/**
 * @describe: 其它彩种推单 增加赛事列表Activity
 */
class BettingRecommendOtherMatchListActivity : ViewActivity<IBaseContract.IBettingOtherMatchListActivity>(), IBaseContract {

    /**
     * Type tag for the submission request. The presenter callbacks compare against it to tell a
     * finished push apart from a list load, which is tagged with pushType.
     */
    private val REQUEST_CODE_COMIT = 1 //确认推单
    private val dataList = ArrayList<BettingMatchItemBean>()
    /**
     * Read from the "type" extra. It selects the titles and the required match count (14 for 10, 9
     * for 11), and it is also the type tag for list requests.
     */
    private var pushType = 0
    private lateinit var adapter: BettingOtherMatchAdapter
    /**
     * Null on the first request, then set from each response, so later reloads ask for the date
     * the server last returned.
     */
    private var currentDate: String? = null //请求日期
    private var suNumChooseIndex = 0 //期数选择index
    /**
     * Filled only from the first response that carries issue numbers. Later reloads keep the list,
     * so the picker indexes stay stable.
     */
    private var suNumList: ArrayList<String> = ArrayList<String>()//期数列表
    private lateinit var suNumAdapter: BettingOtherSuNumChooseAdapter
    /**
     * Rebuilt on each list response from the server prices, plus one trailing filler item that
     * selection ignores.
     */
    private var priceList: ArrayList<BettingPushPriceBean> = ArrayList()//收费金额列表
    private var priceChooseIndex = 0 //收费金额checkIndex
    private var issuNum: String? = null //选中的期数
    /**
     * Kept in step with isNotWinBlack by the toggle in initEvent. It is sent as-is in the push
     * body.
     */
    private var releaseType = 0 //发布类型 0非黑单;1黑单
    private var isNotWinBlack = true //是 否为非黑单

    override fun initPresenter(): IBaseContract.IBettingOtherMatchListActivity {
        return BettingRecommendOtherMatchListPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_betting_other_match_list_layout
    }

    /**
     * Order matters: initView creates the lateinit adapter that initEvent registers listeners on,
     * and initData then starts the first load.
     */
    override fun init() {
        pushType = intent.getIntExtra("type", 0)
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = StringBuilder().append(getStr(if (pushType == 10) R.string.user_push_item_title_foot_zc else R.string.user_push_item_title_foot_rj)).append(getStr(R.string.betting_player_info_result_lab)).toString()
        findViewById<TextView>(R.id.tvTitleDesc).text = getStr(if (pushType == 10) R.string.betting_recommend_push_match_list_title_desc else R.string.betting_recommend_push_match_list_title_desc_rj)
        setChooseSizeText()
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        adapter = BettingOtherMatchAdapter(dataList)
        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        // Nested scrolling is off so the list scrolls with its parent layout rather than on its
        // own.
        findViewById<RecyclerView>(R.id.recycleView).isNestedScrollingEnabled = false
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.networkErrorBtn)?.setOnClickListener { initData() }
        adapter.setOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(v: View, thirdId: String) {
                startActivity(Intent(mContext, DetailsFootBallActivity::class.java).putExtra("thirdId", thirdId))
            }
        })
        // The adapter calls back after each outcome tap, so the count, multiplier and price
        // summary are recomputed from dataList every time.
        adapter.setChooseListener(object : ViewOnClickListener {
            override fun onClick() {
                setChooseSizeText()
            }
        })
        findViewById<LinearLayout>(R.id.llSuNumContent)?.setOnClickListener { suNumChoose() }
        findViewById<LinearLayout>(R.id.llPayPriceOptionContent)?.setOnClickListener { priceChoose() }
        // Flips between the two release types. The icon shows btn_choice_n when not black
        // (releaseType 0) and btn_choice_h when black (releaseType 1).
        findViewById<LinearLayout>(R.id.llNotWinBlackContent).setOnClickListener {
            isNotWinBlack = !isNotWinBlack
            releaseType = if (isNotWinBlack) {
                0
            } else {
                1
            }
            ImageLoaderUtils.setImageResId(if (isNotWinBlack) R.mipmap.btn_choice_n else R.mipmap.btn_choice_h, findViewById(R.id.ivPayBlackIcon))
        }
        findViewById<EditText>(R.id.etPushTitle).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tvPushTitleCount)?.text = s.toString().length.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<EditText>(R.id.etPushContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tvPushContentCount)?.text = s.toString().length.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //阻止冲突
        findViewById<EditText>(R.id.etPushContent).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // The content box asks its parent not to intercept touches while a gesture is in
            // progress, so the box itself can scroll. On ACTION_UP interception is allowed again.
            // Returning false lets the EditText still handle the event normally.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Checks run in order and stop at the first failure. The title must be non-empty and at
        // least 10 characters, counted untrimmed. The content must be at least 1000 characters
        // after trimming. Only then does submitData check the match count.
        findViewById<TextView>(R.id.tvCommitBtn)?.setOnClickListener {
            val pushTitle = findViewById<EditText>(R.id.etPushTitle)
            if (TextUtils.isEmpty(pushTitle.text.toString())) {
                ToastUtils.toast(R.string.betting_recommend_push_tips_input_title)
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.etPushTitle).text.length < 10) {
                ToastUtils.toast(R.string.betting_recommend_push_title_hint_txt_tips)
                return@setOnClickListener
            }
            val pushContent = findViewById<EditText>(R.id.etPushContent)
            if (pushContent.text.trim().isNotEmpty()) {
                if (pushContent.text.trim().length < 1000) {
                    ToastUtils.toast(R.string.betting_recommend_push_tips_input_content_other)
                    return@setOnClickListener
                }
            } else {
                ToastUtils.toast(R.string.betting_recommend_push_tips_input_content_other)
                return@setOnClickListener
            }
            submitData()
        }
    }

    private fun initData() {
        // pushType doubles as the response tag; currentDate and issuNum are null until the first
        // response or issue pick fills them.
        mPresenter.requestData(pushType, currentDate, issuNum)
    }

    /**
     * Handles both request kinds. A list response resets the indicators, replaces dataList, and
     * may show the empty state. The first response with issues seeds suNumList and defaults to the
     * first issue. The price list is rebuilt and the last real price is preselected. A submission
     * response hides the overlay and closes the screen.
     */
    override fun responseData(type: Int) {
        if (type == pushType) {
            // SUCCESS hides every indicator first; NOTDATA then shows the empty view if the list
            // is null or empty.
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            if (mPresenter.getData().list.isNullOrEmpty()) {
                setState(LOADING_DATA_NOTDATA)
            } else {
                dataList.addAll(mPresenter.getData().list!!)
            }
            adapter.notifyDataSetChanged()
            if (suNumList.size == 0 && mPresenter.getData().issuNums != null) {
                if (mPresenter.getData().issuNums?.size != 0) {
                    suNumList.addAll(mPresenter.getData().issuNums!!)
                    issuNum = mPresenter.getData().issuNums!![0] //初始化，默认第一期
                    findViewById<TextView>(R.id.tvSuNum)?.text = getStr(R.string.betting_recommend_expert_other_current) + issuNum
                }
            }
            priceList.clear()
            if (mPresenter.getData().jcPrice != null && mPresenter.getData().jcPrice?.size != 0) {
                mPresenter.getData().jcPrice?.forEach {
                    priceList.add(BettingPushPriceBean(it, false))
                }
                // Filler item kept at the end. priceChoose ignores taps on this last position, so
                // it can never become the checked price.
                priceList.add(BettingPushPriceBean("xxx", false)) //最后一个Item填充数据用
                if (priceList.size > 1) {
                    // The default is the item just before the filler, i.e. the last server price.
                    // For example, three prices give four items and index 2, the third price.
                    priceChooseIndex = priceList.size - 2
                    priceList[priceChooseIndex].check = true
                    findViewById<TextView>(R.id.tvPayPriceMoney)?.text = getStr(R.string.user_wjj_bi) + " " + priceList[priceChooseIndex].title
                }
            }
            currentDate = mPresenter.getData().date
        } else if (type == REQUEST_CODE_COMIT) {
            findViewById<FrameLayout>(R.id.flLoadingContent).visibility = View.GONE
            finish()
        }
    }

    /**
     * Shows the list spinner for list loads and the full-screen overlay for the submission, chosen
     * by the same type tag.
     */
    override fun loading(type: Int) {
        if (type == pushType) {
            setState(LOADING_DATA_START)
        } else if (type == REQUEST_CODE_COMIT) {
            findViewById<FrameLayout>(R.id.flLoadingContent).visibility = View.VISIBLE
        }
    }

    /**
     * An empty list response clears any matches from a previous issue. An empty submission
     * response only hides the overlay, and the screen stays open.
     */
    override fun noData(type: Int) {
        if (type == pushType) {
            setState(LOADING_DATA_NOTDATA)
            dataList.clear()
            adapter.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_COMIT) {
            findViewById<FrameLayout>(R.id.flLoadingContent).visibility = View.GONE
        }
    }

    //-101010 加载中；-110111 无数据；-100110 网络错误
    private fun setState(state: Int) {
        // Each indicator is visible only for its own state, so LOADING_DATA_SUCCESS hides all
        // three.
        findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    //期数选择
    private fun suNumChoose() {
        // Builds a fresh popup and adapter on every open, passing in the current index. The window
        // behind is dimmed to 0.7 alpha while open and restored to 1 on dismiss.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_betting_other_sunum_choose_layout, null)
        view.findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        suNumAdapter = BettingOtherSuNumChooseAdapter(suNumList, suNumChooseIndex)
        view.findViewById<RecyclerView>(R.id.recycleView).adapter = suNumAdapter
        val popupWindow = PopupWindow(mContext)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        backgroundAlpha(mContext, 0.7f)
        popupWindow.isFocusable = true
        popupWindow.contentView = view
        popupWindow.showAsDropDown(findViewById<LinearLayout>(R.id.llSuNumContent))
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backgroundAlpha(mContext, 1f)
            }
        })
        suNumAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Picking a different issue clears the title and content and reloads matches for
                // that issue. Tapping the current issue only closes the popup.
                if (suNumChooseIndex != position) {
                    suNumChooseIndex = position
                    issuNum = suNumList[suNumChooseIndex]
                    findViewById<TextView>(R.id.tvSuNum)?.text = getStr(R.string.betting_recommend_expert_other_current) + issuNum
                    findViewById<EditText>(R.id.etPushTitle).setText("") //清空推荐标题
                    findViewById<EditText>(R.id.etPushContent).setText("") //清空推荐内容
                    initData()
                }
                popupWindow.dismiss()
            }
        }
    }

    //收费选择
    private fun priceChoose() {
        // The dialog receives priceList itself. Selection updates the check flags in that list, so
        // exactly one real item stays checked.
        val chooseDialog = BettingRecommendPriceChooseDialogFragment.newInstance(priceList)
        chooseDialog.show(supportFragmentManager, "BettingRecommendPriceChooseDialogFragment")
        chooseDialog.setOnMatchDateDialogListener(object : OnMatchDateDialogListener {
            override fun onDateChoose(position: Int) {
                // The last position is the filler item, so a tap there keeps the previous price.
                if (position == priceList.size - 1) {
                    return
                }
                priceList.forEach { it.check = false }
                priceChooseIndex = position
                priceList[priceChooseIndex].check = true
                findViewById<TextView>(R.id.tvPayPriceMoney)?.text = getStr(R.string.user_wjj_bi) + " " + priceList[priceChooseIndex].title
            }

        })
    }

    /**
     * 提交数据
     * 提交时验证场次是否全选（pushType 10 需选 14 场，pushType 11 需选 9 场），全选时才能提交
     */
    private fun submitData() {
        val chooseCount = getChooseCount()
        // Only types 10 and 11 enforce an exact match count. Any other pushType skips straight to
        // building the payload.
        when (pushType) {
            10 -> if (chooseCount != 14) {
                BettingOtherChooseDialogFragment.newInstance(1).show(supportFragmentManager, "BettingOtherChooseDialogFragment")
                return
            }
            11 -> if (chooseCount != 9) {
                BettingOtherChooseDialogFragment.newInstance(3).show(supportFragmentManager, "BettingOtherChooseDialogFragment")
                return
            }
        }
        val matchJson = ArrayList<PushJsonMatchBean>() //选中的赛事
        // Only matches with at least one picked outcome are sent, each carrying its three outcome
        // flags.
        dataList.forEach {
            if (it.chooseWin == 1 || it.chooseFlat == 1 || it.chooseLost == 1) {
                matchJson.add(PushJsonMatchBean(it.matchId, it.chooseWin, it.chooseFlat, it.chooseLost))
            }
        }
        // The price sent is the title of the checked item, or "0" when no price list came back.
        val pushJsonBean = PushJsonBean(issuNum, MyApp.userInfo.user.userId, findViewById<EditText>(R.id.etPushTitle).text.toString(), findViewById<EditText>(R.id.etPushContent).text.toString(), priceList.getOrNull(priceChooseIndex)?.title ?: "0", pushType, releaseType, matchJson)
        mPresenter.requestPush(REQUEST_CODE_COMIT, pushJsonBean)
    }

    //获取选中场次
    private fun getChooseCount(): Int {
        // A match counts once however many of its three outcomes are picked.
        var count = 0
        dataList.forEach {
            if (it.chooseWin == 1 || it.chooseFlat == 1 || it.chooseLost == 1) {
                count++
            }
        }
        return count
    }

    //获取选中场次倍率
    @Suppress
    private fun getChooseTotalSize(): Int {
        // Returns 0 until the required number of matches is picked, so the summary shows no
        // multiplier for an incomplete selection.
        when (pushType) {
            10 -> if (getChooseCount() != 14) {
                return 0
            }
            11 -> if (getChooseCount() != 9) {
                return 0
            }
        }
        // The product of picked outcomes per selected match. Matches with no pick are skipped
        // rather than zeroing the result. For example, 14 matches with two double picks and the
        // rest single give 1×2×2 = 4.
        var totalSize = 1
        dataList.forEach {
            var itemSize = 0
            if (it.chooseWin == 1) {
                itemSize += 1
            }
            if (it.chooseFlat == 1) {
                itemSize += 1
            }
            if (it.chooseLost == 1) {
                itemSize += 1
            }
            if (itemSize != 0) {
                totalSize *= itemSize
            }
        }
        return totalSize
    }

    /**
     * 设置选中文案
     */
    @Suppress
    private fun setChooseSizeText() {
        val chooseCount = getChooseCount()
        val chooseTotalSize = getChooseTotalSize()
        // The price is the multiplier times 2. An incomplete selection therefore shows 0.
        val chooseTotalPrice = getChooseTotalSize() * 2
        val title = String.format(getStr(R.string.betting_recommend_push_match_list_choose_match_count), chooseCount, chooseTotalSize, chooseTotalPrice)
        val titleSpannableString = SpannableString(title)
        // The span offsets assume fixed-length text between the three numbers in the format
        // string, shifted by each number's digit count. For example, count 14, multiplier 8 and
        // price 16 colour the ranges [5,7), [12,13) and [16,18).
        titleSpannableString.setSpan(ForegroundColorSpan(getCol(mContext, R.color.login_verify_time_color)), 5, 5 + chooseCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleSpannableString.setSpan(ForegroundColorSpan(getCol(mContext, R.color.login_verify_time_color)), 10 + chooseCount.toString().length, 10 + chooseCount.toString().length + chooseTotalSize.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleSpannableString.setSpan(ForegroundColorSpan(getCol(mContext, R.color.login_verify_time_color)), 13 + chooseCount.toString().length + chooseTotalSize.toString().length, 13 + chooseCount.toString().length + chooseTotalSize.toString().length + chooseTotalPrice.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvChooseDesc)?.text = titleSpannableString
    }

    /**
     * Empty implementation of the untagged callback; this screen reacts only to the typed
     * responseData.
     */
    override fun responseData() {
    }

}
