/*
 * Lets the user choose which football leagues to keep in a score list and returns the chosen ids
 * to the caller, across five tabs: all, hot, and three betting tabs that are shown only when the
 * "type" extra is true. init reads the league lists and the previous selection from the intent,
 * then initView builds the adapter and marks the starting tab, initEvent wires the clicks, and
 * initData derives the hot list and fills the starting tab. That order matters because sortData
 * needs both the adapter and currentType. Each tab switch sets currentType and reruns sortData,
 * which sorts that tab's list, resets every item's click flag and rebuilds the letter index and
 * the match counts. The select-all, invert and per-item handlers only change click flags and
 * refresh the hidden count. The confirm button joins the selected ids with commas and finishes
 * with them and currentType as the result.
 */
package com.melvavio.newscore.scorelistfootball.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_LEAGUE
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.scorelistfootball.adapter.ScreenScoreFootballAdapter
import com.melvavio.newscore.scorelistfootball.comparator.ScreenScoreFootballComparator
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyLetterSideBar
import com.melvavio.newscore.widget.MyRecyclerView
import java.util.Collections

/**
 * Each tab has its own pair of lists: the FileterBean entries it shows and the distinct racepinyin
 * letters that feed both the side bar and the adapter's data.
 */
class ScreenScoreLeagueFootballActivity : BaseActivity() {
    /**
     * The tab now shown (0 all, 1 hot, 2 to 4 the betting tabs). Only setTitleState writes it, and
     * sortData, the checkboxes, the item callback and the confirm button all branch on it.
     */
    private var currentType: Int = 0
    /**
     * Read from the "type" extra; it only decides whether the three betting tabs and their divider
     * lines are visible.
     */
    private var isBettingType = false
    private lateinit var screenListAll: ArrayList<FileterBean>
    private val typeListAll = arrayListOf<String>()
    /**
     * Holds the same FileterBean objects as screenListAll, not copies, so a click flag set in one
     * of these tabs also shows in the other until sortData resets it.
     */
    private val screenListHot = arrayListOf<FileterBean>()
    private val typeListHot = arrayListOf<String>()
    private lateinit var screenListSer: ArrayList<FileterBean>
    private val typeListSer = arrayListOf<String>()
    private lateinit var screenListZC: ArrayList<FileterBean>
    private val typeListZC = arrayListOf<String>()
    private lateinit var screenListBD: ArrayList<FileterBean>
    private val typeListBD = arrayListOf<String>()
    /**
     * The tab the saved selection came from. It is set once in init and compared with currentType
     * to decide whether the saved ids are restored.
     */
    private var screenType = 0
    /**
     * The previous selection as comma-separated ids, in the same format the confirm button builds:
     * raceIds for tabs 0 and 1, thirdIds for tabs 2 to 4.
     */
    private var screenLeagueStr: String? = null
    /**
     * Total count of the non-isCount entries in the list last passed to sortData. The confirm
     * button compares it with the hidden count.
     */
    private var countAll = 0

    /**
     * Only the "screen_data_key" list is required; the !! throws if it is absent, while the three
     * betting lists fall back to empty lists.
     */
    override fun init() {
        intent?.apply {
            screenListAll = getParcelableArrayListExtra("screen_data_key")!!
            screenLeagueStr = getStringExtra("screen_league_key")
            screenType = getIntExtra("screen_type_key", 0)
            screenListSer = getParcelableArrayListExtra("screen_ser_data_key") ?: arrayListOf()
            screenListZC = getParcelableArrayListExtra("screen_zc_data_key") ?: arrayListOf()
            screenListBD = getParcelableArrayListExtra("screen_bd_data_key") ?: arrayListOf()
            isBettingType = getBooleanExtra("type", false)
        }
        // initView must run before initData: it creates the adapter and calls setTitleState, and
        // sortData, reached from initData, uses both.
        initView()
        initEvent()
        initData()
    }

    override fun getViewResId(): Int = R.layout.activity_screen_league_layout

    /**
     * Builds the hot list once, then fills the tab the saved selection belongs to. If screenType
     * is outside 1..4, the else branch matches setTitleState having reset currentType to 0.
     */
    private fun initData() {
        for (item in screenListAll) {
            // Entries filed under "#" and entries flagged isCount never reach the hot tab.
            if (item.racepinyin != "#" && item.hot && !item.isCount) {
                screenListHot.add(item)
            }
        }

        when (screenType) {
            1 -> sortData(screenListHot, typeListHot)
            2 -> screenListSer?.let { sortData(it, typeListSer) }
            3 -> screenListZC?.let { sortData(it, typeListZC) }
            4 -> screenListBD?.let { sortData(it, typeListBD) }
            else -> sortData(screenListAll, typeListAll)
        }
    }

    /**
     * Refills one tab. It assumes setTitleState has already set currentType to the tab that owns
     * screenList, because the adapter is fed the lists chosen by currentType, not by the
     * parameters.
     */
    private fun sortData(screenList: ArrayList<FileterBean>, typeList: ArrayList<String>) {
        Collections.sort(screenList, ScreenScoreFootballComparator())
        // Example: "12,34," splits into the ids 12 and 34 followed by a trailing empty element.
        val list = screenLeagueStr?.split(",")
        typeList.clear()

        for (item in screenList) {
            // The saved ids are restored only on the tab they came from. Every other tab, and
            // every tab when nothing was saved, starts fully selected, so switching tabs discards
            // any unconfirmed ticks.
            if (currentType == screenType && !TextUtils.isEmpty(screenLeagueStr)) {
                addScreenLeagueId(item, list!!)
            } else {
                item.click = true
            }

            // typeList collects each letter once, in sorted order, so it ends up as the side bar's
            // letter list.
            if (!typeList.contains(item.racepinyin)) {
                typeList.add(isEmptyDef(item.racepinyin)!!)
            }
        }

        findViewById<MyLetterSideBar>(R.id.letterSideBar).setNavigationData(typeList)
        // Example: counts 3, 5 and 2 on non-isCount entries give countAll 10; the count of an
        // isCount entry is never added.
        countAll = 0
        for (item in screenList) {
            if (!item.isCount) countAll += item.count
        }
        findViewById<TextView>(R.id.tv_show_count).text = countAll.toString()
        // The hidden count must be recomputed here because the click flags were just reset above.
        setHideCount(screenList)
        findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (screenList.size != 0) View.GONE else View.VISIBLE

        // Both the letter list and the bean list are replaced so that the side bar indexes match
        // what the adapter shows.
        when (currentType) {
            1 -> {
                adapter.setNewData(typeListHot)
                adapter.upDataChanger(screenListHot)
            }
            2 -> {
                adapter.setNewData(typeListSer)
                adapter.upDataChanger(screenListSer)
            }
            3 -> {
                adapter.setNewData(typeListZC)
                adapter.upDataChanger(screenListZC)
            }
            4 -> {
                adapter.setNewData(typeListBD)
                adapter.upDataChanger(screenListBD)
            }
            else -> {
                adapter.setNewData(typeListAll)
                adapter.upDataChanger(screenListAll)
            }
        }
    }

    /**
     * Sets screenBean.click if any saved id matches: tabs 0 and 1 compare raceId, tabs 2 to 4 look
     * for the id in thirdId.
     */
    private fun addScreenLeagueId(screenBean: FileterBean, list: List<String>) {
        for (item in list) {
            when (screenType) {
                0, 1 -> screenBean.click = screenBean.raceId == item
                2, 3, 4 -> screenBean.click = screenBean.thirdId?.contains(item) ?: false
            }
            // Each pass overwrites click, so without this break a later id that does not match
            // would clear an earlier match. Example: ids [12, 34] with raceId 12 stop on the first
            // pass with click true.
            if (screenBean.click) break
        }
    }

    /**
     * Created once in initView around the "all" lists; sortData later swaps its data for the
     * current tab's lists.
     */
    private lateinit var adapter: ScreenScoreFootballAdapter

    /**
     * Sets the title, shows the betting tabs only when isBettingType is true, binds the adapter to
     * the list, then selects the starting tab.
     */
    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.alert_match)

        findViewById<View>(R.id.view_line_zc).visibility =
            if (isBettingType) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_line_bd).visibility =
            if (isBettingType) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_line_betting).visibility =
            if (isBettingType) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tv_screen_title_zc).visibility =
            if (isBettingType) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_screen_title_bd).visibility =
            if (isBettingType) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_screen_title_betting).visibility =
            if (isBettingType) View.VISIBLE else View.GONE

        // Assigned before setTitleState and before any sortData call, which both depend on it.
        adapter = ScreenScoreFootballAdapter(typeListAll, screenListAll)
        findViewById<MyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ScreenScoreLeagueFootballActivity.adapter
        }

        // Sets currentType from the saved tab, or to 0 when screenType is outside 0..4.
        setTitleState(screenType)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }

        findViewById<MyLetterSideBar>(R.id.letterSideBar).setOnTouchingWordChangedListener(object :
            MyLetterSideBar.OnTouchingWordChangedListener {
            override fun onTouchingWordChanged(s: String) {
                // The "热" entry jumps to the top; any other letter jumps to its first position in
                // the shown tab's letter list (the adapter's data), and a letter missing from it
                // gives -1.
                findViewById<MyRecyclerView>(R.id.recyclerView).scrollToPosition(if (s == "热") 0 else adapter.data.indexOf(
                    s
                ))
            }
        })

        // Marks every entry of the current tab as selected, then updates the hidden count to 0
        // apart from isCount entries, and redraws the list.
        findViewById<CheckBox>(R.id.checkboxAll).setOnClickListener {
            when (currentType) {
                0 -> screenListAll.let {
                    for (item in it) {
                        item.click = true
                    }
                    setHideCount(screenListAll)
                    adapter.notifyDataSetChanged()
                }
                1 -> screenListHot.let {
                    for (item in it) {
                        item.click = true
                    }
                    setHideCount(screenListHot)
                    adapter.notifyDataSetChanged()
                }
                2 -> screenListSer.let {
                    for (item in it) {
                        item.click = true
                    }
                    setHideCount(screenListSer)
                    adapter.notifyDataSetChanged()
                }
                3 -> screenListZC.let {
                    for (item in it) {
                        item.click = true
                    }
                    setHideCount(screenListZC)
                    adapter.notifyDataSetChanged()
                }
                4 -> screenListBD.let {
                    for (item in it) {
                        item.click = true
                    }
                    setHideCount(screenListBD)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Inverts the selection of every entry in the current tab. Example: 7 of 10 selected
        // becomes the other 3 selected; the hidden count and the rows are refreshed to match.
        findViewById<CheckBox>(R.id.checkboxOther).setOnClickListener {
            when (currentType) {
                0 -> screenListAll.let {
                    for (item in it) {
                        item.click = !item.click
                    }
                    setHideCount(screenListAll)
                    adapter.notifyDataSetChanged()
                }
                1 -> screenListHot.let {
                    for (item in it) {
                        item.click = !item.click
                    }
                    setHideCount(screenListHot)
                    adapter.notifyDataSetChanged()
                }
                2 -> screenListSer.let {
                    for (item in it) {
                        item.click = !item.click
                    }
                    setHideCount(screenListSer)
                    adapter.notifyDataSetChanged()
                }
                3 -> screenListZC.let {
                    for (item in it) {
                        item.click = !item.click
                    }
                    setHideCount(screenListZC)
                    adapter.notifyDataSetChanged()
                }
                4 -> screenListBD.let {
                    for (item in it) {
                        item.click = !item.click
                    }
                    setHideCount(screenListBD)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Builds the result string for the current tab and closes. It refuses when nothing would
        // remain visible.
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Reads the hidden count back from the label that setHideCount last wrote, so both
            // counts refer to the tab last filled by sortData.
            val hideCount = findViewById<TextView>(R.id.tv_hide_count).text.toString().toInt()
            // Example: with countAll 10 and every entry unselected, the hidden count is also 10
            // and a toast asks for at least one match. An empty tab gives 0 == 0 and is refused
            // too.
            if (countAll == hideCount) {
                ToastUtils.toast("至少选择1或以上场赛事！")
                return@setOnClickListener
            }
            // Stays true only when every entry is a selected league, then an empty id list is returned
            var isCancel = true
            // Every id is followed by a comma, so the string ends in a comma, e.g. "12,34,".
            // sortData splits this format when it comes back as screen_league_key.
            when (currentType) {
                0 -> {
                    // Only tab 0 leaves out isCount entries. The other tabs append every selected
                    // entry.
                    val builder = StringBuffer()
                    for (item in screenListAll) {
                        if (item.click && !item.isCount) {
                            builder.append(item.raceId + ",")
                        } else {
                            isCancel = false
                        }
                    }
                    screenClose(if (isCancel) "" else builder.toString())
                }
                // Hot tab: selected raceIds are returned even when every entry is selected.
                1 -> {
                    val builder = StringBuffer()
                    for (item in screenListHot) {
                        if (item.click) {
                            builder.append(item.raceId + ",")
                        }
                    }
                    screenClose(builder.toString())
                }
                // Betting tabs return every thirdId of each selected entry, flattened in list
                // order; an entry with a null thirdId adds nothing.
                2 -> {
                    val builder = StringBuffer()
                    for (item in screenListSer) {
                        if (item.click) {
                            item.thirdId?.let { list ->
                                for (temp in list) {
                                    builder.append(temp + ",")
                                }
                            }
                        }
                    }
                    screenClose(builder.toString())
                }
                3 -> {
                    val builder = StringBuffer()
                    for (item in screenListZC) {
                        if (item.click) {
                            item.thirdId?.let { list ->
                                for (temp in list) {
                                    builder.append(temp + ",")
                                }
                            }
                        }
                    }
                    screenClose(builder.toString())
                }
                4 -> {
                    val builder = StringBuffer()
                    for (item in screenListBD) {
                        if (item.click) {
                            item.thirdId?.let { list ->
                                for (temp in list) {
                                    builder.append(temp + ",")
                                }
                            }
                        }
                    }
                    screenClose(builder.toString())
                }
            }
        }

        // Called by the adapter after a row's click flag changes. It only refreshes the hidden
        // count, except on tab 0.
        adapter.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
            override fun isCheck(item: FileterBean?) {
                when (currentType) {
                    0 -> {
                        for (temp in screenListAll) {
                            // On tab 0 the new flag is copied to every entry with the same raceId
                            // in screenListAll, so entries sharing a raceId stay in step.
                            if (temp.raceId == item?.raceId) temp.click = item?.click!!
                        }
                        setHideCount(screenListAll)
                    }
                    1 -> setHideCount(screenListHot)
                    2 -> setHideCount(screenListSer)
                    3 -> setHideCount(screenListZC)
                    4 -> setHideCount(screenListBD)
                }
            }
        })

        // Each tab handler calls setTitleState before sortData, because sortData picks the
        // adapter's lists and decides whether to restore the saved ids from currentType.
        findViewById<TextView>(R.id.tv_screen_title_all).setOnClickListener {
            setTitleState(0)
            sortData(screenListAll, typeListAll)
        }

        findViewById<TextView>(R.id.tv_screen_title_hot).setOnClickListener {
            setTitleState(1)
            sortData(screenListHot, typeListHot)
        }

        findViewById<TextView>(R.id.tv_screen_title_betting).setOnClickListener {
            setTitleState(2)
            screenListSer?.let { screenList -> sortData(screenList, typeListSer) }
        }

        findViewById<TextView>(R.id.tv_screen_title_zc).setOnClickListener {
            setTitleState(3)
            screenListZC?.let { screenList -> sortData(screenList, typeListZC) }
        }

        findViewById<TextView>(R.id.tv_screen_title_bd).setOnClickListener {
            setTitleState(4)
            screenListBD?.let { screenList -> sortData(screenList, typeListBD) }
        }
    }

    /**
     * Sums the counts of the unselected non-isCount entries. Example: counts 3, 5 and 2 with only
     * the 5 unselected show 5.
     */
    private fun setHideCount(screenList: ArrayList<FileterBean>) {
        var count = 0
        for (item in screenList) {
            if (!item.click && !item.isCount) count += item.count
        }
        findViewById<TextView>(R.id.tv_hide_count).text = count.toString()
    }

    /**
     * Makes type the current tab and colours its title with the selected colour and the other four
     * with the default colour.
     */
    private fun setTitleState(type: Int) {
        currentType = type
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tv_screen_title_all).setTextColor(getCol(mContext,R.color.txt_select_color))
                findViewById<TextView>(R.id.tv_screen_title_hot).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_betting).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_zc).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_bd).setTextColor(getCol(mContext,R.color.txt_def_color_222))
            }
            1 -> {
                findViewById<TextView>(R.id.tv_screen_title_all).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_hot).setTextColor(getCol(mContext,R.color.txt_select_color))
                findViewById<TextView>(R.id.tv_screen_title_betting).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_zc).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_bd).setTextColor(getCol(mContext,R.color.txt_def_color_222))
            }
            2 -> {
                findViewById<TextView>(R.id.tv_screen_title_all).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_hot).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_betting).setTextColor(getCol(mContext,R.color.txt_select_color))
                findViewById<TextView>(R.id.tv_screen_title_zc).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_bd).setTextColor(getCol(mContext,R.color.txt_def_color_222))
            }
            3 -> {
                findViewById<TextView>(R.id.tv_screen_title_all).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_hot).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_betting).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_zc).setTextColor(getCol(mContext,R.color.txt_select_color))
                findViewById<TextView>(R.id.tv_screen_title_bd).setTextColor(getCol(mContext,R.color.txt_def_color_222))
            }
            4 -> {
                findViewById<TextView>(R.id.tv_screen_title_all).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_hot).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_betting).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_zc).setTextColor(getCol(mContext,R.color.txt_def_color_222))
                findViewById<TextView>(R.id.tv_screen_title_bd).setTextColor(getCol(mContext,R.color.txt_select_color))
            }
            else -> {
                // An unknown type falls back to tab 0 without recolouring any title.
                currentType = 0
            }
        }
    }

    /**
     * Returns the selection to the caller, which reads it under the result code
     * SCREEN_RESULT_JUMP_CODE_LEAGUE.
     */
    private fun screenClose(screenStr: String) {
        // The tab is returned under the same "screen_type_key" that init reads, so the caller can
        // pass it back with "focus_ids" as screen_league_key to restore this selection next time.
        setResult(SCREEN_RESULT_JUMP_CODE_LEAGUE, Intent().putExtra("focus_ids", screenStr).putExtra("screen_type_key", currentType))
        finish()
    }
}
