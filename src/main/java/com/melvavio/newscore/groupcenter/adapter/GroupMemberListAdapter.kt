/*
 * Lists the members of a group chat with swipe-to-reveal actions. Rows with itemType 0 are members
 * wrapped in a SlideLayout whose menu holds an @ button, a remove or enable/disable button and a
 * blacklist button; rows with itemType 1 are section headers. Which buttons appear depends on
 * comparing the current user from MyApp.userInfo with the admin found while binding and with the
 * super-admin ids passed to setSuperAdminId. Button taps report an action code, the forbid state
 * and the position to the MemberRemoveListener, which carries out the action. The adapter also
 * remembers the one open SlideLayout, so dragging another row closes it.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupMemberListDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.MemberRemoveListener
import com.melvavio.newscore.listener.OnStateChangeListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.SlideLayout
import de.hdodenhof.circleimageview.CircleImageView

class GroupMemberListAdapter(val isPay: Boolean, data: List<GroupMemberListDataBean>) : BaseQuickAdapter<GroupMemberListDataBean, BaseViewHolder>(data) {

    private var memberRemoveListener: MemberRemoveListener? = null

    fun setMemberRemoveListener(memberRemoveListener: MemberRemoveListener) {
        this.memberRemoveListener = memberRemoveListener
    }

    /**
     * The ids are copied into the adapter's own list, so later changes to the caller's list have
     * no effect. Button visibility is only worked out in convert, so rows already on screen keep
     * their old buttons until they are bound again.
     */
    fun setSuperAdminId(superAdminId: List<String>) {
        this.superAdminId.clear()
        this.superAdminId.addAll(superAdminId)
    }

    /**
     * Set only as a side effect of binding a row whose isAdmin is 1, and never reset. Its value
     * while binding a given row depends on which rows were bound before it; it is null until an
     * admin row has been bound.
     */
    private var adminId: String? = null

    private val superAdminId: ArrayList<String> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            0 -> {
                return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_member, parent, false))
            }
            1 -> {
                return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_member_type, parent, false))
            }
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: GroupMemberListDataBean?) {
        if (helper == null || item == null)
            return
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.tv_member_name, isEmptyDef(item.nickName))
                val headIcon = helper.getView<CircleImageView>(R.id.iv_member_icon)
                ImageLoaderUtils.load(mContext, isEmptyDef(item.memberImg), R.mipmap.luni2x, headIcon)

                val atTV: TextView = helper.getView(R.id.tv_member_aate)
                val removeTV: TextView = helper.getView(R.id.tv_member_remover)
                val statusTV: TextView = helper.getView(R.id.tv_member_disable)
                val pullBlackTV: TextView = helper.getView(R.id.tv_member_pull_black)

                // In pay groups, isForbid "1" means the member is forbidden. The remove button
                // then shows the enable text, and the disabled badge is visible; otherwise it
                // shows the disable text and the badge is gone. Outside pay groups the layout's
                // own text and badge state are left as they are.
                if (isPay) {
                    removeTV.text = getStr(if ("1" == item.isForbid) R.string.group_match_pay_chart_member_enable_txt else R.string.group_match_pay_chart_member_disable_txt)
                    statusTV.visibility = if ("1" == item.isForbid) View.VISIBLE else View.GONE
                }

                if (item.isAdmin == 1) {
                    adminId = item.memberId
                }
                // Remove is offered when the current user is the admin, or is a super admin
                // looking at someone else's row. Admin and super-admin rows never get it. Example:
                // the current user "7" is a super admin and the row is "9" with isAdmin 0 and
                // isSuperAdmin 0, so the button is visible. On row "7" itself the second clause
                // fails, and unless the user is also the admin, the button is hidden.
                if ((adminId != null && adminId == MyApp.userInfo.user.userId) || (superAdminId.contains(MyApp.userInfo.user.userId) && !item.memberId.equals(MyApp.userInfo.user.userId))) {
                    removeTV.visibility = if (item.isAdmin == 1 || item.isSuperAdmin == 1) View.GONE else View.VISIBLE
                } else {
                    removeTV.visibility = View.GONE
                }
                // The @ button is hidden only on the current user's own row.
                atTV.visibility = if (item.memberId.equals(MyApp.userInfo.user.userId)) View.GONE else View.VISIBLE
                // The blacklist button appears only for a super admin, and never on their own row.
                pullBlackTV.visibility = if (superAdminId.contains(MyApp.userInfo.user.userId) && !item.memberId.equals(MyApp.userInfo.user.userId)) View.VISIBLE else View.GONE

                val slideLayout: SlideLayout = helper.getView(R.id.slide_layout)
                // A recycled holder may still have an open menu from another row, so the menu is
                // closed on every bind.
                slideLayout.closeMenu()
                slideLayout.setOnStateChangeListener(object : OnStateChangeListener {
                    // The opened layout becomes the single tracked open row.
                    override fun onOpen(slideLayout: SlideLayout) {
                        this@GroupMemberListAdapter.slideLayout = slideLayout
                    }

                    override fun onMove(slideLayout: SlideLayout) {
                        // 某一个在滑动的时候，判断当前控制的条目是否处于open的状态，
                        if (this@GroupMemberListAdapter.slideLayout != null) {
                            if (this@GroupMemberListAdapter.slideLayout != slideLayout) {
                                // 当前处于open状态的条目不是正在被拖动的，就把当前处于open状态的条目关闭
                                this@GroupMemberListAdapter.slideLayout!!.closeMenu()
                            }
                        }
                    }

                    // The reference is cleared only if the closing layout is the tracked one, so
                    // closing some other menu does not drop the record of the menu that is still
                    // open.
                    override fun onClose(slideLayout: SlideLayout) {
                        if (this@GroupMemberListAdapter.slideLayout == slideLayout) {
                            this@GroupMemberListAdapter.slideLayout = null
                        }
                    }
                })
                helper.setOnClickListener(R.id.tv_member_aate, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The action codes are 2 for @, 1 for remove or enable/disable, and 3 for
                        // blacklist; blacklist always passes false for the forbid flag.
                        // helper.position is read when the button is tapped, not when the row is
                        // bound.
                        if (memberRemoveListener != null) memberRemoveListener!!.memberRemove(2, "1" == item.isForbid, helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_member_remover, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (memberRemoveListener != null) memberRemoveListener!!.memberRemove(1, "1" == item.isForbid, helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_member_pull_black, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (memberRemoveListener != null) memberRemoveListener!!.memberRemove(3, false, helper.position)
                    }
                })
            }
            1 -> {
                // A pinyin of "AAAAA" marks the header that shows the admin title string instead
                // of the raw text.
                if ("AAAAA" == item.pinyin) {
                    helper.setText(R.id.tv_type, getStr(R.string.group_admin_name_txt))
                } else
                    helper.setText(R.id.tv_type, isEmptyDef(item.pinyin))
            }
        }
    }

    /**
     * A single reference shared by all rows: set in onOpen, cleared in onClose, and used by onMove
     * to close whichever menu is open when a different row starts sliding.
     */
    private var slideLayout: SlideLayout? = null
}
