/*
 * Runs the expert search screen. On start it asks the presenter for the search history and shows
 * each entry as a tag in the flow layout. The search button, the keyboard search action or a
 * tapped tag then runs a keyword search, which hides the history panel and shows the result list.
 * The presenter reports back through responseData, loading, noData and onError with the same
 * request code it was given, and each handler branches on that code. Results live in dataList,
 * which the adapter shares. Following an expert records its id in expertId so the success callback
 * can mark the matching rows.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.bettingrecommend.BettingExpertSearchDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.recommend.adapter.BettingExpertSearchAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MyFlowLayout

/**
 * 推荐专家搜索
 */
class BettingRecommendExpertSearchActivity:ViewActivity<IBaseContract.IBettingRecommendExpertSearchPresenter>(), IBaseContract {

    /**
     * Read from the "ballType" extra (default 0) and only passed on to the expert detail screen.
     */
    private var sportType = 0
    override fun initPresenter(): IBaseContract.IBettingRecommendExpertSearchPresenter = BettingRecommendExpertSearchPresenter(this)

    override fun responseData() {

    }

    /**
     * Order matters: initView creates the lateinit adapter, and initEvent registers listeners on
     * it, so swapping the two calls would fail on an uninitialized adapter.
     */
    override fun init() {
        sportType = intent.getIntExtra("ballType",0)
        initView()
        initEvent()
    }

    private lateinit var adapter: BettingExpertSearchAdapter //适配器

    /**
     * The presenter echoes these codes back. Only REQUEST_CODE_LIST drives the loading, empty and
     * error panels.
     */
    private val REQUEST_CODE_HISTORY = 1 //首次进入搜索历史数据
    private val REQUEST_CODE_HISTORY_CLEAR = 2 //清除历史数据
    private val REQUEST_CODE_LIST = 3 //搜索列表数据

    private val REQUEST_CODE_FOCUS = 4 //关注

    /**
     * The adapter holds this same list instance, so results must be copied into it rather than
     * assigned as a new list.
     */
    private val dataList = arrayListOf<BettingExpertSearchDataBean>()

    private fun initView() {
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        adapter = BettingExpertSearchAdapter(dataList)
        findViewById<RecyclerView>(R.id.recycleView).adapter=adapter
        mPresenter.requestData(REQUEST_CODE_HISTORY)
    }

    private fun initEvent(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        //点击搜索按钮
        findViewById<TextView>(R.id.tvSearchBtn).setOnClickListener {
            searchData(findViewById<EditText>(R.id.etSearch).text.toString())
        }
        //软键盘搜索按钮
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                searchData(findViewById<EditText>(R.id.etSearch).text.toString())
            }
            // Returning true for every action id consumes the editor action, including actions
            // other than search.
            true
        }
        //清空历史记录
        findViewById<ImageView>(R.id.ivCleanIcon).setOnClickListener {
            mPresenter.requestDataClear(REQUEST_CODE_HISTORY_CLEAR)
        }
        //点击搜索历史标签
        findViewById<MyFlowLayout>(R.id.flowLayout).setViewChildClickListener(object : ViewChildClickListener{
            override fun onClick(position: Int) {
                // Relies on the tapped position matching the order in which responseData added the
                // tags from the same labData list.
                val str = mPresenter.getLabData()[position]
                findViewById<EditText>(R.id.etSearch).setText(str)
                searchData(str)
            }

        })
        //item点击进入专家详情
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                .putExtra("thirdId", dataList[position].userId)
                .putExtra("ballType", sportType)
                .putExtra("type_key",dataList[position].realAI == 1))
        }
        // Guests are sent to login. For a logged-in user, every row whose userId equals tjId and
        // whose hasFollow is null or 0 triggers a follow request with status 0. Rows already
        // followed send nothing.
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener{
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                if (isLogin()){
                    dataList.forEach {
                        if(it.userId == tjId && (it.hasFollow ?:0) == 0){
                            //未关注 --加关注
                            expertId = tjId
                            mPresenter.requestFocusData(REQUEST_CODE_FOCUS,expertId!!,0)
                        }
                    }
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

        })
    }

    /**
     * Id of the expert most recently sent a follow request; read back when the REQUEST_CODE_FOCUS
     * success arrives.
     */
    private var expertId:String? = null

    /**
     * Switches from the history panel to the results panel before the request, so the loading
     * state shows in the results area. An empty string is still sent as the keyword.
     */
    private fun searchData(searchStr:String){
        findViewById<LinearLayout>(R.id.llHistoryContent).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ffSearchContent).visibility = View.VISIBLE
        mPresenter.requestData(REQUEST_CODE_LIST,searchStr)
    }

    override fun responseData(type: Int) {
        when(type){
            REQUEST_CODE_HISTORY ->{
                // Each history string becomes a TextView with 30-pixel margins on all sides and is
                // appended after any tags already in the layout.
                mPresenter.getLabData().forEach {
                    val lab = View.inflate(mContext,R.layout.item_betting_search_lab_layout,null) as TextView
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.setMargins(30, 30, 30, 30)
                    lab.layoutParams = params
                    lab.text = it
                    findViewById<MyFlowLayout>(R.id.flowLayout).addView(lab)
                }

            }
            // Runs only after the server confirms the clear; it removes every tag view.
            REQUEST_CODE_HISTORY_CLEAR ->{
                findViewById<MyFlowLayout>(R.id.flowLayout).removeAllViews()
            }
            REQUEST_CODE_LIST ->{
                // Passing LOADING_DATA_SUCCESS hides the loading panel and any empty or error
                // panel left from an earlier search.
                setState(LOADING_DATA_SUCCESS)
                dataList.clear()
                dataList.addAll(mPresenter.getData())
                adapter.notifyDataSetChanged()
            }
            REQUEST_CODE_FOCUS ->{
                //关注成功
                dataList.forEach {
                    // Sets hasFollow to 1 on each row matching expertId, so the next refresh shows
                    // it as followed and a second tap sends no new request.
                    if(it.userId == expertId){
                        it.hasFollow = 1
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only list requests change the panels. For example, a history request that returns no entries
     * reaches noData but leaves the screen unchanged.
     */
    override fun loading(type: Int) {
        if(type == REQUEST_CODE_LIST){
            setState(LOADING_DATA_START)
        }
    }

    override fun noData(type: Int) {
        if(type == REQUEST_CODE_LIST){
            setState(LOADING_DATA_NOTDATA)
        }
    }

    override fun onError(type: Int) {
        if(type == REQUEST_CODE_LIST){
            setState(LOADING_DATA_ERROR)
        }
    }

    /**
     * Shows at most one of the three panels, the one matching state. Any other value hides all
     * three.
     */
    private fun setState(state:Int){
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if(state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if(state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if(state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    override fun getViewResId(): Int = R.layout.activity_betting_recommend_search_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the action bar color is set before the base class builds
        // the screen.
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }
}
