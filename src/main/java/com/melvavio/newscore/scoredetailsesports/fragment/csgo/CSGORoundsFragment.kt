/*
 * Shows fifteen numbered round slots, each with an icon for the home team and one for the guest
 * team, plus both team logos. newInstance puts the inputs into the arguments Bundle. init reads
 * them back and calls initView, which binds the slot views and writes the round numbers. initData
 * draws the logos and icons. It runs on the first onResume and again on every upDataChanger call.
 * Each list entry is a code string that picks an icon family, and the team's side together with
 * type picks the blue or yellow variant.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.csgo

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * Fields start from the arguments Bundle and may later be replaced by upDataChanger. The three
 * view lists are filled in initView and indexed 0 to 14 by initData.
 */
class CSGORoundsFragment : BaseFragment() {

    companion object {
        /**
         * Stores every input as an argument so init can read it back. A null side is stored as 0,
         * which matches neither side case in initData, so that team's recognised codes end up
         * passing resource id 0. Null lists and logos are stored as null.
         */
        fun newInstance(
            homeList: ArrayList<String>?,
            guestList: ArrayList<String>?,
            homeSide: Int?,
            guestSide: Int?,
            homeLogo: String?,
            guestLogo: String?,
            type: Int
        ): CSGORoundsFragment {
            val fragment = CSGORoundsFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putStringArrayList("homeList", homeList)
            args.putStringArrayList("guestList", guestList)
            args.putInt("homeSide", homeSide ?: 0)
            args.putInt("guestSide", guestSide ?: 0)
            args.putString("homeLogo", homeLogo)
            args.putString("guestLogo", guestLogo)
            //设置参数Bundle，作为fragment的arguments
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Per-round codes for each team; entry i drives the icon in round slot i.
     */
    private var homeList: ArrayList<String>? = null
    private var guestList: ArrayList<String>? = null
    /**
     * Only 1 and 2 choose a colour in initData; any other value yields resource id 0.
     */
    private var homeSide: Int = 0
    private var guestSide: Int = 0
    private var homeLogo: String? = null
    private var guestLogo: String? = null
    /**
     * With 0, slots are numbered from round 1 and side 2 is drawn in blue. Any other value numbers
     * from round 16 and draws side 1 in blue.
     */
    private var type: Int = 0

    private val roundViewList = ArrayList<TextView>()//局数
    private val homeViewList = ArrayList<ImageView>()//主队情况
    private val guestViewList = ArrayList<ImageView>()//客队情况

    /**
     * Reads back what newInstance stored. getInt gives 0 for a missing key, and the list and logo
     * reads give null when absent. type must be read before initView runs, because initView
     * numbers the rounds from it.
     */
    override fun init() {
        type = requireArguments().getInt("type")
        homeList = requireArguments().getStringArrayList("homeList")
        guestList = requireArguments().getStringArrayList("guestList")
        homeSide = requireArguments().getInt("homeSide")
        guestSide = requireArguments().getInt("guestSide")
        homeLogo = requireArguments().getString("homeLogo")
        guestLogo = requireArguments().getString("guestLogo")
        initView()
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_details_live_csgo_rounds_layout
    }

    /**
     * Nothing is fetched here; all content comes from the arguments or from upDataChanger.
     */
    override fun fetchData() {

    }

    /**
     * Makes onResume call initData only on the first resume; later redraws come from
     * upDataChanger.
     */
    private var isFastLoading = false//是否已加载数据
    /**
     * Replaces every field, mapping null sides to 0 as newInstance does, then redraws the logos
     * and icons at once. Round numbers are written only in initView, so a new type here changes
     * icon colours but not the labels. initData calls requireView, which throws
     * IllegalStateException if the view does not exist yet. isFastLoading is left as it is, so a
     * call before the first resume is followed by one more initData there.
     */
    fun upDataChanger(
        homeList: ArrayList<String>?,
        guestList: ArrayList<String>?,
        homeSide: Int?,
        guestSide: Int?,
        homeLogo: String?,
        guestLogo: String?,
        type: Int
    ) {
        this.homeList =homeList
        this.guestList =guestList
        this.homeSide=homeSide?:0
        this.guestSide=guestSide?:0
        this.homeLogo=homeLogo
        this.guestLogo=guestLogo
        this.type=type
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
            isFastLoading = true
        }
    }

    /**
     * Collects the slots in layout order, so list index i is the i-th slot of each row; initData
     * relies on this order. Entries are appended, so each call adds fifteen more to each list.
     */
    private fun initView() {
        //局数
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound1))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound2))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound3))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound4))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound5))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound6))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound7))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound8))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound9))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound10))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound11))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound12))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound13))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound14))
        roundViewList.add(requireView().findViewById<TextView>(R.id.tvRound15))
        //家
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound1))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound2))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound3))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound4))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound5))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound6))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound7))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound8))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound9))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound10))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound11))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound12))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound13))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound14))
        homeViewList.add(requireView().findViewById<ImageView>(R.id.ivHomeRound15))
        //客
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound1))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound2))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound3))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound4))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound5))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound6))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound7))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound8))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound9))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound10))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound11))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound12))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound13))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound14))
        guestViewList.add(requireView().findViewById<ImageView>(R.id.ivGuestRound15))

        //type为0时从第1局开始编号，否则从第16局开始
        var start = if (type == 0) {
            1
        } else {
            16
        }

        // Example: type 1 gives start 16, so slot 0 shows 16 and slot 14 shows 30; type 0 gives 1
        // to 15.
        for (i in 0..14) {
            roundViewList[i].text = "${start + i}"
        }


    }


    /**
     * Redraws both logos and both icon rows from the current fields. It needs initView to have
     * filled the view lists first.
     */
    private fun initData() {
        //家
        ImageLoaderUtils.setImageResId(R.mipmap.icn_default_cs, requireView().findViewById<ImageView>(R.id.ivHomeLogo))
        //客
        ImageLoaderUtils.setImageResId(R.mipmap.icn_default_cs, requireView().findViewById<ImageView>(R.id.ivGuestLogo))
        ImageLoaderUtils.load(
            mContext,
            homeLogo,
            R.mipmap.icn_default_cs,
            requireView().findViewById<ImageView>(R.id.ivHomeLogo)
        )
        ImageLoaderUtils.load(
            mContext,
            guestLogo,
            R.mipmap.icn_default_cs,
            requireView().findViewById<ImageView>(R.id.ivGuestLogo)
        )

        //家
        if(homeList?.size==0||null==homeList){
            homeViewList.forEach { ima ->
                ima.setImageDrawable(null)
            }
        }else {
            val size =
                homeList?.size ?: 0
            for (index in 0 until size) {
                // Codes 1 and 2 share one icon set, and 3, 4 and 5 each have their own. Any other
                // code clears the slot.
                when (this.homeList?.get(index)) {
                    "1", "2" -> {//击杀胜利
                        // Colour comes from side and type together. Example: homeSide 1 with type
                        // 0 gives icon_eliminate_yellow, and with type 1 gives
                        // icon_eliminate_blue; homeSide 2 is the reverse. A side other than 1 or 2
                        // gives 0, which is passed on to setImageResId.
                        var image = when (homeSide) {
                            1 -> if (type != 0) R.mipmap.icon_eliminate_blue else R.mipmap.icon_eliminate_yellow
                            2 -> if (type == 0) R.mipmap.icon_eliminate_blue else R.mipmap.icon_eliminate_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, homeViewList[index])
                    }
                    "3" -> {//爆炸胜利
                        // Same colour rule as above, applied to the blast icons.
                        var image = when (homeSide) {
                            1 -> if (type != 0) R.mipmap.icon_blast_blue else R.mipmap.icon_blast_yellow
                            2 -> if (type == 0) R.mipmap.icon_blast_blue else R.mipmap.icon_blast_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, homeViewList[index])
                    }
                    "4" -> {//爆破胜利
                        // Same colour rule, applied to the demolition icons.
                        var image = when (homeSide) {
                            1 -> if (type != 0) R.mipmap.icon_demolition_blue else R.mipmap.icon_demolition_yellow
                            2 -> if (type == 0) R.mipmap.icon_demolition_blue else R.mipmap.icon_demolition_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, homeViewList[index])
                    }
                    "5" -> {//时间胜利
                        // Same colour rule, applied to the time icons.
                        var image = when (homeSide) {
                            1 -> if (type != 0) R.mipmap.icon_time_blue else R.mipmap.icon_time_yellow
                            2 -> if (type == 0) R.mipmap.icon_time_blue else R.mipmap.icon_time_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, homeViewList[index])
                    }
                    else -> {
                        homeViewList[index].setImageDrawable(null)
                    }
                }
            }
        }

        //客
        if(guestList?.size==0||null==guestList){
            guestViewList.forEach { ima ->
                ima.setImageDrawable(null)
            }
        }else {
            val size =
                guestList?.size ?: 0
            for (index in 0 until size) {
                // The !! relies on the null check just above, since this branch is reached only
                // when guestList was non-null.
                when (guestList!![index]) {
                    "1", "2" -> {//击杀胜利
                        // Example: guestSide 2 with type 0 gives icon_eliminate_blue, and with any
                        // other type gives icon_eliminate_yellow.
                        var image = when (guestSide) {
                            1 -> if (type != 0) R.mipmap.icon_eliminate_blue else R.mipmap.icon_eliminate_yellow
                            2 -> if (type == 0) R.mipmap.icon_eliminate_blue else R.mipmap.icon_eliminate_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, guestViewList[index])
                    }
                    "3" -> {//爆炸胜利
                        var image = when (guestSide) {
                            1 -> if (type != 0) R.mipmap.icon_blast_blue else R.mipmap.icon_blast_yellow
                            2 -> if (type == 0) R.mipmap.icon_blast_blue else R.mipmap.icon_blast_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, guestViewList[index])
                    }
                    "4" -> {//爆破胜利
                        var image = when (guestSide) {
                            1 -> if (type != 0) R.mipmap.icon_demolition_blue else R.mipmap.icon_demolition_yellow
                            2 -> if (type == 0) R.mipmap.icon_demolition_blue else R.mipmap.icon_demolition_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, guestViewList[index])
                    }
                    "5" -> {//时间胜利
                        var image = when (guestSide) {
                            1 -> if (type != 0) R.mipmap.icon_time_blue else R.mipmap.icon_time_yellow
                            2 -> if (type == 0) R.mipmap.icon_time_blue else R.mipmap.icon_time_yellow
                            else -> 0
                        }
                        ImageLoaderUtils.setImageResId(image, guestViewList[index])
                    }
                    else -> {
                        guestViewList[index].setImageDrawable(null)
                    }

                }
            }
        }
    }
}
