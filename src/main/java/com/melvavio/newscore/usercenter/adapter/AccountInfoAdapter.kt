/*
 * Binds each AccountDataBean into an account-record row with a computed income or discount line
 * and an expandable detail list. The expanded state lives on the bean as isOpen, so a tap flips
 * the flag and a full refresh rebinds every row from it. Taps on the detail list or the row go to
 * the info listener, and binding the last position calls the pull-up listener; while either is
 * null its events do nothing.
 */
package com.melvavio.newscore.usercenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.AccountDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoTypeListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class AccountInfoAdapter(data:MutableList<AccountDataBean>) : BaseQuickAdapter<AccountDataBean, BaseViewHolder>(R.layout.item_account_info_lyout,data){
    private var listener:BettingRecommendInfoTypeListener?=null
    private var pullUpLoading : PullUpLoadingListener? = null
    override fun convert(helper: BaseViewHolder?, item: AccountDataBean?) {
        if (helper!=null && item!=null){
            // Income takes priority over discount: with inCome "5" and discount "2", only the
            // income label plus "5" is shown. If both are empty, tvMoneyNew is blank.
            var str = ""
            if (!TextUtils.isEmpty(item.inCome)){//收益
                str = getStr(R.string.user_account_discount_income)+item.inCome
            }else if (!TextUtils.isEmpty(item.discount)){//优惠
                str = getStr(R.string.user_account_discount_discount)+item.discount
            }
            // The arrow points up while the row is expanded and down while it is collapsed.
            ImageLoaderUtils.setImageResId(if (item.isOpen) R.mipmap.tuijie_icon_shang else R.mipmap.tuijie_icon_down,helper.getView<View>(R.id.ivDiscountArrow) as ImageView)
            // setGone(id, true) shows a view and false hides it. So the text block appears only
            // when tk is set, the recommendation section only when tjId is set, the arrow only
            // when detail is set, and the list only while isOpen is true.
            helper.setText(R.id.tvTitle,isEmptyDef(item.info))
                .setText(2131299553,isEmptyDef(item.createTime))
                .setText(R.id.tvContent,isEmptyDef(item.amount))
                .setGone(R.id.llBlackDesc,!TextUtils.isEmpty(item.tk))
                .setText(R.id.tvBlackTxt,isEmptyDef(item.tk))
                .setGone(R.id.llDiscountContent,!TextUtils.isEmpty(item.tjId))
                .setText(R.id.tvTjId,getStr(R.string.user_account_discount_tj_id)+item.tjId)
                .setText(R.id.tvMoneyOld,getStr(R.string.user_account_discount_tj_money)+item.tjPrice)
                .setText(R.id.tvMoneyNew,str)
                .setGone(R.id.ivDiscountArrow,!TextUtils.isEmpty(item.detail))
                .setGone(R.id.llDiscountListContent,item.isOpen)
                .setText(R.id.tvDiscountList,isEmptyDef(item.detail))
                .setOnClickListener(R.id.llOpenContent,object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // Rows without detail cannot expand. notifyDataSetChanged rebinds all
                        // rows, so the arrow and the list follow the new flag.
                        if (!TextUtils.isEmpty(item.detail)){
                            item.isOpen = !item.isOpen
                            notifyDataSetChanged()
                        }
                    }
                })
                .setOnClickListener(R.id.llDiscountListContent,object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // The emptiness check makes tjId non-null before the !!.
                        if (!TextUtils.isEmpty(item.tjId)){
                            if (listener!=null){
                                listener!!.onInfoJump(item.tjId!!,item.sportType,item.tjType)
                            }
                        }
                    }
                })
            // This makes the same jump as the detail list, so a tap anywhere on the row opens the
            // recommendation.
            helper.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    if (!TextUtils.isEmpty(item.tjId)){
                        if (listener!=null){
                            listener!!.onInfoJump(item.tjId!!,item.sportType,item.tjType)
                        }
                    }
                }
            })

        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This runs on every bind of the last position, including rebinds after
        // notifyDataSetChanged, and before that row itself is bound.
        if (position == itemCount - 1) {
            if (pullUpLoading != null) {
                pullUpLoading?.onPullUpLoading()
            }
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener){
        this.pullUpLoading = pullUpLoading
    }
    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoTypeListener){
        listener = bettingRecommendInfoListener
    }
}
