/*
 * Shows a pull-to-refresh list of basketball matches from which the user can open a match's
 * details or pick it as a signal for the hosting chooser activity. init builds the list and
 * adapter, attaches the click handlers, then asks the presenter for data. The presenter answers
 * through responseData or noData, which refill dataList, switch the status panels via setState and
 * redraw the adapter. A swipe repeats the same request.
 */
package com.melvavio.newscore.jiuba.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IJiubaSignalChooseBasketListPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.jiuba.activity.JiubaMatchChooseListActivity
import com.melvavio.newscore.listener.OnRecycleItemClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.adapter.BasketBallScoreNewsAdapter

class JiubaSignalChooseBasketListFragment : ViewFragment<IJiubaSignalChooseBasketListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    override fun initPresenter(): IJiubaSignalChooseBasketListPresenter {
        return JiubaSignalChooseBasketListPresenter(this)
    }

    /**
     * This list is handed to the adapter when it is built and is declared as a val, so each
     * response clears and refills this same list before the adapter is notified.
     */
    private val dataList: ArrayList<BasketMatchBean> = ArrayList()
    private var adapter: BasketBallScoreNewsAdapter? = null

    companion object {
        fun newInstance(): JiubaSignalChooseBasketListFragment {
            return JiubaSignalChooseBasketListFragment()
        }
    }

    /**
     * initView must run first because initEvent attaches its listeners through adapter?., and both
     * calls would silently do nothing if the adapter did not exist yet.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // The "ranking" and "nameDesc" preferences, both defaulting to true, are read only here,
        // so a change to them shows only once the view is built again.
        adapter = BasketBallScoreNewsAdapter(dataList, 0, PreferenceUtil.getBoolean("ranking", true),
                PreferenceUtil.getBoolean("nameDesc", true), true, true)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initEvent() {
        adapter?.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun onItemClick(v: View, currData: BasketMatchBean) {
                val intent = Intent(mContext, DetailsBasketBallActivity::class.java)
                intent.putExtra("thirdId", currData.thirdId)
                intent.putExtra("leagueIds", currData.leagueId)
                this@JiubaSignalChooseBasketListFragment.startActivity(intent)
            }
        })

        adapter?.setOnSignalClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {

                // Only a JiubaMatchChooseListActivity host receives a choice, and under any other
                // host the click does nothing. It returns result code 1 with the match's thirdId
                // and type_key 1, where the football list sends 0, then closes the chooser.
                if (mContext is JiubaMatchChooseListActivity) {
                    (mContext as JiubaMatchChooseListActivity).apply {
                        setResult(1, Intent().putExtra("thirdId", thirdId).putExtra("type_key", 1))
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
        return R.layout.fragment_jiuba_signal_choose_basket_list_layout
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        // addAll copies the elements of the presenter's list, so a later response that swaps the
        // presenter's list leaves this one untouched until the next callback.
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()
    }

    override fun noData() {
        // This is also reached when the request fails, so an error clears any matches already
        // shown.
        setState(LOADING_DATA_NOTDATA)
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    // -101010 loading, -110111 no data, -100110 network error, anything else hides all three
    private fun setState(state: Int) {
        // Each panel shows only when state equals its own constant, so LOADING_DATA_SUCCESS hides
        // all three. Each view!! needs the fragment's view to exist when a callback arrives.
        view!!.findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        // This runs for every state, which ends any pull-to-refresh spinner.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }
}
