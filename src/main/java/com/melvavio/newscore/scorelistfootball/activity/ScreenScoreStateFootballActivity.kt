/*
 * Lets the user choose one option in each of three groups (time with 4 options, score with 4, red
 * card with 3) and returns the three choices to the caller. init reads the current choices from
 * the Intent, and initView applies them through setTextViewState. Each button click also goes
 * through setTextViewState, which checks the chosen button, unchecks the rest of its group and
 * stores the value. Only the OK button returns a result; back closes the screen without one.
 */
package com.melvavio.newscore.scorelistfootball.activity

import android.content.Intent

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_STATE
import kotlinx.android.synthetic.main.activity_screen_state_layout.*

class ScreenScoreStateFootballActivity : BaseActivity() {
    // Default choices when the Intent has no extra: the last option of each group.
    private var stateScoreType = 4
    private var stateTimeType = 4
    private var stateRedCardType = 3


    override fun getViewResId(): Int {
        return R.layout.activity_screen_state_layout
    }

    override fun init() {
        // Missing extras fall back to the same defaults as the field initializers.
        stateTimeType = intent.getIntExtra("stateTimeType", 4)
        stateScoreType = intent.getIntExtra("stateScoreType", 4)
        stateRedCardType = intent.getIntExtra("stateRedCardType", 3)

        initView()
        initEvent()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.alert_state)

        // The first argument picks the group: 1 time, 2 score, 3 red card.
        setTextViewState(1,stateTimeType)
        setTextViewState(2,stateScoreType)
        setTextViewState(3,stateRedCardType)
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }

        //时间
        tv_state_time_btm1.setOnClickListener {
            setTextViewState(1,1)
        }

        tv_state_time_btm2.setOnClickListener {
            setTextViewState(1,2)
        }

        tv_state_time_btm3.setOnClickListener {
            setTextViewState(1,3)
        }

        tv_state_time_btm4.setOnClickListener {
            setTextViewState(1,4)
        }

        //比分
        tv_state_score_btm1.setOnClickListener {
            setTextViewState(2,1)
        }
        tv_state_score_btm2.setOnClickListener {
            setTextViewState(2,2)
        }
        tv_state_score_btm3.setOnClickListener {
            setTextViewState(2,3)
        }
        tv_state_score_btm4.setOnClickListener {
            setTextViewState(2,4)
        }

        //红卡
        tv_state_red_btm1.setOnClickListener {
            setTextViewState(3,1)
        }
        tv_state_red_btm2.setOnClickListener {
            setTextViewState(3,2)
        }
        tv_state_red_btm3.setOnClickListener {
            setTextViewState(3,3)
        }

        // Sends back all three stored values under the keys init reads, so reopening the screen
        // with these extras restores the same choices.
        btn_ok.setOnClickListener {
            val intent = Intent()
            intent.putExtra("stateTimeType", stateTimeType)
            intent.putExtra("stateScoreType", stateScoreType)
            intent.putExtra("stateRedCardType", stateRedCardType)
            setResult(SCREEN_RESULT_JUMP_CODE_STATE, intent)
            finish()
        }
    }

    /**
     * 设置3个筛选条件的选中状态
     */
    private fun setTextViewState(type:Int,types: Int) {
        // A group number outside 1 to 3 matches no branch, so nothing changes.
        when (type) {
            1 -> {
                // 时间
                tv_state_time_btm1.isChecked = types == 1
                tv_state_time_btm2.isChecked = types == 2
                tv_state_time_btm3.isChecked = types == 3
                // A value outside 1 to 4 leaves every button in the group unchecked but is still
                // stored and returned.
                tv_state_time_btm4.isChecked = types == 4

                stateTimeType = types

            }
            2 -> {
                // 比分
                tv_state_score_btm1.isChecked =types == 1
                tv_state_score_btm2.isChecked = types == 2
                tv_state_score_btm3.isChecked = types == 3
                tv_state_score_btm4.isChecked =  types == 4

                stateScoreType = types
            }
            3 -> {
                // 红卡
                tv_state_red_btm1.isChecked =types == 1
                tv_state_red_btm2.isChecked = types == 2
                tv_state_red_btm3.isChecked =  types == 3

                // Red card has only three options, so a value of 4 here leaves the group
                // unchecked.
                stateRedCardType = types
            }
        }
    }
}
