/*
 * Binds each group-chat message item to one shared row layout and shows a long-press style popup
 * of per-sender actions. The adapter's convert method decides which one of several mutually
 * exclusive content blocks is visible, in priority order: VIP-join notice, red-bag-received
 * notice, tools-sent notice, and otherwise a message body chosen by msgType. Card payloads for
 * group rooms, experts and recommendations arrive as JSON in the item's msg field and are parsed
 * with Gson on every bind. Clicks are not handled here. They are forwarded to listener interfaces
 * that the owner registers through the setters, or they start detail activities directly. The
 * superman flag set from outside only changes which popup entries appear.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.melvavio.data.bean.bettingrecommend.ExpertChatInfoBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupRecommendCardBean
import com.melvavio.data.bean.groupbean.GroupRoomCardBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.setUserLive
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoPayActivity
import com.melvavio.newscore.listener.GroupChatHeadCheckListener
import com.melvavio.newscore.listener.GroupCheckListener
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.listener.GroupMsgItemRebBagClickListener
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.utils.ChartBallConstants
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundBackgroundColorSpan
import de.hdodenhof.circleimageview.CircleImageView
import pl.droidsonroids.gif.GifImageView

/**
 * Every row uses the same layout, so each bind must explicitly set the visibility of every block
 * it touches, because recycled holders keep the state of the item they showed before.
 */
class GroupMsgChatAdapter(data: MutableList<GroupMsgChatItemBean>) : BaseQuickAdapter<GroupMsgChatItemBean, BaseViewHolder>(R.layout.item_group_msg_char, data) {

    /**
     * Read only when building the popup. When true, the pull-black entry and its divider line are
     * shown for non-VIP popups.
     */
    private var isSuperman = false
    /**
     * Receives the adapter position when the plain text body of a message is tapped. It stays null
     * until its setter is called, and taps then do nothing.
     */
    private var itemClickListener: GroupMsgItemClickListener?= null
    /**
     * Receives the whole item when the red-bag body is tapped.
     */
    private var redBagClickListener: GroupMsgItemRebBagClickListener?= null
    /**
     * Used only by the popup's entries. It gets the at and report callbacks, plus checkListener
     * codes 1, 2 and 3 for pull-black, recommend and VIP.
     */
    private var checkListener: GroupCheckListener?= null
    /**
     * Gets the sender id, nick and image when the avatar or the title row is tapped.
     */
    private var headClickListener: GroupChatHeadCheckListener?= null

    /**
     * Only popups built after this call see the new value, because the flag is read when a popup
     * is inflated.
     */
    fun setSuperman(superman: Boolean) {
        isSuperman = superman
    }

    fun setGroupMsgItemClickListener(groupMsgItemClickListener: GroupMsgItemClickListener) {
        this.itemClickListener = groupMsgItemClickListener
    }

    fun setGroupMsgItemRebBagClickListener(groupMsgItemRebBagClickListener: GroupMsgItemRebBagClickListener) {
        this.redBagClickListener = groupMsgItemRebBagClickListener
    }

    fun setGroupCheckListener(groupCheckListener: GroupCheckListener) {
        this.checkListener = groupCheckListener
    }

    fun setGroupChatHeadCheckListener(groupChatHeadCheckListener: GroupChatHeadCheckListener) {
        this.headClickListener = groupChatHeadCheckListener
    }

    /**
     * Runs on every bind. It looks up every sub-view first, applies the parts common to all rows
     * (level, red-bag header, admin badge, avatar, nick), then picks one content block, and
     * finally re-attaches the click listeners so they capture this item rather than the holder's
     * previous one.
     */
    override fun convert(helper: BaseViewHolder, item: GroupMsgChatItemBean) {
        val llTitleContent = helper.getView<LinearLayout>(R.id.ll_title_content)
        val llMsgContent = helper.getView<LinearLayout>(R.id.ll_msg_content)
        val ivPrediction = helper.getView<CircleImageView>(R.id.ivPrediction)
        val headLayout = helper.getView<FrameLayout>(R.id.headLayout)
        val tvSenderName = helper.getView<TextView>(R.id.tvSenderName)
        val ivChatUserLive = helper.getView<ImageView>(R.id.ivChatUserLive)
        val tvChatUserLive = helper.getView<TextView>(R.id.tvChatUserLive)

        val slevel = item.slevel
        // The level is taken straight from the item and drawn into the level icon and label by the
        // shared helper.
        setUserLive(slevel, ivChatUserLive, tvChatUserLive)

        val ivToolsIcon = helper.getView<ImageView>(R.id.ivToolsIcon)

        val llRedBagTipsContent = helper.getView<LinearLayout>(R.id.ll_red_bag_tips_content)
        val llVipJoinContent = helper.getView<LinearLayout>(R.id.ll_vip_join_content)

        val llRedBagContent = helper.getView<LinearLayout>(R.id.ll_red_bag_content)//红包

        val tvReceiveContent = helper.getView<TextView>(R.id.receive_text)
        val ivReceiveContent = helper.getView<ImageView>(R.id.receive_image)
        val gifReceiveContent = helper.getView<GifImageView>(R.id.receive_gif)
        val llGroupCardContent = helper.getView<LinearLayout>(R.id.ll_group_card_content)//组群卡片
        val llRecommendCardContent = helper.getView<LinearLayout>(R.id.ll_recommend_card_content)//推荐卡片
        val llExpertCardContent = helper.getView<FrameLayout>(R.id.ll_expert_card_content)//专家

        //红包
        val dra = if (item.packGet == 0) R.drawable.bg_item_group_red_bag_top else R.drawable.bg_item_group_red_bag_open_top
        // A packGet of 0 selects the unopened header background. Any other value selects the
        // opened one.
        helper.setBackgroundRes(R.id.ll_red_bag_top_content, dra)

        val groupMain = helper.getView<TextView>(R.id.tv_group_main)
        // The group-owner badge shows only when isAdmin is exactly 1.
        groupMain.visibility = if (item.isAdmin == 1) View.VISIBLE else View.GONE

        //头像、昵称
        if (TextUtils.isEmpty(item.senderImg)) {
            // An empty senderImg loads the default mipmap as both the image and the fallback, so
            // the avatar is never left showing a recycled picture.
            ImageLoaderUtils.load(mContext, R.mipmap.luni2x, R.mipmap.luni2x, ivPrediction)
        } else {
            ImageLoaderUtils.load(mContext, item.senderImg, R.mipmap.luni2x, ivPrediction)
        }
        // The nick is followed by a full-width colon. The text body below builds the same pattern,
        // so the span offsets depend on it being a single character.
        tvSenderName.text = "${item.senderNick}："

        // The flags are tested in this order, so a VIP-join item never shows red-bag or message
        // content even if other flags are also set.
        if (item.vipJoin) {
            llRedBagTipsContent.visibility = View.GONE
            llMsgContent.visibility = View.GONE
            llRedBagContent.visibility = View.GONE
            llGroupCardContent.visibility = View.GONE
            llRecommendCardContent.visibility = View.GONE
            llExpertCardContent.visibility = View.GONE
            llVipJoinContent.visibility = View.VISIBLE
            helper.setText(R.id.tv_vip_join, item.msg.isEmptyDef())
        } else if (item.isShowRedBagMsg) {
            llRedBagTipsContent.visibility = View.VISIBLE
            llMsgContent.visibility = View.GONE
            llRedBagContent.visibility = View.GONE
            llGroupCardContent.visibility = View.GONE
            llRecommendCardContent.visibility = View.GONE
            llExpertCardContent.visibility = View.GONE
            llVipJoinContent.visibility = View.GONE
            // The logged-in user's id is compared with both the sender and the receiver, and each
            // match is replaced by the "me" string.
            val userId = MyApp.userInfo.user.userId
            val sendName = if (userId == item.sendId) getStr(R.string.group_red_bag_me_txt) else item.sendNick
            val getName = if (userId == item.getId) getStr(R.string.group_red_bag_me_txt) else item.getNick
            // The receiver's name fills the first format argument and the sender's name fills the
            // second.
            helper.setText(R.id.tv_receive_msg, String.format(getStr(R.string.group_red_bag_receive_tips_txt), getName, sendName))
        } else if (item.isToolsSend){
            llRedBagTipsContent.visibility = View.GONE
            llMsgContent.visibility = View.GONE
            llRedBagContent.visibility = View.GONE
            llGroupCardContent.visibility = View.GONE
            llRecommendCardContent.visibility = View.GONE
            llExpertCardContent.visibility = View.GONE
            llVipJoinContent.visibility = View.GONE
            // Only the tools sender nick, tool name and icon are filled in. Here msg is treated as
            // the icon's image source rather than as text.
            helper.setText(R.id.tvToolsSendNick, item.senderNick.isEmptyDef())
                    .setText(R.id.tvToolsName, item.toolsName.isEmptyDef())
            ImageLoaderUtils.load(mContext, item.msg, ivToolsIcon)
        } else {
            llRedBagTipsContent.visibility = View.GONE
            llMsgContent.visibility = View.VISIBLE
            llVipJoinContent.visibility = View.GONE

            // The branches are 0 text/emoji, 3 red bag, 8 group card, 14 small GIF, 17 expert card
            // and 18 recommendation card.
            when(item.msgType){
                0 -> {//文字、表情
                    llRedBagContent.visibility = View.GONE
                    llGroupCardContent.visibility = View.GONE
                    llRecommendCardContent.visibility = View.GONE
                    llExpertCardContent.visibility = View.GONE
                    gifReceiveContent.visibility = View.GONE
                    // A msg that exactly equals a key of the local emoji map is drawn as that
                    // image instead of as text.
                    if (ChartBallConstants.localMap.containsKey(item.msg)) {
                        tvReceiveContent.visibility = View.GONE
                        ivReceiveContent.visibility = View.VISIBLE
                        ImageLoaderUtils.setImageResId(ChartBallConstants.localMap[item.msg]!!, ivReceiveContent)
                    } else {
                        tvReceiveContent.visibility = View.VISIBLE
                        ivReceiveContent.visibility = View.GONE
                        // The message counts as an @-mention whenever targetId is non-null. The
                        // mention text is appended after the message.
                        val atFlag = item.targetId != null
                        val atTxt = "@${item.targetNick}"
                        val isAdmin = if (item.isAdmin == 1) getStr(R.string.group_main_txt) else ""
                        val contentStr = "${isAdmin}${item.senderNick}：${item.msg}${if (atFlag) atTxt else ""}"
                        // With isAdmin not 1, senderNick "Tom", msg "hi" and targetNick "Ann", the
                        // text is "Tom：hi@Ann" (length 10). The nick span then covers 0 to 4,
                        // which is the nick plus the colon, and the at span covers 6 to 10. With
                        // isAdmin 1, every offset shifts by 2 to skip the badge text.
                        val spannableString = SpannableString(contentStr)
                        if (item.isAdmin == 1) {
                            // The first two characters are styled as a rounded badge at 0.71 size.
                            // This assumes the group_main_txt prefix is two characters long.
                            spannableString.setSpan(mContext.let { RoundBackgroundColorSpan(it, R.color.base_head_color, R.color.white) }, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            spannableString.setSpan(RelativeSizeSpan(0.71f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        //用户名
                        spannableString.setSpan(ForegroundColorSpan(getCol(mContext, R.color.chat_nick_txt_color)), if (item.isAdmin == 1) 2 else 0, (if (item.isAdmin == 1) 2 else 0) + 1 + item.senderNick?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // The at span starts after the prefix, nick, colon and msg, and it runs to
                        // the end of the string. senderNick and msg are force-unwrapped here, so
                        // both must be non-null.
                        if (atFlag) {
                            spannableString.setSpan(ForegroundColorSpan(getCol(mContext, R.color.chat_at_txt_color)),
                                    if (item.isAdmin == 1) 2 + item.senderNick?.length!! + item.msg?.length!! + 1 else item.senderNick?.length!! + item.msg?.length!! + 1,
                                    contentStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // The text body is shown and tappable only in this non-emoji text case.
                        // Its click reports the adapter position through itemClickListener.
                        tvReceiveContent.text = spannableString
                    }
                }
                // A red-bag message shows only the red-bag block, with msg used as its description
                // text.
                3 -> {
                    //红包
                    llRedBagContent.visibility = View.VISIBLE
                    gifReceiveContent.visibility = View.GONE
                    llGroupCardContent.visibility = View.GONE
                    llRecommendCardContent.visibility = View.GONE
                    llExpertCardContent.visibility = View.GONE
                    tvReceiveContent.visibility = View.GONE
                    ivReceiveContent.visibility = View.GONE
                    //红包说明
                    helper.setText(R.id.tv_red_bag_desc_content, item.msg.isEmptyDef())
                }
                8 -> {
                    //组群卡片
                    llRedBagContent.visibility = View.GONE
                    llGroupCardContent.visibility = View.VISIBLE
                    gifReceiveContent.visibility = View.GONE
                    llRecommendCardContent.visibility = View.GONE
                    llExpertCardContent.visibility = View.GONE
                    tvReceiveContent.visibility = View.GONE
                    ivReceiveContent.visibility = View.GONE
                    var bean: GroupRoomCardBean? = null
                    try {
                        // If the JSON cannot be parsed, the exception is printed and bean stays
                        // null, so none of the card's fields or its click listener are updated.
                        bean = Gson().fromJson(item.msg, GroupRoomCardBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bean != null) {
                        val groupCardHead = helper.getView<CircleImageView>(R.id.iv_group_card_head)
                        ImageLoaderUtils.load(mContext, bean.roomImg.isEmptyDef(), R.mipmap.group_head_bg_def, groupCardHead)
                        // roomType and roomId are copied into locals so the click listener uses
                        // the values parsed for this bind.
                        val roomType = bean.roomType
                        val roomId = bean.roomId
                        helper.setText(R.id.tv_group_card_title, bean.roomName.isEmptyDef())
                                .setText(R.id.tv_group_card_num, "${bean.roomCode}${getStr(R.string.group_msg_room_num)}")
                                .setText(R.id.tv_group_card_desc, bean.roomDes.isEmptyDef())
                                .setOnClickListener(R.id.ll_group_card_content, object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // roomType 1 opens the free group info screen and 2 opens
                                        // the paid one, both passing roomId as groupRoomId. A null
                                        // roomType or any other value does nothing.
                                        roomType?.let {
                                            when(it){
                                                1 -> {
                                                    mContext.startActivity(Intent(mContext, GroupInfoActivity::class.java).putExtra("groupRoomId", roomId))
                                                }
                                                2 -> {
                                                    mContext.startActivity(Intent(mContext, GroupInfoPayActivity::class.java).putExtra("groupRoomId", roomId))
                                                }
                                            }
                                        }
                                    }
                                })
                    }
                }
                14 -> {//小表情
                    llRedBagContent.visibility = View.GONE
                    llGroupCardContent.visibility = View.GONE
                    llRecommendCardContent.visibility = View.GONE
                    llExpertCardContent.visibility = View.GONE
                    gifReceiveContent.visibility = View.VISIBLE
                    tvReceiveContent.visibility = View.GONE
                    ivReceiveContent.visibility = View.GONE
                    // gifId is 1-based, so gifId 1 loads element 0 of localGifIcon.
                    if (item.gifId > 0) {
                        gifReceiveContent.setImageResource(ChartBallConstants.localGifIcon[item.gifId - 1])
                    } else {
                        // A gifId of 0 or less hides the whole message block, leaving only the
                        // avatar and title visible.
                        llMsgContent.visibility = View.GONE
                    }
                }
                17 -> {
                    //专家卡片
                    llRedBagContent.visibility = View.GONE
                    llGroupCardContent.visibility = View.GONE
                    llRecommendCardContent.visibility = View.GONE
                    llExpertCardContent.visibility = View.VISIBLE
                    gifReceiveContent.visibility = View.GONE
                    tvReceiveContent.visibility = View.GONE
                    ivReceiveContent.visibility = View.GONE

                    var bean: ExpertChatInfoBean? = null
                    try {
                        // The same parse pattern as the group card applies: on failure bean stays
                        // null and the expert card keeps its previous contents.
                        bean = Gson().fromJson(item.msg, ExpertChatInfoBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (bean != null) {

                        val expertHead = helper.getView<CircleImageView>(R.id.iv_chat_expert_head)

                        //头像
                        ImageLoaderUtils.load(mContext, bean.photoUrl, R.mipmap.icon_head_default, expertHead)
                        //等级
                        val expertLevel = bean.expertLevel
                        val levelLabView = helper.getView<TextView>(R.id.tvLevelLab)
                        // The level number is rendered into the label view by the shared helper.
                        getExpertLevel(expertLevel, levelLabView)

                        // With BaseViewHolder, setGone(id, true) makes the view visible. So the
                        // consecutive-red tag shows only when contiHit is at least 2, with a null
                        // contiHit counting as 0.
                        helper.setText(R.id.tvExpertNickName, bean.nickName)
                                .setText(R.id.tv_near_total, "${getStr(R.string.betting_item_jin)}${bean.nearTotal}${getStr(R.string.betting_item_zhong)}${bean.nearHit}")
                                .setGone(R.id.tv_red_tips, (bean.contiHit ?: 0) >= 2)
                                .setText(R.id.tv_red_tips, "${bean.contiHit ?: 0}${getStr(R.string.betting_recommend_label_red)}")//连红
                                .setText(R.id.tv_yilv, "${getStr(R.string.betting_shouyilv_txt)}${bean.profitRate}%")//收益率
                                .setText(R.id.tv_month_shenglv, "${getStr(R.string.betting_win_month_txt)}${bean.winRate}%")//胜率
                                .setOnClickListener(R.id.ll_expert_card_content, object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Tapping the card opens the expert page with expertId
                                        // passed as thirdId.
                                        mContext.startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", bean?.expertId))
                                    }
                                })
                    }
                }
                18 -> {
                    //推荐单
                    llRedBagContent.visibility = View.GONE
                    llGroupCardContent.visibility = View.GONE
                    llRecommendCardContent.visibility = View.VISIBLE
                    gifReceiveContent.visibility = View.GONE
                    llExpertCardContent.visibility = View.GONE
                    tvReceiveContent.visibility = View.GONE
                    ivReceiveContent.visibility = View.GONE

                    var bean: GroupRecommendCardBean? = null
                    try {
                        // On a parse failure the recommendation card is left unbound.
                        bean = Gson().fromJson(item.msg, GroupRecommendCardBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bean != null) {
                        //推荐编辑状态
                        getTJType(bean.tjType ?: 0, null, helper.getView<TextView>(R.id.tv_recommend_card_handler_type))
                        // A null price counts as 0, and 0 shows the free-read string instead of an
                        // amount.
                        val price = bean.price ?: 0
                        // getTJType must run first, because this line reads back the text it wrote
                        // and wraps it in square brackets. The black label is shown only when
                        // releaseType is 1.
                        helper.setText(R.id.tv_recommend_card_handler_type, "[${helper.getView<TextView>(R.id.tv_recommend_card_handler_type).text}]")//编辑状态
                                    .setText(R.id.tv_recommend_time, "${bean.lgName} ${bean.matchDateTime}")
                                    .setText(R.id.tv_recommend_match_name, "${bean.homeName} VS ${bean.guestName}")
                                    .setText(R.id.tv_recommend_price, if (price == 0) getStr(R.string.betting_chat_push_free_read) else "${bean.price}${getStr(R.string.user_wjj_bi)}")
                                    .setGone(R.id.tvLabBlack, (bean.releaseType ?: 0) == 1)

                                    .setOnClickListener(R.id.ll_recommend_card_content, object : View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            // The recommendation detail screen receives tjId as
                                            // thirdId.
                                            mContext.startActivity(Intent(mContext, BettingRecommendInfoActivity::class.java).putExtra("thirdId", bean.tjId))
                                        }
                                    })
                    }
                }
            }
        }

        // The avatar and the title row report the same sender data. Null fields are replaced
        // through isEmptyDef before reaching the listener.
        headLayout.setOnClickListener {
            headClickListener?.checkListener(item.senderId.isEmptyDef(), item.senderNick.isEmptyDef(), item.senderImg.isEmptyDef())
        }

        llTitleContent.setOnClickListener {
            headClickListener?.checkListener(item.senderId.isEmptyDef(), item.senderNick.isEmptyDef(), item.senderImg.isEmptyDef())
        }

        // adapterPosition is read at click time, so it reflects the row's current position.
        tvReceiveContent.setOnClickListener {
            itemClickListener?.msgItemClick(helper.adapterPosition)
        }

        // The whole item is passed on, so the receiver can read packGet and the other red-bag
        // fields itself.
        llRedBagContent.setOnClickListener {
            redBagClickListener?.redBagClick(item)
        }
    }

    /**
     * Builds a fresh popup anchored on a view for one sender. Each entry dismisses the popup and
     * then reports the sender through checkListener.
     */
    private fun showPopup(isOpenVip: Boolean, anchor: View, item: GroupMsgChatItemBean) {
        val popupView = View.inflate(mContext, R.layout.item_chart_ball_fragment_popup, null)
        // For the VIP variant the at, report and divider entries are hidden. Otherwise they are
        // shown, and pull-black appears only for a superman.
        if (isOpenVip) {
            popupView.findViewById<View>(R.id.tv_popup_aite).visibility = View.GONE
            popupView.findViewById<View>(R.id.view_line_recommend).visibility = View.GONE
            popupView.findViewById<View>(R.id.tv_popup_report).visibility = View.GONE
            popupView.findViewById<View>(R.id.iv_aite_icon).visibility = View.GONE
        } else {
            popupView.findViewById<View>(R.id.tv_popup_aite).visibility = View.VISIBLE
            popupView.findViewById<View>(R.id.view_line_recommend).visibility = View.VISIBLE
            popupView.findViewById<View>(R.id.tv_popup_report).visibility = View.VISIBLE
            popupView.findViewById<View>(R.id.view_line).visibility = if (isSuperman) View.VISIBLE else View.GONE
            popupView.findViewById<View>(R.id.tv_popup_pull_black).visibility = if (isSuperman) View.VISIBLE else View.GONE
        }
        // The popup wraps its content size and is focusable, so it takes input while open.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // A background drawable is set together with outside-touchable, so that a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        // Measuring with 0, 0 uses an unspecified spec, which gives the anchor's natural size.
        // Only the non-VIP placement uses the measured values.
        anchor.measure(0, 0)
        val ballGroupWidth = anchor.measuredWidth
        val ballGroupHeight = anchor.measuredHeight
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        if (isOpenVip) {
            // The VIP popup is offset up and left by the anchor's laid-out height and width.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - anchor.width, location[1] - anchor.height)
        } else {
            // Anchor at (100, 500), width 200, measured width 200 and measured height 40 gives x =
            // 100 + 100 − 100 = 100 and y = 500 − 40 − 20 + 50 = 490.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.width / 2 - ballGroupWidth / 2, location[1] - ballGroupHeight - ballGroupHeight / 2 + 50)

        }
        //艾特
        popupView.findViewById<View>(R.id.tv_popup_aite).setOnClickListener {
            popupWindow.dismiss()
            // The at callback gets the sender id and nick. The popup is dismissed first, so the
            // listener runs with it already closed.
            checkListener?.atCheckListener(item.senderId.isEmptyDef(), item.senderNick.isEmptyDef())
        }
        //举报
        popupView.findViewById<View>(R.id.tv_popup_report).setOnClickListener {
            popupWindow.dismiss()
            // The report callback receives the same sender id and nick as the at entry.
            checkListener?.jbCheckListener(item.senderId.isEmptyDef(), item.senderNick.isEmptyDef())
        }
        //拉黑
        popupView.findViewById<View>(R.id.tv_popup_pull_black).setOnClickListener {
            popupWindow.dismiss()
            // Code 1 marks the pull-black action for this sender id.
            checkListener?.checkListener(1, item.senderId.isEmptyDef())
        }
        //荐单
        popupView.findViewById<View>(R.id.tv_popup_recommend).setOnClickListener {
            popupWindow.dismiss()
            // Code 2 marks the recommend action.
            checkListener?.checkListener(2, item.senderId.isEmptyDef())
        }
        //开通VIP
        popupView.findViewById<View>(R.id.tv_popup_vip).setOnClickListener {
            popupWindow.dismiss()
            // Code 3 marks the open-VIP action.
            checkListener?.checkListener(3, item.senderId.isEmptyDef())
        }
    }
}
