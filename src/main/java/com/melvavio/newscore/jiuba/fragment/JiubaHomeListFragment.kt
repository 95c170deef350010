/*
 * Shows the bar room list screen: a swipe-refreshable two-column grid whose first row is a header
 * card for a featured room. Each onResume or pull-to-refresh asks the presenter for data, and the
 * presenter answers with responseData or noData. responseData then reads the list back through
 * getData. The first item fills the header views cached at setup, the rest fill the grid, and
 * tapping either one opens that room's chat screen, or the login screen when signed out.
 */
package com.melvavio.newscore.jiuba.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getJiubaExpertLevel
import com.melvavio.newscore.getJiubaHeadBg
import com.melvavio.newscore.getJiubaState
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.jiuba.adapter.JiubaHomeListAdapter
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundImageView

/**
 *   "酒吧"  -- > "列表"
 */
class JiubaHomeListFragment : ViewFragment<IBaseContract.IJiubaHomeListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {


    /**
     * The adapter is built on this list, which holds every item after the first. It is cleared and
     * refilled in place before each notify.
     */
    private val dataList: ArrayList<JiuBaItemBean> = ArrayList()
    private var adapter: JiubaHomeListAdapter? = null
    //头部view 参数
    private var llHeadViewContent: LinearLayout? = null//内容布局
    /**
     * Stays null until a header item arrives, and keeps the last header's id after noData hides
     * the header.
     */
    private var headRoomId: String? = null //担任的房间id，进入聊天室使用
    private var rivPicBackground: RoundImageView? = null //房间图普通状态下的背景，背景图，角部
    private var tvHotCount: TextView? = null //房间总热度值
    private var tvPrice: TextView? = null //房间价格（普通状态下角部）
    private var tvName: TextView? = null //房间名称，背景图中间
    private var tvHomeName: TextView? = null //主队名
    private var tvGuestName: TextView? = null //客队名
    private var ivHomeLogo: ImageView? = null //主队图标
    private var ivGuestLogo: ImageView? = null //客队图标
    /**
     * These header views are looked up once in initView and written by setHeadData. They stay null
     * until init has run.
     */
    private var tvDateTime: TextView? = null
    private var tvState: TextView? = null
    private var ivSecondIcon: ProgressBar? = null
    private var llMatchContent: LinearLayout? = null
    private var ivHeadIcon: ImageView? = null
    private var ivLevel: ImageView? = null
    private var tvExpertName: TextView? = null
    private var llLatelyWinContent: LinearLayout? = null
    private var tvLabelLatelyWin: TextView? = null
    private var llMaxRedContent: LinearLayout? = null
    private var tvLabelMaxRed: TextView? = null

    companion object {
        fun newInstance(): JiubaHomeListFragment = JiubaHomeListFragment()
    }
    override fun getViewResId(): Int = R.layout.fragment_jiuba_home_list_layout

    override fun initPresenter(): IBaseContract.IJiubaHomeListPresenter = JiubaHomeListPresenter(this)

    /**
     * Left empty because loading starts from onResume instead, so the list is fetched again each
     * time the fragment resumes.
     */
    override fun fetchData() {}

    /**
     * initView must run before initEvent, because initEvent attaches listeners to the adapter and
     * header layout that initView creates.
     */
    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, 2)
        adapter = JiubaHomeListAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        //头部view
        val headerView = View.inflate(mContext, R.layout.item_jiuba_home_list_top_item_layuout, null)
        // Header views are kept in fields so that setHeadData can update them on every response
        // without looking them up again.
        llHeadViewContent = headerView.findViewById(R.id.llHeadViewContent)
        rivPicBackground = headerView.findViewById(R.id.rivPicBackground)
        tvHotCount = headerView.findViewById(R.id.tvHotCount)
        tvPrice = headerView.findViewById(R.id.tvPrice)
        tvName = headerView.findViewById(R.id.tvName)
        tvHomeName = headerView.findViewById(R.id.tvHomeName)
        tvGuestName = headerView.findViewById(R.id.tvGuestName)
        ivHomeLogo = headerView.findViewById(R.id.ivHomeLogo)
        ivGuestLogo = headerView.findViewById(R.id.ivGuestLogo)
        tvDateTime = headerView.findViewById(R.id.tvDateTime)
        tvState = headerView.findViewById(R.id.tvState)
        ivSecondIcon = headerView.findViewById(R.id.ivSecondIcon)
        llMatchContent = headerView.findViewById(R.id.llMatchContent)
        ivHeadIcon = headerView.findViewById(R.id.ivHeadIcon)
        ivLevel = headerView.findViewById(R.id.ivLevel)
        tvExpertName = headerView.findViewById(R.id.tvExpertName)
        llLatelyWinContent = headerView.findViewById(R.id.llLatelyWinContent)
        tvLabelLatelyWin = headerView.findViewById(R.id.tvLabelLatelyWin)
        llMaxRedContent = headerView.findViewById(R.id.llMaxRedContent)
        tvLabelMaxRed = headerView.findViewById(R.id.tvLabelMaxRed)
        //添加头部
        adapter?.addHeaderView(headerView)
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // headRoomId is read at click time, so the header opens the room from the latest response
        // rather than the one present when the listener was set.
        llHeadViewContent?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                jumpChatRoomActivity(headRoomId)
            }

        })
        adapter?.setViewChildClickListener(object : ViewChildClickListener{
            override fun onClick(position: Int) {
                // 列表第一项是头部，数据下标需减一
                jumpChatRoomActivity(dataList.get(position - 1).roomId)
            }
        })
    }

    /**
     * 跳转到聊天室
     */
    private fun jumpChatRoomActivity(roomId: String?) {
        // When not logged in, only the login screen opens, and the chosen room id is not passed to
        // it.
        if (isLogin()) {
            // The room id travels under the "thirdId" key, and a null id is still put into the
            // intent.
            startActivity(Intent(mContext, JiubaChatRoomActivity::class.java).putExtra("thirdId", roomId))

        } else {
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    private fun initData() {
        mPresenter.requestData()
    }

    /**
     * 获取列表数据成功
     */
    override fun responseData() {
        // Marks success first, which hides the loading, empty and error panels and stops the
        // refresh spinner.
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        val data = mPresenter.getData()
        // Index 0 goes to the header and the rest to the grid, so a response of 5 rooms gives 1
        // header card and 4 grid cells.
        var i = 0
        while (i < data.size) {
            if (i == 0) {
                setHeadData(data.get(i))
            } else {
                dataList.add(data.get(i))
            }
            i++
        }
        adapter?.notifyDataSetChanged()
        // The reported count includes the header item, so the 5-room example reports "5", not "4".
        countListener?.onClick(data.size.toString())
    }

    /**
     * 没有数据
     */
    override fun noData() {
        // Shows the empty panel and stops the refresh spinner, just as a successful response would
        // stop it.
        setState(LOADING_DATA_NOTDATA)
        // Hides the header and empties the grid cards from an earlier response.
        llHeadViewContent?.visibility = View.GONE
        dataList.clear()
        adapter?.notifyDataSetChanged()
        // Reports zero so that the listener does not keep a total from an earlier response.
        countListener?.onClick("0")
    }

    /**
     * Pull-to-refresh reuses the same request as onResume, and setState in either callback turns
     * the spinner off.
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * 填充头部view中数据
     */
    private fun setHeadData(item: JiuBaItemBean?) {
        // A null item leaves the header as the previous response set it, including its visibility.
        if (item == null) return
        headRoomId = item.roomId
        llHeadViewContent?.visibility = View.VISIBLE
        getJiubaHeadBg(item.roomBg, rivPicBackground)
        getJiubaExpertLevel(item.expertInfo?.lv, ivLevel)
        getJiubaState(item.sportType, item.matchInfo?.statusOrigin, item.matchInfo?.kpTime, tvState, ivSecondIcon)
        // Sport type 0 loads the home and guest logos into their matching views. Type 1 loads them
        // crosswise with one default image, to match the swapped team names below. Other types
        // load no logo.
        when(item.sportType) {
            0 -> {
                if (!TextUtils.isEmpty(item.matchInfo?.hoImg)) {
                    ImageLoaderUtils.load(mContext, item.matchInfo?.hoImg, R.mipmap.def_icon_home_logo, ivHomeLogo!!)
                }
                if (!TextUtils.isEmpty(item.matchInfo?.guImg)) {
                    ImageLoaderUtils.load(mContext, item.matchInfo?.guImg, R.mipmap.def_icon_guest_logo, ivGuestLogo!!)
                }
            }
            1 -> {
                if (!TextUtils.isEmpty(item.matchInfo?.hoImg)) {
                    ImageLoaderUtils.load(mContext, item.matchInfo?.hoImg, R.mipmap.basket_default, ivGuestLogo!!)
                }
                if (!TextUtils.isEmpty(item.matchInfo?.guImg)) {
                    ImageLoaderUtils.load(mContext, item.matchInfo?.guImg, R.mipmap.basket_default, ivHomeLogo!!)
                }
            }
        }
        // Unlike the team logos, the expert photo is loaded without an emptiness check.
        ImageLoaderUtils.load(mContext, item.expertInfo?.photoUrl, R.mipmap.icon_head_default, ivHeadIcon!!)
        tvHotCount?.text = isEmptyDef(item.popularTotal)//房间总热度值
        // A price of "10" shows as "10" followed by the currency string, while null or "0" shows
        // the free label instead.
        tvPrice?.text = if (item.price != null && item.price != "0") (item.price + getStr(R.string.user_wjj_bi)) else (getStr(R.string.jiuba_me_center_create_room_player_type_free))//房间价格（普通状态下角部）
        tvName?.text = isEmptyDef(item.roomName)//房间名称，背景图中间
        llMatchContent?.visibility = if (item.matchInfo != null) View.VISIBLE else View.GONE//判断参数中是否包含matchInfo如果有，就显示，没有则不显示
        // For sportType 0, tvHomeName shows hoTeam. For every other type the names are swapped, so
        // type 1 shows guTeam there.
        tvHomeName?.text = isEmptyDef(if (item.sportType == 0) (item.matchInfo?.hoTeam) else (item.matchInfo?.guTeam))//主队名
        tvGuestName?.text = isEmptyDef(if (item.sportType == 0) (item.matchInfo?.guTeam) else (item.matchInfo?.hoTeam))//客队名
        tvDateTime?.text = isEmptyDef(item.matchInfo?.time)
        tvExpertName?.text = isEmptyDef(item.expertInfo?.nickName)
        llLatelyWinContent?.visibility = if (!TextUtils.isEmpty(item.expertInfo?.bestScore)) View.VISIBLE else View.GONE
        llMaxRedContent?.visibility = if (!TextUtils.isEmpty(item.expertInfo?.maxRed)) View.VISIBLE else View.GONE
        // bestScore is read as two parts split around "-". For example, "8-6" becomes "8", the
        // betting_item_zhong string, then "6".
        tvLabelLatelyWin?.text = if (!TextUtils.isEmpty(item.expertInfo?.bestScore)) "${item.expertInfo?.bestScore?.split("-")!![0]}${getStr(R.string.betting_item_zhong)}${item.expertInfo?.bestScore?.split("-")!![1]}" else ""
        // trimIndent removes the blank first and last lines and the indent, leaving one line:
        // maxRed followed by the red label string.
        tvLabelMaxRed?.text = """
     ${item.expertInfo?.maxRed}${getStr(R.string.betting_recommend_label_red)}
     """.trimIndent()

    }

    /**
     * Set from outside through getJiubaCountListener. While it is null, no count is reported.
     */
    private var countListener: JiubaCreateChooseListener? = null

    fun getJiubaCountListener(chooseListener: JiubaCreateChooseListener) {
        this.countListener = chooseListener
    }

    /**
     * Shows only the panel that matches state, hides the other two, and always ends the refresh
     * spinner.
     */
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }
}
