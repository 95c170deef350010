/*
 * Lets the user pick exactly one football score filter from eighteen checkboxes, six rows of
 * three, and returns the chosen key to the caller. The filter list and the previous choice arrive
 * as intent extras in init; initView labels and enables the boxes from that list and totals the
 * counts. Every click goes through setCheckBoxState, which keeps a single box checked, stores the
 * key in conditionType and refreshes the hidden count. The OK button sends conditionType back
 * through setResult and closes the screen, and it refuses to do so while no key is held.
 */
package com.melvavio.newscore.scorelistfootball.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_CONDITION
import com.melvavio.newscore.utils.ToastUtils

class ScreenScoreConditionFootballActivity : BaseActivity() {

    /**
     * Two-character key of the current choice, from "11" to "63", matching the raceId values
     * below; null or empty means nothing is chosen and the OK button only shows a toast.
     */
    private var conditionType: String? = null

    /**
     * Entries read from the intent; each raceId is matched against the checkbox keys and its count
     * is used for the label and the hidden count. When the extra is missing this stays null, so no
     * box is enabled and both counts show 0.
     */
    private var conditionFilter: ArrayList<FileterBean>? = null

    /**
     * Sum of the count of every entry, including entries whose raceId matches no checkbox; it is
     * filled in initView before setCheckBoxState first reads it through setHideCount.
     */
    private var countAll = 0

    override fun getViewResId(): Int {
        return R.layout.activity_screen_condition_layout
    }

    override fun init() {
        // Both extras must be read before initView, which builds the labels from conditionFilter
        // and restores the selection from conditionType.
        conditionFilter = intent.getParcelableArrayListExtra("screen_data_key")

        conditionType = intent.getStringExtra("stateScoreType")
        initView()
        initEvent()
    }

    private fun initView() {
        val title: TextView = this.findViewById(R.id.public_txt_title)
        title.text = getStr(R.string.screen_score_condition_foot_title)

        // All boxes start disabled; setChooseTitle re-enables only those whose entry has a
        // positive count, so a key that is missing from the list or has a count of 0 stays
        // unclickable.
        this.findViewById<CheckBox>(R.id.cbWinCountOne).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbWinCountTwo).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbWinCountThree).isEnabled = false

        this.findViewById<CheckBox>(R.id.cbLostCountOne).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbLostCountTwo).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbLostCountThree).isEnabled = false

        this.findViewById<CheckBox>(R.id.cbMaxOne).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbMaxTwo).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbMaxThree).isEnabled = false

        this.findViewById<CheckBox>(R.id.cbMinOne).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbMinTwo).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbMinThree).isEnabled = false

        this.findViewById<CheckBox>(R.id.cbWinOne).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbWinTwo).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbWinThree).isEnabled = false

        this.findViewById<CheckBox>(R.id.cbLostOne).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbLostTwo).isEnabled = false
        this.findViewById<CheckBox>(R.id.cbLostThree).isEnabled = false

        // The first digit of raceId picks the row and the second the column, and the column also
        // chooses the label text: "22", for example, goes to cbLostCountTwo with the title2
        // string.
        conditionFilter?.forEach {
            countAll += it.count
            when (it.raceId) {
                "11" -> {
                    setChooseTitle(this.findViewById(R.id.cbWinCountOne), it.count, 1)
                }
                "12" -> {
                    setChooseTitle(this.findViewById(R.id.cbWinCountTwo), it.count, 2)
                }
                "13" -> {
                    setChooseTitle(this.findViewById(R.id.cbWinCountThree), it.count, 3)
                }
                "21" -> {
                    setChooseTitle(this.findViewById(R.id.cbLostCountOne), it.count, 1)
                }
                "22" -> {
                    setChooseTitle(this.findViewById(R.id.cbLostCountTwo), it.count, 2)
                }
                "23" -> {
                    setChooseTitle(this.findViewById(R.id.cbLostCountThree), it.count, 3)
                }
                "31" -> {
                    setChooseTitle(this.findViewById(R.id.cbMaxOne), it.count, 1)
                }
                "32" -> {
                    setChooseTitle(this.findViewById(R.id.cbMaxTwo), it.count, 2)
                }
                "33" -> {
                    setChooseTitle(this.findViewById(R.id.cbMaxThree), it.count, 3)
                }
                "41" -> {
                    setChooseTitle(this.findViewById(R.id.cbMinOne), it.count, 1)
                }
                "42" -> {
                    setChooseTitle(this.findViewById(R.id.cbMinTwo), it.count, 2)
                }
                "43" -> {
                    setChooseTitle(this.findViewById(R.id.cbMinThree), it.count, 3)
                }
                "51" -> {
                    setChooseTitle(this.findViewById(R.id.cbWinOne), it.count, 1)
                }
                "52" -> {
                    setChooseTitle(this.findViewById(R.id.cbWinTwo), it.count, 2)
                }
                "53" -> {
                    setChooseTitle(this.findViewById(R.id.cbWinThree), it.count, 3)
                }
                "61" -> {
                    setChooseTitle(this.findViewById(R.id.cbLostOne), it.count, 1)
                }
                "62" -> {
                    setChooseTitle(this.findViewById(R.id.cbLostTwo), it.count, 2)
                }
                "63" -> {
                    setChooseTitle(this.findViewById(R.id.cbLostThree), it.count, 3)
                }
            }
        }

        this.findViewById<TextView?>(R.id.tv_show_count)?.text = countAll.toString()
        // Reset here and overwritten by setHideCount only when the restored key matches an entry.
        this.findViewById<TextView?>(R.id.tv_hide_count)?.text = "0"

        // Restores the earlier choice; a null type becomes "", which unchecks every box, stores ""
        // in conditionType and leaves the hidden count at "0".
        setCheckBoxState(conditionType ?: "")
    }

    private fun initEvent() {
        this.findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        // The CheckBox toggles itself on click, and setCheckBoxState then overrides that state, so
        // clicking a box that is already checked leaves it checked and a choice can't be cleared
        // from this screen.
        this.findViewById<CheckBox>(R.id.cbWinCountOne).setOnClickListener {
            setCheckBoxState("11")
        }

        this.findViewById<CheckBox>(R.id.cbWinCountTwo).setOnClickListener {
            setCheckBoxState("12")
        }

        this.findViewById<CheckBox>(R.id.cbWinCountThree).setOnClickListener {
            setCheckBoxState("13")
        }

        this.findViewById<CheckBox>(R.id.cbLostCountOne).setOnClickListener {
            setCheckBoxState("21")
        }

        this.findViewById<CheckBox>(R.id.cbLostCountTwo).setOnClickListener {
            setCheckBoxState("22")
        }

        this.findViewById<CheckBox>(R.id.cbLostCountThree).setOnClickListener {
            setCheckBoxState("23")
        }

        this.findViewById<CheckBox>(R.id.cbMaxOne).setOnClickListener {
            setCheckBoxState("31")
        }

        this.findViewById<CheckBox>(R.id.cbMaxTwo).setOnClickListener {
            setCheckBoxState("32")
        }

        this.findViewById<CheckBox>(R.id.cbMaxThree).setOnClickListener {
            setCheckBoxState("33")
        }

        this.findViewById<CheckBox>(R.id.cbMinOne).setOnClickListener {
            setCheckBoxState("41")
        }

        this.findViewById<CheckBox>(R.id.cbMinTwo).setOnClickListener {
            setCheckBoxState("42")
        }

        this.findViewById<CheckBox>(R.id.cbMinThree).setOnClickListener {
            setCheckBoxState("43")
        }

        this.findViewById<CheckBox>(R.id.cbWinOne).setOnClickListener {
            setCheckBoxState("51")
        }

        this.findViewById<CheckBox>(R.id.cbWinTwo).setOnClickListener {
            setCheckBoxState("52")
        }

        this.findViewById<CheckBox>(R.id.cbWinThree).setOnClickListener {
            setCheckBoxState("53")
        }

        this.findViewById<CheckBox>(R.id.cbLostOne).setOnClickListener {
            setCheckBoxState("61")
        }

        this.findViewById<CheckBox>(R.id.cbLostTwo).setOnClickListener {
            setCheckBoxState("62")
        }

        this.findViewById<CheckBox>(R.id.cbLostThree).setOnClickListener {
            setCheckBoxState("63")
        }

        this.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // conditionType is "" after a start without a previous choice, so the toast appears
            // until a box has been clicked.
            if (TextUtils.isEmpty(conditionType)) {
                ToastUtils.toast(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            val intent = Intent()
            // The key goes back under the same "stateScoreType" name it arrived under, with
            // SCREEN_RESULT_JUMP_CODE_CONDITION as the result code, so the caller must check for
            // that code.
            intent.putExtra("stateScoreType", conditionType)
            setResult(SCREEN_RESULT_JUMP_CODE_CONDITION, intent)
            finish()
        }
    }

    /**
     * Does nothing when count is 0 or negative, leaving the box disabled with its layout text.
     * Otherwise it builds "label [count]" and greys the part from the "[" onward: a 5-character
     * label with count 7 gives a 9-character text, and the span covers indices 6 to 9, which is
     * "[7]".
     */
    private fun setChooseTitle(view: CheckBox, count: Int, type: Int) {
        if (count > 0) {
            view.isEnabled = true
            // This colour applies to the whole text, and the span below overrides it for the
            // bracketed count only.
            view.setTextColor(getCol(mContext, R.color.home_info_type_title_color))
            val str =
                when (type) {
                    1 -> {
                        getStr(R.string.screen_score_condition_foot_filter_title1)
                    }
                    2 -> {
                        getStr(R.string.screen_score_condition_foot_filter_title2)
                    }
                    3 -> {
                        getStr(R.string.screen_score_condition_foot_filter_title3)
                    }
                    else -> {
                        // Reached only for a type other than 1, 2 or 3; initView passes only those
                        // three values.
                        getStr(R.string.is_null)
                    }
                }

            val text = "$str [$count]"
            val textBuild = SpannableString(text)
            textBuild.setSpan(
                ForegroundColorSpan(getCol(mContext, R.color.txt_def_color_999)),
                str.length + 1,
                text.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = textBuild
        }
    }

    // Shows how many matches the selected condition leaves out of the total.
    private fun setHideCount(index: String) {
        // The first entry whose raceId equals the key wins: with countAll 30 and a matching count
        // of 12 the view shows 18. If no entry matches, the view keeps its previous text.
        conditionFilter?.forEach {
            if (it.raceId == index) {
                this.findViewById<TextView?>(R.id.tv_hide_count)?.text =
                    (countAll - it.count).toString()
                return
            }
        }
    }

    /**
     * Works like a radio group: conditionType is written first, so the OK button sees the new key,
     * and every box is then set from a comparison with it, which unchecks all the others. A key
     * matching no box unchecks all of them, but conditionType still holds that key.
     */
    private fun setCheckBoxState(index: String) {
        conditionType = index
        this.findViewById<CheckBox?>(R.id.cbWinCountOne)?.isChecked = index == "11"
        this.findViewById<CheckBox?>(R.id.cbWinCountTwo)?.isChecked = index == "12"
        this.findViewById<CheckBox?>(R.id.cbWinCountThree)?.isChecked = index == "13"
        this.findViewById<CheckBox?>(R.id.cbLostCountOne)?.isChecked = index == "21"
        this.findViewById<CheckBox?>(R.id.cbLostCountTwo)?.isChecked = index == "22"
        this.findViewById<CheckBox?>(R.id.cbLostCountThree)?.isChecked = index == "23"
        this.findViewById<CheckBox?>(R.id.cbMaxOne)?.isChecked = index == "31"
        this.findViewById<CheckBox?>(R.id.cbMaxTwo)?.isChecked = index == "32"
        this.findViewById<CheckBox?>(R.id.cbMaxThree)?.isChecked = index == "33"

        this.findViewById<CheckBox?>(R.id.cbMinOne)?.isChecked = index == "41"
        this.findViewById<CheckBox?>(R.id.cbMinTwo)?.isChecked = index == "42"
        this.findViewById<CheckBox?>(R.id.cbMinThree)?.isChecked = index == "43"

        this.findViewById<CheckBox?>(R.id.cbWinOne)?.isChecked = index == "51"
        this.findViewById<CheckBox?>(R.id.cbWinTwo)?.isChecked = index == "52"
        this.findViewById<CheckBox?>(R.id.cbWinThree)?.isChecked = index == "53"

        this.findViewById<CheckBox?>(R.id.cbLostOne)?.isChecked = index == "61"
        this.findViewById<CheckBox?>(R.id.cbLostTwo)?.isChecked = index == "62"
        this.findViewById<CheckBox?>(R.id.cbLostThree)?.isChecked = index == "63"

        // Each clickable box has a matching entry, since only entries with a positive count enable
        // one, so a click always updates the hidden count.
        setHideCount(index)
    }
}
