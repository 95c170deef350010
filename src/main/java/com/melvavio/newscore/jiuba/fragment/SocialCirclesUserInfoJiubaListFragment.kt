/*
 * Shows the room list for one expert: the id given to newInstance is stored in the arguments, read
 * back in init and sent to the presenter, which answers through responseData or noData. Both
 * callbacks refill dataList, the list the adapter was built on, and switch the loading, empty and
 * error panels. Inside SocialCirclesExpertInfoActivity it also reloads on that activity's refresh
 * and shows its top view on pull-down.
 */
package com.melvavio.newscore.jiuba.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.jiuba.adapter.JiubaMeCreateListAdapter
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MyRecyclerView

class SocialCirclesUserInfoJiubaListFragment : ViewFragment<IBaseContract.ISocialCirclesUserInfoJiubaListPresenter>(), IBaseContract {

    private var adapter: JiubaMeCreateListAdapter? = null

    private var expertId: String? = null
    private var dataList: ArrayList<CreateRoomBean> = arrayListOf()


    companion object {
        // The id is stored under "thirdId"; init reads that key with requireArguments, which
        // throws if the fragment has no arguments.
        fun newInstance(expertId: String?): SocialCirclesUserInfoJiubaListFragment {
            val fragment: SocialCirclesUserInfoJiubaListFragment = SocialCirclesUserInfoJiubaListFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", expertId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_socialcircles_jiuba_list_layout
    }

    override fun initPresenter(): IBaseContract.ISocialCirclesUserInfoJiubaListPresenter {
        return SocialCirclesUserInfoJiubaListPresenter(this)
    }

    /**
     * Order matters: expertId must be read before initData sends it, and initView must create the
     * adapter before initEvent, because adapter?.run skips the click listener while adapter is
     * null.
     */
    override fun init() {
        expertId = requireArguments().getString("thirdId")
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        requireView().findViewById<MyRecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(mContext)
        // The adapter holds this same dataList, so updates must change it in place rather than
        // assign a new list.
        adapter = JiubaMeCreateListAdapter(dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    private fun initEvent() {
        requireView().findViewById<MyRecyclerView>(R.id.recyclerView).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is SocialCirclesExpertInfoActivity) {
                    (mContext as SocialCirclesExpertInfoActivity).showTopView()
                }
            }
        })
        adapter?.run {
            setJumpRoomInfoListener(object : JiubaCreateChooseListener {
                override fun onClick(value: String) {
                    // When logged out, the room value is dropped and only LoginActivity opens.
                    if (isLogin()) {
                        startActivity(Intent(mContext, JiubaChatRoomActivity::class.java)
                                .putExtra("thirdId", value))
                    } else {
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }

                }

            })
        }
        // Outside SocialCirclesExpertInfoActivity no refresh listener is registered, so initData
        // runs only once from init.
        if (mContext is SocialCirclesExpertInfoActivity) {
            (mContext as SocialCirclesExpertInfoActivity).setIRefreshListenerJiuba(object : IRefreshListener {
                override fun onRefresh() {
                    initData()
                }

            })
        }
    }

    private fun initData() {
        mPresenter.requestData(expertId)
    }

    /**
     * Copies the presenter's list into dataList; that list lives in the presenter's companion
     * object, so this fragment keeps its own rows even if that reference is replaced later.
     */
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        dataList.addAll(mPresenter.data)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Also clears rows from an earlier success, so an empty or failed reload shows the no-data
     * panel over an empty list.
     */
    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }


    /**
     * Each panel is visible only for its own state: LOADING_DATA_NOTDATA shows noDatasLl and hides
     * loadingLl and networkErrorLl, while a state matching none of the three hides all of them,
     * leaving only the list.
     */
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }
}
