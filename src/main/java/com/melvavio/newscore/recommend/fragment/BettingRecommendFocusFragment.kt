/*
 * Shows a betting-recommendation "focus" tab whose content depends on login state: a list of hot
 * experts with a login header, or a grid of followed experts above a list of pushed
 * recommendations. initData asks the presenter for focus data when logged in and for hot data
 * otherwise. The presenter answers through responseData, noData or onError, passing back the
 * request code. A successful focus load chains into the push request, and an empty focus result
 * falls back to the hot list. The adapters hold the same list instances as this fragment, so
 * results are copied into those lists in place, never by reassigning them.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushDataBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.SocialCirclesTypeGridItemListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertFocusListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingExpertFocusHeadAdapter
import com.melvavio.newscore.recommend.adapter.BettingExpertHomeFocusAdapter
import com.melvavio.newscore.recommend.adapter.BettingExpertHomeFocusBasketAdapter
import com.melvavio.newscore.recommend.adapter.BettingExpertHotFocusAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MyGridView
import kotlinx.android.synthetic.main.fragment_betting_recommend_focus_layout.*

class BettingRecommendFocusFragment : ViewFragment<IBaseContract.IBettingRecommendFocusPresenter>(), IBaseContract {

    companion object {
        /**
         * init reads sportType back from the "type_key" argument with requireArguments, which
         * throws when no arguments are set, so instances should come from this factory.
         */
        fun newInstance(sportType : Int): BettingRecommendFocusFragment {
            val fragment = BettingRecommendFocusFragment()
            val bundle = Bundle()
            bundle.putInt("type_key", sportType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 0 selects BettingExpertHomeFocusAdapter and BettingRecommendInfoActivity; any other value
    // selects the basket adapter and its info screen. It is also sent with every presenter request
    // and launched intent.
    private var sportType = 0

    // Each presenter request carries one of these codes, and the callbacks branch on it.
    // REQUEST_CODE_FOCUS is also the request code of the login screen started from the hot-list
    // header.
    private val REQUEST_CODE_FOCUS = 1// 关注数据
    private val REQUEST_CODE_PUSH = 2 // 推荐数据
    private val REQUEST_CODE_HOT = 3 // 热门大神数据
    private val REQUEST_CODE_FOCUS_ADD = 4// 关注

    // Sent with the push request; every reload path here resets it to 1 first.
    private var pagerNum = 1

    // These views sit in inflated adapter headers rather than in the fragment layout, so initView
    // assigns them before initEvent uses them.
    private lateinit var tvLoginBtn: TextView
    private lateinit var tvFocusMoreBtn: TextView
    private lateinit var tvExpertFocusMoreBtn: TextView
    private lateinit var gridView: MyGridView
    private lateinit var llNoLoginContent: LinearLayout
    private lateinit var llExpertFocusMoreContent: LinearLayout
    private lateinit var tvFocusCount: TextView

    private lateinit var hotAdapter: BettingExpertHotFocusAdapter

    private lateinit var adapter: BettingExpertHomeFocusAdapter
    private lateinit var adapterBasket: BettingExpertHomeFocusBasketAdapter
    private lateinit var gridAdapter: BettingExpertFocusHeadAdapter

    // The adapters keep these exact instances, so responseData and noData clear and refill them
    // rather than replacing them. dataList backs both the normal and the basket adapter.
    private var dataHotList: ArrayList<BettingHotFocusDataBean> = arrayListOf()
    private var dataList: ArrayList<BettingExpertFocusPushDataBean> = arrayListOf()
    private val gridDataList = arrayListOf<BettingHotFocusDataBean>()
    // onResume reloads data only while this is false.
    private var isLoading = false

    // Position in dataHotList of the row whose follow button was tapped, read again when the
    // REQUEST_CODE_FOCUS_ADD response arrives.
    private var focusIndex = 0

    override fun init() {
        // sportType must be set before initView, which uses it to pick an adapter, and initView
        // must run before initEvent, which attaches listeners to the views and adapters it
        // creates.
        sportType = requireArguments().getInt("type_key")
        initView()
        initEvent()
    }

    override fun initPresenter(): IBaseContract.IBettingRecommendFocusPresenter {
        return BettingRecommendFocusPresenter(this)
    }

    override fun onResume() {
        super.onResume()

        // Reloading here also picks up login changes made on other screens.
        if (!isLoading) {
            initData()
        }

        // Logged-in users see recycleView and guests see the hot list; responseData and noData may
        // switch them again once data arrives.
        if (isLogin()) {
            recycleViewHotFocus.visibility = View.GONE
            recycleView.visibility = View.VISIBLE
        } else {
            recycleViewHotFocus.visibility = View.VISIBLE
            recycleView.visibility = View.GONE
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_focus_layout
    }

    private fun initView() {
        // The hot list gets a header holding the login button and the "more" button; noData
        // toggles which of the two is visible.
        recycleViewHotFocus.layoutManager = LinearLayoutManager(mContext)
        hotAdapter = BettingExpertHotFocusAdapter(dataHotList, sportType)
        recycleViewHotFocus.adapter = hotAdapter
        val hotView = View.inflate(mContext, R.layout.item_expert_focus_head_view_layout, null)
        tvLoginBtn = hotView.findViewById(R.id.tvLoginBtn)
        tvFocusMoreBtn = hotView.findViewById(R.id.tvFocusMoreBtn)
        llNoLoginContent = hotView.findViewById(R.id.llNoLoginContent)
        hotAdapter.addHeaderView(hotView)

        recycleView.layoutManager = LinearLayoutManager(mContext)

        adapter = BettingExpertHomeFocusAdapter(dataList)
        adapterBasket = BettingExpertHomeFocusBasketAdapter(dataList)
        // Both adapters are built, but only one is attached, and the header below goes to that
        // same one.
        recycleView.adapter = if (sportType == 0) {
            adapter
        } else {
            adapterBasket
        }

        // This header holds the followed-experts grid and their count, which a REQUEST_CODE_FOCUS
        // response fills.
        val headerView = View.inflate(mContext, R.layout.item_expert_home_focus_layout, null)
        tvExpertFocusMoreBtn = headerView.findViewById(R.id.tvFocusMoreBtn)
        llExpertFocusMoreContent = headerView.findViewById(R.id.llExpertFocusMoreContent)
        tvFocusCount = headerView.findViewById(R.id.tvFocusCount)
        gridView = headerView.findViewById(R.id.gridView)
        gridAdapter = BettingExpertFocusHeadAdapter(mContext, gridDataList)
        gridView.adapter = gridAdapter

        if (sportType == 0) {
            adapter.addHeaderView(headerView)
        } else {
            adapterBasket.addHeaderView(headerView)
        }
    }

    private fun initEvent() {
        // A downward drag in either list asks the parent to show its top view when the parent is
        // either home fragment type; any other parent is ignored.
        recycleViewHotFocus.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    if (parentFragment != null && parentFragment is BettingRecommendHomeFragment) {
                        (parentFragment as BettingRecommendHomeFragment).showTopView()
                    }
                    if (parentFragment != null && parentFragment is BettingRecommendBasketHomeFragment) {
                        (parentFragment as BettingRecommendBasketHomeFragment).showTopView()
                    }
                }
            }
        })
        recycleView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    if (parentFragment != null && parentFragment is BettingRecommendHomeFragment) {
                        (parentFragment as BettingRecommendHomeFragment).showTopView()
                    }
                    if (parentFragment != null && parentFragment is BettingRecommendBasketHomeFragment) {
                        (parentFragment as BettingRecommendBasketHomeFragment).showTopView()
                    }
                }
            }
        })

        tvLoginBtn.setOnClickListener {
            // Started for a result so onActivityResult can reload once the user has logged in.
            startActivityForResult(Intent(mContext, LoginActivity::class.java), REQUEST_CODE_FOCUS)
        }

        // Opens the expert page for the tapped hot row, with type_key set to true only when realAI
        // equals 1.
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            this.startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", dataHotList[position].userId).putExtra("ballType", sportType).putExtra("type_key", dataHotList[position].realAI == 1))
        }

        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean,realType:String?) {
                startActivity(Intent(mContext, BettingRecommendInfoActivity::class.java).putExtra("thirdId", tjId).putExtra("ballType", sportType).putExtra("type_key", realAI).putExtra(GROUP_MSG_TYPE, realType))
            }
        })

        // The basket info screen receives only the id, without ballType, type_key or
        // GROUP_MSG_TYPE.
        adapterBasket.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean,realType:String?) {
                startActivity(Intent(mContext, BettingRecommendBasketInfoActivity::class.java).putExtra("thirdId", tjId))
            }
        })

        adapter.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean,realType:String?) {
                startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", tjId).putExtra("ballType", sportType).putExtra("type_key", realAI))
            }
        })

        adapterBasket.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean,realType:String?) {
                startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", tjId).putExtra("ballType", sportType).putExtra("type_key", realAI))
            }
        })

        // Retry reloads page 1 along whichever path the current login state selects.
        networkErrorBtn.setOnClickListener {
            pagerNum = 1
            initData()
        }

        llExpertFocusMoreContent.setOnClickListener {
            // The followed-experts row opens the list with "type" true, and both "more" buttons
            // open it with false.
            startActivity(Intent(mContext, BettingRecommendExpertFocusListActivity::class.java).putExtra("type", true).putExtra("type_key", sportType))
        }

        tvFocusMoreBtn.setOnClickListener {
            startActivity(Intent(mContext, BettingRecommendExpertFocusListActivity::class.java).putExtra("type", false).putExtra("type_key", sportType))
        }

        tvExpertFocusMoreBtn.setOnClickListener {
            startActivity(Intent(mContext, BettingRecommendExpertFocusListActivity::class.java).putExtra("type", false).putExtra("type_key", sportType))
        }

        gridAdapter.setSocialCirclesTypeGridItemListener(object : SocialCirclesTypeGridItemListener {
            override fun gridItemClick(thirdId: String, type: Boolean) {
                startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", thirdId).putExtra("ballType", sportType).putExtra("type_key", type))
            }
        })

        hotAdapter.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(index: Int) {
                // When logged in, the row index is remembered and its current hasFollow is sent,
                // with null sent as 0. Guests go to login without a result, so the list is
                // refreshed only by onResume.
                if (isLogin()) {
                    focusIndex = index
                    mPresenter.requestFocusAdd(REQUEST_CODE_FOCUS_ADD, dataHotList[focusIndex].userId, dataHotList[focusIndex].hasFollow
                            ?: 0)
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

        })
    }

    private fun initData() {
        // Logged-in users start with followed-expert data, and guests load only the hot list.
        if (isLogin()) {
            mPresenter.requestFocusData(REQUEST_CODE_FOCUS, sportType)
        } else {
            mPresenter.requestHotData(REQUEST_CODE_HOT, sportType)
        }
    }

    override fun responseData(type: Int) {
        // A focus success fills the grid and count, then requests the push list for pagerNum. For
        // example, a num of 3 shows "3" in tvFocusCount.
        if (type == REQUEST_CODE_FOCUS) {
            setState(LOADING_DATA_SUCCESS)

            gridDataList.clear()
            // The grid list is cleared before the refill so repeated loads don't duplicate
            // experts.
            gridDataList.addAll(mPresenter.getFocusData()?.list!!)
            gridAdapter.notifyDataSetChanged()
            tvFocusCount.text = "" + mPresenter.getFocusData()?.num

            mPresenter.requestPushData(REQUEST_CODE_PUSH, pagerNum, sportType)
            recycleViewHotFocus.visibility = View.GONE
            recycleView.visibility = View.VISIBLE
        } else if (type == REQUEST_CODE_PUSH) {
            setState(LOADING_DATA_SUCCESS)

            dataList.clear()
            dataList.addAll(mPresenter.getPushData())
            // Only the adapter attached in initView needs notifying, although both read dataList.
            if (sportType == 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapterBasket.notifyDataSetChanged()
            }
        } else if (type == REQUEST_CODE_HOT) {
            setState(LOADING_DATA_SUCCESS)

            dataHotList.clear()
            dataHotList.addAll(mPresenter.getHotData())
            hotAdapter.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_FOCUS_ADD) {
            // The follow state is flipped locally instead of reloading: 1 becomes 0, and 0 or null
            // becomes 1.
            dataHotList[focusIndex].hasFollow = if (dataHotList[focusIndex].hasFollow == 1) 0 else 1
            hotAdapter.notifyDataSetChanged()
        }
    }

    override fun noData(type: Int) {
        // A logged-in user with no followed experts sees the hot list instead. The "more" button
        // replaces the login prompt, and hot data is requested to fill it.
        if (type == REQUEST_CODE_FOCUS) {
            recycleViewHotFocus.visibility = View.VISIBLE
            recycleView.visibility = View.GONE

            tvFocusMoreBtn.visibility = View.VISIBLE
            llNoLoginContent.visibility = View.GONE

            mPresenter.requestHotData(REQUEST_CODE_HOT, sportType)
        } else if (type == REQUEST_CODE_PUSH) {
            // An empty push result clears the recommendations left from an earlier load.
            dataList.clear()
            if (sportType == 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapterBasket.notifyDataSetChanged()
            }
        }
    }

    override fun onError(type: Int) {
        // Only the first request of each path shows the error panel; failures of the push or
        // follow requests leave the screen as it is.
        if (type == REQUEST_CODE_HOT || type == REQUEST_CODE_FOCUS) {
            setState(LOADING_DATA_ERROR)
        }
    }

    // Only the overload taking a request code is used by this fragment.
    override fun responseData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode and resultCode are ignored: any return while logged in switches to
        // recycleView and reloads page 1.
        if (isLogin()) {
            recycleViewHotFocus.visibility = View.GONE
            recycleView.visibility = View.VISIBLE
            pagerNum = 1
            initData()
        }
    }

    // -101010 loading, -110111 no data, -100110 network error
    private fun setState(state: Int) {
        // Each panel is visible only for its own state, so LOADING_DATA_SUCCESS hides all three.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    // Public entry point that reloads page 1 along the path chosen by the current login state.
    fun refreshData() {
        pagerNum = 1
        initData()
    }
}
