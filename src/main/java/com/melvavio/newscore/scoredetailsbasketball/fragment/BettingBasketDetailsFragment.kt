/*
 * Shows a paged list of betting recommendations for one basketball match, plus an expert list on a
 * second tab, inside the match details screen. Each request is sent through mPresenter with one of
 * four request codes. The callbacks loading, responseData, noData and onError then branch on that
 * same code to update the matching list, footer or page overlay. Shared flags (pageNum,
 * isLoadingMore, isFastLoading, isFastLoadingExpert, isShowExpert) decide what onResume, the tab
 * buttons and the host activity's refresh do. Follow taps are matched to their replies through
 * focusQueue.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ITeamNameListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketPushActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.newscore.recommend.adapter.BettingExpertFocusListAdapter
import com.melvavio.newscore.recommend.adapter.BettingRecommendDetailsAdapter
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MyRecyclerView

class BettingBasketDetailsFragment :
    ViewFragment<IBaseContract.IBettingBasketDetailsPresenter>(),
    IBaseContract {

    /**
     * Read from the arguments in init. It is sent with every recommendation request and passed on
     * to the push screen.
     */
    private var thirdId: String? = null

    /**
     * Request codes tag each presenter call so the shared callbacks know which list, footer or
     * overlay to update.
     */
    private val REQUEST_DATA_CODE = 0x01
    private val REQUEST_DATA_MORE_CODE = 0x02
    private val REQUEST_CODE_HOT = 0x03
    private val REQUEST_CODE_FOCUS = 0x04
    /**
     * The next page to request. It is set back to 1 before a full reload and raised by addListData
     * after each successful page. While it is 1, no page has loaded yet, so pullUpLoadMore does
     * nothing.
     */
    private var pageNum = 1
    /**
     * Blocks a second load-more while one is running. Every outcome of REQUEST_DATA_MORE_CODE
     * clears it, and so does onResume.
     */
    private var isLoadingMore = false

    /**
     * The same list object is handed to the adapter, so it must be changed in place and followed
     * by a notify call, never reassigned.
     */
    private var dataList = ArrayList<RecommendDataBean>()
    private lateinit var adapter: BettingRecommendDetailsAdapter

    override fun initPresenter(): IBaseContract.IBettingBasketDetailsPresenter {
        return BettingBasketDetailsPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_basket_details_layout
    }

    /**
     * thirdId must be read before the views are wired up. initView must run before initEvent,
     * because initEvent uses the lateinit adapters and footer that initView creates.
     * requireArguments throws if the fragment was not built with arguments, as newInstance does.
     */
    override fun init() {
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Loads page 1 only while neither tab has ever loaded successfully. For example, on first
        // entry both flags are false, so page 1 is requested. Once either list has loaded, coming
        // back to the screen keeps what is shown.
        if (!isFastLoading && !isFastLoadingExpert) {
            pageNum = 1
            initData()
        }
    }

    private fun initView() {
        // The push button is shown only when expertsStatus is 1; a null status counts as 0.
        if ((MyApp.userInfo.user.expertsStatus ?: 0) == 1) {
            requireView().findViewById<FrameLayout>(R.id.pushBtn).visibility = View.VISIBLE
        }
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).layoutManager =
            LinearLayoutManager(mContext)
        adapter = BettingRecommendDetailsAdapter(dataList, 1)
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).adapter = adapter

        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).layoutManager =
            LinearLayoutManager(mContext)
        expertAdapter = BettingExpertFocusListAdapter(expertDataList, false, 1)
        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).adapter = expertAdapter

        // The footer is inflated without a parent and attached to the recommendation adapter. Its
        // text and progress bar are driven only by the REQUEST_DATA_MORE_CODE branches of the
        // callbacks.
        moreContentView =
            View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById<TextView>(R.id.load_more)
        mProgressBar = moreContentView.findViewById<ProgressBar>(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)

    }

    private fun initEvent() {
        // Both lists ask the host activity to show its top view when dropDown reports true. This
        // happens only when the host is a DetailsBasketBallActivity.
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    if (isDown && mContext is DetailsBasketBallActivity) {
                        (mContext as DetailsBasketBallActivity).showTopView()
                    }

                }
            }
        )
        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    if (isDown && mContext is DetailsBasketBallActivity) {
                        (mContext as DetailsBasketBallActivity).showTopView()
                    }
                }
            }
        )
        // Tapping an item opens its detail screen, passing the item id under the "thirdId" key.
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(
                        mContext,
                        BettingRecommendBasketInfoActivity::class.java
                    )
                        .putExtra("thirdId", tjId)
                )
            }
        })
        // Tapping the author opens the expert profile with ballType 1, and realAI passed as
        // type_key.
        adapter.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(
                        mContext,
                        SocialCirclesExpertInfoActivity::class.java
                    )
                        .putExtra("thirdId", tjId)
                        .putExtra("ballType", 1)
                        .putExtra("type_key", realAI)
                )
            }
        })
        // Pull-up and footer taps both go through pullUpLoadMore, so the same page and busy checks
        // apply to both.
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        // These listeners are registered only when the host is DetailsBasketBallActivity. Under
        // any other host, host-driven refresh and match-status updates never arrive.
        if (mContext is DetailsBasketBallActivity) {
            (mContext as DetailsBasketBallActivity).setMatchStatusListener(object :
                ITeamNameListener {
                override fun onTitle(homeName: String, guestName: String, liveStatus: String) {
                    // For experts, the push button stays visible only while liveStatus is the
                    // string "0" and is hidden for any other status. For non-experts the button is
                    // left as it is.
                    if ((MyApp.userInfo.user.expertsStatus ?: 0) == 1) {
                        requireView().findViewById<FrameLayout>(R.id.pushBtn).visibility =
                            if (liveStatus == 0.toString()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            })
            (mContext as DetailsBasketBallActivity).setIRefreshListenerBetting(object :
                IRefreshListener {
                // A host refresh reloads only the tab on screen. The recommendation tab restarts
                // from page 1, so responseData replaces the list.
                override fun onRefresh() {
                    if (isShowExpert) {
                        mPresenter.requestExpertData(REQUEST_CODE_HOT)
                    } else {
                        pageNum = 1
                        initData()
                    }
                }
            })
        }

        // Not logged in opens login. Logged in but not an expert (status not 1, or null) opens
        // expert registration. Experts open the push screen for this match.
        requireView().findViewById<FrameLayout>(R.id.pushBtn).setOnClickListener {
            if (isLogin()) {
                if ((MyApp.userInfo.user.expertsStatus ?: 0) != 1) {
                    startActivity(
                        Intent(
                            mContext,
                            BettingRecommendExpertRegisterActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(mContext, BettingRecommendBasketPushActivity::class.java)
                            .putExtra("thirdId", thirdId)
                    )
                }
            } else {
                startActivity(
                    Intent(
                        mContext,
                        LoginActivity::class.java
                    )
                )
            }
        }
        // Switching back makes no request. The overlay is chosen from the list already held: an
        // empty dataList shows the no-data view.
        requireView().findViewById<RadioButton>(R.id.rbRecommend).setOnClickListener {
            if (isShowExpert) {
                isShowExpert = false
                requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility =
                    View.VISIBLE
                requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility =
                    View.GONE
                if (dataList.size == 0) {
                    setState(LOADING_NO_DATA)
                } else {
                    setState(LOADING_SUCCESS)
                }
            }
        }
        // The expert list is fetched only the first time this tab opens (isFastLoadingExpert is
        // false). Later switches show the cached list's state.
        requireView().findViewById<RadioButton>(R.id.rbExpert).setOnClickListener {
            if (!isShowExpert) {
                isShowExpert = true
                requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility = View.GONE
                requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility =
                    View.VISIBLE
                if (!isFastLoadingExpert) {
                    mPresenter.requestExpertData(REQUEST_CODE_HOT)
                } else {
                    if (expertDataList.size == 0) {
                        setState(LOADING_NO_DATA)
                    } else {
                        setState(LOADING_SUCCESS)
                    }
                }
            }
        }
        // Follow and unfollow need a login; without one the login screen opens and nothing is
        // queued.
        expertAdapter.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                if (isLogin()) {
                    // The position is queued so the success reply toggles the same row. A null
                    // hasFollow is sent as 0.
                    focusIndex = position
                    focusQueue.add(position)
                    mPresenter.requestFocusData(
                        REQUEST_CODE_FOCUS,
                        expertDataList[focusIndex].userId,
                        expertDataList[focusIndex].hasFollow ?: 0
                    )
                } else {
                    startActivity(
                        Intent(
                            mContext,
                            LoginActivity::class.java
                        )
                    )
                }
            }
        })
        // Opens the expert's profile using that row's userId, with ballType 1.
        expertAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    mContext,
                    SocialCirclesExpertInfoActivity::class.java
                )
                    .putExtra("thirdId", expertDataList[position].userId)
                    .putExtra("ballType", 1)
            )
        }
    }

    /**
     * The no-argument overload does nothing; all replies arrive through responseData(type).
     */
    override fun responseData() {
    }

    /**
     * Always uses REQUEST_DATA_CODE, so callers set pageNum to 1 first, and the reply replaces the
     * list.
     */
    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, pageNum, thirdId)
    }

    override fun responseData(type: Int) {
        // A first-page reply clears and refills the list. It sets isFastLoading, so later reloads
        // skip the full-page spinner and onResume stops reloading.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_SUCCESS)
            isFastLoading = true
            dataList.clear()
            addListData()
            // responseOver is called after each reply, no-data or error for REQUEST_DATA_CODE and
            // REQUEST_CODE_HOT, so the host always learns the request ended.
            if (mContext is DetailsBasketBallActivity) {
                (mContext as DetailsBasketBallActivity).responseOver()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // A load-more reply resets the footer, frees the busy flag, then appends and advances
            // pageNum.
            mProgressBar.visibility = View.GONE
            mLoadMore.text = getString(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        } else if (type == REQUEST_CODE_HOT) {
            setState(LOADING_SUCCESS)
            isFastLoadingExpert = true
            expertDataList.clear()
            expertDataList.addAll(mPresenter.getExpertData())
            expertAdapter.notifyDataSetChanged()
            if (mContext is DetailsBasketBallActivity) {
                (mContext as DetailsBasketBallActivity).responseOver()
            }
        } else if (type == REQUEST_CODE_FOCUS) {
            // The follow flag is flipped locally on success instead of being fetched again. Null
            // is treated as 0, so it becomes 1. It acts on the oldest row still waiting in
            // focusQueue, so each reply toggles the row that was tapped for it.
            if (focusQueue.isNotEmpty()) focusIndex = focusQueue.removeAt(0)
            expertDataList[focusIndex].hasFollow =
                if ((expertDataList[focusIndex].hasFollow ?: 0) == 1) 0 else 1
            expertAdapter.notifyDataSetChanged()
        }
    }

    private lateinit var expertAdapter: BettingExpertFocusListAdapter
    private var expertDataList = ArrayList<BettingHotFocusDataBean>()
    private var isShowExpert = false
    private var isFastLoading = false

    /**
     * Appends the presenter's current page and bumps pageNum. For example, after page 1 loads,
     * pageNum becomes 2, so the next load-more asks for page 2.
     */
    private fun addListData() {
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pageNum++
    }

    /**
     * The full-page spinner appears only before the first success of each list. Later reloads keep
     * the current content on screen. Load-more shows its progress in the footer only.
     */
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            if (!isFastLoading) {
                setState(LOADING_ING)
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.text = getString(R.string.number_loading_txt)
        } else if (type == REQUEST_CODE_HOT) {
            if (!isFastLoadingExpert) {
                setState(LOADING_ING)
            }
        }
    }

    private var isFastLoadingExpert = false
    private var focusIndex = 0
    // Rows tapped whose REQUEST_CODE_FOCUS reply has not arrived yet, oldest first.
    private val focusQueue = ArrayList<Int>()
    /**
     * When the first page is empty and experts were never loaded, the fragment switches to the
     * expert tab and fetches it. The HOT request then replaces the no-data view with the spinner,
     * because isFastLoadingExpert is still false.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_NO_DATA)
            if (!isFastLoadingExpert) {
                requireView().findViewById<RadioButton>(R.id.rbRecommend).isChecked = false
                requireView().findViewById<RadioButton>(R.id.rbExpert).isChecked = true
                isShowExpert = true
                requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility = View.GONE
                requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility =
                    View.VISIBLE
                mPresenter.requestExpertData(REQUEST_CODE_HOT)
            }
            if (mContext is DetailsBasketBallActivity) {
                (mContext as DetailsBasketBallActivity).responseOver()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // pageNum is not advanced, so a later pull-up asks for the same page again.
            mProgressBar.visibility = View.GONE
            mLoadMore.text = getString(R.string.list_load_more_no_data)
            isLoadingMore = false
        } else if (type == REQUEST_CODE_HOT) {
            setState(LOADING_NO_DATA)
            if (mContext is DetailsBasketBallActivity) {
                (mContext as DetailsBasketBallActivity).responseOver()
            }
        } else if (type == REQUEST_CODE_FOCUS) {
            // A failed follow reply drops the oldest queued row without toggling it, so later
            // replies still line up with their taps.
            if (focusQueue.isNotEmpty()) focusQueue.removeAt(0)
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_ERROR)
            if (mContext is DetailsBasketBallActivity) {
                (mContext as DetailsBasketBallActivity).responseOver()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // The footer shows the error text, and the busy flag is cleared so the same page can
            // be retried with pageNum unchanged.
            mProgressBar.visibility = View.GONE
            mLoadMore.text = getString(R.string.list_load_more_on_error)
            isLoadingMore = false
        } else if (type == REQUEST_CODE_HOT) {
            setState(LOADING_ERROR)
            if (mContext is DetailsBasketBallActivity) {
                (mContext as DetailsBasketBallActivity).responseOver()
            }
        }
    }

    private fun pullUpLoadMore() {
        // Skipped while pageNum is 1 (the first page has not loaded) or while a load-more is
        // running. For example, with pageNum 3 and no request running, page 3 is requested.
        if (pageNum != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum, thirdId)
        }
    }

    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar
    /**
     * At most one of the three overlays is visible. LOADING_SUCCESS matches none, so it hides all
     * three. The list views' own visibility is not changed here.
     */
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility =
            if (state == LOADING_ING) {
                View.VISIBLE
            } else {
                View.GONE
            }
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (state == LOADING_NO_DATA) {
                View.VISIBLE
            } else {
                View.GONE
            }
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (state == LOADING_ERROR) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    companion object {

        // Page states passed to setState
        private const val LOADING_ING = -101010
        private const val LOADING_NO_DATA = -110111
        private const val LOADING_SUCCESS = -111000
        private const val LOADING_ERROR = -100110

        /**
         * 获取BettingBasketDetailsFragment对象
         */
        fun newInstance(thirdId: String?): BettingBasketDetailsFragment {
            // thirdId may be null; it is stored as is and read back in init.
            val fragment = BettingBasketDetailsFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
