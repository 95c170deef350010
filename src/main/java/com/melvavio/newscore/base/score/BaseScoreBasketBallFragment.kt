/*
 * Hosts the basketball score screen: a four-tab pager of score lists under a header that shows
 * either a background image or an advert banner, plus a live socket feed. init builds the pager,
 * wires the page and advert-close listeners, asks the presenter for adverts and opens the socket.
 * The presenter answers through responseData or noData. Socket text arrives in onTextResult, goes
 * through the base class handler and comes back in handlerMessage, which fans it out to the
 * registered listeners. Filter and settings activities return through onActivityResult, which
 * routes each result to the child fragment matching its request code.
 */
package com.melvavio.newscore.base.score

import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.SETTING_RELURT_CODE
import com.melvavio.newscore.FOCUS_BASKET_FRAGMENT
import com.melvavio.newscore.IMMEDIA_BASKET_FRAGMENT
import com.melvavio.newscore.RESULT_BASKET_FRAGMENT
import com.melvavio.newscore.SCHEDULE_BASKET_FRAGMENT
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scorelistbasketball.activity.ScreenScoreLeagueBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.activity.SettingScoreBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.scorefragment.FocusScoreFragment
import com.melvavio.newscore.scorelistbasketball.scorefragment.ImmediateScoreFragment
import com.melvavio.newscore.scorelistbasketball.scorefragment.ResultScoreFragment
import com.melvavio.newscore.scorelistbasketball.scorefragment.ScheduleScoreFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_base_basket_ball_score.*

import java.io.Serializable

class BaseScoreBasketBallFragment :
    ViewFragment<IBaseContract.IBaseScoreBasketBallPresenter>(), IBaseContract {

    /**
     * The four child fragments are created once in initViewPager. They are kept here so that
     * filter results, settings changes and refresh clicks can be routed to a specific tab.
     */
    private lateinit var immediateScoreFragment: ImmediateScoreFragment
    private lateinit var resultScoreFragment: ResultScoreFragment
    private lateinit var scheduleScoreFragment: ScheduleScoreFragment
    private lateinit var focusScoreFragment: FocusScoreFragment


    /**
     * Holds the pager position of the visible tab. It changes only in onPageSelected, so it stays
     * 0 until the user changes page. screenMatchJump and clickRefresh compare it with the tab
     * constants, and a position matching none of them does nothing.
     */
    var currentFragmentId: Int = 0


    companion object {
        fun newInstance(): BaseScoreBasketBallFragment = BaseScoreBasketBallFragment()
    }

    override fun initPresenter(): IBaseContract.IBaseScoreBasketBallPresenter {
        return BaseScoreBasketBallPresenter(this)
    }

    override fun getViewResId(): Int = R.layout.fragment_base_basket_ball_score

    /**
     * initViewPager must run first because it assigns the lateinit child fragments and the pager
     * that the later steps and callbacks use.
     */
    override fun init() {
        initViewPager()
        initEvent()
        initAdvert()
        connect()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reconnecting so a login change triggers only one reconnect.
        // connect re-reads the user id, so the socket then subscribes as the new user.
        if (MyApp.userLoginChanger) {
            MyApp.userLoginChanger = false
            connect()
        }
        // Runs on every resume so the follow count reflects changes saved to preferences by other
        // screens.
        focusCallback()
    }


    //获取广告
    private var advertAdapter: HomeAdvertAdapter? = null
    /**
     * Reused across responses: it is cleared and refilled rather than replaced, and each new
     * banner adapter is built over it.
     */
    private val advertList: MutableList<AdvertBean> = mutableListOf()
    private fun initAdvert() {
        getMPresenter().requesAdverts()
    }


    /**
     *  连接socket
     */
    private fun connect() {
        // Closing first keeps an earlier connection from staying open when the topic and URI are
        // set again for the current user id.
        closeWebSocket()
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_BASKETBALL_URL,
            "USER.topic.basketball",
            MyApp.userInfo.user.userId
        )
        connectWebSocket()
    }


    //再次连接socket
    fun againConnect() {
        // Reconnects using whatever topic and URI connect set last, without closing or
        // re-initialising them.
        connectWebSocket()
    }


    private fun initViewPager() {
        ImageLoaderUtils.setImageResId(mContext, R.mipmap.img_yuanjiao, ivHeadBg)

        val titles = getStrArray(R.array.basket_score_tabs)
        val childFragmentManager = childFragmentManager
        val adapter = BaseTabsAdapter(childFragmentManager)
        adapter.setTitles(titles)
        //初始化4个tab要展示的fragment
        immediateScoreFragment = ImmediateScoreFragment.newInstance()
        resultScoreFragment = ResultScoreFragment.newInstance()
        scheduleScoreFragment = ScheduleScoreFragment.newInstance()
        focusScoreFragment = FocusScoreFragment.newInstance()

        // Array order fixes each fragment's pager position, and so which tab title and tab
        // constant it pairs with.
        val fragments = arrayOf<Fragment>(
            immediateScoreFragment,
            resultScoreFragment,
            scheduleScoreFragment,
            focusScoreFragment
        )
        adapter.addFragments(*fragments)

        // With the limit equal to the page count, the pager keeps every page alive instead of
        // destroying off-screen ones.
        viewPager.offscreenPageLimit=adapter.count
        viewPager.adapter = adapter
        viewPager.currentItem = 0 //设置展示哪一项
        // Registered before setupWithViewPager. That call builds the tabs from the adapter titles,
        // and this listener then restyles their text as selection changes.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null != tab && null != tab.text) {
                    // Converting to a plain string drops any existing spans. The new
                    // SpannableString therefore carries only the normal style, which removes the
                    // enlargement applied on selection.
                    val curItem = tab.text.toString().trim()
                    val unPeakStyle = SpannableString(curItem)
                    unPeakStyle.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        curItem.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = unPeakStyle
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab && null != tab.text) {
                    val curItem = tab.text.toString().trim()
                    val peakStyle = SpannableString(curItem)
                    // Enlarges the selected title to 1.1 times its normal size, so a 14sp label
                    // renders at about 15.4sp.
                    peakStyle.setSpan(
                        RelativeSizeSpan(1.1f),
                        0,
                        curItem.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab.text = peakStyle
                }
            }
        })

        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // This is the only place that tracks the visible page. Programmatic setting of
                // currentItem before this listener exists is not seen here.
                currentFragmentId = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })


        //广告关闭
        ivAdvertClose.setOnClickListener(object : View.OnClickListener {
            // Swaps the banner back for the header image. Auto-scrolling is stopped so the hidden
            // banner stops cycling.
            override fun onClick(view: View?) {
                flAdvertContent?.visibility = View.GONE
                ivHeadBg?.visibility = View.VISIBLE
                advertAdapter?.stopAutoScrollBanner()
            }

        })


    }


    //socket 回调
    override fun onTextResult(text: String) {
        // The type stays 0 when the text is not a JSON object, has no "type" field, or the field
        // is not numeric. Each of these throws inside the try and is caught, so the message is
        // dropped.
        var type = 0
        try {
            val jsonParser = JsonParser()
            val data = jsonParser.parse(text) as JsonObject
            type = data["type"].asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (type != 0) {
            // The raw text travels in obj and the parsed type in arg1, so receivers can branch on
            // arg1 without parsing again. For example, {"type":3,...} is sent with arg1 = 3.
            val message = Message.obtain()
            message.obj = text
            message.arg1 = type
            handler.sendMessage(message)
        }
    }


    /**
     * 即将开赛
     * 接收socket 消息
     */
    private var messageListenerImmed: IHandlerMessageListener? = null
    /**
     * Only one listener is kept per slot, so a later registration replaces the earlier one.
     */
    fun setIHandlerMessageListener(l: IHandlerMessageListener) {
        messageListenerImmed = l
    }

    /**
     * 关注
     * 接收socket 消息
     */
    private var messageListenerFocus: IHandlerMessageListener? = null
    fun setIHandlerMessageListenerToFocus(l: IHandlerMessageListener) {
        messageListenerFocus = l
    }


    /**
     * socket 消息 接收
     */
    override fun handlerMessage(msg: Message) {
        // Every message goes to both the immediate and focus listeners when they are registered.
        // Each receiver must filter by arg1 itself.
        messageListenerImmed?.onMsg(msg)
        messageListenerFocus?.onMsg(msg)
    }


    fun searchMatchJump() {
    }

    /**
     * 打开当前页的联赛筛选
     */
    fun screenMatchJump() {
        // The request code is the tab constant, so onActivityResult can send the filter result
        // back to the same tab that opened the filter. The intent carries that tab's current
        // league list, selected league string and filter type.
        when (currentFragmentId) {
            IMMEDIA_BASKET_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueBasketBallActivity::class.java)
                intent.putExtra("screen_data_key_basket", immediateScoreFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_basket", immediateScoreFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_basket", immediateScoreFragment.screenType)
                startActivityForResult(intent, IMMEDIA_BASKET_FRAGMENT)
            }
            RESULT_BASKET_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueBasketBallActivity::class.java)
                intent.putExtra("screen_data_key_basket", resultScoreFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_basket", resultScoreFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_basket", resultScoreFragment.screenType)
                startActivityForResult(intent, RESULT_BASKET_FRAGMENT)
            }
            SCHEDULE_BASKET_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueBasketBallActivity::class.java)
                intent.putExtra("screen_data_key_basket", scheduleScoreFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_basket", scheduleScoreFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_basket", scheduleScoreFragment.screenType)
                startActivityForResult(intent, SCHEDULE_BASKET_FRAGMENT)
            }
            FOCUS_BASKET_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueBasketBallActivity::class.java)
                intent.putExtra("screen_data_key_basket", focusScoreFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_basket", focusScoreFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_basket", focusScoreFragment.screenType)
                startActivityForResult(intent, FOCUS_BASKET_FRAGMENT)
            }
            else -> {
            }
        }
    }


    fun settingJump() {
        startActivityForResult(
            Intent(mContext, SettingScoreBasketBallActivity::class.java),
            SETTING_RELURT_CODE
        )

    }


    fun focusCallback() {
        // The ids are stored as a comma-separated string, for example "12,34,56", which shows a
        // count of 3. An empty string hides the count container. Splitting it still yields one
        // empty element, so the hidden text would read 1.
        val ids = PreferenceUtil.getString("basket_focus_ids", "")!!
        val idsList = ids.split(",")
        rl_focus_num_content?.visibility = if (TextUtils.isEmpty(ids)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tv_focus_num?.text = idsList.size.toString()
    }


    /**
     * 筛选
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the activity returns no intent, the tab still receives screenFilter with null keys
        // and type 0. resultCode is not checked, so results from any kind of exit are routed the
        // same way.
        var focusKeys: String? = null
        var screenType = 0
        if (null != data) {
            focusKeys = data.getStringExtra("basket_focus_ids")
            screenType = data.getIntExtra("screen_type_key_basket", 0)
        }
        when (requestCode) {
            IMMEDIA_BASKET_FRAGMENT -> {
                immediateScoreFragment.screenFilter(focusKeys, screenType)
            }
            RESULT_BASKET_FRAGMENT -> {
                resultScoreFragment.screenFilter(focusKeys, screenType)
            }
            SCHEDULE_BASKET_FRAGMENT -> {
                scheduleScoreFragment.screenFilter(focusKeys, screenType)
            }
            FOCUS_BASKET_FRAGMENT -> {
                focusScoreFragment.screenFilter(focusKeys, screenType)
            }
            SETTING_RELURT_CODE -> {
                //设置
                val isRankingOrder =
                    PreferenceUtil.getBoolean("ranking", true)
                val isNameDesc =
                    PreferenceUtil.getBoolean("nameDesc", true)
                immediateScoreFragment.settingChangerNotify(isRankingOrder, isNameDesc)
                resultScoreFragment.settingChangerNotify(isRankingOrder, isNameDesc)
                scheduleScoreFragment.settingChangerNotify(isRankingOrder, isNameDesc)
                focusScoreFragment.settingChangerNotify(isRankingOrder, isNameDesc)
            }
            else -> {
            }
        }
        // Called after routing, so the base class sees the result only once this fragment's own
        // handling is done.
        super.onActivityResult(requestCode, resultCode, data)
    }

    //广告数据
    override fun responseData() {
        // Called when the presenter has advert data.
        advertList.clear()
        advertList.addAll(this.getMPresenter().getAdvertData())
        flAdvertContent?.visibility = View.VISIBLE
        ivHeadBg?.visibility = View.GONE
        // The old adapter's auto-scroll is stopped before it is replaced, so repeated responses do
        // not leave earlier banners scrolling.
        advertAdapter?.stopAutoScrollBanner()
        advertAdapter =
            HomeAdvertAdapter(mContext, advertViewPager, advertList, null, true)
        advertViewPager.adapter = advertAdapter
    }

    /**
     * Called when no adverts are available; it restores the same header state as closing the
     * advert.
     */
    override fun noData() {
        flAdvertContent?.visibility = View.GONE
        ivHeadBg?.visibility = View.VISIBLE
    }

    /**
     * 点击刷新
     */
    fun clickRefresh() {
        // Refresh goes only to the visible tab, using the same position-to-constant match as
        // screenMatchJump.
        when (currentFragmentId) {
            IMMEDIA_BASKET_FRAGMENT -> {
                immediateScoreFragment.clickRefresh()
            }
            RESULT_BASKET_FRAGMENT -> {
                resultScoreFragment.clickRefresh()
            }
            SCHEDULE_BASKET_FRAGMENT -> {
                scheduleScoreFragment.clickRefresh()
            }
            FOCUS_BASKET_FRAGMENT -> {
                focusScoreFragment.clickRefresh()
            }
            else -> {
            }
        }
    }
}
