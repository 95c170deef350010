/*
 * Binds a mixed home feed list where each row's layout comes from its item's itemType: -2 is an
 * advert and menu row, -1 is a match and notice row, and every other type is a news row.
 * onCreateDefViewHolder inflates a layout for the type, and convert sends the row to one of three
 * private binders by that same type. Type 2 and unknown types use their own layouts but bind
 * through the same news path as 1 and 3. The advert binder keeps the single current advert
 * carousel adapter in a field, so rebinding stops the previous carousel before replacing it. News
 * clicks reach the outside only through the listener set by setInformationDetailsJumpListener.
 */
package com.melvavio.newscore.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.mainbean.HotListItemBean
import com.melvavio.data.bean.mainbean.MenuListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.InformationDetailsJumpListener
import com.melvavio.newscore.main.fragment.HomePagerMenuFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.ScrollNoticeBanner

/**
 * childFragmentManager supplies the fragments of the menu pager, so this adapter must be built
 * inside a fragment that owns those children.
 */
class HomePagerHotAdapter(data: List<HotListItemBean>, private val childFragmentManager: FragmentManager) : BaseQuickAdapter<HotListItemBean, BaseViewHolder>(data) {
    /** 资讯点击监听 */
    private var informationDetailsJumpListener: InformationDetailsJumpListener? = null
    /** 广告轮播 */
    private var advertAdapter: HomeAdvertAdapter? = null

    override fun getItemViewType(position: Int): Int {
        // An empty list reports type 0, which falls to the default layout, instead of indexing
        // into an empty list.
        return if (data.size==0) 0 else data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            -2 -> { /*广告*/
                BaseViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_page_advert_layout, parent, false))
            }
            -1 -> { /*赛事*/
                BaseViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_page_match_layout, parent, false))
            }
            1 -> { /*单张大图*/
                BaseViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_layout, parent, false))
            }
            3 ->{ /*三张小图*/
                BaseViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_three_layout, parent, false))
            }
            2 -> { /* 两张小图 */
                BaseViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_two_layout, parent, false))
            }
            else -> { /*默认*/
                BaseViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_def_layout, parent, false))
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HotListItemBean?) {

        if (helper == null || item == null)
            return
        // Dispatches on the holder's view type rather than item.itemType, so binding matches the
        // layout inflated for this holder.
        when (helper.itemViewType) {
            -2 -> {
                /*广告*/
                setAdvertData(helper,item)
            }
            -1 -> {
                /*赛事*/
                setMatchData(helper,item)
            }
            else -> {
                /*单张大图*/
                /* 两张小图 */
                /*三张小图*/
                /*默认*/
                setNewsData(helper,item)
            }
        }
    }

    private fun setAdvertData(helper: BaseViewHolder, item: HotListItemBean) {
        val vpAdvert = helper.getView<ViewPager>(R.id.vpAdvert)
        val llAdvertPoint = helper.getView<LinearLayout>(R.id.llAdvertPoint)
        // Stops the previous carousel's auto scroll before it is replaced, so an old adapter does
        // not keep scrolling after a rebind. If the new list is empty, the old adapter stays in
        // the field and on the pager, but stopped.
        advertAdapter?.stopAutoScrollBanner()
        if (item.advertList != null&&(item.advertList?.size?:0)!=0){
            advertAdapter = HomeAdvertAdapter(mContext,vpAdvert,item.advertList!!,llAdvertPoint,false)
            vpAdvert.adapter = advertAdapter
        }

        val viewPager = helper.getView<ViewPager>(R.id.vpMenu)
        /*暂无数据不显示*/
        if (item.menueIcons != null &&(item.menueIcons?.size?:0)!=0){
            val size = item.menueIcons?.size?:0
            val adapter = BaseTabsAdapter(childFragmentManager)
            // Pages hold four icons each, rounded up; for example, 10 icons give 10 / 4 + 1 = 3
            // pages.
            val num = if (size % 4 == 0) size / 4 else size / 4 + 1
            // One empty title per page, so the tabs adapter has a title for every fragment.
            val titles = Array(num) {""}/*用空字符串填充数组*/
            for (i in titles.indices){
                titles[i] = ""
            }
            adapter.setTitles(titles)
            // With several pages, page i takes icons i*4 to i*4+3, skipping seats past the end.
            // For 10 icons, page 2 gets seats 8 and 9 only. A single page gets the whole list.
            if (num>1){
                for (i in  0 until  num){
                    val listIcons = arrayListOf<MenuListBean>()
                    for (j in 0 until  4){
                        val seat = i*4+j
                        if (size>seat){
                            listIcons.add(item.menueIcons!![seat])
                        }
                    }
                    (HomePagerMenuFragment.newInstance(listIcons)as Fragment).apply{adapter.addFragments(this) }
                }

            }else{
                (HomePagerMenuFragment.newInstance(item.menueIcons!!)as Fragment).apply{adapter.addFragments(this) }
            }
            // Keeps every menu page alive, so swiping never recreates a page's fragment.
            viewPager.offscreenPageLimit = adapter.count
            viewPager.adapter = adapter
            viewPager.currentItem = 0

            val llPointBanner = helper.getView<LinearLayout>(R.id.llPointBanner)
            // Clears old dots before adding new ones, so a rebound row does not pile up
            // indicators.
            llPointBanner?.removeAllViews()
            // Each dot is a 5dp square. Every dot after the first gets a 5dp left gap, and only
            // the first starts enabled to match page 0.
            val viewWidth = mContext.dip2px(5F)
            for (i in 0 until  num){
                val view = View(mContext)
                val layoutParams = LinearLayout.LayoutParams(viewWidth, viewWidth)
                if (i!=0){
                    layoutParams.leftMargin = viewWidth
                }
                view.isEnabled = i == 0
                view.setBackgroundResource(R.drawable.v_lunbo_point_selector)
                view.layoutParams = layoutParams
                llPointBanner?.addView(view)
            }

            (viewPager.getTag(R.id.vpMenu) as? ViewPager.OnPageChangeListener)?.let { viewPager.removeOnPageChangeListener(it) }
            val pageChangeListener = object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The loop runs over the icon count, not the page count. Because position is
                    // below the page count, which never exceeds size, position % size equals
                    // position. Dots past the dot count are null and skipped by the safe calls.
                    for ( i in 0 until  size){
                        llPointBanner?.getChildAt(i)?.isEnabled = i==(position%size)
                    }
                }

            }
            viewPager.addOnPageChangeListener(pageChangeListener)
            viewPager.setTag(R.id.vpMenu, pageChangeListener)
        }

    }

    private fun setMatchData(helper: BaseViewHolder, item: HotListItemBean) {
        val tvBroadcastText = helper.getView<ScrollNoticeBanner>(R.id.tvBroadcastText)
        // The notice banner is filled and started only for a non-empty list. Otherwise the row
        // hides llBroadcast through setGone.
        if (item.notice != null&&(item.notice?.size?:0)!=0){
            tvBroadcastText.setList(item.notice!!)
            tvBroadcastText.startScroll()
        }
        helper
                .setGone(R.id.llBroadcast, item.notice != null&&(item.notice?.size?:0)!=0)
                .setOnClickListener(R.id.tvBroadcastText) { v ->
                    if (item.notice !=null&& item.notice!!.size>tvBroadcastText.getPosition()){
                        // Uses the banner's current position, checked against the list size above,
                        // so the click acts on the notice being shown.
                        val notice = item.notice!![tvBroadcastText.getPosition()];
                        // Only relationType 1 opens the web page, passing relationStr as "showUrl"
                        // and relationTitle as "title". Any other type ignores the click.
                        if (notice.relationType == 1) {
                            mContext.startActivity(Intent(mContext,WebViewH5Activity::class.java)
                                    .putExtra("showUrl",notice.relationStr)
                                    .putExtra("title", notice.relationTitle))
                        }
                    }
                }


        val rvInfoList = helper.getView<RecyclerView>(R.id.rvInfoList)
        // A new horizontal layout manager and a new match adapter are set on every bind, so each
        // row shows only its own matchList.
        val liner = LinearLayoutManager(mContext)
        liner.orientation = LinearLayoutManager.HORIZONTAL
        rvInfoList.layoutManager = liner
        // A null matchList gives an empty row.
        rvInfoList.adapter = HomePagerMatchAdapter(item.matchList ?: arrayListOf())

    }

    private fun setNewsData(helper: BaseViewHolder, item: HotListItemBean) {
        val ivInfoImg = helper.getView<ImageView>(R.id.ivInfoImg)
        // The first image is loaded for every news type. Each string goes through isEmptyDef, and
        // R.mipmap.img_defect is passed as the fallback.
        ImageLoaderUtils.load(mContext, item.smallImage.isEmptyDef(), R.mipmap.img_defect, ivInfoImg)
        // Only type 3 has the second and third image views, so they are looked up only for that
        // type.
        if (item.itemType == 3) {

            val	ivInfoImg2 = helper.getView<ImageView>(R.id.ivInfoImg2)
            val	ivInfoImg3 = helper.getView<ImageView>(R.id.ivInfoImg3)
            ImageLoaderUtils.load(mContext, item.smallImage1.isEmptyDef(), R.mipmap.img_defect, ivInfoImg2)
            ImageLoaderUtils.load(mContext, item.smallImage2.isEmptyDef(), R.mipmap.img_defect, ivInfoImg3)
        }

        helper.setText(R.id.tvInfoTitle, item.newsTitle.isEmptyDef())
                .setText(R.id.tvInfoTime, item.insertTime.isEmptyDef())
                .setOnClickListener(R.id.ll_item_content) {
                    // Passes only the item id. If no listener has been set, the click does
                    // nothing.
                    informationDetailsJumpListener?.jumpDetails(item.id)
                }
    }

    /**
     * Set this before rows can be clicked. Rows bound earlier still see the new listener, because
     * the click reads the field when it fires.
     */
    fun setInformationDetailsJumpListener(informationDetailsJumpListener: InformationDetailsJumpListener) {
        this.informationDetailsJumpListener = informationDetailsJumpListener
    }


}
