/*
 * Shows one betting type's recommendation list in a RecyclerView, with loading, empty and
 * network-error panels whose visibility follows the presenter's callbacks. The type is read from
 * the fragment arguments in init, which builds the list and then attaches the click and scroll
 * handlers. Each onResume asks the presenter to fetch until one response has succeeded. On success
 * the presenter's list is copied into the adapter's backing list. Row taps open a detail screen or
 * an expert profile, and a downward scroll asks a BettingRecommendHomeFragment parent to show its
 * top view.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.bettingrecommend.BettingBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.recommend.activity.BettingRecommendHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendOtherAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import kotlinx.android.synthetic.main.fragment_base_betting_recommend_home_layout.*

class BettingRecommendOtherListFragment :ViewFragment<IBaseContract.IBettingRecommendOtherListPresenter>(),
    IBaseContract {


    companion object{
        /**
         * The type is stored under "type_key", which init reads back with requireArguments, so a
         * fragment created without this factory throws when init runs.
         */
        fun newInstance(type:Int): BettingRecommendOtherListFragment {
            val fragment= BettingRecommendOtherListFragment()
            val bundle=Bundle()
            bundle.putInt("type_key",type)
            fragment.arguments=bundle
            return fragment
        }
    }

    private lateinit var adapter: BettingRecommendOtherAdapter
    // This becomes true only in responseData. While it is false, every onResume fetches again;
    // after that, only the error button or refreshData fetch.
    private var isLoading=false
    private var bettingType=10
    // The adapter holds this same list object, so it is only cleared and refilled in place and
    // never reassigned.
    private val dataList= arrayListOf<BettingBuyDataBean>()

    override fun initPresenter(): IBaseContract.IBettingRecommendOtherListPresenter {
        return BettingRecommendOtherListPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_base_betting_recommend_home_layout
    }

    override fun init() {
        bettingType=requireArguments().getInt("type_key")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoading){
            initData()
        }

    }
    private fun initData(){
        getMPresenter().requestData(bettingType)
    }

    private fun initView(){
        recycleView.layoutManager= LinearLayoutManager(getMContext())
        // The adapter is built here, before initEvent sets its listeners, because the lateinit
        // field must exist first; calling initEvent earlier would throw.
        adapter= BettingRecommendOtherAdapter(dataList,bettingType)
        recycleView.adapter=adapter
    }

    private fun initEvent(){
        networkErrorBtn.setOnClickListener {
            initData()
        }
        recycleView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                val parent = parentFragment
                // The scroll is ignored unless it moves down and the fragment sits inside a
                // BettingRecommendHomeFragment.
                if (isDown && null!=parent&&parent is BettingRecommendHomeFragment){
                    parent.showTopView()
                }
            }
        })

        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(Intent(getMContext(),BettingRecommendOtherInfoActivity::class.java)
                    .putExtra("thirdId",tjId)
                    .putExtra("type_key",bettingType))
            }
        })

        adapter.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                // betting type 10 maps to game type 2, 11 to 3
                val gameType=when(bettingType){
                    10->2
                    11->3
                    else->0
                }
                // Under the same "type_key" extra, this screen gets the row's realAI flag while
                // the detail screen gets bettingType. For example, bettingType 11 sends
                // gameTypeKey 3, and any other unlisted type sends 0.
                startActivity(Intent(getMContext(),SocialCirclesExpertInfoActivity::class.java)
                    .putExtra("thirdId",tjId).putExtra("ballType",0)
                    .putExtra("gameTypeKey",gameType)
                    .putExtra("type_key",realAI))
            }
        })
    }

    override fun responseData() {
        // Setting the flag here means a later onResume skips refetching a list that is already
        // shown.
        this.isLoading=true
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        // The presenter's list is copied rather than shared, so the presenter can swap its list
        // without changing what the adapter holds.
        dataList.addAll(getMPresenter().getData())
        adapter.notifyDataSetChanged()
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // -101010 loading, -110111 no data, -100110 network error; anything else hides all three
    private fun setState(state:Int){
        // Each panel is checked on its own, so at most one of the three is ever visible.
        loadingLl.visibility = if(state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if(state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if(state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    // This is for host screens and fetches whatever isLoading is.
    fun refreshData(){
        initData()
    }

}
