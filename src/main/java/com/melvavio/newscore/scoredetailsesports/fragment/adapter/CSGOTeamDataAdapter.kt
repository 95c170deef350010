/*
 * Binds player rows for one CS:GO team. isHome picks the blue or yellow icon and tint set for
 * every row, and setStart switches all rows between two layouts by redrawing the whole list. When
 * isStart is true, a row shows weapon, equipment, a health bar, kills, assists, deaths and
 * economy. Otherwise it shows kill/death, hs, adr and kast. The name and rating texts bound first
 * are set in both modes.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.adapter

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistesportsbean.RoundPlayerData
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 *description :CS-GO 球队数据
 */
class CSGOTeamDataAdapter(data: MutableList<RoundPlayerData>,private val isHome:Boolean) : BaseQuickAdapter<RoundPlayerData, BaseViewHolder>(R.layout.item_datails_live_csgo_team_layout, data){

    /**
     * Defaults to false, so rows use the non-started layout until setStart(true) is called.
     */
    private var isStart = false
    /**
     * convert reads isStart only at bind time, so without notifyDataSetChanged the rows already on
     * screen would keep the old layout.
     */
    fun setStart(isStart: Boolean){
        this.isStart = isStart
        this.notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: RoundPlayerData?) {
        if (helper!=null&&item!=null){
            // llData1 and llData2 always get opposite visibility from isStart; tvRating2 shows adr
            // rather than rating.
            helper.setGone(R.id.llData1,!isStart)
                .setGone(R.id.llData2,isStart)
                .setText(R.id.tvTeamName,item.playerName.isEmptyDef())
                .setText(R.id.tvTeamName2,item.playerName.isEmptyDef())
                .setText(R.id.tvRating,"${item.rating}")
                .setText(R.id.tvRating2,"${item.adr}")

            if (isStart){
                helper.getView<ImageView>(R.id.ivArms).let {
                    ImageLoaderUtils.load(mContext,item.weaponLogo,it)
                    // SRC_ATOP draws the team colour only over the non-transparent pixels of the
                    // weapon image, so the icon keeps its shape.
                    it.setColorFilter(getCol(mContext, if (isHome)R.color.base_head_color else R.color.color_FFB33A), PorterDuff.Mode.SRC_ATOP)
                }
                // The slot is shown unless all three flags are exactly false; a null flag counts
                // as not false and keeps it visible.
                helper.setGone(R.id.ivProtect,item.defusekit!=false||item.helmet!=false||item.kevlar!=false)

                // Only one icon is set, in the order defusekit, helmet, kevlar; for example,
                // helmet and kevlar both true gives the helmet icon.
                when{
                    item.defusekit==true -> ImageLoaderUtils.setImageResId(if (isHome)R.mipmap.icon_demolition_blue else R.mipmap.icon_demolition_yellow,helper.getView(R.id.ivProtect))
                    item.helmet==true -> ImageLoaderUtils.setImageResId(if (isHome)R.mipmap.icon_protect_b_blue else R.mipmap.icon_protect_b_yellow,helper.getView(R.id.ivProtect))
                    item.kevlar==true -> ImageLoaderUtils.setImageResId(if (isHome)R.mipmap.icon_protect_a_blue else R.mipmap.icon_protect_a_yellow,helper.getView(R.id.ivProtect))
                }

                // A null hp counts as 0. For example, hp 45 gives the green bar, 25 gives yellow,
                // and 15 or null gives red.
                helper.getView<ProgressBar>(R.id.pbHp).let {
                    when{
                        (item.hp?:0f)>30f ->  it.progressDrawable = R.drawable.pro_cs_green_bg.getDra()
                        (item.hp?:0f) in 21f..30f -> it.progressDrawable = R.drawable.pro_cs_yellow_bg.getDra()
                        (item.hp?:0f)<=20f -> it.progressDrawable = R.drawable.pro_cs_red_bg.getDra()
                    }
                    // Progress takes the truncated value, so 72.9 becomes 72. The bar hides only
                    // when hp is exactly 0f, so a null hp keeps it visible at zero.
                    it.progress = (item.hp?:0f).toInt()
                    it.visibility = if (item.hp==0f) View.GONE else View.VISIBLE
                }

                // The row background marks a player whose hp is exactly 0f with a separate colour.
                helper.setText(R.id.tvKD,"${item.kill}/${item.death}")
                    .setText(R.id.tvNumber,"${(item.hp?:0f).toInt()}")
                    .setText(R.id.tvMoney,"${item.economy}")
                    .setText(R.id.tvK,"${item.kill}")
                    .setText(R.id.tvA,"${item.assists}")
                    .setText(R.id.tvD,"${item.death}")
                    .setBackgroundColor(R.id.llData2, getCol(mContext, if (item.hp==0f)R.color.analysis_item_title_color else R.color.white))
            }else{
                // The non-started layout adds a percent sign to hs and kast but not to adr.
                helper.setText(R.id.tvKD,"${item.kill}/${item.death}")
                    .setText(R.id.tvKill,"${item.hs}%")
                    .setText(R.id.tvARD,"${item.adr}")
                    .setText(R.id.tvKAST,"${item.kast}%")
            }
        }
    }

}
