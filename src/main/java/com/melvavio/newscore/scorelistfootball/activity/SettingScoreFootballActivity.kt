/*
 * Builds the football score settings screen and keeps each on-screen choice in step with a value
 * stored through PreferenceUtil. init runs initVoice, initState and initEvent in that order.
 * initVoice fills the sound-name list. initState reads the stored values into fields and draws
 * them as checkbox icons, switch images and texts. initEvent wires handlers that flip or set a
 * field, redraw it and commit it under the same key initState reads. Sound choices go through a
 * bottom picker popup built by setAddressSelectorPopup and filled in getChildView, which share
 * voiceChooseType and categoryIndex; the data company is picked from a separate dropdown over
 * companyDataList.
 */
package com.melvavio.newscore.scorelistfootball.activity

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCompanyName
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.mSoundMap
import com.melvavio.newscore.mSoundPool
import com.melvavio.newscore.smartbigdata.adapter.CompanyChooseAdapter
import com.melvavio.newscore.usercenter.dailogfragment.ModeChangerDialogFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.CommonPopWindow
import com.melvavio.newscore.widget.PickerScrollView

import kotlin.math.roundToInt

/**
 * 足球比分设置
 */
class SettingScoreFootballActivity : ViewActivity<IBaseContract.ISettingScoreFootballPresenter>(),
        IBaseContract, CommonPopWindow.Companion.ViewClickListener {
    override fun responseData() {

    }

    /**
     * Creates the presenter and hands it this activity as its view.
     */
    override fun initPresenter(): IBaseContract.ISettingScoreFootballPresenter {
        return SettingScoreFootballPresenter(this)
    }

    /**
     * In-memory copies of the per-event alert toggles (sound, vibration, dialog). initState
     * overwrites these starting values from preferences before any click handler is attached, so
     * the stored defaults decide the first state; here only cornerDialog starts false, matching
     * its stored default.
     */
    private var goalVoice = true
    private var goalShake = true
    private var goalDialog = true
    private var redVoice = true
    private var redShake = true
    private var redDialog = true
    private var cornerVoice = true
    private var cornerShake = true
    private var cornerDialog = false
    private var dianVoice = true
    private var dianShake = true
    /**
     * Display switches shown as open/shut images. eventSwitch starts true here but initState reads
     * "is_event" with a default of false, so the stored default is what the screen shows.
     */
    private var rankingSwitch = true
    private var cnrnerSwitch = true
    private var topSwitch = true
    private var eventSwitch = true
    /**
     * Indexes into voiceListCopy for the six sound slots (goal, card and dian, each home and
     * guest). The stored values must lie in 0..9, the range of the ten names added in initVoice,
     * because initState and the submit handler index voiceListCopy with them directly.
     */
    private var goalVoiceChooseHome = 0
    private var goalVoiceChooseGuest = 0
    private var cardVoiceChooseHome = 4
    private var cardVoiceChooseGuest = 4
    private var dianVoiceChooseHome = 6
    private var dianVoiceChooseGuest = 6
    /**
     * Mirrors the "goal_tips" preference drawn on iv_focus_match.
     */
    private var openTipSwitch: Boolean = false
    /**
     * Which sound slot the open picker edits: 0 goal home, 1 goal guest, 2 card home, 3 card
     * guest, 4 dian home, 5 dian guest. It is set by the row click handler and read by
     * getChildView and its submit button.
     */
    private var voiceChooseType = 0
    /**
     * Working list handed to the PickerScrollView; it is refilled from voiceListCopy each time the
     * picker is built and again on submit or cancel.
     */
    private val voiceList = arrayListOf<String>()
    /**
     * Master list of the ten sound names in a fixed order; a slot's stored int is a position in
     * this list, and onSelect maps the picked string back to that position.
     */
    private val voiceListCopy = arrayListOf<String>()
    /**
     * Position of the entry currently chosen in the open picker. getChildView seeds it from the
     * slot being edited, onSelect updates it as the user scrolls, and submit copies it into that
     * slot.
     */
    private var categoryIndex = 1
    /**
     * Checkbox icons for the single-choice language and odds rows.
     */
    private lateinit var checkboxOpen: Drawable
    private lateinit var checkboxShut: Drawable
    /**
     * Tick icons for the per-event alert toggles.
     */
    private lateinit var goalVoiceOpen: Drawable
    private lateinit var goalVoiceShut: Drawable

    /**
     * initVoice must run before initState, which indexes voiceListCopy to show the chosen sound
     * names. initState must run before initEvent so the toggle fields already hold stored values
     * when handlers start flipping them.
     */
    override fun init() {
        initVoice()
        initState()
        initEvent()
    }

    /**
     * Fills voiceListCopy with ten names, so valid sound indexes are 0..9. Index 0 is the
     * default-voice entry and index 9 is the last one.
     */
    private fun initVoice() {
        voiceListCopy.add(getStr(R.string.setting_goal_voice_def_text))
        voiceListCopy.add(getStr(R.string.setting_match_voice1))
        voiceListCopy.add(getStr(R.string.setting_match_voice2))
        voiceListCopy.add(getStr(R.string.setting_match_voice3))
        voiceListCopy.add(getStr(R.string.setting_match_voice4))
        voiceListCopy.add(getStr(R.string.setting_match_voice5))
        voiceListCopy.add(getStr(R.string.setting_match_voice6))
        voiceListCopy.add(getStr(R.string.setting_match_voice7))
        voiceListCopy.add(getStr(R.string.setting_match_voice8))
        voiceListCopy.add(getStr(R.string.setting_match_voice9))
    }

    /**
     * Loads the stored settings and draws them; it also builds companyDataList, which
     * companyChoose later shows.
     */
    private fun initState() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.set_txt)
        // The non-null assertions throw if getDra returns null for any of the four icons.
        checkboxOpen = getDra(R.mipmap.btn_checkbox_h)!!
        checkboxShut = getDra(R.mipmap.btn_checkbox_n)!!
        goalVoiceOpen = getDra(R.mipmap.btn_choice_h)!!
        goalVoiceShut = getDra(R.mipmap.btn_choice_n)!!
        // setCompoundDrawables draws a drawable with its own bounds rather than its intrinsic
        // size, so each icon gets bounds once here; without them the icons would draw at zero
        // size.
        checkboxOpen.setBounds(0, 0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0, 0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)
        goalVoiceOpen.setBounds(0, 0, goalVoiceOpen.minimumWidth, goalVoiceOpen.minimumHeight)
        goalVoiceShut.setBounds(0, 0, goalVoiceShut.minimumWidth, goalVoiceShut.minimumHeight)
        // The stored company id falls back to "8" when none is saved. Each of the six fixed
        // entries below is marked selected only if its id equals that value, so at most one entry
        // is marked.
        val comIds = PreferenceUtil.getString("comId", "8")
        var chooseCompanyType = comIds == "8"
        companyDataList.add(CompanyData("8", getCompanyName("8"), chooseCompanyType))
        chooseCompanyType = comIds == "3"
        companyDataList.add(CompanyData("3", getCompanyName("3"), chooseCompanyType))
        chooseCompanyType = comIds == "1"
        companyDataList.add(CompanyData("1", getCompanyName("1"), chooseCompanyType))
        chooseCompanyType = comIds == "23"
        companyDataList.add(CompanyData("23", getCompanyName("23"), chooseCompanyType))
        chooseCompanyType = comIds == "14"
        companyDataList.add(CompanyData("14", getCompanyName("14"), chooseCompanyType))
        chooseCompanyType = comIds == "12"
        companyDataList.add(CompanyData("12", getCompanyName("12"), chooseCompanyType))
        // Shows the name of the entry whose id matches the stored one. If the stored id is none of
        // the six, no entry matches and tv_company_choose keeps its layout text.
        for (company in this.companyDataList) {
            if (company.companyId == comIds) {
                findViewById<TextView>(R.id.tv_company_choose).text = company.name
            }
        }
        // The elvis fallback covers a null result from getString, so lang is never null for the
        // when below.
        val lang = PreferenceUtil.getString("lang", "zh") ?: "zh"
        // Exactly one of the three language rows gets the open checkbox. A stored value other than
        // "zh-TW", "zh" or "hg" matches no branch and leaves all three as the layout drew them.
        when (lang) {
            "zh-TW" -> {
                findViewById<TextView>(R.id.tv_language_jianti).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_language_fanti).setCompoundDrawables(checkboxOpen, null, null, null)
                findViewById<TextView>(R.id.tv_language_huangguan).setCompoundDrawables(checkboxShut, null, null, null)
            }
            "zh" -> {
                findViewById<TextView>(R.id.tv_language_jianti).setCompoundDrawables(checkboxOpen, null, null, null)
                findViewById<TextView>(R.id.tv_language_fanti).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_language_huangguan).setCompoundDrawables(checkboxShut, null, null, null)
            }
            "hg" -> {
                findViewById<TextView>(R.id.tv_language_jianti).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_language_fanti).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_language_huangguan).setCompoundDrawables(checkboxOpen, null, null, null)
            }
        }
        // Stored handicapType maps to rows as 0 to tv_odds_note, 1 to tv_odds_first and 2 to
        // tv_odds_js, matching the values the click handlers commit. Without a stored value it is
        // 2, so tv_odds_js starts checked.
        when (PreferenceUtil.getInt("handicapType", 2)) {
            0 -> {
                findViewById<TextView>(R.id.tv_odds_first).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_odds_js).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_odds_note).setCompoundDrawables(checkboxOpen, null, null, null)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_odds_first).setCompoundDrawables(checkboxOpen, null, null, null)
                findViewById<TextView>(R.id.tv_odds_js).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_odds_note).setCompoundDrawables(checkboxShut, null, null, null)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_odds_first).setCompoundDrawables(checkboxShut, null, null, null)
                findViewById<TextView>(R.id.tv_odds_js).setCompoundDrawables(checkboxOpen, null, null, null)
                findViewById<TextView>(R.id.tv_odds_note).setCompoundDrawables(checkboxShut, null, null, null)
            }
        }

        // Each alert toggle is read with the same default its field starts with and drawn as an
        // open or shut tick; the keys match the ones the click handlers in initEvent commit.
        goalVoice = PreferenceUtil.getBoolean("goal_sound", true)
        if (goalVoice) {
            findViewById<TextView>(R.id.tv_goal_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_goal_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        goalShake = PreferenceUtil.getBoolean("goal_shake", true)
        if (goalShake) {
            findViewById<TextView>(R.id.tv_goal_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_goal_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        goalDialog = PreferenceUtil.getBoolean("goal_dialog", true)
        if (goalDialog) {
            findViewById<TextView>(R.id.tv_goal_dialog).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_goal_dialog).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        redVoice = PreferenceUtil.getBoolean("red_card_sound", true)
        if (redVoice) {
            findViewById<TextView>(R.id.tv_red_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_red_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        redShake = PreferenceUtil.getBoolean("red_card_shake", true)
        if (redShake) {
            findViewById<TextView>(R.id.tv_red_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_red_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        redDialog = PreferenceUtil.getBoolean("red_card_dialog", true)
        if (redDialog) {
            findViewById<TextView>(R.id.tv_red_dialog).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_red_dialog).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        cornerVoice = PreferenceUtil.getBoolean("corner_card_sound", true)
        if (cornerVoice) {
            findViewById<TextView>(R.id.tv_corner_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_corner_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        cornerShake = PreferenceUtil.getBoolean("corner_card_shake", true)
        if (cornerShake) {
            findViewById<TextView>(R.id.tv_corner_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_corner_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        // Corner dialog is the only alert toggle whose stored default is false, so on a fresh
        // install it starts unticked.
        cornerDialog = PreferenceUtil.getBoolean("corner_card_dialog", false)
        if (cornerDialog) {
            findViewById<TextView>(R.id.tv_corner_dialog).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_corner_dialog).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        dianVoice = PreferenceUtil.getBoolean("dian_sound", true)
        if (dianVoice) {
            findViewById<TextView>(R.id.tv_dian_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_dian_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        dianShake = PreferenceUtil.getBoolean("dian_shake", true)
        if (dianShake) {
            findViewById<TextView>(R.id.tv_dian_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_dian_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
        }
        // Each sound slot shows the name at its stored index; defaults are 0 for goals, 4 for
        // cards and 6 for dian. A stored value outside 0..9 would throw here.
        goalVoiceChooseHome = PreferenceUtil.getInt("goal_ball_voice_home", 0)
        findViewById<TextView>(R.id.tv_goal_voice_home).text = voiceListCopy[goalVoiceChooseHome]
        goalVoiceChooseGuest = PreferenceUtil.getInt("goal_ball_voice_guest", 0)
        findViewById<TextView>(R.id.tv_goal_voice_guest).text = voiceListCopy[goalVoiceChooseGuest]
        cardVoiceChooseHome = PreferenceUtil.getInt("red_card_voice_home", 4)
        findViewById<TextView>(R.id.tv_red_voice_home).text = voiceListCopy[cardVoiceChooseHome]
        cardVoiceChooseGuest = PreferenceUtil.getInt("red_card_voice_guest", 4)
        findViewById<TextView>(R.id.tv_red_voice_guest).text = voiceListCopy[cardVoiceChooseGuest]
        dianVoiceChooseHome = PreferenceUtil.getInt("dian_ball_voice_home", 6)
        findViewById<TextView>(R.id.tv_dian_voice_home).text = voiceListCopy[dianVoiceChooseHome]
        dianVoiceChooseGuest = PreferenceUtil.getInt("dian_ball_voice_guest", 6)
        findViewById<TextView>(R.id.tv_dian_voice_guest).text = voiceListCopy[dianVoiceChooseGuest]
        // The five display switches are shown by swapping the image between btn_open and btn_shut
        // instead of using a compound drawable.
        openTipSwitch = PreferenceUtil.getBoolean("goal_tips", false)
        ImageLoaderUtils.setImageResId(if (openTipSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_focus_match))

        rankingSwitch = PreferenceUtil.getBoolean("ranking", true)
        ImageLoaderUtils.setImageResId(if (rankingSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_ranking))

        cnrnerSwitch = PreferenceUtil.getBoolean("corner", true)
        ImageLoaderUtils.setImageResId(if (cnrnerSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_corner))

        topSwitch = PreferenceUtil.getBoolean("is_top", true)
        ImageLoaderUtils.setImageResId(if (topSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_top))

        eventSwitch = PreferenceUtil.getBoolean("is_event", false)
        ImageLoaderUtils.setImageResId(if (eventSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_event))
    }

    /**
     * Attaches every click handler. They rely on the fields and drawables set by initState, and
     * each writes its change to preferences at once, so there is no separate save step.
     */
    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        // Language and odds rows act as a radio group. Each handler ticks its own row, unticks the
        // other two and commits the matching value: "zh", "zh-TW" and "hg" for language.
        findViewById<TextView>(R.id.tv_language_jianti).setOnClickListener {
            findViewById<TextView>(R.id.tv_language_jianti).setCompoundDrawables(checkboxOpen, null, null, null)
            findViewById<TextView>(R.id.tv_language_fanti).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_language_huangguan).setCompoundDrawables(checkboxShut, null, null, null)
            PreferenceUtil.commitString("lang", "zh")
        }
        findViewById<TextView>(R.id.tv_language_fanti).setOnClickListener {
            findViewById<TextView>(R.id.tv_language_jianti).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_language_fanti).setCompoundDrawables(checkboxOpen, null, null, null)
            findViewById<TextView>(R.id.tv_language_huangguan).setCompoundDrawables(checkboxShut, null, null, null)
            PreferenceUtil.commitString("lang", "zh-TW")
        }
        findViewById<TextView>(R.id.tv_language_huangguan).setOnClickListener {
            findViewById<TextView>(R.id.tv_language_jianti).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_language_fanti).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_language_huangguan).setCompoundDrawables(checkboxOpen, null, null, null)
            PreferenceUtil.commitString("lang", "hg")
        }
        // Odds rows commit 1 for tv_odds_first, 2 for tv_odds_js and 0 for tv_odds_note, the same
        // mapping initState uses to draw them.
        findViewById<TextView>(R.id.tv_odds_first).setOnClickListener {
            findViewById<TextView>(R.id.tv_odds_first).setCompoundDrawables(checkboxOpen, null, null, null)
            findViewById<TextView>(R.id.tv_odds_js).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_odds_note).setCompoundDrawables(checkboxShut, null, null, null)
            PreferenceUtil.commitInt("handicapType", 1)
        }
        findViewById<TextView>(R.id.tv_odds_js).setOnClickListener {
            findViewById<TextView>(R.id.tv_odds_first).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_odds_js).setCompoundDrawables(checkboxOpen, null, null, null)
            findViewById<TextView>(R.id.tv_odds_note).setCompoundDrawables(checkboxShut, null, null, null)
            PreferenceUtil.commitInt("handicapType", 2)
        }
        findViewById<TextView>(R.id.tv_odds_note).setOnClickListener {
            findViewById<TextView>(R.id.tv_odds_first).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_odds_js).setCompoundDrawables(checkboxShut, null, null, null)
            findViewById<TextView>(R.id.tv_odds_note).setCompoundDrawables(checkboxOpen, null, null, null)
            PreferenceUtil.commitInt("handicapType", 0)
        }
        // Each alert toggle flips its field, redraws its tick from the new value and commits it.
        // The field and the stored value therefore stay equal as long as only these handlers and
        // initState touch them.
        findViewById<TextView>(R.id.tv_goal_voice).setOnClickListener {
            goalVoice = !goalVoice
            if (goalVoice) {
                findViewById<TextView>(R.id.tv_goal_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_goal_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("goal_sound", goalVoice)
        }
        findViewById<TextView>(R.id.tv_goal_vibration).setOnClickListener {
            goalShake = !goalShake
            if (goalShake) {
                findViewById<TextView>(R.id.tv_goal_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_goal_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("goal_shake", goalShake)
        }
        findViewById<TextView>(R.id.tv_goal_dialog).setOnClickListener {
            goalDialog = !goalDialog
            if (goalDialog) {
                findViewById<TextView>(R.id.tv_goal_dialog).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_goal_dialog).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("goal_dialog", goalDialog)
        }
        findViewById<TextView>(R.id.tv_red_voice).setOnClickListener {
            redVoice = !redVoice
            if (redVoice) {
                findViewById<TextView>(R.id.tv_red_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_red_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("red_card_sound", redVoice)
        }
        findViewById<TextView>(R.id.tv_red_vibration).setOnClickListener {
            redShake = !redShake
            if (redShake) {
                findViewById<TextView>(R.id.tv_red_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_red_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("red_card_shake", redShake)
        }
        findViewById<TextView>(R.id.tv_red_dialog).setOnClickListener {
            redDialog = !redDialog
            if (redDialog) {
                findViewById<TextView>(R.id.tv_red_dialog).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_red_dialog).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("red_card_dialog", redDialog)
        }
        findViewById<TextView>(R.id.tv_corner_voice).setOnClickListener {
            cornerVoice = !cornerVoice
            if (cornerVoice) {
                findViewById<TextView>(R.id.tv_corner_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_corner_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("corner_card_sound", cornerVoice)
        }
        findViewById<TextView>(R.id.tv_corner_vibration).setOnClickListener {
            cornerShake = !cornerShake
            if (cornerShake) {
                findViewById<TextView>(R.id.tv_corner_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_corner_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("corner_card_shake", cornerShake)
        }
        findViewById<TextView>(R.id.tv_corner_dialog).setOnClickListener {
            cornerDialog = !cornerDialog
            if (cornerDialog) {
                findViewById<TextView>(R.id.tv_corner_dialog).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_corner_dialog).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("corner_card_dialog", cornerDialog)
        }
        findViewById<TextView>(R.id.tv_dian_voice).setOnClickListener {
            dianVoice = !dianVoice
            if (dianVoice) {
                findViewById<TextView>(R.id.tv_dian_voice).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_dian_voice).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("dian_sound", dianVoice)
        }
        findViewById<TextView>(R.id.tv_dian_vibration).setOnClickListener {
            dianShake = !dianShake
            if (dianShake) {
                findViewById<TextView>(R.id.tv_dian_vibration).setCompoundDrawables(goalVoiceOpen, null, null, null)
            } else {
                findViewById<TextView>(R.id.tv_dian_vibration).setCompoundDrawables(goalVoiceShut, null, null, null)
            }
            PreferenceUtil.commitBoolean("dian_shake", dianShake)
        }
        // The switch rows follow the same flip, redraw and commit pattern, but swap an ImageView
        // resource rather than a compound drawable.
        findViewById<ImageView>(R.id.iv_focus_match).setOnClickListener {
            openTipSwitch = !openTipSwitch
            ImageLoaderUtils.setImageResId(if (openTipSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_focus_match))
            PreferenceUtil.commitBoolean("goal_tips", openTipSwitch)
        }

        findViewById<ImageView>(R.id.iv_ranking).setOnClickListener {
            rankingSwitch = !rankingSwitch
            ImageLoaderUtils.setImageResId(if (rankingSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_ranking))
            PreferenceUtil.commitBoolean("ranking", rankingSwitch)
        }

        findViewById<ImageView>(R.id.iv_corner).setOnClickListener {
            cnrnerSwitch = !cnrnerSwitch
            ImageLoaderUtils.setImageResId(if (cnrnerSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_corner))
            PreferenceUtil.commitBoolean("corner", cnrnerSwitch)
        }

        findViewById<ImageView>(R.id.iv_top).setOnClickListener {
            topSwitch = !topSwitch
            ImageLoaderUtils.setImageResId(if (topSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_top))
            PreferenceUtil.commitBoolean("is_top", topSwitch)
        }

        findViewById<ImageView>(R.id.iv_event).setOnClickListener {
            eventSwitch = !eventSwitch
            ImageLoaderUtils.setImageResId(if (eventSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, findViewById(R.id.iv_event))
            PreferenceUtil.commitBoolean("is_event", eventSwitch)
        }

        // Each sound row records which slot it edits in voiceChooseType before the popup is built,
        // because getChildView reads that field to choose the preselected entry and the submit
        // target.
        findViewById<TextView>(R.id.tv_goal_voice_home).setOnClickListener {
            voiceChooseType = 0
            setAddressSelectorPopup(findViewById(R.id.tv_goal_voice_home))
        }
        findViewById<TextView>(R.id.tv_goal_voice_guest).setOnClickListener {
            voiceChooseType = 1
            // This row and the ones below pass tv_goal_voice_home, not their own view, so every
            // voice picker is anchored to that same view.
            setAddressSelectorPopup(findViewById(R.id.tv_goal_voice_home))
        }
        findViewById<TextView>(R.id.tv_red_voice_home).setOnClickListener {
            voiceChooseType = 2
            setAddressSelectorPopup(findViewById(R.id.tv_goal_voice_home))
        }
        findViewById<TextView>(R.id.tv_red_voice_guest).setOnClickListener {
            voiceChooseType = 3
            setAddressSelectorPopup(findViewById(R.id.tv_goal_voice_home))
        }
        findViewById<TextView>(R.id.tv_dian_voice_home).setOnClickListener {
            voiceChooseType = 4
            setAddressSelectorPopup(findViewById(R.id.tv_goal_voice_home))
        }
        findViewById<TextView>(R.id.tv_dian_voice_guest).setOnClickListener {
            voiceChooseType = 5
            setAddressSelectorPopup(findViewById(R.id.tv_goal_voice_home))
        }
        // Opens the company dropdown; companyDataList must already be filled by initState.
        findViewById<TextView>(R.id.tv_company_choose).setOnClickListener {
            companyChoose()
        }
        // The safe call attaches the mode-changer handler only when the layout contains
        // rlModeChanger; each tap shows a new dialog fragment instance.
        findViewById<RelativeLayout>(R.id.rlModeChanger)?.setOnClickListener {
            val modalityDialogFragment = ModeChangerDialogFragment.newInstance()
            modalityDialogFragment.show(supportFragmentManager, "ModeChangerDialogFragment")
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_setting_score_football_layout
    }

    /**
     * Fills in the bottom picker's content when the layout id is the picker layout; other layout
     * ids are ignored. A picker session runs in three steps: seed categoryIndex from the slot
     * named by voiceChooseType, let onSelect move it, and on submit write it back to that slot.
     * For example, with voiceChooseType 2 and cardVoiceChooseHome 4, the picker opens on entry 4.
     * Scrolling to entry 7 sets categoryIndex to 7 and previews sound 7 if one is mapped. Submit
     * then stores 7 under "red_card_voice_home" and shows voiceListCopy[7].
     */
    override fun getChildView(mPopupWindow: PopupWindow?, view: View?, mLayoutResId: Int) {
        if (mLayoutResId == R.layout.dialog_pop_picker_selector_bottom) {
            val tvSubmit = view?.findViewById<TextView>(R.id.tv_choose_ok)
            val tvCancel = view?.findViewById<TextView>(R.id.tv_choose_cancel)
            val addressSelector = view?.findViewById<PickerScrollView>(R.id.address)
            // Refills the working list from the master list so the picker always shows the same
            // ten names in order.
            voiceList.clear()
            voiceList.addAll(voiceListCopy)
            addressSelector?.setData(voiceList)
            // A voiceChooseType outside 0..5 matches no branch, so categoryIndex keeps whatever
            // value the last picker session left.
            when (voiceChooseType) {
                0 -> {
                    categoryIndex = goalVoiceChooseHome
                    addressSelector?.setSelected(goalVoiceChooseHome)
                }
                1 -> {
                    categoryIndex = goalVoiceChooseGuest
                    addressSelector?.setSelected(goalVoiceChooseGuest)
                }
                2 -> {
                    categoryIndex = cardVoiceChooseHome
                    addressSelector?.setSelected(cardVoiceChooseHome)
                }
                3 -> {
                    categoryIndex = cardVoiceChooseGuest
                    addressSelector?.setSelected(cardVoiceChooseGuest)
                }
                4 -> {
                    categoryIndex = dianVoiceChooseHome
                    addressSelector?.setSelected(dianVoiceChooseHome)
                }
                5 -> {
                    categoryIndex = dianVoiceChooseGuest
                    addressSelector?.setSelected(dianVoiceChooseGuest)
                }
            }
            // onSelect receives the chosen text, not a position, so the position is recovered by
            // searching voiceListCopy.
            addressSelector?.setOnSelectListener(object : PickerScrollView.onSelectListener {
                override fun onSelect(str: String) {
                    // indexOf returns the first match, so two equal names would both map to the
                    // earlier index, and a string not in the list gives -1.
                    categoryIndex = voiceListCopy.indexOf(str)
                    // Only entries other than the last one (index 9) are previewed.
                    if (categoryIndex != 9) {
                        // Plays the preview only when mSoundMap holds a sound id for this index.
                        // The SoundPool arguments are full left and right volume, priority 0, no
                        // loop and normal rate.
                        mSoundMap[categoryIndex]?.let {
                            mSoundPool.play(it, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
            })
            // Submit dismisses first, then stores categoryIndex in the slot named by
            // voiceChooseType, commits it under that slot's key and updates the row text from
            // voiceListCopy. The when mirrors the seeding one above, so each slot is read from and
            // written to the same field and key.
            tvSubmit?.setOnClickListener {
                mPopupWindow?.dismiss()
                when (voiceChooseType) {
                    0 -> {
                        goalVoiceChooseHome = categoryIndex
                        PreferenceUtil.commitInt("goal_ball_voice_home", goalVoiceChooseHome)
                        findViewById<TextView>(R.id.tv_goal_voice_home).text = voiceListCopy[categoryIndex]
                    }
                    1 -> {
                        goalVoiceChooseGuest = categoryIndex
                        PreferenceUtil.commitInt("goal_ball_voice_guest", goalVoiceChooseGuest)
                        findViewById<TextView>(R.id.tv_goal_voice_guest).text = voiceListCopy[categoryIndex]
                    }
                    2 -> {
                        cardVoiceChooseHome = categoryIndex
                        PreferenceUtil.commitInt("red_card_voice_home", cardVoiceChooseHome)
                        findViewById<TextView>(R.id.tv_red_voice_home).text = voiceListCopy[categoryIndex]
                    }
                    3 -> {
                        cardVoiceChooseGuest = categoryIndex
                        PreferenceUtil.commitInt("red_card_voice_guest", cardVoiceChooseGuest)
                        findViewById<TextView>(R.id.tv_red_voice_guest).text = voiceListCopy[categoryIndex]
                    }
                    4 -> {
                        dianVoiceChooseHome = categoryIndex
                        PreferenceUtil.commitInt("dian_ball_voice_home", dianVoiceChooseHome)
                        findViewById<TextView>(R.id.tv_dian_voice_home).text = voiceListCopy[categoryIndex]
                    }
                    5 -> {
                        dianVoiceChooseGuest = categoryIndex
                        PreferenceUtil.commitInt("dian_ball_voice_guest", dianVoiceChooseGuest)
                        findViewById<TextView>(R.id.tv_dian_voice_guest).text = voiceListCopy[categoryIndex]
                    }
                }
                // Resets the working list after a choice, as cancel does below.
                voiceList.clear()
                voiceList.addAll(voiceListCopy)
            }
            // Cancel stores nothing; the slot fields and preferences keep their old values, and
            // the next picker reseeds categoryIndex from the slot.
            tvCancel?.setOnClickListener {
                mPopupWindow?.dismiss()
                voiceList.clear()
                voiceList.addAll(voiceListCopy)
            }
        }
    }

    /**
     * Builds and shows the bottom sound picker. The builder receives this activity as its click
     * listener, which is how getChildView gets to fill the picker layout.
     */
    private fun setAddressSelectorPopup(v: View) {
        // 设置contentView
        val heightPixels = resources.displayMetrics.heightPixels
        // The popup spans the screen width and takes 34% of the display height rounded to whole
        // pixels; for a 2000 px tall screen that is 680 px. The background behind it is darkened
        // with alpha 0.7.
        CommonPopWindow.Companion.newBuilder().setView(R.layout.dialog_pop_picker_selector_bottom).setBackgroundDrawable(BitmapDrawable()).setSize(ViewGroup.LayoutParams.MATCH_PARENT, (heightPixels * 0.34f).roundToInt()).setViewOnClickListener(this).setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).setBackgroundDrawable(ColorDrawable(999999)).build(this).showAsBottom(v)

    }

    /**
     * Created anew on each companyChoose call, always over the same companyDataList, so selection
     * marks carry over between openings.
     */
    private lateinit var companyAdapter: CompanyChooseAdapter
    /**
     * Six companies in the fixed order added by initState; the click flag marks the stored or last
     * chosen one.
     */
    private var companyDataList = ArrayList<CompanyData>()
    /**
     * Shows the company list as a dropdown under tv_company_choose. The window is focusable and
     * closes on outside touches. While it is open the activity background is dimmed to alpha 0.7,
     * and the dismiss listener restores it to 1.
     */
    private fun companyChoose() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_company_choose_layout, null)
        val recycleView = contentView.findViewById<RecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        companyAdapter = CompanyChooseAdapter(companyDataList)
        recycleView.adapter = companyAdapter
        val popupWindow = PopupWindow(mContext)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // Dimming is applied before showing, and only the dismiss listener undoes it, so every way
        // the window closes (outside touch, back, or an item click) restores full alpha.
        mContext.backgroundAlpha(0.7f)
        popupWindow.isFocusable = true
        popupWindow.contentView = contentView
        popupWindow.showAsDropDown(findViewById(R.id.tv_company_choose))
        popupWindow.setOnDismissListener {
            mContext.backgroundAlpha(1f)
        }
        // Clears every mark, then marks the tapped row, so exactly one entry is marked afterwards.
        // It then shows that row's name through isEmptyDef, commits its id under "comId" (read by
        // initState next time) and closes the window.
        companyAdapter.setOnItemClickListener { _, _, position ->
            for (data in companyDataList) {
                data.click = false
            }
            companyDataList[position].click = true
            // Throws if the tapped entry has a null companyId; the six entries built in initState
            // all have literal ids.
            val companyId = companyDataList[position].companyId!!
            findViewById<TextView>(R.id.tv_company_choose).text = isEmptyDef(companyDataList[position].name)
            PreferenceUtil.commitString("comId", companyId)
            popupWindow.dismiss()
        }
    }
}
