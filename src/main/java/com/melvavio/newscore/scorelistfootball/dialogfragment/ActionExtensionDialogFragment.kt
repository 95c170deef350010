/*
 * Shows a promotional activity dialog that switches between an unclaimed view, a
 * claimed-but-unused view and a claimed-and-used view, based on the getFlag and useFlag fields of
 * an ActionDataBean. newInstance puts the bean into the arguments Bundle. onCreateDialog reads it
 * back, inflates the layout, binds the views in initView and then calls setData to show the
 * matching state. When a logged-in user taps the claim image, getRequest fetches a new bean on an
 * io thread. Back on the main thread, the response replaces mData and setData redraws the same
 * dialog in place. The other buttons open activities and dismiss.
 */
package com.melvavio.newscore.scorelistfootball.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.scorelistfootballbean.ActionBean
import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.TASK_MENU_JUMP_CODE_BREAK
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.usercenter.activity.ExtensionRedCouponListActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActionExtensionDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach and used to build the dialog, inflate the layout and start every
     * activity. Because it is lateinit, reading it before attach throws.
     */
    private lateinit var mContext: Activity

    /**
     * Current state of the dialog. Each server response replaces it, and while it is null setData
     * does nothing.
     */
    private var mData: ActionDataBean? = null

    companion object {
        /**
         * A null bean is allowed. The key "data_bean" must match the one read in onCreateDialog,
         * and keeping the bean in the arguments lets it survive fragment recreation.
         */
        fun newInstance(data: ActionDataBean?): ActionExtensionDialogFragment {
            return ActionExtensionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data_bean", data)
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was built without newInstance, because there is
        // then no arguments Bundle.
        mData = requireArguments().getParcelable("data_bean")
        val dialog = AlertDialog.Builder(mContext)
        val view = View.inflate(mContext, R.layout.dialog_action_extension_layout, null)
        dialog.setView(view)
        // initView has to run before setData, since setData writes to the lateinit views that
        // initView assigns.
        initView(view)
        setData()
        val alertDialog = dialog.create()
        alertDialog.requestWindowFeature(DialogFragment.STYLE_NO_TITLE)
        // Taps outside the dialog do not dismiss it, so the close icon is the intended way to
        // dismiss it.
        alertDialog.setCanceledOnTouchOutside(false)
        // ColorDrawable(0) is fully transparent, so only the layout's own background image shows
        // around the content.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return alertDialog
    }

    private lateinit var rlContent: FrameLayout

    private lateinit var ivActionClose: ImageView
    //    1）他领取状态：
//    根据flag = 0来判断，如果没领取，显示：
    private lateinit var llNotGetContent: LinearLayout
    private lateinit var ivActionGet: ImageView
    private lateinit var tvActionTitle: TextView  // shortName
    private lateinit var tvActionTitleDes: TextView //subName

    //    领取后的状态：
//    1、flag等于1的时候，证明领取成功，那么这时候判断下useFlag
    private lateinit var llOkGetContent: LinearLayout

    //    i.如果=0的话，证明没有使用过，根据flag=1，useFlag=0来显示
    private lateinit var llOkGetMoneyContent: LinearLayout
    private lateinit var tvGetMoneyCount: TextView
    private lateinit var ivGetAddIcon: ImageView

    private lateinit var llOkGetCouponContent: LinearLayout
    private lateinit var tvOkCouponTxt: TextView
    private lateinit var tvOkCouponDesc: TextView

    private lateinit var tvGetDescContent: TextView

    private lateinit var llToUseContent: LinearLayout
    private lateinit var ivLookIcon: ImageView
    private lateinit var ivTouseIcon: ImageView

    private lateinit var llOverGetContent: LinearLayout
    private lateinit var tvOverGetTxt: TextView
    private lateinit var tvOverGetDesc: TextView

    private lateinit var flGotoPayBtn: FrameLayout

    private fun initView(view: View) {
        rlContent = view.findViewById(R.id.rlContent)
        ivActionClose = view.findViewById(R.id.ivActionClose)
        llNotGetContent = view.findViewById(R.id.llNotGetContent)
        ivActionGet = view.findViewById(R.id.ivActionGet)
        tvActionTitle = view.findViewById(R.id.tvActionTitle)
        tvActionTitleDes = view.findViewById(R.id.tvActionTitleDes)
        llOkGetContent = view.findViewById(R.id.llOkGetContent)
        llOkGetMoneyContent = view.findViewById(R.id.llOkGetMoneyContent)
        tvGetMoneyCount = view.findViewById(R.id.tvGetMoneyCount)
        ivGetAddIcon = view.findViewById(R.id.ivGetAddIcon)
        llOkGetCouponContent = view.findViewById(R.id.llOkGetCouponContent)
        tvOkCouponTxt = view.findViewById(R.id.tvOkCouponTxt)
        tvOkCouponDesc = view.findViewById(R.id.tvOkCouponDesc)
        tvGetDescContent = view.findViewById(R.id.tvGetDescContent)
        llToUseContent = view.findViewById(R.id.llToUseContent)
        ivLookIcon = view.findViewById(R.id.ivLookIcon)
        ivTouseIcon = view.findViewById(R.id.ivTouseIcon)
        llOverGetContent = view.findViewById(R.id.llOverGetContent)
        tvOverGetTxt = view.findViewById(R.id.tvOverGetTxt)
        tvOverGetDesc = view.findViewById(R.id.tvOverGetDesc)
        flGotoPayBtn = view.findViewById(R.id.flGotoPayBtn)

        ivLookIcon.setOnClickListener {
            mContext.startActivity(Intent(mContext, ExtensionRedCouponListActivity::class.java))
            dismiss()
        }
        ivTouseIcon.setOnClickListener {
            mContext.startActivity(Intent(mContext, BettingRecommendBaseFragment::class.java))
            dismiss()
        }
        // A logged-in user goes to the task menu. Because the call is made on the host activity,
        // the result for TASK_MENU_JUMP_CODE_BREAK goes to that activity, not to this fragment.
        // The dialog closes in both branches.
        flGotoPayBtn.setOnClickListener {
            if (isLogin()) {
                mContext.startActivityForResult(Intent(mContext, TaskMenuListActivity::class.java), TASK_MENU_JUMP_CODE_BREAK)
            } else {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            }
            dismiss()
        }
        // A logged-in user stays in the dialog so the claim result can redraw it. A user who is
        // not logged in is sent to login and the dialog closes.
        ivActionGet.setOnClickListener {
            if (isLogin()) {
                getRequest(mData?.activeId)
            } else {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                dismiss()
            }
        }
        ivActionClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * actionId is null when mData is null. The user id comes from the app's stored user info.
     */
    private fun getRequest(actionId: String?) {
        MyApp.dataManager
            .scoreListFootBallRepository
            .getActionExtensionGet(MyApp.getUserInfo().user.userId, actionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActionBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ActionBean) {
                    // Any code other than "200" shows the server message, but the response data is
                    // still applied. If that data is null, mData becomes null and setData leaves
                    // the views as they were.
                    if (!"200".equals(t.code)) {
                        ToastUtils.toast(t.msg)
                    }
                    mData = t.data
                    setData()
                }

                // On a network or parsing failure, only a toast appears and mData and the views
                // stay unchanged.
                override fun onError(e: Throwable) {
                    ToastUtils.toast(e.message ?: e.toString())
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Shows the section that matches getFlag and useFlag. Example: getFlag=1 with useFlag=0 hides
     * the unclaimed section, shows llOkGetContent and sets background b. getFlag=1 with useFlag=1
     * shows llOverGetContent with background c. A null getFlag, or a value such as 2, hides all
     * three sections and leaves the background unchanged.
     */
    private fun setData() {
        val bean = mData ?: return
//        1）他领取状态：
//        根据flag = 0来判断，如果没领取，显示：
        llNotGetContent.visibility = if (bean.getFlag == null || bean.getFlag != 0) View.GONE else View.VISIBLE
        // The claim button is shown only in the unclaimed state, so a claim request can only start
        // from getFlag=0.
        ivActionGet.visibility = if (bean.getFlag == null || bean.getFlag != 0) View.GONE else View.VISIBLE
//        领取后的状态：
//        1、flag等于1的时候，证明领取成功，那么这时候判断下useFlag
        llOkGetContent.visibility = if (bean.getFlag == 1 && bean.useFlag == 0) View.VISIBLE else View.GONE
        llOverGetContent.visibility = if (bean.getFlag == 1 && bean.useFlag == 1) View.VISIBLE else View.GONE
        if (bean.getFlag == 0) {
            rlContent.setBackgroundResource(R.mipmap.activity_img_a)
            tvActionTitle.text = isEmptyDef(bean.shortName)
            tvActionTitleDes.text = isEmptyDef(bean.subName)
        } else {
            if (bean.getFlag == 1) {
                // Only useFlag=1 is handled here. A null value or any other non-zero value, such
                // as 2, changes no texts, icons or background.
                if (bean.useFlag == null || bean.useFlag != 0) {
                    if (bean.useFlag == 1) {
                        rlContent.setBackgroundResource(R.mipmap.activity_img_c)
                        tvOverGetTxt.text = isEmptyDef(bean.wordOnCupton)
                        tvOverGetDesc.text = isEmptyDef(bean.wordUnderCupton)
                        llToUseContent.visibility = View.GONE
                    }
                } else {
                    rlContent.setBackgroundResource(R.mipmap.activity_img_b)
                    // The amount row and its add icon are hidden only when awardBean is exactly 0.
                    llOkGetMoneyContent.visibility = if (bean.awardBean == null || bean.awardBean != 0) View.VISIBLE else View.GONE
                    ivGetAddIcon.visibility = if (bean.awardBean == null || bean.awardBean != 0) View.VISIBLE else View.GONE
                    // The coupon row appears only when wordOnCupton has text.
                    llOkGetCouponContent.visibility = if (!TextUtils.isEmpty(bean.wordOnCupton)) View.VISIBLE else View.GONE
                    // The text is awardBean followed by the user_wjj_dou string resource, so an
                    // award of 5 shows "5" with that suffix.
                    tvGetMoneyCount.text = bean.awardBean.toString() + getStr(R.string.user_wjj_dou)
                    tvOkCouponTxt.text = isEmptyDef(bean.wordOnCupton)
                    tvOkCouponDesc.text = isEmptyDef(bean.wordUnderCupton)
                    tvGetDescContent.text = isEmptyDef(bean.wordExplain)
                    // The to-use buttons are shown in this branch and hidden again in the used
                    // branch, so the most recent state decides whether they appear.
                    llToUseContent.visibility = View.VISIBLE
                }
            }
        }
    }
}
