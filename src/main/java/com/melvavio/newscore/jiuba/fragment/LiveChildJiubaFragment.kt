/*
 * Shows the jiuba rooms for the current match in a two-column grid inside a match details screen.
 * init builds the list and adapter, wires the scroll and click listeners, and then asks the
 * presenter for rooms using the parent fragment's thirdId. The presenter answers through
 * responseData or noData. responseData copies the presenter's list into the list the adapter was
 * built with and refreshes it. Tapping a room opens the chat room when the user is logged in and
 * the login screen otherwise.
 */
package com.melvavio.newscore.jiuba.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.jiuba.adapter.JiubaHomeListAdapter
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * Implementing IBaseContract lets the presenter call responseData and noData back on this
 * fragment.
 */
class LiveChildJiubaFragment : ViewFragment<IBaseContract.ILiveChildJiubaPresenter>(), IBaseContract {
    private var adapter: JiubaHomeListAdapter? = null
    /**
     * The adapter is built with this exact list, so it must be changed in place and never
     * reassigned.
     */
    private val dataList = ArrayList<JiuBaItemBean>()

    companion object {
        fun newInstance(): LiveChildJiubaFragment {
            return LiveChildJiubaFragment()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_details_live_jiuba_layout
    }

    override fun initPresenter(): IBaseContract.ILiveChildJiubaPresenter {
        return LiveChildJiubaPresenter(this)
    }

    override fun init() {
        // The order matters. initView creates the adapter that initEvent attaches a listener to,
        // because adapter?. would quietly skip a null adapter. Data is requested last.
        initView()
        initEvent()
        initData()
    }

    private fun initView(){
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewJiuba).layoutManager = GridLayoutManager(mContext, 2)
        adapter = JiubaHomeListAdapter(dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewJiuba).adapter = adapter
    }

    private fun initEvent(){
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewJiuba)?.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                // Only downward moves show the top view, and only when the host is
                // DetailsFootBallActivity.
                if (isDown && mContext is DetailsFootBallActivity) {
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        adapter?.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // position indexes dataList, the list the adapter shows. The room's roomId is sent
                // as the "thirdId" extra along with matchInfoJoin set to true.
                if (isLogin()){
                    startActivity(Intent(mContext, JiubaChatRoomActivity::class.java)
                        .putExtra("thirdId", dataList[position].roomId)
                        .putExtra("matchInfoJoin",true))
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })
    }

    private fun initData(){
        // Outside a FootDetailsLiveFragment no request is made, so neither responseData nor noData
        // is ever called.
        if (parentFragment is FootDetailsLiveFragment){
            mPresenter.requestData((parentFragment as FootDetailsLiveFragment).thirdId)
        }
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        // Copying, rather than keeping the presenter's list, keeps the adapter's list owned by
        // this fragment.
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    private fun setState(state: Int) {
        // Each overlay is visible only when state equals its constant, so LOADING_DATA_SUCCESS
        // hides all three. The ?. calls skip any overlay missing from the layout.
        requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    override fun fetchData() {

    }


}
