/*
 * Shows a football match's explanation notes for one chosen outcome (win, draw or loss), split
 * into a home column and a guest column. init reads the thirdId argument and wires the buttons.
 * onResume, the error button and the host activity's refresh listener all call initData, which
 * asks the presenter to load. The presenter answers through loading, noData, onError or
 * responseData, and each of these goes through setState to switch the loading, empty and error
 * layouts. setData rebuilds both columns from dataList filtered by currentType, and the outcome
 * buttons rerun it without a new request.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.melvavio.data.bean.scoredatalisfootballbean.information.ExplainBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.widget.MyNestedScrollView

/**
 * 足球对阵说明页面
 */
class InformationExplainFragment : ViewFragment<IBaseContract.IInformationExplainPresenter>(), IBaseContract {

    /**
     * Set from the arguments in init; a null value is sent to the presenter as an empty string.
     */
    private var thirdId:String? = null

    /**
     * Local copy of the last successful response. responseData replaces it whole, and setData
     * filters it again on each outcome switch.
     */
    private val dataList = ArrayList<ExplainBean>()
    /**
     * 是否已有加载状态返回，true时onResume不再请求
     */
    private var isFastLoading = false

    //当前显示内容为哪项(1胜，3负，2平)
    private var currentType = 1

    companion object{
        /**
         * thirdId reaches the fragment only through these arguments. init reads them with
         * requireArguments, which throws if no arguments were set.
         */
        fun newInstance(thirdId:String):InformationExplainFragment{
            val fragment = InformationExplainFragment()
            val bundle = Bundle()
            bundle.putString("thirdId",thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): IBaseContract.IInformationExplainPresenter {
        return InformationExplainPresenter(this)
    }

    override fun init() {
        thirdId = requireArguments().getString("thirdId")
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // setState sets the flag for every state, including loading, so once a request has
        // started, later resumes do not request again. After that, only the error button or the
        // activity refresh reloads the page.
        if(!isFastLoading)initData()
    }

    /**
     * Every lookup here uses requireView, so this needs the fragment's view to exist already.
     */
    private fun initEvent() {
        //下拉时显示顶部视图
        requireView().findViewById<MyNestedScrollView>(R.id.nestedScrollView).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                // Only a downward pull inside the details activity shows its top view; any other
                // host ignores the event.
                if (isDown && mContext is DetailsFootBallActivity) {
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        //胜按钮
        requireView().findViewById<RadioButton>(R.id.rbWinBtn).setOnClickListener{
            currentType = 1
            setData()
        }
        //负按钮
        requireView().findViewById<RadioButton>(R.id.rbLoseBtn).setOnClickListener{
            currentType = 3
            setData()
        }
        //平局按钮
        requireView().findViewById<RadioButton>(R.id.rbFlatBtn).setOnClickListener{
            currentType = 2
            setData()
        }
        //刷新加载按钮
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }
        // Registering here lets the activity's refresh reload this page as well.
        if(mContext is DetailsFootBallActivity){
            (mContext as DetailsFootBallActivity).setIRefreshListenerInfo(object:IRefreshListener{
                override fun onRefresh() {
                    initData()
                }
            })
        }
    }

    override fun getViewResId() = R.layout.fragment_details_foot_information_explain_layout

    /**
     * 请求
     */
    private fun initData(){
        // Both headers fall back to empty text outside the details activity; setData may later
        // replace the home header with the draw title.
        requireView().findViewById<TextView>(R.id.tvHomeName).text = if(mContext is DetailsFootBallActivity)(mContext as DetailsFootBallActivity).mHomeName else ""
        requireView().findViewById<TextView>(R.id.tvGuestName).text = if(mContext is DetailsFootBallActivity)(mContext as DetailsFootBallActivity).mGuestName else ""
        mPresenter.requestData(thirdId?:"")
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        // responseData is called only after the presenter has stored a non-empty list, so getData
        // has a value here.
        dataList.addAll(mPresenter.getData())
        setData()
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    private fun setState(state:Int){
        isFastLoading = true
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility = if(state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility = if(state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if(state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        // Every final state (success, empty or error) calls responseOver on the host activity; the
        // loading state does not.
        if(state != LOADING_DATA_START){
            if(mContext is DetailsFootBallActivity)(mContext as DetailsFootBallActivity).responseOver()
        }
    }

    private fun setData(){
        //移除添加的布局
        requireView().findViewById<LinearLayout>(R.id.llHomeInformationContent).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.llGuestInformationContent).removeAllViews()
        var isHomeData = false
        var isGuestData = false
        // Example: with currentType 3 and beans (type 3, team 1), (type 3, team 2) and (type 1,
        // team 2), the first bean goes to the home column, the second to the guest column, and the
        // third is skipped.
        for(bean in dataList){
            if(bean.type == currentType){
                //主客队标题提示隐藏或显示
                requireView().findViewById<View>(R.id.viewLable).visibility = if(bean.team == 0)View.GONE else View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llGuestInfoContent).visibility = if(bean.team == 0)View.GONE else View.VISIBLE
                when(bean.team){
                    0,1 ->{//中立或主队
                        // Neutral rows use the draw title as the home header; home-team rows
                        // restore the home name.
                        requireView().findViewById<TextView>(R.id.tvHomeName).text = if(bean.team == 0)getStr(R.string.details_foot_info_flat_title) else if(mContext is DetailsFootBallActivity)(mContext as DetailsFootBallActivity).mHomeName else ""
                        val itemView = View.inflate(mContext,R.layout.item_foot_information_content_layout,null)
                        itemView.findViewById<TextView>(R.id.tvInformationContent).text = bean.content
                        requireView().findViewById<LinearLayout>(R.id.llHomeInformationContent).addView(itemView)
                        isHomeData = true
                    }
                    2 ->{//客
                        val itemView = View.inflate(mContext,R.layout.item_foot_information_content_layout,null)
                        itemView.findViewById<TextView>(R.id.tvInformationContent).text = bean.content
                        requireView().findViewById<LinearLayout>(R.id.llGuestInformationContent).addView(itemView)
                        isGuestData = true
                    }
                }
            }
        }
        //动态添加没数据布局
        if(!isHomeData){
            val itemView = View.inflate(mContext,R.layout.item_foot_information_content_layout,null)
            itemView.findViewById<TextView>(R.id.tvInformationContent).text = getStr(R.string.nodata)
            requireView().findViewById<LinearLayout>(R.id.llHomeInformationContent).addView(itemView)
        }
        if(!isGuestData){
            val itemView = View.inflate(mContext,R.layout.item_foot_information_content_layout,null)
            itemView.findViewById<TextView>(R.id.tvInformationContent).text = getStr(R.string.nodata)
            requireView().findViewById<LinearLayout>(R.id.llGuestInformationContent).addView(itemView)
        }
    }
}
