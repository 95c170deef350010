/*
 * Screen that shows the user's followed circles in a horizontal row and the hot circle categories
 * in a vertical list, both filled from SocialCirclesTypePresenter. initData starts both requests
 * at once, each tagged with its own request code. The presenter answers through responseData,
 * noData or onError with that code, and the screen copies the presenter's list into its own
 * backing list before notifying the matching adapter. Data loads on each resume until a response
 * succeeds, and after that only on swipe-to-refresh or on return from any activity started here.
 * The header button opens the league list dialog when logged in and the login screen otherwise.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHotTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.SocialCirclesTypeGridItemListener
import com.melvavio.newscore.main.dialogfragment.LeagueListDialogFragment
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesFocusAdapter
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesTypeAdapter
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.FullyLinearLayoutManager

/**
 * <p>描述：圈子类型列表</p>
 */
class SocialCirclesTypeFragment: ViewActivity<IBaseContract.ISocialCirclesTypePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener{

    //adapter
    private lateinit var adapterFocus: SocialCirclesFocusAdapter
    private lateinit var adapterType: SocialCirclesTypeAdapter
    //tag
    private var isLodingData = false
    /**
     * Request codes tell the two parallel requests apart, since both report through the same
     * responseData, noData and onError callbacks.
     */
    private val REQUEST_FOCUS_CODE = 0X01
    private val REQUEST_TYPE_CODE = 0X02
    //list 关注数据
    private val dataListFocus = ArrayList<FocusDataBean>()
    //数据列表 热门分类
    private val dataListType = ArrayList<SocialCirclesHotTypeBean>()

    override fun getViewResId() = R.layout.fragment_social_circles_type_layout

    /**
     * The presenter is handed this screen as its view and calls back into responseData, noData and
     * onError.
     */
    override fun initPresenter(): IBaseContract.ISocialCirclesTypePresenter {
        return SocialCirclesTypePresenter(this)
    }

    override fun init() {
        //数据处理
        initView()
        // Must follow initView: initEvent attaches listeners to the lateinit adapters, which throw
        // if read before initView assigns them.
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // isLodingData turns true after the first successful response of either request, so later
        // resumes skip loading; e.g. if the focus request succeeds but the category request fails,
        // coming back to this screen will not retry the categories, and only a refresh will.
        if(!isLodingData){
            initData()
        }
    }
    private fun initData(){
        //初始化数据
        getMPresenter().requestFocusData(REQUEST_FOCUS_CODE)
        getMPresenter().requestHotTypeData(REQUEST_TYPE_CODE)
    }
    private fun initView(){
        //标题
        findViewById<TextView>(R.id.public_txt_title)?.text = getStr(R.string.social_circles_more_list_title)
        //右上提交按钮
        findViewById<Button>(R.id.public_btn_save)?.visibility = View.VISIBLE
        findViewById<Button>(R.id.public_btn_save)?.text = getStr(R.string.social_circles_more_list_title_push_btn)
        findViewById<Button>(R.id.public_btn_save)?.setTextColor(getCol(mContext, R.color.white))
        //刷新
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        //关注
        val manager = FullyLinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerViewFocus).layoutManager = manager
        // The adapter is given dataListFocus itself, so responseData updates the screen by
        // changing that list in place and notifying, without replacing the adapter.
        adapterFocus = SocialCirclesFocusAdapter(dataListFocus)
        findViewById<RecyclerView>(R.id.recyclerViewFocus).adapter = adapterFocus
        findViewById<RecyclerView>(R.id.recyclerViewFocus).isNestedScrollingEnabled = false
        //热门分类
        findViewById<RecyclerView>(R.id.recyclerViewType).layoutManager = FullyLinearLayoutManager(mContext)
        adapterType = SocialCirclesTypeAdapter(dataListType)
        findViewById<RecyclerView>(R.id.recyclerViewType).adapter = adapterType
        findViewById<RecyclerView>(R.id.recyclerViewType).isNestedScrollingEnabled = false
    }
    private fun initEvent(){
        //关闭
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener { finish() }
        //提交按钮：已登录弹出联赛列表，否则跳转登录
        findViewById<Button>(R.id.public_btn_save)?.setOnClickListener {
            if(isLogin()){
                // The dialog is shown on supportFragmentManager under a fixed tag string.
                LeagueListDialogFragment.newInstance().show(supportFragmentManager, "LeagueListDialogFragment")
            }else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
        //关注列表点击跳转至圈子页面
        adapterFocus.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(Intent(mContext, SocialCirclesLeagueInfoActivity::class.java).putExtra("thirdId", dataListFocus[position].id), 1)
        }
        //点击跳转圈子页面
        adapterType.setSocialCirclesTypeGridItemListener(object: SocialCirclesTypeGridItemListener{
            // isAI is ignored; every grid item opens the same circle screen keyed by thirdId with
            // request code 1, as the focus row does, and onActivityResult reloads on the way back.
            override fun gridItemClick(thirdId: String, isAI: Boolean) {
                startActivityForResult(Intent(mContext, SocialCirclesLeagueInfoActivity::class.java).putExtra("thirdId", thirdId), 1)
            }
        })
    }

    override fun responseData(type: Int) {
        //加载数据
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        if(type == REQUEST_FOCUS_CODE){
            //关注
            dataListFocus.clear()
            // Copies the presenter's list instead of sharing it, so the presenter can clear and
            // refill its own list without changing what the adapter shows.
            dataListFocus.addAll(getMPresenter().getFocusData())
            adapterFocus.notifyDataSetChanged()
        }else if(type == REQUEST_TYPE_CODE){
            //热门分类
            dataListType.clear()
            dataListType.addAll(getMPresenter().getHotTypeData())
            adapterType.notifyDataSetChanged()
        }
        isLodingData = true
    }

    override fun noData(type: Int) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // Only the focus row is emptied; an empty or failed category response leaves the
        // categories already on screen in place.
        if(type == REQUEST_FOCUS_CODE){
            dataListFocus.clear()
            adapterFocus.notifyDataSetChanged()
        }
    }

    override fun onError(type: Int) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * The presenter shown here only calls the request-code form, so this overload does nothing.
     */
    override fun responseData() {}

    /** 刷新 */
    override fun onRefresh() {
        initData()
    }

    /** 返回后刷新 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads for every result, whatever requestCode or resultCode is, so changes made in the
        // circle screen show up here; the reload starts before the superclass handles the result.
        onRefresh()
        super.onActivityResult(requestCode, resultCode, data)
    }
}
