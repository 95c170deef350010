/*
 * Shows the user's profile, balances, VIP and level badges, expert and verification state, and
 * sends each tap to a screen or dialog, with most entries going to the login screen when isLogin()
 * is false. onResume first repaints from the MyApp.userInfo snapshot, then asks the presenter for
 * USER_INFO when logged in. The presenter callbacks below branch on the same type codes, and a
 * USER_INFO reply repaints again. The QQ customer-service data is fetched on the first service tap
 * and kept in mQQFansInfoBean, so later taps open QQ at once. init() wires every listener, so
 * clicks only work after it has run.
 */
package com.melvavio.newscore.usercenter

import android.content.Intent
import android.util.Base64
import android.view.View
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IUserCenterPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.jiuba.activity.JiubaMeCenterActivity
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.main.dialogfragment.BettingRecommendPushChooseDialogFragment
import com.melvavio.newscore.main.dialogfragment.LoginAgainDialogFragment
import com.melvavio.newscore.main.dialogfragment.RechargeExplainDialogFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendCollectionListBasActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendRecordListActivity
import com.melvavio.newscore.setUserLive
import com.melvavio.newscore.setUserVip
import com.melvavio.newscore.TASK_MENU_JUMP_CODE_BREAK
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPushListActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.AboutMeActivity
import com.melvavio.newscore.usercenter.activity.AccountInfoActivity
import com.melvavio.newscore.usercenter.activity.ExtensionRedCouponListActivity
import com.melvavio.newscore.usercenter.activity.LVListInterestsActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.usercenter.activity.UserFeedBackSubmitActivity
import com.melvavio.newscore.usercenter.activity.UserInfoActivity
import com.melvavio.newscore.usercenter.activity.UserPropInfoActivity
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyActivity
import com.melvavio.newscore.usercenter.activity.UserSettingActivity
import com.melvavio.newscore.usercenter.activity.VIPListInterestsActivity
import com.melvavio.newscore.usercenter.dailogfragment.SingInDialogFragment
import com.melvavio.newscore.utils.DarkModeUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.OnLineServiceJump
import com.melvavio.newscore.utils.UnitsUtil
import kotlinx.android.synthetic.main.fragment_user_center_mian.*

class UserCenterFragment : ViewFragment<IUserCenterPresenter>(), IBaseContract {

    // Plain factory: it builds a fragment with no arguments bundle, so nothing here depends on
    // saved arguments.
    companion object {
        fun newInstance(): UserCenterFragment {
            return UserCenterFragment()
        }
    }

    // The synthetic view properties used below, such as tv_nickname and rl_user_push, resolve
    // against this layout.
    override fun getViewResId(): Int {
        return R.layout.fragment_user_center_mian
    }

    // The presenter gets this fragment as its view and reports back through responseData, noData,
    // onError and loading with the type code it was given.
    override fun initPresenter(): IUserCenterPresenter {
        return UserCenterPresenter(this)
    }

    // Type codes passed to the presenter and matched in every callback; they only need to differ
    // from each other.
    private val USER_INFO = 1
    private val QQ_INFO = 2
    // Stays null until a QQ_INFO reply arrives and is never cleared here, so after one reply every
    // tap reuses it, even when its data or number is null.
    private var mQQFansInfoBean: QQFansInfoBean? = null

    // initView runs before initEvent so any view setup is done before listeners are attached.
    override fun init() {
        initView()
        initEvent()
    }

    // Repainting before initData shows the cached user at once, and the network reply repaints
    // again later; a logged-out user gets only the first, local repaint.
    override fun onResume() {
        super.onResume()
        setUserInfoData()
        initData()
    }

    private fun initEvent() {

        //用户信息
        tv_nickname.setOnClickListener {
            loginOrInfo()
        }
        tv_id.setOnClickListener {
            loginOrInfo()
        }
        user_info_image.setOnClickListener {
            loginOrInfo()
        }

        //在线客服qq
        rl_user_service.setOnClickListener {
            // The first tap only requests the data; responseData(QQ_INFO) then opens QQ itself, so
            // the user does not have to tap twice.
            if (mQQFansInfoBean == null) {
                mPresenter.requestQQInfo(QQ_INFO)
            } else {
                OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
            }
        }
        // Second entry point with the same lazy fetch and the same shared cache as
        // rl_user_service.
        llUserService.setOnClickListener {
            if (mQQFansInfoBean == null) {
                mPresenter.requestQQInfo(QQ_INFO)
            } else {
                OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
            }
        }

        //关于我们
        rl_about_me.setOnClickListener {
            startActivity(Intent(mContext, AboutMeActivity::class.java))
        }

        //用户反馈
        rl_user_feedback_upload.setOnClickListener {
            // Each gated entry follows the same pattern: a logged-out tap opens LoginActivity and
            // does not carry the intended target along.
            if (isLogin()) {
                startActivity(Intent(mContext, UserFeedBackSubmitActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //任务
        rl_user_task.setOnClickListener {
            if (isLogin()) {
                // Started on MyApp.mActivity instead of this fragment, so the result with
                // TASK_MENU_JUMP_CODE_BREAK goes to that activity's onActivityResult, not to this
                // fragment.
                MyApp.mActivity.startActivityForResult(
                    Intent(mContext, TaskMenuListActivity::class.java),
                    TASK_MENU_JUMP_CODE_BREAK
                )
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //道具
        rl_user_prop.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, UserPropInfoActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //账户
        rl_user_account.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, AccountInfoActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //签到
        flSignInBtn.setOnClickListener {
            if (isLogin()) {
                SingInDialogFragment.newInstance()
                    .show(childFragmentManager, "SingInDialogFragment")
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //充值金币
        tvRechargeJB.setOnClickListener {
            if (isLogin()) {
                // RechargeActivity takes "type" 1 for the JB recharge and 0 for the JD one, the
                // same pairing as the explain dialogs further down.
                startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //充值金豆
        tvRechargeJD.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 0))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //金币
        tvMoneyJB.setOnClickListener {
            if (isLogin()) {
                // AccountInfoActivity uses its own numbering for "type": 1 for JB and 2 for JD,
                // unlike RechargeActivity's 1 and 0.
                startActivity(Intent(mContext, AccountInfoActivity::class.java).putExtra("type", 1))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //金豆
        tvMoneyJD.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, AccountInfoActivity::class.java).putExtra("type", 2))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //vip
        flVipContent.setOnClickListener {
            // Opens without a login check, unlike the balance entries.
            startActivity(Intent(mContext, VIPListInterestsActivity::class.java))
        }

        //live
        flLiveContent.setOnClickListener {
            startActivity(Intent(mContext, LVListInterestsActivity::class.java))
        }

        //小广告
        ivAdvertisementImg.setOnClickListener {
            (mContext as MainActivity).jumpPagerToAiScore()
        }

        //吹哨人中心
        rl_user_gzh.setOnClickListener {
            if (isLogin()) {
                // Only expertsStatus 1 counts as an expert; null or any other value goes to
                // registration. return@setOnClickListener leaves only this lambda.
                if (MyApp.userInfo.user.expertsStatus == null || MyApp.userInfo.user.expertsStatus != 1) {
                    startActivity(Intent(mContext, BettingRecommendExpertRegisterActivity::class.java))
                    return@setOnClickListener
                }
                // Opens the user's own expert page by passing their own userId as "thirdId", with
                // ballType 0.
                startActivity(
                    Intent(
                        mContext,
                        SocialCirclesExpertInfoActivity::class.java
                    ).putExtra(
                        "thirdId", MyApp.userInfo.user.userId
                    ).putExtra("ballType", 0)
                )
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //吹哨记录
        rl_user_record.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, BettingRecommendRecordListActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //昨日陪推
        rl_user_push.setOnClickListener {
            if (isLogin()) {
                // Same expert gate as rl_user_gzh; only status 1 reaches the push-choice dialog.
                if (MyApp.userInfo.user.expertsStatus == null || MyApp.userInfo.user.expertsStatus != 1) {
                    startActivity(Intent(mContext, BettingRecommendExpertRegisterActivity::class.java))
                    return@setOnClickListener
                }
                BettingRecommendPushChooseDialogFragment.newInstance()
                    .show(childFragmentManager, "BettingRecommendPushChooseDialogFragment")
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //人工推荐
        llPushSocialCircles.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, SocialCirclesPushListActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //专家等级表
        llExpertLeveTips.setOnClickListener {
            // Needs no login; it is a web page with a fixed URL and a localized title.
            startActivity(
                Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", getStr(R.string.betting_recommend_expert_level_analysis_title))
                    .putExtra("showUrl", BaseUrls.BETTING_EXPERT_LEVEL_URL)
            )
        }

        //AI赛果
        rl_user_ai.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, SmartBigDataListActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //设置
        llSettingIcon.setOnClickListener {
            startActivity(Intent(mContext, UserSettingActivity::class.java))
        }

        //金币存疑说明
        flJBExplain.setOnClickListener {
            RechargeExplainDialogFragment.newInstance(1)
                .show(childFragmentManager, "RechargeExplainDialogFragment")
        }

        //兑换金额说明
        flJDExplain.setOnClickListener {
            RechargeExplainDialogFragment.newInstance(0)
                .show(childFragmentManager, "RechargeExplainDialogFragment")
        }

        //红卡领取
        llRedCard.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, ExtensionRedCouponListActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //邀请好友
        llInvitationFriends.setOnClickListener {
            if (isLogin()) {
                // The share URL is the base URL, then "share", then the Base64 of the userId
                // bytes, then "&night=1" in dark mode. For example, userId "12" adds "MTI=" after
                // "share".
                startActivity(
                    Intent(
                        mContext,
                        WebViewH5Activity::class.java
                    ).putExtra(
                        "title", getStr(R.string.user_invitation_friends_txt)
                    ).putExtra("showUrl", BaseUrls.INVITATION_FRIENDS_H5_URL + "share" + Base64.encodeToString(
                        MyApp.userInfo.user.userId.toByteArray(),
                        Base64.DEFAULT
                    ) + (if (DarkModeUtils.isDarkMode(
                            mContext
                        )
                    ) "&night=1" else ""))
                )
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //未认证
        rl_user_verify.setOnClickListener {
            if (isLogin()) {
                // A verified user (status 1) gets no reaction on tap; any other status, including
                // null, opens verification.
                if (MyApp.userInfo.user.verifyStatus == null || MyApp.userInfo.user.verifyStatus != 1) {
                    startActivity(Intent(mContext, UserRealNameVerifyActivity::class.java))
                }
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //收藏
        rlCollection.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, BettingRecommendCollectionListBasActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        //九吧
        rl_user_jiuba?.run {
            // ?.run skips wiring when the synthetic property is null, which is the case when the
            // inflated layout has no view with that id.
            setOnClickListener {
                if (isLogin()) {
                    startActivity(Intent(mContext, JiubaMeCenterActivity::class.java))
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        }

    }

    private fun initData() {

        // Logged-out users trigger no request, so their screen keeps what setUserInfoData drew in
        // onResume.
        if (isLogin()) {
            mPresenter.requestData(USER_INFO)
            return
        }

    }

    // Showing a fragment again with hide/show does not call onResume, so this refetches on reveal;
    // no repaint happens until the reply comes.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            initData()
        }
    }

    override fun responseData(type: Int) {
        // Repaints by reading MyApp.userInfo again, not from a value returned by the presenter.
        if (type == USER_INFO) {
            setUserInfoData()
            return
        }
        if (type == QQ_INFO) {
            // Hides the spinner that loading(QQ_INFO) showed, caches the reply for later taps,
            // then makes the jump the first tap asked for.
            rl_loading_content.visibility = View.GONE
            mQQFansInfoBean = mPresenter.getQQFansInfo()
            OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
            return
        }
    }

    // Branches on isLogin() and sets every field in both branches, except rl_user_push and
    // llExpertLeveTips, which the logged-in branch can only show.
    private fun setUserInfoData() {
        if (isLogin()) {
            // isEmptyDef() turns an empty nickname or imageSrc into a default before it is
            // displayed or loaded.
            tv_nickname.text = MyApp.userInfo.user.nickName.isEmptyDef()
            tv_id.visibility = View.VISIBLE
            flVipContent.visibility = View.VISIBLE
            flLiveContent.visibility = View.VISIBLE
            rl_user_verify.visibility = View.VISIBLE
            tv_id.text = "ID: ${MyApp.userInfo.user.userId}"
            //设置用户头像
            ImageLoaderUtils.load(
                mContext,
                MyApp.userInfo.user.imageSrc.isEmptyDef(),
                R.mipmap.icon_head_default,
                user_info_image
            )
            //设置用户vip信息
            setUserVip(MyApp.userInfo.user.veimpe, ivVipIcon, tvVipTxt)
            setUserLive(MyApp.userInfo.user.level, ivLiveIcon, tvLiveTxt)
            //设置用户金额
            tvMoneyJB.text = UnitsUtil.fenToYuan(MyApp.userInfo.user.jb)
            tvMoneyJD.text = MyApp.userInfo.user.jd.toString()

            //设置推荐
            if (MyApp.userInfo.user.expertsStatus != null && MyApp.userInfo.user.expertsStatus == 1) {
                rl_user_push.visibility = View.VISIBLE
                llExpertLeveTips.visibility = View.VISIBLE
            }

            // tvVerifyOver and ivVerifyIcon are exact opposites: status 1 shows the first and
            // hides the second, while null or any other value does the reverse.
            tvVerifyOver.visibility =
                if (MyApp.userInfo.user.verifyStatus != null && MyApp.userInfo.user.verifyStatus == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            ivVerifyIcon.visibility =
                if (MyApp.userInfo.user.verifyStatus != null && MyApp.userInfo.user.verifyStatus == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else {
            // Logged-out defaults: a login prompt for the name, a default avatar from a resource
            // id, and "0.00" for both balances.
            tv_nickname.text = getStr(R.string.Login_register)
            tv_id.visibility = View.GONE
            flVipContent.visibility = View.GONE
            flLiveContent.visibility = View.GONE
            ImageLoaderUtils.load(
                mContext,
                R.mipmap.icon_head_default,
                R.mipmap.icon_head_default,
                user_info_image
            )
            //设置用户金额
            tvMoneyJB.text = "0.00"
            tvMoneyJD.text = "0.00"
            //设置推荐
            rl_user_push.visibility = View.GONE
            llExpertLeveTips.visibility = View.GONE
            // Hiding the verify row here also removes the one entry whose click would otherwise
            // lead a logged-out user to login.
            rl_user_verify.visibility = View.GONE
        }
    }

    // An empty USER_INFO reply repaints with whatever isLogin() now reports, then shows the
    // re-login dialog; QQ_INFO has no empty-reply handling here.
    override fun noData(type: Int) {
        if (type == USER_INFO) {
            setUserInfoData()
            LoginAgainDialogFragment.newInstance()
                .show(childFragmentManager, "LoginAgainDialogFragment")
            return
        }
    }

    // On a QQ_INFO failure it falls back to onLineServiceJump; mQQFansInfoBean stays null, so the
    // next tap requests again.
    override fun onError(type: Int) {
        if (type == QQ_INFO) {
            rl_loading_content.visibility = View.GONE
            OnLineServiceJump.onLineServiceJump(mContext)
            return
        }
    }

    // Only the QQ request shows the spinner, so USER_INFO refreshes update the screen silently.
    override fun loading(type: Int) {
        if (type == QQ_INFO) {
            rl_loading_content.visibility = View.VISIBLE
            return
        }
    }

    // The no-argument overload does nothing; every reply this fragment handles comes through
    // responseData(type).
    override fun responseData() {

    }

    // Shared by the nickname, ID and avatar taps: logged-in users open their profile, everyone
    // else opens login.
    private fun loginOrInfo() {
        if (isLogin()) {
            startActivity(Intent(mContext, UserInfoActivity::class.java))
        } else {
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    // Empty, but init() still calls it before initEvent.
    private fun initView() {
    }

}
