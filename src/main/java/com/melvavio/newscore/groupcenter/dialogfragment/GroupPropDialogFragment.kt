/*
 * Shows a dialog where the user picks one option in each of four groups for one match and sees how
 * the picks split. onCreateDialog reads the match arguments, binds every view, wires the pick
 * buttons through initEvent and starts requestData; setData draws the response. A pick click goes
 * to initData, which sends the choice code and, on a 200 code, calls requestData again so the
 * screen is redrawn from fresh server data. matchState is shared by all of these: only "0" lets
 * picks be sent, and it also decides whether bars and percentages show before the user has picked.
 * Every subscription is held in disposables and cleared in onDestroyView.
 */
package com.melvavio.newscore.groupcenter.dialogfragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.PropBean
import com.melvavio.data.bean.groupbean.PropInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToInt

/**
 * A DialogFragment whose layout is built in onCreateDialog rather than onCreateView, so views are
 * looked up from the inflated view there and kept in lateinit fields; setData and initData must
 * not run before onCreateDialog has bound them.
 */
class GroupPropDialogFragment : DialogFragment() {
    /**
     * Filled from the arguments in onCreateDialog; matchId goes with both the read and the pick
     * request, and the two names prefix the home and guest labels.
     */
    private var matchId: String? = null
    private var homeName: String? = null
    private var guestName: String? = null
    /**
     * Defaults to "0" both here and when the argument is absent; "0" is the only state in which
     * initData sends a pick, and in that state a group stays blank until the user has picked in
     * it.
     */
    private var matchState: String = "0"

    /**
     * Loading indicator: initData shows it, and every path that ends a request hides it again (a
     * read's onNext or onError, a rejected or failed pick).
     */
    private lateinit var progress: ContentLoadingProgressBar

    /**
     * Holds every request subscription so onDestroyView can drop pending ones before their
     * callbacks touch views that are gone.
     */
    private val disposables = CompositeDisposable()

    //胜平负
    private lateinit var pbHomeWin: ProgressBar
    /**
     * Together with the ProgressBar above, each option owns a count text, a percent text and three
     * buttons; only BtnTwo takes clicks (see initEvent), while setData toggles which of the three
     * is shown.
     */
    private lateinit var tvHomeWinCount: TextView
    private lateinit var tvHomeWinBtnOne: TextView
    private lateinit var tvHomeWinBtnTwo: TextView
    private lateinit var tvHomeWinBtnThree: TextView
    private lateinit var tvHomeWinPro: TextView

    private lateinit var pbGuestWin: ProgressBar
    private lateinit var tvGuestWinCount: TextView
    private lateinit var tvGuestWinBtnOne: TextView
    private lateinit var tvGuestWinBtnTwo: TextView
    private lateinit var tvGuestWinBtnThree: TextView
    private lateinit var tvGuestWinPro: TextView

    private lateinit var pbFlatWin: ProgressBar
    private lateinit var tvFlatWinCount: TextView
    private lateinit var tvFlatWinBtnOne: TextView
    private lateinit var tvFlatWinBtnTwo: TextView
    private lateinit var tvFlatWinBtnThree: TextView
    private lateinit var tvFlatWinPro: TextView

    //大小
    private lateinit var llTotalScoreContent: LinearLayout
    private lateinit var tvTotalScoreValue: TextView
    private lateinit var tvTotalScoreHigh: TextView
    private lateinit var tvTotalScoreLow: TextView

    private lateinit var pbHeight: ProgressBar
    private lateinit var tvHeightCount: TextView
    private lateinit var tvHeightBtnOne: TextView
    private lateinit var tvHeightBtnTwo: TextView
    private lateinit var tvHeightBtnThree: TextView
    private lateinit var tvHeightPro: TextView

    private lateinit var pbDi: ProgressBar
    private lateinit var tvDiCount: TextView
    private lateinit var tvDiBtnOne: TextView
    private lateinit var tvDiBtnTwo: TextView
    private lateinit var tvDiBtnThree: TextView
    private lateinit var tvDiPro: TextView

    //总进球
    private lateinit var pbHomeScore: ProgressBar
    private lateinit var tvHomeScoreCount: TextView
    private lateinit var tvHomeScoreBtnOne: TextView
    private lateinit var tvHomeScoreBtnTwo: TextView
    private lateinit var tvHomeScoreBtnThree: TextView
    private lateinit var tvHomeScorePro: TextView

    private lateinit var pbGuestScore: ProgressBar
    private lateinit var tvGuestScoreCount: TextView
    private lateinit var tvGuestScoreBtnOne: TextView
    private lateinit var tvGuestScoreBtnTwo: TextView
    private lateinit var tvGuestScoreBtnThree: TextView
    private lateinit var tvGuestScorePro: TextView

    //双方首先进球
    private lateinit var pbHomeBeforeScore: ProgressBar
    private lateinit var tvHomeBeforeScoreCount: TextView
    private lateinit var tvHomeBeforeScoreBtnOne: TextView
    private lateinit var tvHomeBeforeScoreBtnTwo: TextView
    private lateinit var tvHomeBeforeScoreBtnThree: TextView
    private lateinit var tvHomeBeforeScorePro: TextView

    private lateinit var pbGuestBeforeScore: ProgressBar
    private lateinit var tvGuestBeforeScoreCount: TextView
    private lateinit var tvGuestBeforeScoreBtnOne: TextView
    private lateinit var tvGuestBeforeScoreBtnTwo: TextView
    private lateinit var tvGuestBeforeScoreBtnThree: TextView
    private lateinit var tvGuestBeforeScorePro: TextView

    private lateinit var pbNotBeforeScore: ProgressBar
    private lateinit var tvNotBeforeScoreCount: TextView
    private lateinit var tvNotBeforeScoreBtnOne: TextView
    private lateinit var tvNotBeforeScoreBtnTwo: TextView
    private lateinit var tvNotBeforeScoreBtnThree: TextView
    private lateinit var tvNotBeforeScorePro: TextView

    /**
     * Set in onAttach, which runs before onCreateDialog; used for inflating, building the
     * AlertDialog, reading resources and, in onStart, the window manager.
     */
    private lateinit var mContext: Activity
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        /**
         * Arguments go in a Bundle so they survive fragment re-creation; onCreateDialog reads them
         * back by the same keys, so a key changed here must change there too.
         */
        fun newInstance(
            matchId: String?,
            homeName: String?,
            guestName: String?,
            matchState: String?
        ): GroupPropDialogFragment {
            val fragment = GroupPropDialogFragment()
            val args = Bundle()
            // The match id is stored under "thirdId", not under its parameter name; onCreateDialog
            // reads that key.
            args.putString("thirdId", matchId)
            args.putString("homeName", homeName)
            args.putString("guestName", guestName)
            args.putString("matchState", matchState)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the arguments, binds the views, sets the name labels, builds the dialog, then wires
     * clicks and sends the first read. The read is asynchronous, so the returned dialog first
     * shows the layout as inflated until setData fills it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        matchId = requireArguments().getString("thirdId")
        homeName = requireArguments().getString("homeName")
        guestName = requireArguments().getString("guestName")
        // A missing or null state becomes "0", so such a dialog accepts picks.
        matchState = requireArguments().getString("matchState") ?: "0"

        // Inflated with a null parent because AlertDialog.Builder.setView attaches it below.
        val view = View.inflate(mContext, R.layout.dialog_group_prop_dialog_fragment, null)
        val viewContent = view.findViewById<View>(R.id.viewContent)
        val flViewContent = view.findViewById<FrameLayout>(R.id.flViewContent)
        val ivCloseIcon = view.findViewById<ImageView>(R.id.ivCloseIcon)

        // These four views only take the name labels set further down, so they stay local; the
        // lateinit fields bound next are rewritten by setData on every response.
        val tvHomeNameWin = view.findViewById<TextView>(R.id.tvHomeNameWin)
        val tvGuestNameWin = view.findViewById<TextView>(R.id.tvGuestNameWin)
        val tvHomeBeforeScore = view.findViewById<TextView>(R.id.tvHomeBeforeScore)
        val tvGuestBeforeScore = view.findViewById<TextView>(R.id.tvGuestBeforeScore)

        //胜平负
        pbHomeWin = view.findViewById(R.id.pbHomeWin)
        tvHomeWinCount = view.findViewById(R.id.tvHomeWinCount)
        tvHomeWinPro = view.findViewById(R.id.tvHomeWinPro)
        tvHomeWinBtnOne = view.findViewById(R.id.tvHomeWinBtnOne)
        tvHomeWinBtnTwo = view.findViewById(R.id.tvHomeWinBtnTwo)
        tvHomeWinBtnThree = view.findViewById(R.id.tvHomeWinBtnThree)

        pbGuestWin = view.findViewById(R.id.pbGuestWin)
        tvGuestWinCount = view.findViewById(R.id.tvGuestWinCount)
        tvGuestWinPro = view.findViewById(R.id.tvGuestWinPro)
        tvGuestWinBtnOne = view.findViewById(R.id.tvGuestWinBtnOne)
        tvGuestWinBtnTwo = view.findViewById(R.id.tvGuestWinBtnTwo)
        tvGuestWinBtnThree = view.findViewById(R.id.tvGuestWinBtnThree)

        pbFlatWin = view.findViewById(R.id.pbFlatWin)
        tvFlatWinCount = view.findViewById(R.id.tvFlatWinCount)
        tvFlatWinPro = view.findViewById(R.id.tvFlatWinPro)
        tvFlatWinBtnOne = view.findViewById(R.id.tvFlatWinBtnOne)
        tvFlatWinBtnTwo = view.findViewById(R.id.tvFlatWinBtnTwo)
        tvFlatWinBtnThree = view.findViewById(R.id.tvFlatWinBtnThree)

        //大小
        llTotalScoreContent = view.findViewById(R.id.llTotalScoreContent)
        tvTotalScoreValue = view.findViewById(R.id.tvTotalScoreValue)
        tvTotalScoreHigh = view.findViewById(R.id.tvTotalScoreHigh)
        tvTotalScoreLow = view.findViewById(R.id.tvTotalScoreLow)

        pbHeight = view.findViewById(R.id.pbHeight)
        tvHeightCount = view.findViewById(R.id.tvHeightCount)
        tvHeightPro = view.findViewById(R.id.tvHeightPro)
        tvHeightBtnOne = view.findViewById(R.id.tvHeightBtnOne)
        tvHeightBtnTwo = view.findViewById(R.id.tvHeightBtnTwo)
        tvHeightBtnThree = view.findViewById(R.id.tvHeightBtnThree)

        pbDi = view.findViewById(R.id.pbDi)
        tvDiCount = view.findViewById(R.id.tvDiCount)
        tvDiPro = view.findViewById(R.id.tvDiPro)
        tvDiBtnOne = view.findViewById(R.id.tvDiBtnOne)
        tvDiBtnTwo = view.findViewById(R.id.tvDiBtnTwo)
        tvDiBtnThree = view.findViewById(R.id.tvDiBtnThree)

        //总进球
        pbHomeScore = view.findViewById(R.id.pbHomeScore)
        tvHomeScoreCount = view.findViewById(R.id.tvHomeScoreCount)
        tvHomeScorePro = view.findViewById(R.id.tvHomeScorePro)
        tvHomeScoreBtnOne = view.findViewById(R.id.tvHomeScoreBtnOne)
        tvHomeScoreBtnTwo = view.findViewById(R.id.tvHomeScoreBtnTwo)
        tvHomeScoreBtnThree = view.findViewById(R.id.tvHomeScoreBtnThree)

        pbGuestScore = view.findViewById(R.id.pbGuestScore)
        tvGuestScoreCount = view.findViewById(R.id.tvGuestScoreCount)
        tvGuestScorePro = view.findViewById(R.id.tvGuestScorePro)
        tvGuestScoreBtnOne = view.findViewById(R.id.tvGuestScoreBtnOne)
        tvGuestScoreBtnTwo = view.findViewById(R.id.tvGuestScoreBtnTwo)
        tvGuestScoreBtnThree = view.findViewById(R.id.tvGuestScoreBtnThree)

        //双方首先进球
        pbHomeBeforeScore = view.findViewById(R.id.pbHomeBeforeScore)
        tvHomeBeforeScoreCount = view.findViewById(R.id.tvHomeBeforeScoreCount)
        tvHomeBeforeScorePro = view.findViewById(R.id.tvHomeBeforeScorePro)
        tvHomeBeforeScoreBtnOne = view.findViewById(R.id.tvHomeBeforeScoreBtnOne)
        tvHomeBeforeScoreBtnTwo = view.findViewById(R.id.tvHomeBeforeScoreBtnTwo)
        tvHomeBeforeScoreBtnThree = view.findViewById(R.id.tvHomeBeforeScoreBtnThree)

        pbGuestBeforeScore = view.findViewById(R.id.pbGuestBeforeScore)
        tvGuestBeforeScoreCount = view.findViewById(R.id.tvGuestBeforeScoreCount)
        tvGuestBeforeScorePro = view.findViewById(R.id.tvGuestBeforeScorePro)
        tvGuestBeforeScoreBtnOne = view.findViewById(R.id.tvGuestBeforeScoreBtnOne)
        tvGuestBeforeScoreBtnTwo = view.findViewById(R.id.tvGuestBeforeScoreBtnTwo)
        tvGuestBeforeScoreBtnThree = view.findViewById(R.id.tvGuestBeforeScoreBtnThree)

        pbNotBeforeScore = view.findViewById(R.id.pbNotBeforeScore)
        tvNotBeforeScoreCount = view.findViewById(R.id.tvNotBeforeScoreCount)
        tvNotBeforeScorePro = view.findViewById(R.id.tvNotBeforeScorePro)
        tvNotBeforeScoreBtnOne = view.findViewById(R.id.tvNotBeforeScoreBtnOne)
        tvNotBeforeScoreBtnTwo = view.findViewById(R.id.tvNotBeforeScoreBtnTwo)
        tvNotBeforeScoreBtnThree = view.findViewById(R.id.tvNotBeforeScoreBtnThree)

        // Names are joined with resource strings once here; setData never touches these labels
        // again.
        tvHomeNameWin.text = homeName + getStr(R.string.roll_desc_txt)
        tvGuestNameWin.text = guestName + getStr(R.string.roll_desc_txt)
        tvHomeBeforeScore.text = homeName + getStr(R.string.group_msg_chat_prop_group_for_title2)
        tvGuestBeforeScore.text = guestName + getStr(R.string.group_msg_chat_prop_group_for_title2)

        progress = view.findViewById(R.id.progress)

        // The AlertDialog is returned to DialogFragment, which shows it; FEATURE_NO_TITLE and a
        // transparent window background leave only the inflated layout visible.
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The close icon and both container views all dismiss the dialog, which also ends this
        // fragment.
        ivCloseIcon.setOnClickListener { dialog.dismiss() }
        viewContent.setOnClickListener { dialog.dismiss() }
        flViewContent.setOnClickListener { dialog.dismiss() }

        // initEvent needs the lateinit buttons bound above, and requestData comes last because its
        // callback writes progress and the other bound views.
        initEvent()
        requestData()
        return dialog
    }

    /**
     * Only each option's BtnTwo gets a listener. The code sent equals the value setData later
     * compares the parsed pick against: 1 home, 2 flat, 3 guest; 4 Height and 5 Di; 6 HomeScore
     * and 7 GuestScore; 8 HomeBefore, 9 GuestBefore and 10 NotBefore.
     */
    private fun initEvent() {
        tvHomeWinBtnTwo.setOnClickListener {
            initData(1)
        }
        tvFlatWinBtnTwo.setOnClickListener {
            initData(2)
        }
        tvGuestWinBtnTwo.setOnClickListener {
            initData(3)
        }
        tvHeightBtnTwo.setOnClickListener {
            initData(4)
        }
        tvDiBtnTwo.setOnClickListener {
            initData(5)
        }
        tvHomeScoreBtnTwo.setOnClickListener {
            initData(6)
        }
        tvGuestScoreBtnTwo.setOnClickListener {
            initData(7)
        }
        tvHomeBeforeScoreBtnTwo.setOnClickListener {
            initData(8)
        }
        tvGuestBeforeScoreBtnTwo.setOnClickListener {
            initData(9)
        }
        tvNotBeforeScoreBtnTwo.setOnClickListener {
            initData(10)
        }
    }

    /**
     * Loads the current pick summary for this user and match. Work runs on the io scheduler and
     * results come back on the main thread, so setData may touch views directly. progress is not
     * made visible here, so on the first load it keeps its layout state until a result arrives.
     */
    private fun requestData() {
        MyApp.dataManager.groupCenterRepository.getGroupChatPropGetPro(
            MyApp.userInfo.user.userId, matchId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PropBean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // progress is hidden before setData, so a response whose data is null still clears
                // the spinner and leaves the views as they were.
                override fun onNext(t: PropBean) {
                    progress.visibility = View.GONE
                    setData(t.data)
                }

                // A failed read only hides progress; the views keep their previous content and no
                // message is shown.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                }

                override fun onComplete() {}
            })
    }

    /**
     * Redraws all four groups from one response. For each option it parses a share string as a
     * fraction, drives the bar with it times 100, and fills a count and a percent text; then it
     * chooses which of the three buttons each option shows from that group's parsed pick, and
     * restyles the pick buttons once the state is not "0".
     */
    private fun setData(data: PropInfoBean?) {
        if (data == null) return

        //myGuess依次为胜平负、大小、总进球、首先进球的已选项，0为未选；未开赛且未选时进度条显示0
        var winhap = 0
        var gola = 0
        var dxqiu = 0
        var bofstit = 0
        if (data.myGuess != null) {
            // Pieces are read by position: index 0 fills winhap, 1 fills dxqiu, 2 fills gola and 3
            // fills bofstit. This differs from the order the variables are declared in. A missing
            // trailing piece leaves its market at 0, and so does an empty or non-numeric piece.
            // Example: "2,4" gives winhap 2, dxqiu 4, gola 0 and bofstit 0.
            val enequality_arr = data.myGuess!!.split(",")
            winhap = if (enequality_arr.isNotEmpty()) {
                enequality_arr[0].trim().toIntOrNull() ?: 0
            } else {
                0
            }
            dxqiu = if (enequality_arr.size >= 2) {
                enequality_arr[1].trim().toIntOrNull() ?: 0
            } else {
                0
            }
            gola = if (enequality_arr.size >= 3) {
                enequality_arr[2].trim().toIntOrNull() ?: 0
            } else {
                0
            }
            bofstit = if (enequality_arr.size >= 4) {
                enequality_arr[3].trim().toIntOrNull() ?: 0
            } else {
                0
            }
        }

        //home
        var pro = 0.0
        if ((data.homeWin != null)) {
            try {
                pro = data.homeWin!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The bar stays at 0 while the state is "0" and nothing is picked in this group; otherwise
        // the fraction becomes a whole percent, e.g. "0.456" gives 45.6 and roundToInt gives 46.
        // The bar's max comes from the layout, so this relies on a scale of 100.
        pbHomeWin.progress = if (winhap == 0 && matchState == "0") {
            0
        } else {
            (pro * 100).roundToInt()
        }
        // The count text is the raw total followed by a count-unit string; it is set in every
        // state and only hidden by the visibility block below.
        tvHomeWinCount.text = "${data.homeTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        // The text uses the unrounded pro * 100 through UnitsUtil.decimalToTwo, so it can differ
        // from the bar's rounded value; the block below hides it under the same condition that
        // holds the bar at 0.
        tvHomeWinPro.text = "${UnitsUtil.decimalToTwo(pro * 100)}%"

        //guest
        var pro2 = 0.0
        if (data.guestWin != null) {
            try {
                pro2 = data.guestWin!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pbGuestWin.progress = if (winhap == 0 && matchState == "0") {
            0
        } else {
            (pro2 * 100).roundToInt()
        }
        tvGuestWinCount.text = "${data.guestTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvGuestWinPro.text = "${UnitsUtil.decimalToTwo(pro2 * 100)}%"

        //平
        var pro3 = 0.0
        if (data.equalWin != null) {
            try {
                pro3 = data.equalWin!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pbFlatWin.progress = if (winhap == 0 && matchState == "0") {
            0
        } else {
            (pro3 * 100).roundToInt()
        }
        tvFlatWinCount.text = "${data.equalTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvFlatWinPro.text = "${UnitsUtil.decimalToTwo(pro3 * 100)}%"

        //选中按钮显示数字和比例
        tvHomeWinCount.visibility =
            if (matchState != "0" || winhap != 0) View.VISIBLE else View.GONE
        tvHomeWinPro.visibility = if (matchState != "0" || winhap != 0) View.VISIBLE else View.GONE
        tvGuestWinCount.visibility =
            if (matchState != "0" || winhap != 0) View.VISIBLE else View.GONE
        tvGuestWinPro.visibility = if (matchState != "0" || winhap != 0) View.VISIBLE else View.GONE
        tvFlatWinCount.visibility =
            if (matchState != "0" || winhap != 0) View.VISIBLE else View.GONE
        tvFlatWinPro.visibility = if (matchState != "0" || winhap != 0) View.VISIBLE else View.GONE

        // Button rule, repeated for every group: with no pick (0) only BtnTwo shows; with a pick,
        // BtnThree shows on the picked option and BtnOne on each other option. Example winhap = 1:
        // Home shows BtnThree, Guest and Flat show BtnOne, and no BtnTwo is visible, so no further
        // click in this group reaches initData.
        tvHomeWinBtnOne.visibility = if (winhap == 0 || winhap == 1) View.GONE else View.VISIBLE
        tvHomeWinBtnTwo.visibility = if (winhap == 0) View.VISIBLE else View.GONE
        tvHomeWinBtnThree.visibility = if (winhap == 0 || winhap != 1) View.GONE else View.VISIBLE

        tvGuestWinBtnOne.visibility = if (winhap == 0 || winhap == 3) View.GONE else View.VISIBLE
        tvGuestWinBtnTwo.visibility = if (winhap == 0) View.VISIBLE else View.GONE
        tvGuestWinBtnThree.visibility = if (winhap == 0 || winhap != 3) View.GONE else View.VISIBLE

        tvFlatWinBtnOne.visibility = if (winhap == 0 || winhap == 2) View.GONE else View.VISIBLE
        tvFlatWinBtnTwo.visibility = if (winhap == 0) View.VISIBLE else View.GONE
        tvFlatWinBtnThree.visibility = if (winhap == 0 || winhap != 2) View.GONE else View.VISIBLE

        // Once the state is not "0", BtnTwo and BtnThree take the share_prop_btn look and
        // color_BDD2FD text; BtnTwo can still be visible when nothing was picked, but initData
        // returns at once for such clicks.
        if (matchState != "0") {
            tvHomeWinBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvHomeWinBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvHomeWinBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvGuestWinBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvGuestWinBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvGuestWinBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvFlatWinBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvFlatWinBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvFlatWinBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
        }

        //大小
        llTotalScoreContent.visibility =
            if (TextUtils.isEmpty(data.sizeOds)) View.GONE else View.VISIBLE
        // The container above is hidden when sizeOds is null or empty, yet the three labels below
        // are still formatted each time; sizeOds passes through isEmptyDef before each format.
        tvTotalScoreValue.text =
            String.format(
                mContext.getString(R.string.group_msg_chat_prop_group_two_title),
                isEmptyDef(data.sizeOds)
            )
        tvTotalScoreHigh.text =
            String.format(
                mContext.getString(R.string.group_msg_chat_prop_group_two_height_title),
                isEmptyDef(data.sizeOds)
            )
        tvTotalScoreLow.text =
            String.format(
                mContext.getString(R.string.group_msg_chat_prop_group_two_di_title),
                isEmptyDef(data.sizeOds)
            )

        var pro4 = 0.0
        if (data.totalHig != null) {
            try {
                pro4 = data.totalHig!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Same rule as the first group, keyed on dxqiu, whose pick values are 4 for Height and 5
        // for Di.
        pbHeight.progress = if (dxqiu == 0 && matchState == "0") {
            0
        } else {
            (pro4 * 100).roundToInt()
        }
        tvHeightCount.text = "${data.higTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvHeightPro.text = "${UnitsUtil.decimalToTwo(pro4 * 100)}%"

        var pro5 = 0.0
        if (data.totalLow != null) {
            try {
                pro5 = data.totalLow!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pbDi.progress = if (dxqiu == 0 && matchState == "0") {
            0
        } else {
            (pro5 * 100).roundToInt()
        }
        tvDiCount.text = "${data.lowTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvDiPro.text = "${UnitsUtil.decimalToTwo(pro5 * 100)}%"

        //选中按钮显示数字和比例
        tvHeightCount.visibility = if (matchState != "0" || dxqiu != 0) View.VISIBLE else View.GONE
        tvHeightPro.visibility = if (matchState != "0" || dxqiu != 0) View.VISIBLE else View.GONE
        tvDiCount.visibility = if (matchState != "0" || dxqiu != 0) View.VISIBLE else View.GONE
        tvDiPro.visibility = if (matchState != "0" || dxqiu != 0) View.VISIBLE else View.GONE

        // dxqiu = 4 puts BtnThree on Height and BtnOne on Di; 5 does the reverse.
        tvHeightBtnOne.visibility = if (dxqiu == 0 || dxqiu == 4) View.GONE else View.VISIBLE
        tvHeightBtnTwo.visibility = if (dxqiu == 0) View.VISIBLE else View.GONE
        tvHeightBtnThree.visibility = if (dxqiu == 0 || dxqiu != 4) View.GONE else View.VISIBLE

        tvDiBtnOne.visibility = if (dxqiu == 0 || dxqiu == 5) View.GONE else View.VISIBLE
        tvDiBtnTwo.visibility = if (dxqiu == 0) View.VISIBLE else View.GONE
        tvDiBtnThree.visibility = if (dxqiu == 0 || dxqiu != 5) View.GONE else View.VISIBLE
        if (matchState != "0") {
            tvHeightBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvHeightBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvHeightBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvDiBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvDiBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvDiBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
        }

        var pro6 = 0.0
        if (data.allGoal != null) {
            try {
                pro6 = data.allGoal!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Keyed on gola: 6 is the HomeScore option and 7 the GuestScore option; their shares come
        // from allGoal and noneGoal, with counts allTotal and nonTota.
        pbHomeScore.progress = if (gola == 0 && matchState == "0") {
            0
        } else {
            (pro6 * 100).roundToInt()
        }
        tvHomeScoreCount.text = "${data.allTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvHomeScorePro.text = "${UnitsUtil.decimalToTwo(pro6 * 100)}%"

        var pro7 = 0.0
        if (data.noneGoal != null) {
            try {
                pro7 = data.noneGoal!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pbGuestScore.progress = if (gola == 0 && matchState == "0") {
            0
        } else {
            (pro7 * 100).roundToInt()
        }
        tvGuestScoreCount.text = "${data.nonTota}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvGuestScorePro.text = "${UnitsUtil.decimalToTwo(pro7 * 100)}%"

        //选中按钮显示数字和比例
        tvHomeScoreCount.visibility = if (matchState != "0" || gola != 0) View.VISIBLE else View.GONE
        tvHomeScorePro.visibility = if (matchState != "0" || gola != 0) View.VISIBLE else View.GONE
        tvGuestScoreCount.visibility =
            if (matchState != "0" || gola != 0) View.VISIBLE else View.GONE
        tvGuestScorePro.visibility = if (matchState != "0" || gola != 0) View.VISIBLE else View.GONE

        tvHomeScoreBtnOne.visibility = if (gola == 0 || gola == 6) View.GONE else View.VISIBLE
        tvHomeScoreBtnTwo.visibility = if (gola == 0) View.VISIBLE else View.GONE
        tvHomeScoreBtnThree.visibility = if (gola == 0 || gola != 6) View.GONE else View.VISIBLE

        tvGuestScoreBtnOne.visibility = if (gola == 0 || gola == 7) View.GONE else View.VISIBLE
        tvGuestScoreBtnTwo.visibility = if (gola == 0) View.VISIBLE else View.GONE
        tvGuestScoreBtnThree.visibility = if (gola == 0 || gola != 7) View.GONE else View.VISIBLE
        if (matchState != "0") {
            tvHomeScoreBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvHomeScoreBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvHomeScoreBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvGuestScoreBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvGuestScoreBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvGuestScoreBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
        }

        //双方首先进球
        var pro8 = 0.0
        if (data.homeFirstGoal != null) {
            try {
                pro8 = data.homeFirstGoal!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Keyed on bofstit, the other three-option group besides the first: 8 HomeBefore, 9
        // GuestBefore, 10 NotBefore.
        pbHomeBeforeScore.progress = if (bofstit == 0 && matchState == "0") {
            0
        } else {
            (pro8 * 100).roundToInt()
        }
        tvHomeBeforeScoreCount.text =
            "${data.homeFirstTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvHomeBeforeScorePro.text = "${UnitsUtil.decimalToTwo(pro8 * 100)}%"

        var pro9 = 0.0
        if (data.guestFirstGoal != null) {
            try {
                pro9 = data.guestFirstGoal!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pbGuestBeforeScore.progress = if (bofstit == 0 && matchState == "0") {
            0
        } else {
            (pro9 * 100).roundToInt()
        }
        tvGuestBeforeScoreCount.text =
            "${data.guestFirstTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvGuestBeforeScorePro.text = "${UnitsUtil.decimalToTwo(pro9 * 100)}%"

        var pro10 = 0.0
        if (data.noFirstGoal != null) {
            try {
                pro10 = data.noFirstGoal!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pbNotBeforeScore.progress = if (bofstit == 0 && matchState == "0") {
            0
        } else {
            (pro10 * 100).roundToInt()
        }
        tvNotBeforeScoreCount.text =
            "${data.noFirstTotal}${getStr(R.string.group_msg_chat_prop_group_count)}"
        tvNotBeforeScorePro.text = "${UnitsUtil.decimalToTwo((pro10 * 100))}%"

        //选中按钮显示数字和比例
        tvHomeBeforeScoreCount.visibility =
            if (matchState != "0" || bofstit != 0) View.VISIBLE else View.GONE
        tvHomeBeforeScorePro.visibility =
            if (matchState != "0" || bofstit != 0) View.VISIBLE else View.GONE
        tvGuestBeforeScoreCount.visibility =
            if (matchState != "0" || bofstit != 0) View.VISIBLE else View.GONE
        tvGuestBeforeScorePro.visibility =
            if (matchState != "0" || bofstit != 0) View.VISIBLE else View.GONE

        tvNotBeforeScoreCount.visibility =
            if (matchState != "0" || bofstit != 0) View.VISIBLE else View.GONE
        tvNotBeforeScorePro.visibility =
            if (matchState != "0" || bofstit != 0) View.VISIBLE else View.GONE

        tvHomeBeforeScoreBtnOne.visibility =
            if (bofstit == 0 || bofstit == 8) View.GONE else View.VISIBLE
        tvHomeBeforeScoreBtnTwo.visibility = if (bofstit == 0) View.VISIBLE else View.GONE
        tvHomeBeforeScoreBtnThree.visibility =
            if (bofstit == 0 || bofstit != 8) View.GONE else View.VISIBLE

        tvGuestBeforeScoreBtnOne.visibility =
            if (bofstit == 0 || bofstit == 9) View.GONE else View.VISIBLE
        tvGuestBeforeScoreBtnTwo.visibility = if (bofstit == 0) View.VISIBLE else View.GONE
        tvGuestBeforeScoreBtnThree.visibility =
            if (bofstit == 0 || bofstit != 9) View.GONE else View.VISIBLE

        // bofstit = 10 shows BtnThree on NotBefore and BtnOne on the other two; a nonzero value
        // outside 8 to 10, e.g. 4, shows BtnOne on all three and neither BtnTwo nor BtnThree.
        tvNotBeforeScoreBtnOne.visibility =
            if (bofstit == 0 || bofstit == 10) View.GONE else View.VISIBLE
        tvNotBeforeScoreBtnTwo.visibility = if (bofstit == 0) View.VISIBLE else View.GONE
        tvNotBeforeScoreBtnThree.visibility =
            if (bofstit == 0 || bofstit != 10) View.GONE else View.VISIBLE
        if (matchState != "0") {
            tvHomeBeforeScoreBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvHomeBeforeScoreBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvHomeBeforeScoreBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvGuestBeforeScoreBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvGuestBeforeScoreBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvGuestBeforeScoreBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvNotBeforeScoreBtnTwo.setBackgroundResource(R.drawable.share_prop_btn)
            tvNotBeforeScoreBtnTwo.setTextColor(mContext.getCol(R.color.color_BDD2FD))
            tvNotBeforeScoreBtnThree.setTextColor(mContext.getCol(R.color.color_BDD2FD))
        }
    }

    /**
     * Sends the pick code for one option. On a 200 code it does not redraw anything itself but
     * calls requestData, whose callbacks hide progress; on any other code or an error it hides
     * progress and shows a toast.
     */
    private fun initData(type: Int) {
        // Picks are only sent while matchState is "0"; in any other state the click does nothing,
        // not even showing progress.
        if (matchState != "0") return
        progress.visibility = View.VISIBLE
        MyApp.dataManager.groupCenterRepository.getGroupChatPropAddPro(
            MyApp.userInfo.user.userId, matchId, type
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseJsonResult> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseJsonResult) {
                    // code is compared with the string "200"; any other code shows the server's
                    // own msg.
                    if (t.code == "200") {
                        requestData()
                    } else {
                        progress.visibility = View.GONE
                        ToastUtils.toast(t.msg)
                    }
                }

                // Any error from the stream shows a fixed string resource rather than a server
                // message.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                    ToastUtils.toast(R.string.group_operation_error_tips)
                }

                override fun onComplete() {}
            })
    }

    /**
     * The size is set after super.onStart(), which is where DialogFragment shows the dialog, so
     * the window already exists when setLayout runs.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width 92% and height 95% of the display, truncated by toInt; on a 1080 x 2340
            // display that gives 993 x 2223 pixels.
            dialog.window!!.setLayout(
                (displayMetrics.widthPixels * .92).toInt(),
                (displayMetrics.heightPixels * .95).toInt()
            )
        }

    }

    /**
     * clear() disposes every pending request before the views go, so no late onNext writes into
     * them, and it leaves the container usable, unlike dispose().
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
