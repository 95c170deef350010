/*
 * Binds each room item in the home list to its row. Background, expert level, match state and
 * avatar go through shared helpers. Price, room name, team names and the expert's record are set
 * on the holder in one chained call. A tap on a row passes the holder's current adapter position
 * to the listener registered through setViewChildClickListener.
 */
package com.melvavio.newscore.jiuba.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getJiubaExpertLevel
import com.melvavio.newscore.getJiubaHeadBg
import com.melvavio.newscore.getJiubaState
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class JiubaHomeListAdapter(data: MutableList<JiuBaItemBean>) : BaseQuickAdapter<JiuBaItemBean, BaseViewHolder>(R.layout.item_jiuba_home_list_item_layuout, data) {

    /**
     * Stays null until setViewChildClickListener is called, and row taps are ignored until then.
     */
    private var clickListener: ViewChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: JiuBaItemBean?) {
        helper?.apply {
            if (item != null) {
                getJiubaHeadBg(item.roomBg, getView(R.id.rivPicBackground))
                getJiubaExpertLevel(item.expertInfo?.lv, getView(R.id.ivLevel))
                // Receives the sport type, the match's raw status and its kick-off time, plus the
                // period text and progress views, so it can show the live state.
                getJiubaState(item.sportType, item.matchInfo?.statusOrigin,
                   item.matchInfo?.kpTime,
                        getView(R.id.tvPeriod),getView(R.id.pbcLoading))
                ImageLoaderUtils.load(mContext,item.expertInfo?.photoUrl, R.mipmap.icon_head_default, getView(R.id.ivHead))
                // A null price or "0" shows the free label; any other price is the amount followed
                // by the currency label, so "50" becomes "50" plus user_wjj_bi. setGone shows a
                // view when its flag is true, so llTeam appears only when matchInfo is present.
                setText(R.id.tvCount,isEmptyDef(item.popularTotal))
                        .setText(R.id.tvPrice,if (item.price == null || item.price == "0"){
                            R.string.jiuba_me_center_create_room_player_type_free.getStr()
                        }else{
                            item.price+R.string.user_wjj_bi.getStr()
                        })
                        .setText(R.id.tvName,isEmptyDef(item.roomName))
                        .setGone(R.id.llTeam,item.matchInfo != null)
                        .setText(R.id.tvGuTeam,isEmptyDef(if (item.sportType!=null && item.sportType==0){
                            // When sportType is 0 the two names are swapped: tvGuTeam shows hoTeam
                            // and tvHoTeam shows guTeam. For any other or null sportType, each
                            // view shows its own team.
                            item.matchInfo?.hoTeam
                        }else{
                            item.matchInfo?.guTeam
                        })).setText(R.id.tvHoTeam,isEmptyDef(if (item.sportType!=null && item.sportType==0){
                    item.matchInfo?.guTeam
                }else{
                    // The record block stays visible if either bestScore or maxRed is non-null,
                    // and each label shows only when its own value is non-empty.
                    item.matchInfo?.hoTeam
                        })).setText(R.id.tvNick,isEmptyDef(item.expertInfo?.nickName))
                        .setGone(R.id.llRecordContent,!(item.expertInfo?.bestScore == null &&
                                item.expertInfo?.maxRed == null)).setGone(R.id.tvWinLabel,!TextUtils.isEmpty(item.expertInfo?.bestScore)).setGone(R.id.tvRedLabel,!TextUtils.isEmpty(item.expertInfo?.maxRed))
                        .setText(R.id.tvRecommendBest,if (!TextUtils.isEmpty(item.expertInfo?.bestScore)){
                            // bestScore is read as two numbers joined by "-", and each number is
                            // placed around the zhong label; for example, "8-6" becomes "8", the
                            // label, then "6".
                            item.expertInfo?.bestScore?.split("-")!![0]+ R.string.betting_item_zhong.getStr()+
                                    item.expertInfo?.bestScore?.split("-")!![1]
                        }else{
                            ""
                        })
                        .setText(R.id.tvRecommendRed,item.expertInfo?.maxRed + R.string.betting_recommend_label_red.getStr())
                // The listener field and adapterPosition are read when the row is tapped, not when
                // it is bound, so the position stays correct after rows are inserted or removed.
                itemView.setOnClickListener{
                    clickListener?.onClick(helper.adapterPosition)
                }
            }
        }

    }

    /**
     * Replaces any earlier listener, and because the click lambdas read the field at tap time, the
     * new one also applies to rows already bound.
     */
    fun setViewChildClickListener(vewChildClickListener: ViewChildClickListener) {
        clickListener = vewChildClickListener
    }

}
