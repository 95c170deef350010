/*
 * Shows a searchable list of recommended groups: each edit of the keyword box sends the trimmed
 * text to GroupSearchPresenter, which calls responseData back when a result arrives, and
 * responseData refills mDataList and refreshes the adapter built on it. The delete icon empties
 * the box and the list, and the back text closes the screen. initView must run before initEvent,
 * because the listeners use the lateinit adapter.
 */
package com.melvavio.newscore.groupcenter.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupRecommendAdapter
import kotlinx.android.synthetic.main.activity_group_search_layout.*

class GroupSearchActivity :ViewActivity<IBaseContract.IGroupSearchPresenter>(),IBaseContract {


    private lateinit var mAdatper:GroupRecommendAdapter
    // Backing list for the adapter; it is only changed in place with clear and addAll, never
    // reassigned.
    private val mDataList:ArrayList<GroupRecommendListDataBean> = ArrayList()
    override fun initPresenter(): IBaseContract.IGroupSearchPresenter {
        return GroupSearchPresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView(){
        recycle_view.layoutManager = LinearLayoutManager(getMContext())
        mAdatper =  GroupRecommendAdapter(mDataList)
        recycle_view.adapter = mAdatper
    }

    private fun  initEvent(){

        et_search_keyword.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit, including the setText("") from the delete icon, so one
                // request goes out per change; trimming drops leading and trailing spaces and
                // control characters, e.g. "  abc " becomes "abc".
                initData(editable.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        iv_search_delete.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                et_search_keyword.setText("")
                mDataList.clear()
                mAdatper.notifyDataSetChanged()
            }
        })

        tv_search_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
    }
    private fun initData(keyWord:String){
        mPresenter.requestData(keyWord)
    }
    override fun responseData() {
        mDataList.clear()
        // The !! holds because the presenter calls responseData only after it has checked that
        // data is non-null and non-empty.
        mDataList.addAll(mPresenter.getData().data!!)
        mAdatper.notifyDataSetChanged()
    }

    override fun getViewResId(): Int = R.layout.activity_group_search_layout
}
