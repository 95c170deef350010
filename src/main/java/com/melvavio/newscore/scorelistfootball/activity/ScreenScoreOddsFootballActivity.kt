/*
 * Runs a filter screen for football odds. It reads two lists of handicap items and the ids chosen
 * last time from the launching Intent, checks the items that match, and shows a total count and a
 * hidden count. The check-all box, the invert box and the grid adapters' callbacks all change or
 * react to the shared click flags, and setHideCount recounts them after each change. On OK it
 * joins the ids of the checked items into comma-separated strings and returns them with setResult.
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

import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_ODDS
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.scorelistfootball.adapter.ScreenFootballGrapeGridViewAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView

class ScreenScoreOddsFootballActivity : BaseActivity() {
    /**
     * Set only while initView runs and not updated afterwards, so tv_show_count keeps its opening
     * value while the hidden count changes.
     */
    private var countAll = 0       //选中总数
    private var asiaHandicaps: java.util.ArrayList<FileterBean>? = null
    private var sizeHandicaps: java.util.ArrayList<FileterBean>? = null
    /**
     * Comma-separated ids from the last pick. When it is null or empty, every item's count goes
     * into countAll and the click flags stay as delivered.
     */
    private var oddsAsiaStr: String? = null
    private var oddsSizeStr: String? = null

    private var adapterAsia: ScreenFootballGrapeGridViewAdapter? = null
    private var adapterSize: ScreenFootballGrapeGridViewAdapter? = null

    override fun init() {
        asiaHandicaps = getIntent().getParcelableArrayListExtra("oddsAsiaCups")
        sizeHandicaps = getIntent().getParcelableArrayListExtra("oddsSizeCups")
        oddsAsiaStr = getIntent().getStringExtra("oddsAsiaStr")
        oddsSizeStr = getIntent().getStringExtra("oddsSizeStr")
        // initView must run first, because initEvent only hooks callbacks onto adapters that
        // initView created. After the no-data early return both adapters stay null, so only the
        // back, check-all, invert and OK listeners are set.
        initView()

        initEvent()
    }

    private fun initView() {
        val titleTv = findViewById(R.id.public_txt_title) as TextView
        titleTv.text = getStr(R.string.alert_odds)

        // The screen counts as empty only when both lists are null or empty. In that case neither
        // count label is written.
        if ((null == asiaHandicaps || asiaHandicaps!!.size == 0) && (null == sizeHandicaps || sizeHandicaps!!.size == 0)) {
            val noDatasLl = findViewById(R.id.noDatasLl) as LinearLayout
            noDatasLl.visibility = View.VISIBLE
            return
        } else {
            val noDatasLl = findViewById(R.id.noDatasLl) as LinearLayout
            noDatasLl.visibility = View.GONE
        }

        if (TextUtils.isEmpty(oddsAsiaStr)) {
            for (prop in asiaHandicaps.orEmpty()) {
                countAll += prop.count
            }
        } else {
            // A stored string ends with a comma, so splitting it also yields a trailing empty
            // entry. An item adds its count once, on the first entry its thirdId contains.
            val asiaIndex = oddsAsiaStr!!.split(",")
            for (prop in asiaHandicaps.orEmpty()) {
                for (asiaItemId in asiaIndex) {
                    // thirdId must be non-null here whenever a saved string exists. For example,
                    // "3,7," gives ["3","7",""], and an item whose thirdId contains "7" is checked
                    // and adds its count once.
                    if (prop.thirdId!!.contains(asiaItemId)) {
                        prop.click = true
                        countAll += prop.count
                        break
                    }
                }
            }
        }

        if (TextUtils.isEmpty(oddsSizeStr)) {
            for (prop in sizeHandicaps.orEmpty()) {
                countAll += prop.count
            }
        } else {
            // Same matching as the first list, against the second list's own saved string.
            val sizeIndex = oddsSizeStr!!.split(",")
            for (prop in sizeHandicaps.orEmpty()) {
                for (sizeItemId in sizeIndex) {
                    if (prop.thirdId!!.contains(sizeItemId)) {
                        prop.click = true
                        countAll += prop.count
                        break
                    }
                }
            }
        }

        (findViewById(R.id.tv_show_count) as TextView).text = countAll.toString() + ""
        setHideCount(asiaHandicaps, sizeHandicaps)

        // A null list is replaced with an empty one so each grid always gets a non-null list.
        adapterAsia = ScreenFootballGrapeGridViewAdapter(mContext, asiaHandicaps ?: java.util.ArrayList<FileterBean>())
        val gridViewAsia = findViewById(R.id.gridViewAsia) as MyGridView
        gridViewAsia.adapter = adapterAsia


        adapterSize = ScreenFootballGrapeGridViewAdapter(mContext, sizeHandicaps ?: java.util.ArrayList<FileterBean>())
        val gridViewSize = findViewById(R.id.gridViewSize) as MyGridView
        gridViewSize.adapter = adapterSize
    }

    private fun initEvent() {
        (findViewById(R.id.public_img_back) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                finish()
            }

        })

        if (adapterAsia != null) {
            adapterAsia!!.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
                // The item argument is ignored; the whole hidden count is recounted across both
                // lists on each toggle.
                override fun isCheck(item: FileterBean?) {
                    setHideCount(asiaHandicaps, sizeHandicaps)
                }

            })
        }

        if (adapterSize != null) {
            adapterSize!!.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
                override fun isCheck(item: FileterBean?) {
                    setHideCount(asiaHandicaps, sizeHandicaps)
                }

            })
        }

        (findViewById(R.id.checkboxAll) as CheckBox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Checking every item in both lists brings the hidden count to 0. Both grids are
                // then redrawn so the boxes show the new flags.
                if (asiaHandicaps != null) {
                    for (prop in asiaHandicaps!!) {
                        prop.click = true
                    }
                }
                if (sizeHandicaps != null) {
                    for (prop in sizeHandicaps!!) {
                        prop.click = true
                    }
                }
                setHideCount(asiaHandicaps, sizeHandicaps)
                if (adapterAsia != null)
                    adapterAsia!!.notifyDataSetChanged()
                if (adapterSize != null)
                    adapterSize!!.notifyDataSetChanged()
            }

        })

        (findViewById(R.id.checkboxOther) as CheckBox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Flips each flag, so a list of 5 items with 2 checked ends with 3 checked and 2
                // unchecked.
                if (asiaHandicaps != null) {
                    for (prop in asiaHandicaps!!) {
                        prop.click = !prop.click
                    }
                }
                if (sizeHandicaps != null) {
                    for (prop in sizeHandicaps!!) {
                        prop.click = !prop.click
                    }
                }
                setHideCount(asiaHandicaps, sizeHandicaps)
                if (adapterAsia != null)
                    adapterAsia!!.notifyDataSetChanged()
                if (adapterSize != null)
                    adapterSize!!.notifyDataSetChanged()
            }

        })

        (findViewById(R.id.btn_ok) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                val oddsAsiaIndex = StringBuilder()
                // Becomes 1 when the list exists and drops to 0 at the first unchecked item. So 1
                // means every item is checked or the list is empty, and a null list leaves it at
                // 0.
                var pcIndexAsiaAllCount = 0
                if (asiaHandicaps != null) {
                    pcIndexAsiaAllCount = 1
                    for (prop in asiaHandicaps!!) {
                        if (prop.click) {
                            if (prop.thirdId != null) {
                                for (pcId in prop.thirdId!!) {
                                    // Each id is written with a trailing comma, so ids 3 and 7
                                    // give "3,7,". The matching in initView relies on this format.
                                    oddsAsiaIndex.append("${pcId},")
                                }
                            }

                        } else {
                            pcIndexAsiaAllCount = 0
                        }
                    }
                }

                val oddsSizeIndex = StringBuilder()
                var pcIndexSizeAllCount = 0
                if (sizeHandicaps != null) {
                    // Same flag and string building as the first list, kept separately for the
                    // second list.
                    pcIndexSizeAllCount = 1
                    for (prop in sizeHandicaps!!) {
                        if (prop.click) {
                            if (prop.thirdId != null) {
                                for (pcId in prop.thirdId!!) {
                                    oddsSizeIndex.append("${pcId},")
                                }
                            }
                        } else {
                            pcIndexSizeAllCount = 0
                        }
                    }
                }

                // A list with items but none checked would also be sent as "", read as "no
                // filter", so the screen stays open as the league screen does.
                if (asiaHandicaps != null && pcIndexAsiaAllCount == 0 && oddsAsiaIndex.isEmpty() || sizeHandicaps != null && pcIndexSizeAllCount == 0 && oddsSizeIndex.isEmpty()) {
                    ToastUtils.toast("至少选择1或以上场赛事！")
                    return
                }

                val intent = Intent()
                val strAsia: String
                // When every item is checked, "" is sent instead of the full id list. A null list
                // also sends "", because its builder stays empty.
                strAsia = if (pcIndexAsiaAllCount == 1) "" else oddsAsiaIndex.toString()
                intent.putExtra("oddsAsiaStr", strAsia)
                intent.putExtra("oddsSizeStr", if (pcIndexSizeAllCount == 1) "" else oddsSizeIndex.toString())

                // The caller reads oddsAsiaStr and oddsSizeStr from this result and may send them
                // back as the saved strings next time.
                setResult(SCREEN_RESULT_JUMP_CODE_ODDS, intent)
                finish()
            }

        })
    }

    /**
     * Adds up the counts of unchecked items in both lists, with a null list adding 0. For example,
     * unchecked counts 4 and 6 show as 10 in tv_hide_count.
     */
    private fun setHideCount(asiaItems: java.util.ArrayList<FileterBean>?, sizeItems: java.util.ArrayList<FileterBean>?) {
        var hideCount = 0
        if (asiaItems != null) {
            for (vm in asiaItems) {
                if (!vm.click) {
                    hideCount += vm.count
                }
            }
        }

        if (sizeItems != null) {
            for (vm in sizeItems) {
                if (!vm.click) {
                    hideCount += vm.count
                }
            }
        }

        val hideCountTip = findViewById(R.id.tv_hide_count) as TextView
        hideCountTip.text = hideCount.toString() + ""
    }

    override fun getViewResId(): Int {
        return R.layout.activity_screen_odds_layout
    }
}
