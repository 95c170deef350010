/*
 * Shows the user's followed basketball matches in a pull-to-refresh list, fetched through
 * BasketScorePresenter and kept current by socket messages that the parent
 * BaseScoreBasketBallFragment forwards. Each successful response is copied into dataListAll,
 * filtered by the saved league string, split by matchStatus into three buckets, and each bucket is
 * sorted so pinned matches are ordered by ScoreItemBasketMatchTopComparator. The buckets are then
 * joined into dataList, which backs the adapter. A popup opened from the adapter's top callback
 * pins or unpins a match, and the pinned thirdIds live in topThirdIdList and are saved through
 * FocusUtils. While that popup is open, list refreshes are held back until it is dismissed.
 */
package com.melvavio.newscore.scorelistbasketball.scorefragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreBasketBallFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.FootballItemTopListener
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.OnRecycleItemClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.adapter.BasketBallScoreNewsAdapter
import com.melvavio.newscore.scorelistbasketball.comparator.ScoreItemBasketMatchTopComparator
import com.melvavio.newscore.utils.BasketBallSocketUtils
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MySwipeRefreshLayout

import kotlinx.android.synthetic.main.fargment_basket_immed_score.*

import java.util.Collections

class FocusScoreFragment : ViewFragment<IBaseContract.IBasketScorePresenter>(),IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): FocusScoreFragment {
            return FocusScoreFragment()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fargment_basket_immed_score
    }

    override fun initPresenter(): IBaseContract.IBasketScorePresenter {
        return BasketScorePresenter(this)
    }

    /**
     * Set in onDestroyView and cleared again in init, so that late presenter responses or socket
     * pushes do not touch a view that has been torn down.
     */
    private var isDestroyView = false

    /**
     * Becomes true after the first successful load, and from then on setState leaves the loading,
     * error and empty panels alone. noData clears it so those panels can show again.
     */
    private var isFastLoading = false

    override fun init() {
        isDestroyView = false
        initView()
        initTopPopup()
        initEvent()
    }

    /**
     * Requests the data again on every resume, so the list picks up focus changes made on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView(){
        swipe_refresh_layout.setOnRefreshListener(this)
        basket_recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Adapter settings are read from the same preference keys that settingChangerNotify later
        // passes on, so the first render matches the saved display options.
        adapter = BasketBallScoreNewsAdapter(dataList, 3,PreferenceUtil.getBoolean("ranking",true),PreferenceUtil.getBoolean("nameDesc",true),true,false)
        basket_recyclerView.adapter = adapter
        // The pinned thirdIds are kept as a single comma-separated preference string. It is split
        // here into topThirdIdList, which sortTopList later checks to set isTop.
        var focusTopstr = PreferenceUtil.getString("istop_match_key_focus_basket","")
        topThirdIdList.clear()
        topThirdIdList.addAll(focusTopstr!!.split(","))
    }

    private var topPopupShow = false

    private lateinit var topPopupWindow: PopupWindow
    private lateinit var topView: TextView
    /**
     * Builds the popup once and reuses it for every row. It is outside-touchable and focusable, so
     * touching elsewhere dismisses it and fires the dismiss listener set in initEvent.
     */
    private fun initTopPopup(){
        val view = View.inflate(mContext, R.layout.popu_top_layout, null)
        topView = view.findViewById(R.id.tvTop)
        topPopupWindow = PopupWindow(mContext)
        topPopupWindow.width = dip2px(mContext,100F)
        topPopupWindow.height = dip2px(mContext,60F)
        topPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        topPopupWindow.isOutsideTouchable = true
        topPopupWindow.isFocusable = true
        topPopupWindow.contentView = view
    }

    private fun initEvent(){
        adapter.setFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, thirdId: String,position: Int) {
                // The icon's tag holds the current focus state. True means the match is followed,
                // so a click asks the presenter to remove it, swaps the icon and flips the tag
                // right away without waiting for a reply.
                if (view.tag as Boolean) {
                    mPresenter.requestFocusDel(-1,thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto,view as ImageView)
                    view.tag = false
                } else {
                    mPresenter.requestFocusAdd(1,thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select,view as ImageView)
                    view.tag = true
                }
            }
        })
        adapter.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun onItemClick(view: View, currData: BasketMatchBean) {
                val intent = Intent(mContext, DetailsBasketBallActivity::class.java)
                intent.putExtra("thirdId", currData.thirdId)
                intent.putExtra("leagueIds", currData.leagueId)
                startActivity(intent)
            }
        })
        networkErrorBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                initData()
            }
        })

        // Only a BaseScoreBasketBallFragment parent relays socket messages. Under any other parent
        // this fragment gets no live updates.
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment){
            (parentFragment as BaseScoreBasketBallFragment).setIHandlerMessageListenerToFocus(object : IHandlerMessageListener {
                override fun onMsg(msg: Message) {
                    pushText(msg)
                }
            })
        }

        adapter.setFootballItemTopListener(object : FootballItemTopListener {
            override fun itemTop(view: View, position: Int) {
                popuTopWindowView(view,position)
            }
        })
        // Dismissing the popup, whether by tapping it or touching outside, clears topPopupShow and
        // does the refresh that adapterNotifyDataSetChanged held back while it was open.
        topPopupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                topPopupShow = false
                adapter.notifyDataSetChanged()
            }

        })
    }

    //控件抖动
    private val mVibrator = MyApp.appcontext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * The offsets centre the popup on the row. showAsDropDown places the popup's top-left at the
     * anchor's bottom-left, so with a 600px-wide row, 120px tall, and a 200px by 120px popup, xoff
     * = 300 - 100 = 200 and yoff = 60 + 60 = 120. Moving the popup up by 120 puts its centre on
     * the row's centre.
     */
    private fun popuTopWindowView(v: View,position: Int){
        mVibrator.vibrate(100)
        // The label reads from the row's current isTop flag, so it offers to unpin a pinned match
        // and to pin an unpinned one.
        topView.text = getStr(if (dataList[position].isTop) R.string.score_foot_top_del_text2 else R.string.score_foot_top_add_text2)
        val xoff = v.width / 2 - topPopupWindow.width / 2
        val yoff = v.height / 2 + topPopupWindow.height / 2
        topPopupWindow.showAsDropDown(v, xoff, -yoff, Gravity.NO_GRAVITY)
        topPopupShow = true
        topView.setOnClickListener {
            topPopupWindow.dismiss()
            topPopupShow = false
            matchTopOperation(position)
        }
    }

    private val topThirdIdList = ArrayList<String>()
    /**
     * dataType flips isTop on the matching bean and tells which bucket holds it. Only that bucket
     * is sorted again before the buckets are rejoined. topThirdIdList membership, not the bean
     * flag, decides whether the pin is saved as added or removed.
     */
    private fun matchTopOperation(position: Int){
        val thirdId = dataList[position].thirdId!!
        when(dataType(thirdId)){
            1->  Collections.sort(weikaiList, ScoreItemBasketMatchTopComparator())
            2->  Collections.sort(kaiList, ScoreItemBasketMatchTopComparator())
            3->   Collections.sort(overList, ScoreItemBasketMatchTopComparator())
        }
        addSortTopList()

        var isTopTrue = false
        topThirdIdList.forEach {
            if (it == thirdId){
                isTopTrue = true
            }
        }
        if (isTopTrue){
            FocusUtils.saveTopFocusBasketBallDel(thirdId)
            topThirdIdList.remove(thirdId)
            ToastUtils.toast(R.string.score_foot_top_del_text)
        }else{
            FocusUtils.saveTopFocusBasketBallAdd(thirdId)
            topThirdIdList.add(thirdId)
            ToastUtils.toast(R.string.score_foot_top_add_text)
        }
    }

    /**
     * Searches the buckets in a fixed order, flips isTop on the first bean with this thirdId and
     * returns 1, 2 or 3 for its bucket. If no bucket holds the thirdId, it returns 0, no bucket is
     * sorted, and the lists are still rejoined.
     */
    private fun dataType(thirdId: String): Int{
        weikaiList.forEach {
            if (it.thirdId == thirdId){
                it.isTop = !it.isTop
                return 1
            }
        }
        kaiList.forEach {
            if (it.thirdId == thirdId){
                it.isTop = !it.isTop
                return 2
            }
        }
        overList.forEach {
            if (it.thirdId == thirdId){
                it.isTop = !it.isTop
                return 3
            }
        }
        return 0
    }

    /**
     * Any refresh that comes in while the top popup is open is skipped. The dismiss listener
     * catches up afterwards.
     */
    private fun adapterNotifyDataSetChanged(){
        if (!topPopupShow){
            adapter.notifyDataSetChanged()
        }
    }

    private lateinit var adapter: BasketBallScoreNewsAdapter
    private val dataList = ArrayList<BasketMatchBean>()

    val screenList = ArrayList<BasketMatchFilter>()
    var screenLeagueStr = PreferenceUtil.getString("screen_league_focus_basket","")
    var screenType = PreferenceUtil.getInt("screen_type_key_focus_basket",0)
    /**
     * Every refresh path goes through here: resume, swipe, the network-error button, clickRefresh
     * and the totalCount callback.
     */
    private fun initData(){
        mPresenter.requestData(3)
    }

    override fun responseData() {
        if (isDestroyView)return
        // Both a null list and an empty list lead to noData, which clears the lists and shows the
        // empty panel.
        if (mPresenter.getData().matchData?.size == 0 || mPresenter.getData().matchData == null){
            noData()
        }else{
            setState(LOADING_DATA_SUCCESS)
            isFastLoading = true

            screenList.clear()
            dataListAll.clear()

            // matchFilter is asserted non-null here, even though only matchData is checked above.
            screenList.addAll(mPresenter.getData().matchFilter!!)
            dataListAll.addAll(mPresenter.getData().matchData!!)

            filterLeague()
            // The parent is told about every outcome: success here, empty data in noData, and the
            // totalCount response.
            if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment){
                (parentFragment as BaseScoreBasketBallFragment).focusCallback()
            }
        }
    }

    /**
     * After telling the parent, this reloads the followed list so it matches the new count.
     */
    override fun responseData(totalCount: Int) {
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment){
            (parentFragment as BaseScoreBasketBallFragment).focusCallback()
        }
        //关注的自动刷新一下
        initData()
    }

    private fun setState(state: Int) {
        if (isFastLoading) {
        } else {
            loadingLl?.let {
                it.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            }
            networkErrorLl?.let {
                it.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
            }
            noDatasLl?.let {
                it.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            }
        }
        // The swipe indicator stops for every state except start, even when isFastLoading hides
        // the panel changes.
        if (state != LOADING_DATA_START) {
            swipe_refresh_layout?.isRefreshing = false
        }
    }

    override fun onRefresh() {
      initData()
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        isFastLoading = false
        dataListAll.clear()
        dataList.clear()
        adapterNotifyDataSetChanged()
        setState(LOADING_DATA_NOTDATA)
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment){
            (parentFragment as BaseScoreBasketBallFragment).focusCallback()
        }
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    private val dataListAll = ArrayList<BasketMatchBean>()
    /**
     * Socket updates are applied only to the displayed dataList using the message's string payload
     * and arg1. The buckets are rebuilt only on the next full response or filter change.
     */
    private fun pushText(msg: Message) {
        if (isDestroyView)return
        BasketBallSocketUtils.eventUpdates(msg.obj as String, dataList,msg.arg1)
        adapterNotifyDataSetChanged()
    }

    private val weikaiList = ArrayList<BasketMatchBean>()
    private val kaiList = ArrayList<BasketMatchBean>()
    private val overList = ArrayList<BasketMatchBean>()
    private fun filterLeague(){
        weikaiList.clear()
        kaiList.clear()
        overList.clear()
        // Statuses that match none of the branches are dropped. "0" goes to weikaiList, "50" and
        // "1" to "7" go to kaiList, and "-1" to "-5" go to overList.
        FilterMatchUtils.filterBasketBallMatch(screenLeagueStr,dataListAll).forEach {
            when(it.matchStatus){
                "0"-> weikaiList.add(it)
                "50","1","2","3","4","5","6","7"-> kaiList.add(it)
                "-1","-2","-3","-4","-5"-> overList.add(it)
            }
        }

        sortTopList(kaiList)
        sortTopList(weikaiList)
        sortTopList(overList)
        addSortTopList()
    }

    /**
     * Before sorting, shortNum records each bean's position in the filtered order, for example 0,
     * 1 and 2 for three matches. Beans whose thirdId is in topThirdIdList are marked isTop, and
     * the comparator then sorts the list.
     */
    private fun sortTopList(arrayList: ArrayList<BasketMatchBean>){
        var i = 0
        arrayList.forEach {
            it.shortNum = i
            i++
            topThirdIdList.forEach { topId->
                if (it.thirdId == topId){
                    it.isTop = true
                }
            }
        }
        Collections.sort(arrayList, ScoreItemBasketMatchTopComparator())
    }

    /**
     * The display order is always kaiList, then weikaiList, then overList, whatever order the
     * server sent.
     */
    private fun addSortTopList(){
        dataList.clear()
        if (kaiList.size != 0){
            dataList.addAll(kaiList)
        }
        if (weikaiList.size != 0){
            dataList.addAll(weikaiList)
        }
        if (overList.size != 0){
            dataList.addAll(overList)
        }
        adapterNotifyDataSetChanged()
    }

    fun settingChangerNotify(rankingShow : Boolean,nameDesc: Boolean){
        adapter.settingChangerNotify(rankingShow,nameDesc)
    }

    //关注筛选
    fun screenFilter(screenLeague: String?,screenType: Int){
        screenLeagueStr = screenLeague ?: ""
        this.screenType = screenType
        filterLeague()

        PreferenceUtil.commitString("screen_league_focus_basket",screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_focus_basket",screenType)
    }

    override fun onDestroyView() {
        isDestroyView = true
        super.onDestroyView()
    }

    /**
     * Scrolls back to the top and shows the spinner before requesting. setState stops the spinner
     * once a non-start state arrives.
     */
    fun clickRefresh() {
        basket_recyclerView?.scrollToPosition(0)
        swipe_refresh_layout?.isRefreshing = true
        initData()
    }

}
