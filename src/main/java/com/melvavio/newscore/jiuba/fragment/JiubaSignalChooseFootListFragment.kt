/*
 * Lists football matches in a pull-to-refresh view for choosing a signal: tapping a row opens its
 * details, while the signal action hands the match back to a hosting chooser activity. After
 * building the adapter and its listeners, init requests data from the presenter. The presenter's
 * responseData and noData callbacks refill dataList, set the status panels and redraw the list,
 * and swiping sends the request again.
 */
package com.melvavio.newscore.jiuba.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IJiubaSignalChooseFootListPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.jiuba.activity.JiubaMatchChooseListActivity
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter

class JiubaSignalChooseFootListFragment : ViewFragment<IJiubaSignalChooseFootListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    override fun initPresenter(): IJiubaSignalChooseFootListPresenter {
        return JiubaSignalChooseFootListPresenter(this)
    }

    /**
     * This is the same instance the adapter is built with, and the callbacks change its contents
     * in place without reassigning it.
     */
    private val dataList: ArrayList<ImmediateMatch> = ArrayList()
    private var adapter: ImmediateAdapter? = null

    companion object {
        fun newInstance(): JiubaSignalChooseFootListFragment {
            return JiubaSignalChooseFootListFragment()
        }
    }

    /**
     * The adapter must exist before initEvent registers listeners on it, and both are in place
     * before initData can trigger a callback.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // These preferences are read once, when the adapter is built: handicapType defaults to 2,
        // ranking and corner to true, and is_event to false.
        adapter = ImmediateAdapter(dataList, PreferenceUtil.getInt("handicapType", 2), PreferenceUtil.getBoolean("ranking", true),
                false, PreferenceUtil.getBoolean("corner", true),
                false, PreferenceUtil.getBoolean("is_event", false), true, true)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initEvent() {
        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                // Only the thirdId handed to the listener is passed on, while the basketball list
                // also sends a league id.
                val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                intent.putExtra("thirdId", thirdId)
                this@JiubaSignalChooseFootListFragment.startActivity(intent)
            }
        })

        adapter?.setOnSignalClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {

                // A result is set only when the host is JiubaMatchChooseListActivity: code 1, the
                // chosen thirdId and type_key 0, which the basketball list sets to 1. The activity
                // then finishes, and under any other host nothing happens.
                if (mContext is JiubaMatchChooseListActivity) {
                    (mContext as JiubaMatchChooseListActivity).apply {
                        setResult(1, Intent().putExtra("thirdId", thirdId).putExtra("type_key", 0))
                        finish()
                    }
                }
            }
        })
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun onRefresh() {
        initData()
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_jiuba_signal_choose_foot_list_layout
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        // This copies the elements out of the presenter's list, which a later response may replace
        // by reference.
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()
    }

    override fun noData() {
        // This handles both empty results and request errors, clearing any matches already listed.
        setState(LOADING_DATA_NOTDATA)
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    // -101010 loading, -110111 no data, -100110 network error, anything else hides all three
    private fun setState(state: Int) {
        // A panel is visible only when state matches its constant, so a success state leaves all
        // three hidden. Each view!! assumes the fragment still has its view.
        view!!.findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        // This is cleared for every outcome, so the swipe spinner stops after any callback.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }
}
