/*
 * Shows one of four voting panels for a football match: win/draw/loss, over/under total, both
 * teams scoring yes/no, and first goal. It fills the panel with percentages from a PropInfoBean
 * and reports a tapped option to a registered listener. newInstance packs the panel type, bean and
 * match state into arguments, and init reads them back before it shows the panel, wires the
 * buttons and calls setData. setData parses the user's earlier picks from myGuess and the state
 * string to choose between voting buttons and result bars. voteCommit sends logged-out users to
 * login; otherwise it passes an option code from 1 to 10 to the listener, which stays null until
 * setViewChildClickListener is called.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.melvavio.data.bean.groupbean.PropInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.UnitsUtil
import kotlinx.android.synthetic.main.fragment_vote_pager_layout.*

import kotlin.math.roundToInt

class VotePagerFragment : BaseFragment() {
    /**
     * Panel selector read from the "type" argument; 0 to 3 each show one container, and any other
     * value hides all four.
     */
    private var voteType = 0
    private var mData: PropInfoBean? = null
    /**
     * Only "0" counts as open for voting in setData; a missing "matchState" argument also falls
     * back to "0".
     */
    private var matchState = "0"
    /**
     * Receives the option code from voteCommit; while null, a logged-in tap still changes the icon
     * but reports nothing.
     */
    private var listener: ViewChildClickListener?=null
    override fun getViewResId(): Int {
       return R.layout.fragment_vote_pager_layout
    }

    /**
     * Arguments must be read first because initView, initEvent and setData depend on voteType and
     * matchState; requireArguments throws IllegalStateException if the fragment was built without
     * newInstance's bundle.
     */
    override fun init() {
        voteType = requireArguments().getInt("type")
        mData = requireArguments().getParcelable("data_bean")
        matchState = requireArguments().getString("matchState") ?: "0"
        initView()
        initEvent()
        setData(mData)
    }

    /**
     * Each check sets exactly one container, so at most one of the four is visible for any
     * voteType.
     */
    private fun initView() {
        if (voteType == 0) {
            flWinContent.visibility = View.VISIBLE
        } else {
            flWinContent.visibility = View.GONE
        }
        if (voteType == 1) {
            flTotalContent.visibility = View.VISIBLE
        } else {
            flTotalContent.visibility = View.GONE
        }
        if (voteType == 2) {
            flScoreContent.visibility = View.VISIBLE
        } else {
            flScoreContent.visibility = View.GONE
        }
        if (voteType == 3) {
            flBeforeScoreContent.visibility = View.VISIBLE
        } else {
            flBeforeScoreContent.visibility = View.GONE
        }
    }


    /**
     * Codes are fixed per button and passed to the listener unchanged: 1 to 3 are home, draw and
     * guest; 4 and 5 are over and under; 6 and 7 are yes and no; 8 is home first. Note that the
     * "no" button sends 10 and the guest button sends 9.
     */
    private fun initEvent() {
        llWinHomeBtn.setOnClickListener { voteCommit(1) }
        llWinFlatBtn.setOnClickListener { voteCommit(2) }
        llWinGuestBtn.setOnClickListener { voteCommit(3) }
        llTotalHeightBtn.setOnClickListener { voteCommit(4) }
        llTotalDiBtn.setOnClickListener { voteCommit(5) }
        llScoreYesBtn.setOnClickListener { voteCommit(6) }
        llScoreNoBtn.setOnClickListener { voteCommit(7) }
        llBeforeHomeBtn.setOnClickListener { voteCommit(8) }
        llBeforeNoBtn.setOnClickListener { voteCommit(10) }
        llBeforeGuestBtn.setOnClickListener { voteCommit(9) }
    }

    /**
     * Public so the host can refresh the panel with a newer bean; a null bean returns before any
     * view is touched.
     */
    fun setData(data: PropInfoBean?) {
        if (data == null) {
            return
        }
        // Each pick defaults to 0, which the checks below treat as "not yet voted".
        var winPick = 0
        var totalPick = 0
        var score = 0
        var beforcore = 0
        data?.let {
            val myGuess = it.myGuess
            myGuess?.let { it ->
                val split = it.split(",")
                winPick = if (split.isNotEmpty()) {
                    split[0].trim().toIntOrNull() ?: 0
                } else {
                    0
                }

                totalPick = if (split.size >= 2) {
                    split[1].trim().toIntOrNull() ?: 0
                } else {
                    0
                }

                score = if (split.size >= 3) {
                    split[2].trim().toIntOrNull() ?: 0
                } else {
                    0
                }

                beforcore = if (split.size >= 4) {
                    split[3].trim().toIntOrNull() ?: 0
                } else {
                    0
                }
            }

        }
        val isGuessOpen = matchState == "0"
        // The button row and its result row always use opposite visibilities: the buttons show
        // only when nothing was picked and voting is open, and the results show in every other
        // case. The same pattern repeats for the total, score and first-goal groups.
        llWinVoteContent?.let {
            llWinVoteContent.visibility = if (winPick != 0 || !isGuessOpen) View.GONE else View.VISIBLE
        }
        llWinVoteResultContent?.let {
            llWinVoteResultContent.visibility = if (winPick != 0 || !isGuessOpen) View.VISIBLE else View.GONE
        }
        llTotalVoteContent?.let {
            llTotalVoteContent.visibility = if (totalPick != 0 || !isGuessOpen) View.GONE else View.VISIBLE
        }
        llTotalVoteResultContent?.let {
            llTotalVoteResultContent.visibility =
                if (totalPick != 0 || !isGuessOpen) View.VISIBLE else View.GONE
        }
        llScoreVoteContent?.let {
            llScoreVoteContent.visibility = if (score != 0 || !isGuessOpen) View.GONE else View.VISIBLE

        }
        llScoreVoteResultContent?.let {
            llScoreVoteResultContent.visibility =
                if (score != 0 || !isGuessOpen) View.VISIBLE else View.GONE
        }
        llBeforeScoreVoteContent?.let {
            llBeforeScoreVoteContent.visibility =
                if (beforcore != 0 || !isGuessOpen) View.GONE else View.VISIBLE
        }
        llBeforeScoreVoteResultContent?.let {
            llBeforeScoreVoteResultContent.visibility =
                if (beforcore != 0 || !isGuessOpen) View.VISIBLE else View.GONE
        }

        // Each share is a string fraction; any parse failure, such as NumberFormatException, is
        // printed and leaves the value at 0.0.
        var homeWin = 0.0
        data?.homeWin?.let {
            try {
                homeWin = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The bar is forced to 0 while voting is still open and no pick exists; otherwise the
        // fraction is scaled, for example "0.456" gives 45.6, which rounds to progress 46. The
        // label below always shows the real percentage, even when the bar is held at 0.
        pbHomeWin?.progress =
            if (winPick == 0 && isGuessOpen) 0 else (homeWin * 100).roundToInt()
        tvHomeWinPro?.text = "${getStr(R.string.betting_txt_zhusheng)}${UnitsUtil.decimalToTwo(homeWin * 100)}%"

        var guestWin = 0.0
        data?.guestWin?.let {
            try {
                guestWin = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbGuestWin?.progress = if (winPick == 0 && isGuessOpen) 0 else (guestWin * 100).roundToInt()
        tvGuestWinPro?.text = "${getStr(R.string.betting_txt_kesheng)}${UnitsUtil.decimalToTwo(guestWin * 100)}%"

        var equalWin = 0.0
        data?.equalWin?.let {
            try {
                equalWin = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbFlatWin?.progress = if (winPick == 0 && isGuessOpen) 0 else (equalWin * 100).roundToInt()
        tvFlatWinPro?.text = "${getStr(R.string.betting_txt_pingju)}${UnitsUtil.decimalToTwo(equalWin * 100)}%"

        // The over and under bars are gated by totalPick rather than winPick.
        var height = 0.0
        data?.totalHig?.let {
            try {
                height = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbHeight?.progress = if (totalPick == 0 && isGuessOpen) 0 else (height * 100).roundToInt()
        tvHeightPro?.text =
            "${getStr(R.string.foot_team_odds_over_hith)}${UnitsUtil.decimalToTwo(height * 100)}%"

        var low = 0.0
        data?.totalLow?.let {
            try {
                low = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbDi?.progress = if (totalPick == 0 && isGuessOpen) 0 else (low * 100).roundToInt()
        tvDiPro?.text = "${getStr(R.string.lower)}${UnitsUtil.decimalToTwo(low * 100)}%"

        // Both-teams-scoring yes and no bars are gated by score.
        var allScore = 0.0
        data?.allGoal?.let {
            try {
                allScore = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbHomeScore?.progress = if (score == 0 && isGuessOpen) 0 else (allScore * 100).roundToInt()
        tvHomeScorePro?.text =
            "${getStr(R.string.group_msg_chat_prop_group_three_yes_title)}${UnitsUtil.decimalToTwo(
                allScore * 100
            )}%"

        var notScore = 0.0
        data?.noneGoal?.let {
            try {
                notScore = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbGuestScore?.progress = if (score == 0 && isGuessOpen) 0 else (notScore * 100).roundToInt()
        tvGuestScorePro?.text =
            "${getStr(R.string.group_msg_chat_prop_group_three_no_title)}${UnitsUtil.decimalToTwo(
                notScore * 100
            )}%"

        // First-goal bars are gated by beforcore.
        var homeBeScore = 0.0
        data?.homeFirstGoal?.let {
            try {
                homeBeScore = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbHomeBeforeScore?.progress = if (beforcore == 0 && isGuessOpen) 0 else (homeBeScore * 100).roundToInt()
        tvHomeBeforeScorePro?.text =
            "${getStr(R.string.group_msg_chat_prop_group_for_home_title)}${UnitsUtil.decimalToTwo(
                homeBeScore * 100
            )}%"

        var guestBeScore = 0.0
        data?.guestFirstGoal?.let {
            try {
                guestBeScore = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pbGuestBeforeScore?.progress = if (beforcore == 0 && isGuessOpen) 0 else (guestBeScore * 100).roundToInt()
        tvGuestBeforeScorePro?.text =
            "${getStr(R.string.group_msg_chat_prop_group_for_guest_title)}${
                UnitsUtil.decimalToTwo(guestBeScore * 100)
            }%"

        var notBeScore = 0.0
        data?.noFirstGoal?.let {
            try {
                notBeScore = it.toDouble()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // By De Morgan's law this is the same condition as the other bars use, written inverted
        // with its branches swapped.
        pbNotBeforeScore?.progress = if (beforcore != 0 || !isGuessOpen) (notBeScore * 100).roundToInt() else 0
        tvNotBeforeScorePro?.text =
            "${getStr(R.string.user_prop_note_score_title)}${UnitsUtil.decimalToTwo(
                notBeScore * 100
            )}%"

    }

    /**
     * Logged out: opens LoginActivity and, when the host is DetailsFootBallActivity, sets its
     * autoCloseTime to 0. Neither the listener nor the icon is touched in that branch. Logged in:
     * the listener is notified first, then only the tapped option's icon is set to the chosen
     * image; other icons are left as they are.
     */
    private fun voteCommit(type: Int) {
        if (!isLogin()) {
            startActivity(Intent(mContext, LoginActivity::class.java))
            mContext?.let {
                if (mContext is DetailsFootBallActivity) {
                    (mContext as DetailsFootBallActivity).autoCloseTime = 0
                }
            }
        } else {
            listener?.onClick(type)
            when (type) {
                1 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivWinHomeIcon)
                2 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivWinFlatIcon)
                3 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivWinGuestIcon)
                4 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivTotalHeightIcon)
                5 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivTotalDiIcon)
                6 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivScoreYesIcon)
                7 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivScoreNoIcon)
                8 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivBeforeHomeIcon)
                9 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivBeforeGuestIcon)
                10 -> ImageLoaderUtils.setImageResId(R.mipmap.forecast_ptn_circular_choose, ivBeforeNoIcon)
            }
        }

    }

    /**
     * Must be called by the host before taps for votes to be reported.
     */
    fun setViewChildClickListener(viewChildClickListener: ViewChildClickListener) {
        listener = viewChildClickListener
    }
    /**
     * Nothing is loaded here; content arrives only through arguments or later setData calls.
     */
    override fun fetchData() {
    }

    companion object {
        /**
         * The keys must match those read in init. A null data bean leaves the percentage views
         * unset, and a null matchState is read back as "0", which means voting is open.
         */
        fun newInstance(type: Int, data: PropInfoBean?, matchState: String?): VotePagerFragment {
            val fragment = VotePagerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putParcelable("data_bean", data)
            bundle.putString("matchState", matchState)
            fragment.arguments = bundle
            return fragment
        }
    }
}
