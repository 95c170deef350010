/*
 * Displays a grid of local images whose integer ids and names arrive in the fragment arguments,
 * and turns a tap into a chat message handed to a listener. newInstance packs the two lists and a
 * target id into a Bundle. init unpacks them, builds the adapter, then attaches the click handler.
 * All of these steps go through requireView, so the fragment view must already exist when init
 * runs.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.melvavio.data.bean.groupbean.ChatHistoryBean
import com.melvavio.data.bean.groupbean.ChatUserBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.groupcenter.adapter.LocalGridAdapter
import com.melvavio.newscore.listener.LocalImgClickListener
import com.melvavio.newscore.utils.ChartBallConstants
import com.melvavio.newscore.widget.MyGridView

class LocalFragment : BaseFragment() {

    companion object {
        /**
         * Stores the id list under data_bean, the name list under type_key and the target id under
         * thirdId; init reads back the same three keys.
         */
        fun newInstance(thirdId: String, iconList: ArrayList<Int>, iconlistname: java.util.ArrayList<String>): LocalFragment {
            val fragment = LocalFragment()
            val bundle = Bundle()
            bundle.putIntegerArrayList("data_bean", iconList)
            bundle.putStringArrayList("type_key", iconlistname)
            bundle.putString("thirdId", thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mData: ArrayList<Int>? = null
    private var listName: ArrayList<String>? = null
    private var mThirdId: String? = null
    private var localImgClickListener: LocalImgClickListener? = null

    fun setLocalImgClickListener(localImgClickListener: LocalImgClickListener) {
        this.localImgClickListener = localImgClickListener
    }

    override fun init() {
        // Without arguments all three fields stay null, so initView sets no adapter.
        if (arguments != null) {
            mData = requireArguments().getIntegerArrayList("data_bean")
            listName = requireArguments().getStringArrayList("type_key")
            mThirdId = requireArguments().getString("thirdId")
        }
        initView()
        initEvent()
    }

    override fun fetchData() {
    }


    private fun initView() {
        if (mData != null) {
            val gridView = requireView().findViewById<MyGridView>(R.id.gridView)
            gridView.adapter = LocalGridAdapter(mContext, mData!!, listName)
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_chart_ball_local_pager
    }

    private fun initEvent() {
        val gridView = requireView().findViewById<MyGridView>(R.id.gridView)

        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Searches localMap for entries whose value equals the tapped id and sends each
                // such key. The loop does not stop at the first match, so every key that maps to
                // that id sends its own message.
                for ((key, value) in ChartBallConstants.localMap) {
                    if (value == mData!![position]) {
                        if (localImgClickListener != null) {
                            // The sender is built from the logged-in user held in MyApp; the
                            // receiver is an empty ChatUserBean.
                            localImgClickListener!!.sendLocalImg(ChatHistoryBean(mThirdId,null,1,key, ChatUserBean(
                                    MyApp.userInfo.user.userId,MyApp.userInfo.user.imageSrc,MyApp.userInfo.user.nickName), ChatUserBean(),null))
                        }
                    }
                }
            }

        }
    }

}
