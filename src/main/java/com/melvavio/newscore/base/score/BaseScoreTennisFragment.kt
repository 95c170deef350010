/*
 * Hosts the tennis score screen: a ViewPager of four child list fragments with tabs, a closable
 * advert banner, and a WebSocket feed for live match updates. init builds the pages, attaches
 * listeners, asks the presenter for adverts and opens the socket, in that order. Each socket text
 * is wrapped in a Message and passed on to up to two registered listeners. currentFragmentId
 * tracks the visible page, and screenMatchJump, onActivityResult and clickRefresh use it to pick
 * the child fragment they act on.
 */
package com.melvavio.newscore.base.score

import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.FOCUS_TENNIS_FRAGMENT
import com.melvavio.newscore.IMMEDIA_TENNIS_FRAGMENT
import com.melvavio.newscore.RESULT_TENNIS_FRAGMENT
import com.melvavio.newscore.SCHEDULE_TENNIS_FRAGMENT
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scoreilsttennis.activity.ScreenScoreLeagueTennisBallActivity
import com.melvavio.newscore.scoreilsttennis.scorefragment.FocusTennisFragment
import com.melvavio.newscore.scoreilsttennis.scorefragment.ImmediateTennisFragment
import com.melvavio.newscore.scoreilsttennis.scorefragment.ResultTennisFragment
import com.melvavio.newscore.scoreilsttennis.scorefragment.ScheduleTennisFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_tennis_score_layout.*
import java.io.Serializable

class BaseScoreTennisFragment : ViewFragment<IBaseContract.IBaseScoreTennisPresenter>(), IBaseContract{
    companion object {
        fun newInstance(): BaseScoreTennisFragment {
            return BaseScoreTennisFragment()
        }
    }
    /**
     * The four children are created once in initViewPager and used later by position, so they must
     * not be accessed before init runs.
     */
    private lateinit var immediateFragment: ImmediateTennisFragment
    private lateinit var resultFragment: ResultTennisFragment
    private lateinit var scheduleFragment: ScheduleTennisFragment
    private lateinit var focusFragment: FocusTennisFragment
    /**
     * At most one listener per slot; a later set call replaces the earlier one, and null slots are
     * skipped when messages arrive.
     */
    private var messageListenerImmed: IHandlerMessageListener? = null
    private var messageListenerFocus: IHandlerMessageListener? = null

    private var advertAdapter: HomeAdvertAdapter? = null
    private val advertList = ArrayList<AdvertBean>()

    /**
     * Holds the ViewPager position. It starts at 0 to match currentItem = 0 and changes only in
     * onPageSelected, so it must line up with the child constants used in the when blocks.
     */
    var currentFragmentId: Int = 0

    override fun getViewResId(): Int {
        return R.layout.fragment_tennis_score_layout
    }

    override fun initPresenter(): IBaseContract.IBaseScoreTennisPresenter {
        return BaseScoreTennisPresenter(this)
    }

    /**
     * The views are wired before the advert request, because its reply calls responseData, which
     * touches the advert views.
     */
    override fun init() {
        initViewPager()
        initEvent()
        initAdvert()
        connect()
    }

    private fun initViewPager(){
        ImageLoaderUtils.setImageResId(mContext, R.mipmap.img_yuanjiao, ivHeadBg)
        //创建Adapter
        val strArr = getStrArray(R.array.basket_score_tabs)
        val baseScoreAdapter = BaseTabsAdapter(childFragmentManager)
        baseScoreAdapter.setTitles(strArr)
        immediateFragment = ImmediateTennisFragment.newInstance()
        resultFragment = ResultTennisFragment.newInstance()
        scheduleFragment = ScheduleTennisFragment.newInstance()
        focusFragment = FocusTennisFragment.newInstance()
        // This order sets the page positions (0 to 3) that the IMMEDIA, RESULT, SCHEDULE and FOCUS
        // constants are compared against.
        val fragmentList: Array<Fragment> =
            arrayOf(immediateFragment, resultFragment, scheduleFragment, focusFragment)
        baseScoreAdapter.addFragments(*fragmentList)
        // Keeps all four pages alive off screen (limit = page count), so children keep their
        // listeners and screen lists while the user switches tabs.
        viewPager.offscreenPageLimit = baseScoreAdapter.count
        //设置Adapter适配器
        viewPager.adapter = baseScoreAdapter
        viewPager.currentItem = 0
        tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // Rebuilds the title from plain text, so the enlarging span added on selection is
                // dropped and the tab goes back to normal size.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if(tab == null || tab.text == null) return
                    val tabTitle = tab.text.toString().trim()
                    val content = SpannableString(tabTitle)
                    val styleSpan =
                        StyleSpan(Typeface.NORMAL)
                    content.setSpan(
                        styleSpan, 0,
                        tabTitle.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = content
                }

                // Enlarges the selected tab title to 1.1 times its size across its full length;
                // the trimmed title is also what is shown afterwards.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if(tab == null || tab.text == null) return
                    var tabTitle = tab.text.toString().trim()
                    val content = SpannableString(tabTitle)
                    content.setSpan(RelativeSizeSpan(1.1f), 0,
                        tabTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab.text = content
                }
            })
        //TabLayout
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent(){
        //ViewPager滑动监听
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentFragmentId = position
            }
        })
        // Closing the banner swaps it for the static header image and stops auto-scroll, so the
        // hidden banner does not keep cycling.
        ivAdvertClose.setOnClickListener {
            flAdvertContent?.visibility = View.GONE
            ivHeadBg?.visibility = View.VISIBLE
            advertAdapter?.stopAutoScrollBanner()
        }
    }

    private fun initAdvert(){
        mPresenter.requesAdverts()
    }

    /**
     * The old socket is closed first, so calling this again does not leave a second connection
     * open. The URI, topic and user id must be set before connectWebSocket.
     */
    private fun connect(){
        closeWebSocket()
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_TENNIS_URL,
            "topic_tennis_match_list",
            MyApp.userInfo.user.userId
        )
        connectWebSocket()
    }

    /**
     * Reconnects using the URI and topic that connect set up, so it is only meaningful after init.
     */
    fun againConnect(){
        connectWebSocket()
    }

    /**
     * The socket text travels as msg.obj through handler, which hands it to handlerMessage.
     */
    override fun onTextResult(text: String) {
        val message = Message.obtain()
        message.obj = text
        handler.sendMessage(message)
    }

    fun setIHandlerMessageListener(listener: IHandlerMessageListener){
        this.messageListenerImmed = listener
    }
    fun setIHandlerMessageListenerToFocus(listener: IHandlerMessageListener){
        this.messageListenerFocus = listener
    }

    /**
     * Each message goes to both the immediate-page listener and the focus-page listener, if they
     * are set.
     */
    override fun handlerMessage(msg: Message) {
        messageListenerImmed?.onMsg(msg)
        messageListenerFocus?.onMsg(msg)
    }

    /**
     * Shows how many ids are stored, e.g. "3,7,9" gives 3. An empty string still splits into one
     * element, so the count would read 1, but in that case the container is hidden.
     */
    fun focusCallback(){
        val ids = PreferenceUtil.getString("tennis_focus_ids", "")!!
        val arr = ids.split(",")
        rl_focus_num_content?.visibility = if(TextUtils.isEmpty(ids)) View.GONE else View.VISIBLE
        tv_focus_num?.text = arr.size.toString()
    }

    /**
     * Opens the screening activity with the current child's screen list and league string, using
     * the child's constant as the request code so onActivityResult can send the result back to
     * that child. If the position matches no constant, nothing is launched. screenList must be
     * Serializable for the cast to succeed.
     */
    fun screenMatchJump() {
        when (currentFragmentId) {
            IMMEDIA_TENNIS_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueTennisBallActivity::class.java)
                intent.putExtra("screen_data_key_tennis", immediateFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_tennis", immediateFragment.screenLeagueStr)
                startActivityForResult(intent, IMMEDIA_TENNIS_FRAGMENT)
            }
            RESULT_TENNIS_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueTennisBallActivity::class.java)
                intent.putExtra("screen_data_key_tennis", resultFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_tennis", resultFragment.screenLeagueStr)
                startActivityForResult(intent, RESULT_TENNIS_FRAGMENT)
            }
            SCHEDULE_TENNIS_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueTennisBallActivity::class.java)
                intent.putExtra("screen_data_key_tennis", scheduleFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_tennis", scheduleFragment.screenLeagueStr)
                startActivityForResult(intent, SCHEDULE_TENNIS_FRAGMENT)
            }
            FOCUS_TENNIS_FRAGMENT -> {
                val intent = Intent(mContext, ScreenScoreLeagueTennisBallActivity::class.java)
                intent.putExtra("screen_data_key_tennis", focusFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_tennis", focusFragment.screenLeagueStr)
                startActivityForResult(intent, FOCUS_TENNIS_FRAGMENT)
            }
        }
    }

    /**
     * The result is passed on regardless of resultCode; if data is null, screenFilter receives
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val strList = data?.getStringExtra("tennis_focus_ids")
        when(requestCode){
            IMMEDIA_TENNIS_FRAGMENT -> {
                immediateFragment.screenFilter(strList)
            }
            RESULT_TENNIS_FRAGMENT -> {
                resultFragment.screenFilter(strList)
            }
            SCHEDULE_TENNIS_FRAGMENT -> {
                scheduleFragment.screenFilter(strList)
            }
            FOCUS_TENNIS_FRAGMENT -> {
                focusFragment.screenFilter(strList)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the presenter's adverts into the local list and builds a new banner adapter. The old
     * adapter's auto-scroll is stopped first so two banners never scroll at once.
     */
    override fun responseData() {
        advertList.clear()
        advertList.addAll(mPresenter.getAdvertData())
        flAdvertContent?.visibility = View.VISIBLE
        ivHeadBg?.visibility = View.GONE
        advertAdapter?.stopAutoScrollBanner()
        advertAdapter = HomeAdvertAdapter(mContext, advertViewPager, advertList,null, true)
        advertViewPager.adapter = advertAdapter
    }

    /**
     * Shows the static header in place of the banner when there are no adverts or the request
     * failed.
     */
    override fun noData() {
        flAdvertContent?.visibility = View.GONE
        ivHeadBg?.visibility = View.VISIBLE
    }

    /**
     * Forwards the refresh to the visible child only; positions that match no constant are
     * ignored.
     */
    fun clickRefresh() {
        when (currentFragmentId) {
            IMMEDIA_TENNIS_FRAGMENT -> {
                immediateFragment.clickRefresh()
            }
            RESULT_TENNIS_FRAGMENT -> {
                resultFragment.clickRefresh()
            }
            SCHEDULE_TENNIS_FRAGMENT -> {
                scheduleFragment.clickRefresh()
            }
            FOCUS_TENNIS_FRAGMENT -> {
                focusFragment.clickRefresh()
            }
        }
    }

}
