/*
 * Shows one football league's season data. The league id comes from the launching intent and is
 * passed to each of the five tab fragments and to every presenter request. The follow button
 * depends on the presenter: requestStart leads to responseData(), which shows the button, and
 * requestAdd or requestDel lead to responseData(type), where the request code sent out comes back
 * to pick the new label. Season selection goes the other way. setDateSeason fills the list, the
 * date dialog picks an entry, and the stored ISeasonChangerListener callbacks are told, with true
 * only for the listener whose tab is showing.
 */
package com.melvavio.newscore.databasefootball.activity

import android.view.View

import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.databasefootballbean.seasonsListBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonIntegralFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonPlayerFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonRaceFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonShooterFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonTeamFragment
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.listener.ISeasonChangerListener
import com.melvavio.newscore.main.dialogfragment.DatabaseSeasonDateDialogFragment
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import kotlinx.android.synthetic.main.activity_database_football_season_layout.*

class DataBaseFootballSeasonActivity : ViewActivity<IBaseContract.IDataBaseFootballSeasonPresenter>(),
    IBaseContract {
    // Null when the "leagueIds" extra is absent; the null is still passed on to the fragments and
    // requests.
    private var leagueId: String? = null
    // One listener per tab, each null until its setter runs; a null listener is skipped by the
    // safe call when a season is picked.
    private var seasonIntegralListener: ISeasonChangerListener? = null
    private var seasonRaceListener: ISeasonChangerListener? = null
    private var seasonPlayerListener: ISeasonChangerListener? = null
    private var seasonTeamListener: ISeasonChangerListener? = null
    private var seasonShooterListener: ISeasonChangerListener? = null
    // Shared by setDateSeason and the date dialog; each entry's isCheck flag marks the selected
    // season.
    private var seasonList: ArrayList<seasonsListBean>? = null
    // Date string of the selected season, public so other classes can read it after being
    // notified.
    var currentSeason: String? = null
    // These codes go out with requestAdd or requestDel and come back in responseData(type) to tell
    // the two replies apart.
    private val REQUEST_CODE_FOCUS_ADD = 0x01
    private val REQUEST_CODE_FOCUS_DEL = 0x02
    // Follow state that decides whether a click sends a delete or an add request.
    private var isFocusState = false
    override fun getViewResId(): Int {
        return R.layout.activity_database_football_season_layout
    }

    override fun initPresenter(): IBaseContract.IDataBaseFootballSeasonPresenter {
        return DataBaseFootballSeasonPresenter(this)
    }

    override fun init() {
        leagueId = intent.getStringExtra("leagueIds")
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        val listTabs = getStrArray(R.array.data_base_season_tabs)
        val manager = supportFragmentManager
        val baseTabAdapter = BaseTabsAdapter(manager)
        baseTabAdapter.titles = listTabs
        // The fragment order must match the tab titles array and the index checks in the season
        // callback: 0 integral, 1 race, 2 player, 3 team, 4 shooter.
        baseTabAdapter.addFragments(
            DataBaseSeasonIntegralFragment.newInstance(leagueId),
            DataBaseSeasonRaceFragment.newInstance(leagueId),
            DataBaseSeasonPlayerFragment.newInstance(leagueId),
            DataBaseSeasonTeamFragment.newInstance(leagueId),
            DataBaseSeasonShooterFragment.newInstance(leagueId)
        )
        // Setting the limit to the page count keeps all five pages created while they are off
        // screen.
        viewPager.offscreenPageLimit = baseTabAdapter.count
        viewPager.adapter = baseTabAdapter
        viewPager.currentItem = 0
        // Selected tab title is shown bold, the others normal
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
               tab?.apply {
                   if (text != null) {
                       val tabTitles = text.toString().trim()
                       val sp = SpannableString(tabTitles)
                       // The whole text gets a new spannable, so the bold span set on selection is
                       // replaced rather than stacked.
                       sp.setSpan(StyleSpan(Typeface.NORMAL), 0, tabTitles.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                       tab.text = sp
                   }
               }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if (text != null) {
                        val tabTitles = text.toString().trim()
                        val sp = SpannableString(tabTitles)
                        sp.setSpan(StyleSpan(Typeface.BOLD), 0, tabTitles.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tab.text = sp
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {
        ivBlack.setOnClickListener {
            finish()
        }
        tvDateSeason.setOnClickListener {
            // seasonList can still be null or empty here, so the callback below checks for both
            // before indexing.
            val databaseSeasonDateDialogFragment = DatabaseSeasonDateDialogFragment.newInstance(seasonList)
            databaseSeasonDateDialogFragment.show(supportFragmentManager, "DatabaseSeasonDateDialogFragment")
            databaseSeasonDateDialogFragment.setGroupMsgItemClickListener(object: GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    if (seasonList == null) {
                        return
                    }
                    if (seasonList != null && seasonList!!.size == 0) {
                        return
                    }
                    // All flags are cleared before the picked one is set, so exactly one entry is
                    // checked. The position is not range-checked.
                    seasonList?.forEach {
                        it.isCheck = false
                    }
                    seasonList!![position].isCheck = true
                    tvDateSeason.text = "${seasonList!![position].date} ${getStr(R.string.foot_database_details_season)}"
                    currentSeason = seasonList!![position].date
                    // Only the visible tab gets true. For example, with currentItem 2 the player
                    // listener gets true and the other four get false.
                    seasonIntegralListener?.onChanger(viewPager.currentItem == 0)
                    seasonRaceListener?.onChanger(viewPager.currentItem == 1)
                    seasonPlayerListener?.onChanger(viewPager.currentItem == 2)
                    seasonTeamListener?.onChanger(viewPager.currentItem == 3)
                    seasonShooterListener?.onChanger(viewPager.currentItem == 4)
                }
            })
        }
        tvFocusSeason.setOnClickListener {
            if (isFocusState) {
                // The request code travels with the call, and responseData(type) later flips
                // isFocusState and the label.
                mPresenter.requestDel(REQUEST_CODE_FOCUS_DEL, leagueId)
            } else {
                mPresenter.requestAdd(REQUEST_CODE_FOCUS_ADD, leagueId)
            }
        }
    }

    private fun initData() {
        // The reply to this request is what makes tvFocusSeason visible.
        mPresenter.requestStart(leagueId)
    }

    public fun setIntegralSeasonChangerListener(searchChangerListener: ISeasonChangerListener) {
        this.seasonIntegralListener = searchChangerListener
    }

    public fun setRaceSeasonChangerListener(searchChangerListener: ISeasonChangerListener) {
        this.seasonRaceListener = searchChangerListener
    }

    public fun setPlayerSeasonChangerListener(searchChangerListener: ISeasonChangerListener) {
        this.seasonPlayerListener = searchChangerListener
    }

    public fun setTeamSeasonChangerListener(searchChangerListener: ISeasonChangerListener) {
        this.seasonTeamListener = searchChangerListener
    }

    public fun setShooterSeasonChangerListener(searchChangerListener: ISeasonChangerListener) {
        this.seasonShooterListener = searchChangerListener
    }

    // Only takes the season list while none has been set yet; the first season becomes current
    public fun setDateSeason(season: ArrayList<seasonsListBean>?) {
        // The first non-empty list wins. A list of 3 is stored and item 0 is checked; a later call
        // is ignored. An empty first list can still be replaced by a later one.
        if (seasonList == null) {
            seasonList = season
        } else if (seasonList != null && seasonList!!.size == 0) {
            seasonList = season
        } else  {
            return
        }
        // With a null or empty list the field is updated but nothing is selected and the label
        // keeps its old text.
        if (season == null) {
            return
        }
        if (season != null && season.size == 0){
            return
        }
        // The first season becomes the default selection, and the label reads "<date> <season
        // text>".
        seasonList?.get(0)?.isCheck = true
        tvDateSeason.text = "${seasonList!![0].date} ${getStr(R.string.foot_database_details_season)}"
        currentSeason = seasonList!![0].date
    }

    public fun setLeagueName(name: String?) {
        tvNameSeason.text = if (name == null) "" else name
    }

    override fun responseData() {
        // The presenter has already stored this flag in requestStart's onNext just before it calls
        // this method.
        isFocusState = mPresenter.getState()
        tvFocusSeason.visibility = View.VISIBLE
        tvFocusSeason.text = getStr(if (isFocusState) R.string.betting_commend_collection_cancel_text else R.string.betting_commend_collection_text)
    }

    override fun responseData(type: Int) {
        // Any other code is ignored and leaves the state and label unchanged.
        if (type == REQUEST_CODE_FOCUS_ADD) {
            isFocusState = true
            tvFocusSeason.text = getStr(R.string.betting_commend_collection_cancel_text)
        } else if (type == REQUEST_CODE_FOCUS_DEL) {
            isFocusState = false
            tvFocusSeason.text = getStr(R.string.betting_commend_collection_text)
        }
    }
}
