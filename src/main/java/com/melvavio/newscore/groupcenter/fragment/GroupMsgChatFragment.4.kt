package com.melvavio.newscore.groupcenter.fragment

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.data.bean.groupbean.GroupPullBlackParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.getStr

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {

    private var closeRoom = false
    private lateinit var mHandler: HandlerUtils.HandlerHolder
    private var thirdId: String? = null
    /**
     * 踢出，禁言，拉黑 弹窗
     */
    private fun delDialogTips(memberId: String?, type: Int) {
        // Shows the confirm dialog for removing, muting or blacklisting a member. type 1 and 2
        // pick their own titles, and any other value gets the blacklist title. Confirming always
        // sends requestPullBlack with memberId and the current user's id.
        val mAlertDialogBuilder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dailog_member_remove_tips, null)
        val tipsTitle = view.findViewById<TextView>(R.id.tv_title_tips)
        val saveTips = view.findViewById<TextView>(R.id.tv_save)
        val unsavetips = view.findViewById<TextView>(R.id.tv_unsave)

        when (type) {
            1 -> {
                tipsTitle.text = getStr(R.string.group_member_remover_dialog_title)
            }
            2 -> {
                tipsTitle.text = getStr(R.string.group_member_disable_dialog_title)
            }
            else -> {
                tipsTitle.text = getStr(R.string.group_member_pull_black_dialog_title)
            }
        }

        val mAlertDialog = mAlertDialogBuilder.create()
        // Tapping outside dismisses the dialog without sending any request.
        mAlertDialog.setCanceledOnTouchOutside(true)

        saveTips.setOnClickListener {
            mAlertDialog.dismiss()
            mPresenter.requestPullBlack(REQUES_CODE_PULL_BLACK, GroupPullBlackParameter(memberId, MyApp.userInfo.user.userId))
        }

        unsavetips.setOnClickListener { mAlertDialog.dismiss() }
        // The custom view is set after show() because the AlertDialog installs its own layout when
        // it is first shown, and that would replace a view set earlier.
        mAlertDialog.show()
        mAlertDialog.window?.apply {
            setContentView(view)
        }

    }

    /**
     * 发言
     */
    private fun showEmoji() {
        // The panel changes are posted 100 ms later so they run after the keyboard hide request,
        // not in the same pass. The fragment view may be gone by then, so every lookup uses view?.
        // and does nothing in that case.
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        // rl_local toggles on each tap. The other panels are forced closed so that
                        // only one input panel is open at a time.
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = if (view?.findViewById<RelativeLayout>(R.id.rl_local)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<ImageView>(R.id.iv_gallery)?.apply {
                            visibility = View.VISIBLE
                        }

                        view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.apply {
                            visibility = View.GONE
                        }

                        autoScrollBottom()
                    }
                }, 100)
    }

    /**
     * 其他功能
     */
    private fun showTools() {
        // Unlike the other panels, rlToolsContent does not toggle here: it is always made visible.
        // rl_local is closed in the same pass.
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rlToolsContent)?.apply {
                            visibility = View.VISIBLE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<ImageView>(R.id.iv_gallery)?.apply {
                            visibility = View.VISIBLE
                        }

                        view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.apply {
                            visibility = View.GONE
                        }
                        autoScrollBottom()

                    }
                }, 100)

    }

    /**
     * Gif表情包
     */
    private fun showGif() {
        // flGifContent toggles, and the sibling panels close. iv_gallery and iv_odds_refresh are
        // left as they were.
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = if (view?.findViewById<FrameLayout>(R.id.flGifContent)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }
                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }
                        autoScrollBottom()
                    }
                }, 100)
    }

    /**
     * 其他群功能
     */
    private fun showOther() {
        // rlOtherContent toggles, and the other panels close.
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = if (view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }
                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }

                        // The betting and card entries appear only when expertsStatus is exactly
                        // 1. A null status hides them.
                        view?.findViewById<LinearLayout>(R.id.llSendBetting)?.apply {
                            visibility = if (MyApp.userInfo.user.expertsStatus != null && MyApp.userInfo.user.expertsStatus == 1) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.llSendCard)?.apply {
                            visibility = if (MyApp.userInfo.user.expertsStatus != null && MyApp.userInfo.user.expertsStatus == 1) View.VISIBLE else View.GONE
                        }

                        // The close entry is shown only when closeRoom is true. closeRoom starts
                        // as false.
                        view?.findViewById<LinearLayout>(R.id.llJiubaClose)?.apply {
                            visibility = if (closeRoom) View.VISIBLE else View.GONE
                        }

                        autoScrollBottom()
                    }
                }, 100)
    }

    private fun showOddsData() {
        // Odds are requested on every tap, before the delay, including the tap that closes the
        // panel. thirdId is passed as is, so it is null if it was never set.
        mPresenter.requestOdds(REQUEST_CODE_ODDS, "0", thirdId)
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = if (view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        // This must run after rl_odds_content is toggled, because it reads the new
                        // state. The add icon is hidden while the odds panel is open and shown
                        // again once it closes.
                        view?.findViewById<ImageView>(R.id.iv_chart_add_icon)?.apply {
                            visibility = if (view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }

                        view?.findViewById<ImageView>(R.id.iv_gallery)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }

                        // The refresh button is shown whenever this runs, even when the toggle has
                        // just closed the odds panel.
                        view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.apply {
                            visibility = View.VISIBLE
                        }
                        autoScrollBottom()
                    }
                }, 100)
    }
}
