/*
 * Shows a football match's odds in eight tabbed pages, each an OddsInfoFootBallFragment built for
 * the same thirdId with a different type code. init reads thirdId from the launching intent before
 * initView builds the pages, so the fragments get it at creation. The match header is filled later
 * by the public setMatchDate, which takes effect at most once: the first non-null call fills it
 * and later calls are ignored. Tapping that header opens DetailsFootBallActivity for the same
 * thirdId, and the back image finishes the screen.
 */
package com.melvavio.newscore.scoredetailsfootball.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.oddsbean.OddsMatchInfoBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getCompanyName
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.oddsinfofragment.OddsInfoFootBallFragment
import com.melvavio.newscore.widget.MediumBoldTextView

/**
 * 足球赔率
 */
class OddsInfoFootBallActivity : BaseActivity() {

    /**
     * Read from the intent extra "thirdId" and null when the extra is absent; it is passed
     * unchanged to every fragment and to the details screen.
     */
    private var thirdId: String? = null

    /**
     * 比赛信息是否设置
     */
    private var isSetMatchData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * thirdId must be read before initView, because each fragment receives it when it is created
     * there.
     */
    override fun init() {
        thirdId = intent.getStringExtra("thirdId")
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_foot_odds_info_list_layout
    }

    private fun initView() {
        // Tab titles come from a string array resource and are handed to the adapter as a whole
        // after the fragments are added.
        val strings = getStrArray(R.array.foot_odds_info_tabs)
        //每个赔率类型一个页面
        val fragments = ArrayList<Fragment>()
        // Pages appear in the order they are added here, so the type codes below fix the tab
        // order.
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 1))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 10))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 3))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 30))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 4))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 40))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 2))
        fragments.add(OddsInfoFootBallFragment.newInstance(thirdId, 20))
        // Company id from preferences, "8" when none is stored; its name is formatted into the
        // screen title.
        val comId = PreferenceUtil.getString("comId", "8")
        val title = String.format(mContext.getString(R.string.oods_info_date_changer_title), getCompanyName(comId))
        findViewById<TextView>(R.id.public_txt_title).text = title
        val fragmentManager = supportFragmentManager
        val tabsAdapter = BaseTabsAdapter(fragmentManager).apply {
            // Fragments are passed by explicit index, so adding or removing a page above also
            // means editing this call.
            addFragments(fragments[0], fragments[1], fragments[2], fragments[3], fragments[4], fragments[5], fragments[6], fragments[7])
            setTitles(strings)
        }

        // A limit equal to the page count (8) keeps every page alive once created, so switching
        // tabs does not recreate fragments.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = tabsAdapter.count
        findViewById<ViewPager>(R.id.viewPager).adapter = tabsAdapter
        // Linked after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        // Scrollable mode lets all eight tabs fit without being squeezed.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llMatchContent).setOnClickListener {
            startActivity(Intent(mContext, DetailsFootBallActivity::class.java)
                    .putExtra("thirdId", thirdId))
        }
    }


    /**
     * 设置比赛信息
     */
    fun setMatchDate(matchInfo: OddsMatchInfoBean?) {
        // Ignores null and every call after the first successful one, so later data never
        // refreshes the header.
        if (matchInfo == null || isSetMatchData)
            return
        findViewById<TextView>(R.id.tvLeagueName).text = matchInfo.lgName.isEmptyDef()
        findViewById<TextView>(R.id.tvLeagueName)
                .setTextColor(Color.parseColor(if (TextUtils.isEmpty(matchInfo.color)) "#666666" else matchInfo.color))
        findViewById<TextView>(R.id.tvDateTime).text = matchInfo.matchTime.isEmptyDef()
        findViewById<MediumBoldTextView>(R.id.tvHomeName).text = matchInfo.homeTeam.isEmptyDef()
        findViewById<MediumBoldTextView>(R.id.tvGuestName).text = matchInfo.guestTeam.isEmptyDef()

        // The score is shown only for the six listed status strings, e.g. status "2" with scores 1
        // and 0 gives "1 : 0"; any other value, including null, shows "VS".
        if (matchInfo.matchStatus in listOf("1", "2", "3", "4", "5", "-1")) {
            findViewById<TextView>(R.id.tvTeamScore).text = "${matchInfo.homeScore} : ${matchInfo.guestScore}"
        } else {
            findViewById<TextView>(R.id.tvTeamScore).text = "VS"
        }
        // Set only after every view is filled, which turns the guard at the top on for all later
        // calls.
        isSetMatchData = true
    }


}
