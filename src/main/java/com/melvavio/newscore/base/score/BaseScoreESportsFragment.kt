/*
 * Hosts the e-sports score screen: four tab fragments (immediate, result, schedule, focus) in a
 * ViewPager, plus an advert banner that takes the place of the header image when the presenter
 * delivers adverts. One websocket on the e-sports match-list topic feeds each text frame through
 * the handler to the immediate and focus tabs. The selected page index decides which tab's filter
 * state is sent to the screen-filter activity. The result comes back to the same tab through the
 * request code. A focus-count badge is rebuilt from preferences on every resume.
 */
package com.melvavio.newscore.base.score

import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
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
import com.melvavio.newscore.ES_FOCUS_FRAGMENT
import com.melvavio.newscore.ES_IMMEDIA_FRAGMENT
import com.melvavio.newscore.ES_RESULT_FRAGMENT
import com.melvavio.newscore.ES_SCHEDULE_FRAGMENT
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scorelistesports.activity.ScreenScoreLeagueESportsBallActivity
import com.melvavio.newscore.scorelistesports.scorefragment.FocusESFragment
import com.melvavio.newscore.scorelistesports.scorefragment.ImmediateESFragment
import com.melvavio.newscore.scorelistesports.scorefragment.ResultESFragment
import com.melvavio.newscore.scorelistesports.scorefragment.ScheduleESFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_e_sports_score.view.*
import java.io.Serializable

/**
 * 电竞 fragment
 */
class BaseScoreESportsFragment : ViewFragment<IBaseContract.IBaseScoreESportsPresenter>(),
    IBaseContract {
    /**
     * These are assigned only in initViewPager. handlerMessage, screenMatchJump and
     * onActivityResult all use them, so those must not run before init.
     */
    private lateinit var immediateESFragment: ImmediateESFragment
    private lateinit var resultESFragment: ResultESFragment
    private lateinit var scheduleESFragment: ScheduleESFragment
    private lateinit var focusESFragment: FocusESFragment
    /**
     * Set from onPageSelected. screenMatchJump compares it with the ES_*_FRAGMENT constants, so a
     * tab is chosen only when a constant equals that tab's page position.
     */
    var currentFragmentId = 0

    /**
     * Refilled in responseData from the presenter's list and handed to HomeAdvertAdapter.
     */
    private var advertList = ArrayList<AdvertBean>()
    private var advertAdapter: HomeAdvertAdapter? = null

    override fun initPresenter(): IBaseContract.IBaseScoreESportsPresenter {
        return BaseScoreESportsPresenter(this)
    }

    /**
     * The pager and tabs are built first because initEvent attaches listeners to viewPager and
     * reads views. After that the adverts are requested and the socket is opened.
     */
    override fun init() {
        initViewPager()
        initEvent()
        initAdvert()
        connect()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reconnecting so a login change triggers one reconnect, using
        // the new user id.
        if (MyApp.userLoginChanger) {
            MyApp.userLoginChanger = false
            connect()
        }
        // Runs on every resume, so the badge reflects whatever ids are in preferences at that
        // moment.
        focusCallback()
    }

    private fun initAdvert() {
        mPresenter.requesAdverts()
    }

    private fun connect() {
        // Any previous socket is closed first. The URI, topic and current user id are then set
        // before connectWebSocket is called.
        closeWebSocket()
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_ESPORTS_URL, "topic_esports_match_list",
            MyApp.userInfo.user.userId
        )
        connectWebSocket()
    }

    /**
     * Reconnects with the URI and topic from the last connect call, without closing or
     * reconfiguring.
     */
    fun againConnect() {
        connectWebSocket()
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_e_sports_score
    }

    private fun initViewPager() {
        ImageLoaderUtils.setImageResId(
            mContext,
            R.mipmap.img_yuanjiao,
            view!!.ivHeadBg
        )
        val strArray = getStrArray(R.array.e_sports_score_tabs)
        val adapter = BaseTabsAdapter(childFragmentManager)
        adapter.setTitles(strArray)
        immediateESFragment = ImmediateESFragment.newInstance()
        resultESFragment = ResultESFragment.newInstance()
        scheduleESFragment = ScheduleESFragment.newInstance()
        focusESFragment = FocusESFragment.newInstance()
        val fragments: Array<Fragment> = arrayOf(
            immediateESFragment,
            resultESFragment,
            scheduleESFragment,
            focusESFragment
        )
        adapter.addFragments(*fragments)
        // Setting the limit to the page count keeps every tab page attached when it is off screen,
        // not only the neighbours of the current page.
        view!!.viewPager.offscreenPageLimit = adapter.count
        view!!.viewPager.adapter = adapter
        view!!.viewPager.currentItem = 0
        view!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // A fresh SpannableString is built from the trimmed title, so the 1.1x size span
                // added on selection is dropped and only a NORMAL style span remains.
                if (null != p0 && null != p0.text) {
                    val tabTitle = p0.text.toString().trim()
                    val spannableString = SpannableString(tabTitle)
                    //设置为默认字体
                    spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, tabTitle.length, SPAN_INCLUSIVE_EXCLUSIVE)
                    p0.text = spannableString
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                if (null != p0 && null != p0.text) {
                    val tabTitle = p0.text.toString().trim()
                    val spannableString = SpannableString(tabTitle)
                    // The selected tab is drawn at 1.1 times the normal text size. For example, a
                    // 14sp title shows at about 15.4sp.
                    spannableString.setSpan(
                        RelativeSizeSpan(1.1f),
                        0, tabTitle.length, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    p0.text = spannableString
                }
            }
        })
        // The tabs are created from the adapter's titles, and tab clicks and page swipes are kept
        // in step. MODE_FIXED gives every tab an equal share of the width.
        view!!.tabLayout.setupWithViewPager(view!!.viewPager)
        view!!.tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {
        view!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                this@BaseScoreESportsFragment.currentFragmentId = position
            }
        })
        // Closing the banner hides it, shows the header image again and stops auto-scrolling. The
        // adapter itself is kept.
        view!!.ivAdvertClose.setOnClickListener {
            view!!.flAdvertContent?.visibility = View.GONE
            view!!.ivHeadBg?.visibility = View.VISIBLE
            advertAdapter?.stopAutoScrollBanner()
        }
    }

    override fun onTextResult(text: String) {
        // The frame is wrapped in a Message and sent through handler, so the tabs receive it in
        // handlerMessage rather than inside this callback.
        val message = Message.obtain()
        message.obj = text
        handler.sendMessage(message)
    }

    override fun handlerMessage(msg: Message) {
        // Only the immediate and focus tabs receive pushed frames. The result and schedule tabs
        // get none.
        immediateESFragment.pushText(msg)
        focusESFragment.pushText(msg)
    }


    fun focusCallback() {
        // Focus ids are stored as one comma-separated string. For example, "12,34,56" splits into
        // 3 pieces and shows 3.
        val focusStr = PreferenceUtil.getString("esports_focus_ids", "")!!
        //做焦点数字显示
        val fcArr = focusStr.split(",")
        // An empty string hides the badge, because splitting "" still yields one element and would
        // otherwise display 1.
        view!!.rl_focus_num_content?.visibility =
            if (TextUtils.isEmpty(focusStr)) View.GONE else View.VISIBLE
        view!!.tv_focus_num?.text = fcArr.size.toString()
    }


    fun screenMatchJump() {
        // Each branch sends that tab's screen list, league string and screen type to the filter
        // activity. The tab constant is used as the request code so onActivityResult can route the
        // answer back. Any other value of currentFragmentId launches nothing.
        when (currentFragmentId) {
            ES_IMMEDIA_FRAGMENT -> {
                val intent =
                    Intent(mContext, ScreenScoreLeagueESportsBallActivity::class.java)
                intent.putExtra("screen_data_key_esports", immediateESFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_esports", immediateESFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_esports", immediateESFragment.screenType)
                startActivityForResult(intent, ES_IMMEDIA_FRAGMENT)
            }
            ES_RESULT_FRAGMENT -> {
                val intent =
                    Intent(mContext, ScreenScoreLeagueESportsBallActivity::class.java)
                intent.putExtra("screen_data_key_esports", resultESFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_esports", resultESFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_esports", resultESFragment.screenType)
                startActivityForResult(intent, ES_RESULT_FRAGMENT)
            }
            ES_SCHEDULE_FRAGMENT -> {
                val intent =
                    Intent(mContext, ScreenScoreLeagueESportsBallActivity::class.java)
                intent.putExtra("screen_data_key_esports", scheduleESFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_esports", scheduleESFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_esports", scheduleESFragment.screenType)
                startActivityForResult(intent, ES_SCHEDULE_FRAGMENT)
            }
            ES_FOCUS_FRAGMENT -> {
                val intent =
                    Intent(mContext, ScreenScoreLeagueESportsBallActivity::class.java)
                intent.putExtra("screen_data_key_esports", focusESFragment.screenList as Serializable)
                intent.putExtra("screen_league_key_esports", focusESFragment.screenLeagueStr)
                intent.putExtra("screen_type_key_esports", focusESFragment.screenType)
                startActivityForResult(intent, ES_FOCUS_FRAGMENT)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When data is null, focusId is null and screenType falls back to 0. The matching tab's
        // screenFilter is still called, whatever resultCode says.
        val focusId: String? = data?.getStringExtra("esports_focus_ids")
        val screenType = data?.getIntExtra("screen_type_key_esports", 0) ?: 0
        when (requestCode) {
            ES_IMMEDIA_FRAGMENT -> {
                immediateESFragment.screenFilter(focusId, screenType)
            }
            ES_RESULT_FRAGMENT -> {
                resultESFragment.screenFilter(focusId, screenType)
            }
            ES_SCHEDULE_FRAGMENT -> {
                scheduleESFragment.screenFilter(focusId, screenType)
            }
            ES_FOCUS_FRAGMENT -> {
                focusESFragment.screenFilter(focusId, screenType)
            }
        }
        // super runs after the tab has applied the filter.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun newInstance(): BaseScoreESportsFragment {
            return BaseScoreESportsFragment()
        }
    }

    override fun responseData() {
        // The list is cleared and refilled in place rather than reassigned.
        advertList.clear()
        advertList.addAll(mPresenter.getAdvertData())
        view!!.flAdvertContent?.visibility = View.VISIBLE
        view!!.ivHeadBg?.visibility = View.GONE

        // The old adapter's auto-scroll is stopped before a new adapter replaces it, so no earlier
        // banner keeps scrolling. A new adapter is built on every advert response.
        advertAdapter?.stopAutoScrollBanner()
        advertAdapter = HomeAdvertAdapter(
            mContext,
            view!!.advertViewPager,
            advertList,
            null,
            isGif = true
        )
        view!!.advertViewPager.adapter = advertAdapter
    }

    override fun noData() {
        // The banner is hidden and the header image shown. Any existing advert adapter is left as
        // it is.
        view!!.flAdvertContent?.visibility = View.GONE
        view!!.ivHeadBg?.visibility = View.VISIBLE
    }
}
