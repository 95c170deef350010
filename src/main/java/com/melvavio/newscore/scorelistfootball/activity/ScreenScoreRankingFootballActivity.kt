/*
 * Lets the user pick which ranking filter entries to keep, split into a home grid and a guest
 * grid, and returns the choice to the caller as a comma-separated id string. init reads both lists
 * and the previous selection from the launching Intent, then initView marks matching entries,
 * shows the totals and builds the adapters, and initEvent wires the buttons. Every button edits
 * the shared beans' click flags in place, then setHideCount recomputes the hidden total from those
 * flags. The OK button turns the selected ids into the result string, or an empty string when
 * every entry is selected.
 */
package com.melvavio.newscore.scorelistfootball.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_RANKING
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.scorelistfootball.adapter.ScreenFootballGrapeGridViewAdapter
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_screen_ranking_layout.*

class ScreenScoreRankingFootballActivity : BaseActivity() {

    // Selection state lives in each bean's click flag, so these same instances are what the
    // adapters show and what the OK button reads.
    private var homeRankFilter:ArrayList<FileterBean>?=null
    private var guestRankFilter:ArrayList<FileterBean>?=null

    // Both fields read the same "rankingStr" extra, so one id string seeds the selection in both
    // lists; null or empty means nothing was filtered before.
    private var homeRankingStr:String?=""
    private var guestRankingStr:String?=""

    private var adapterHome: ScreenFootballGrapeGridViewAdapter? = null
    private var adapterGuest: ScreenFootballGrapeGridViewAdapter? = null

    // Sum of counts of the entries treated as shown, computed once in initView and not updated by
    // later clicks.
    private var countAll = 0

    override fun getViewResId(): Int {
        return R.layout.activity_screen_ranking_layout
    }

    override fun init() {

        homeRankFilter   = intent.getParcelableArrayListExtra<FileterBean>("rankingDataHome")
        guestRankFilter   = intent.getParcelableArrayListExtra<FileterBean>("rankingDataGuest")
        homeRankingStr = intent.getStringExtra("rankingStr")
        guestRankingStr = intent.getStringExtra("rankingStr")

        initView()
        initEvent()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.alert_paiming)

        // Both lists null or empty: returning early leaves both adapters null, so the adapter
        // callbacks in initEvent are skipped through the safe calls.
        if ((homeRankFilter == null || homeRankFilter!!.isEmpty()) && (guestRankFilter == null || guestRankFilter!!.isEmpty())) {
            noDatasLl.visibility = View.VISIBLE

            return
        } else {
            noDatasLl.visibility = View.GONE
        }

        // For example "3,7" becomes ["3","7"]; an empty value gives null, and the else branch
        // below only runs when the value is non-empty, so the !! there holds.
        val homeRankList = if(homeRankingStr.isNullOrEmpty()) null else homeRankingStr?.split(",")
        if (TextUtils.isEmpty(homeRankingStr)) {
            // No earlier selection: every entry counts as shown, but the click flags keep whatever
            // value they arrived with.
            homeRankFilter?.let { list ->
                for (rankBean in list) {
                    countAll += rankBean.count
                }
            }
        } else {
            homeRankFilter?.let { list ->
                for (rankBean in list) {
                    // The break stops after the first matching id, so a bean whose thirdId matches
                    // both "3" and "7" is counted once.
                    for (rankStr in homeRankList!!) {
                        if (rankBean.thirdId!!.contains(rankStr)) {
                            rankBean.click = true
                            countAll += rankBean.count
                            break
                        }
                    }
                }
            }
        }

        val guestRankList = if(guestRankingStr.isNullOrEmpty()) null else guestRankingStr?.split(",")
        if (TextUtils.isEmpty(guestRankingStr)) {
            guestRankFilter?.let { list ->
                for (rankBean in list) {
                    countAll += rankBean.count
                }
            }
        } else {
            guestRankFilter?.let { list ->
                for (rankBean in list) {
                    for (rankStr in guestRankList!!) {
                        if (rankBean.thirdId!!.contains(rankStr)) {
                            rankBean.click = true
                            countAll += rankBean.count
                            break
                        }
                    }
                }
            }
        }

        // Shows the total from the initial selection only; the hidden total below is the one kept
        // current.
        tv_show_count.text = countAll.toString()

        // 帅选隐藏场数
        setHideCount(homeRankFilter, guestRankFilter)

        // A null list is replaced by an empty one, and the adapter gets the same list object, so
        // edits made here reach the grid after notifyDataSetChanged.
        adapterHome = ScreenFootballGrapeGridViewAdapter(mContext, homeRankFilter ?: ArrayList())
        gridViewAsia.adapter = adapterHome
        adapterGuest = ScreenFootballGrapeGridViewAdapter(mContext, guestRankFilter ?: ArrayList())
        gridViewSize.adapter = adapterGuest
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }
        // Recomputes the hidden total after a toggle in either grid.
        adapterHome?.setScreenScoreFootballCallBack(object :ScreenScoreFootballCallBack{
            override fun isCheck(rankBean: FileterBean?) {
                // 帅选隐藏场数
                setHideCount(homeRankFilter, guestRankFilter)
            }
        })
        adapterGuest?.setScreenScoreFootballCallBack(object :ScreenScoreFootballCallBack{
            override fun isCheck(rankBean: FileterBean?) {
                // 帅选隐藏场数
                setHideCount(homeRankFilter, guestRankFilter)
            }
        })

        // Marks every entry in both lists, leaving nothing hidden.
        checkboxAll.setOnClickListener {
            // 全选
            homeRankFilter?.let { list ->
                for (rankBean in list) {
                    rankBean.click = true
                }
            }

            guestRankFilter?.let { list ->
                for (rankBean in list) {
                    rankBean.click = true
                }
            }
            // 帅选隐藏场数
            setHideCount(homeRankFilter, guestRankFilter)
            adapterHome?.notifyDataSetChanged()
            adapterGuest?.notifyDataSetChanged()
        }
        // Flips each entry, so selected and unselected swap places.
        checkboxOther.setOnClickListener {
            // 反选
            homeRankFilter?.let { list ->
                for (rankBean in list) {
                    rankBean.click = !rankBean.click
                }
            }

            guestRankFilter?.let { list ->
                for (rankBean in list) {
                    rankBean.click = !rankBean.click
                }
            }
            // 帅选隐藏场数
            setHideCount(homeRankFilter, guestRankFilter)
            adapterHome?.notifyDataSetChanged()
            adapterGuest?.notifyDataSetChanged()
        }
        btn_ok.setOnClickListener {


            // isAll stays true only when no entry in either list is unselected, which includes the
            // case where both lists are null.
            var isAll = true
            val rankStr = StringBuilder()

            homeRankFilter?.let { list ->
                for (rankBean in list) {
                    if (rankBean.click) {
                        rankBean.thirdId?.let { ids ->
                            for (rank in ids) {
                                // Each id is followed by a comma, so ids "3" and "7" give "3,7,"
                                // with a trailing comma.
                                rankStr.append("$rank" + ",")
                            }
                        }
                    } else {
                        isAll = false
                    }
                }
            }
            guestRankFilter?.let { list ->
                for (rankBean in list) {
                    if (rankBean.click) {
                        rankBean.thirdId?.let { ids ->
                            for (rank in ids) {
                                rankStr.append("$rank" + ",")
                            }
                        }
                    } else {
                        isAll = false
                    }
                }
            }

            // With no entry selected the empty string would read as "all", so the screen stays
            // open as the league screen does.
            if (!isAll && rankStr.isEmpty()) {
                ToastUtils.toast("至少选择1或以上场赛事！")
                return@setOnClickListener
            }

            val intent = Intent()
            // An empty string means every entry is selected, the same meaning init gives an empty
            // value.
            if (isAll) {
                intent.putExtra("rankingStr", "")
            } else {
                intent.putExtra("rankingStr", "$rankStr")
            }

            // The result code, not RESULT_OK, tells the caller which filter screen returned.
            setResult(SCREEN_RESULT_JUMP_CODE_RANKING, intent)
            finish()
        }
    }

    /**
     * 统计被隐藏场数
     */
    private fun setHideCount(asiaHandicaps: ArrayList<FileterBean>?,
                             sizeHandicaps: ArrayList<FileterBean>?) {

        // Sums the counts of unselected entries from both lists; a null list adds nothing. For
        // example, unselected counts 2 and 5 show "7".
        var unClickAllCount = 0

        if (asiaHandicaps != null) {
            for (rankBean in asiaHandicaps) {
                if (!rankBean.click) {
                    unClickAllCount += rankBean.count

                }
            }
        }
        if (sizeHandicaps != null) {
            for (rankBean in sizeHandicaps) {
                if (!rankBean.click) {
                    unClickAllCount += rankBean.count

                }
            }
        }

        tv_hide_count.text = unClickAllCount.toString()
    }
}
