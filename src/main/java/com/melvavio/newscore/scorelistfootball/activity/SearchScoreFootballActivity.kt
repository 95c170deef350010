/*
 * Runs a football match search screen. Each edit of the keyword field asks the presenter for
 * matches. The presenter answers through loading, responseData, noData or onError, and each of
 * these switches the result area via setState. Found matches fill dataList, which the
 * ImmediateAdapter shows. Tapping a row opens the match details, and tapping the follow icon asks
 * the presenter to add or remove a follow.
 */
package com.melvavio.newscore.scorelistfootball.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils

import kotlinx.android.synthetic.main.activity_search_football_match_layout.*

class SearchScoreFootballActivity() : ViewActivity<IBaseContract.ISearchScoreFootballPresenter>(), IBaseContract {
    // Assigned in initView and used by initEvent and responseData, so initView has to run before
    // either of them touches it.
    private lateinit var adapter: ImmediateAdapter

    // Backing list shared with the adapter; it is refilled in place, so the adapter keeps pointing
    // at the same list object.
    private val dataList = arrayListOf<ImmediateMatch>()

    // States of the search result area
    private companion object {
        // The four values are only compared for equality in setState, so they just need to be
        // distinct from each other.
        const val SEARCH_STATE_SEARCH = -111000
        const val SEARCH_STATE_LOADING = -101010
        const val SEARCH_STATE_NOT_FIND = -110111
        const val SEARCH_STATE_ERROR = -100110
    }

    // The bar colour is set before super.onCreate runs, not after.
    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.base_head_color)
        super.onCreate(savedInstanceState)
    }

    override fun initPresenter(): IBaseContract.ISearchScoreFootballPresenter {
        return SearchScoreFootballPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_search_football_match_layout
    }

    // Order matters: initEvent registers listeners on adapter, a lateinit set in initView, so
    // swapping these two calls would throw.
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        tv_result.layoutManager = LinearLayoutManager(mContext)
        adapter = ImmediateAdapter(
            dataList,
            2,
            PreferenceUtil.getBoolean("ranking", true),
            PreferenceUtil.getBoolean("corner", true),
            false,
            false
        )
        tv_result.adapter = adapter
        et_keyword.isFocusable = true
        et_keyword.isFocusableInTouchMode = true
        // Focus goes to the keyword field as soon as the screen opens.
        et_keyword.requestFocus()
    }

    private fun initEvent() {
        search_btn_back.setOnClickListener { finish() }
        // Clearing the text also fires afterTextChanged, so it sends a request with an empty
        // keyword.
        search_iv_delete.setOnClickListener { et_keyword.setText("") }
        et_keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit, so each typed character starts a new request; leading and
                // trailing spaces are trimmed first.
                mPresenter.requestData(editable.toString().trim())
            }
        })

        adapter.setmFocusMatchClickListener(object : FocusMatchClickListener {
            //点击关注
            override fun onClick(view: View, thirdId: String, position: Int) {
                // The icon's tag must hold a Boolean follow flag; a missing or non-Boolean tag
                // makes this cast throw.
                val isFocus = view.tag as Boolean
                // Icon and tag switch right away, before the server answers, and the presenter's
                // failure handling restores only its local follow record, not this icon. The 1 and
                // -1 go to the presenter as type and come back to the view on success.
                if (!isFocus) {
                    mPresenter.requestFocusAdd(1, thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.setTag(true)
                } else {
                    mPresenter.requestFocusDel(-1, thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.setTag(false)
                }
                // Rebinds only the tapped row.
                adapter.notifyItemChanged(position)
            }
        })
        adapter.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                intent.putExtra("thirdId", thirdId)
                startActivity(intent)
            }
        })
    }

    // The presenter calls this only when the response has a non-empty match list. The old results
    // are cleared first, so a new search replaces the list rather than appending to it.
    override fun responseData() {
        setState(SEARCH_STATE_SEARCH)
        dataList.clear()
        mPresenter.getData().ballMatchItems?.let { dataList.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun loading() {
        setState(SEARCH_STATE_LOADING)
    }

    override fun noData() {
        setState(SEARCH_STATE_NOT_FIND)
    }

    override fun onError() {
        setState(SEARCH_STATE_ERROR)
    }

    // Example: SEARCH_STATE_LOADING hides the list, shows the message and sets its text to
    // find_search. SEARCH_STATE_SEARCH hides the message, shows the list and leaves the message
    // text as it was.
    private fun setState(state: Int) {
        no_serach_tv.visibility = if (state == SEARCH_STATE_SEARCH) View.GONE else View.VISIBLE
        tv_result.visibility = if (state == SEARCH_STATE_SEARCH) View.VISIBLE else View.GONE
        when (state) {
            SEARCH_STATE_NOT_FIND -> no_serach_tv.setText(R.string.not_find_search)
            SEARCH_STATE_LOADING -> no_serach_tv.setText(R.string.find_search)
            SEARCH_STATE_ERROR -> no_serach_tv.setText(R.string.network_suck)
        }
    }
}
