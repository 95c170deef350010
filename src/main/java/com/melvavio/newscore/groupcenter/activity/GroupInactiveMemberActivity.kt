/*
 * Shows a group's inactive members as a list with letter headers and lets the user remove the
 * selected ones in one batch. The room id comes from the intent, and the presenter is asked for
 * the list. The presenter answers through loading, responseData, noData or onError, each tagged
 * with a request code so the activity knows whether the list or the removal is meant. A successful
 * removal triggers a fresh list request, so the screen always reloads from the server. The
 * isLoading flag stops the full-screen loading panel from reappearing on refreshes after the first
 * successful load.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.groupbean.GroupMemberListDataBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupInactiveMemberListAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MySwipeRefreshLayout

/**
 * 不活跃成员名单
 */
class GroupInactiveMemberActivity : ViewActivity<IBaseContract.IGroupInactiveMemberPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays 0 when the intent is null or lacks the extra, and 0 is still sent with the request.
     */
    private var roomId=0
    /**
     * Request codes go to the presenter and come back in every callback, so the two values must
     * differ for the branches below to tell them apart.
     */
    private val REQUEST_CODE_MEMBER_LIST=1
    private val REQUEST_CODE_MEMBER_PULL_BLACK=2
    private lateinit var mAdapter:GroupInactiveMemberListAdapter
    /**
     * Set true after the first successful list load; after that, loading() skips the full-screen
     * panel and only the swipe spinner shows progress.
     */
    private var isLoading=false
    /**
     * The adapter receives this list object, so it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private var mDataList:MutableList<GroupMemberListDataBean> = mutableListOf()
    /**
     * Header letters already inserted during the current rebuild of mDataList, used to add each
     * header once.
     */
    private var typeList:MutableList<String> = mutableListOf()
    /**
     * Rebuilt on every tap of the remove button; this same list object is handed to requestDel.
     */
    private var removeIds:MutableList<String> = mutableListOf()
    /**
     * Not cancelable, so it stays up until the removal request's responseData or onError dismisses
     * it.
     */
    private lateinit var progressBar: ProgressDialog

    override fun getViewResId(): Int {
        return R.layout.activity_group_member_list
    }

    override fun initPresenter(): IBaseContract.IGroupInactiveMemberPresenter {
        return GroupInactiveMemberPresenter(this)
    }

    /**
     * initView must run before initData because the callbacks use the lateinit mAdapter and
     * progressBar, and roomId must be read before the request that sends it.
     */
    override fun init() {
        if (intent != null) {
            roomId = intent.getIntExtra("groupRoomId", 0)
        }
        initView()
        initEvent()
        initData()
    }


    private fun initView() {

        findViewById<TextView>(R.id.public_txt_left_title).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility=View.INVISIBLE
        findViewById<TextView>(R.id.right_tv).visibility= View.VISIBLE

        findViewById<TextView>(R.id.public_txt_title).text=getStr(R.string.group_inactive_member_title)
        findViewById<TextView>(R.id.right_tv).text=getStr(R.string.group_member_item_remover)

        val swipeRefreshLayout = findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)

        findViewById<RecyclerView>(R.id.recycle_view).layoutManager=LinearLayoutManager(mContext)
        mAdapter= GroupInactiveMemberListAdapter(mDataList)
        findViewById<RecyclerView>(R.id.recycle_view).adapter=mAdapter

        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_CODE_MEMBER_LIST,roomId)
    }

    private fun initEvent() {

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.right_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                delDialogTips()
            }

        })
        // Clearing isLoading makes the retry show the full-screen loading panel again instead of
        // relying on the swipe spinner.
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                isLoading = false
                initData()
            }

        })
    }

    /**
     * Pull-to-refresh reloads the whole list; setStatus stops the spinner when any result other
     * than a start arrives.
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * Gathers the ids of rows whose select flag is set; if none are selected, only a toast is
     * shown and no dialog opens.
     */
    private fun delDialogTips(){
        removeIds.clear()
        for (item in mDataList){
            if (item.select)removeIds.add(item.id.toString())
        }
        if (removeIds.size==0){
            ToastUtils.toast(R.string.group_member_remover_batch_select_tips_title)
            return
        }
        val builder = AlertDialog.Builder(mContext,R.style.AlertDialog)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dailog_member_remove_tips, null)
        val tv_title_tips = view.findViewById<TextView>(R.id.tv_title_tips)
        val tv_save = view.findViewById<TextView>(R.id.tv_save)
        val tv_unsave = view.findViewById<TextView>(R.id.tv_unsave)

        tv_title_tips.text=getStr(R.string.group_member_remover_batch_dialog_title)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)

        tv_save.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                // The dialog closes before the request, and the progress dialog then appears
                // through loading().
                mPresenter.requestDel(REQUEST_CODE_MEMBER_PULL_BLACK,removeIds)
            }
        })
        tv_unsave.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                alertDialog.dismiss()
            }
        })

        // The custom layout is placed on the dialog's window after show(), replacing the window's
        // content, and only when a window exists.
        alertDialog.show()
        if (alertDialog.window != null) {
            alertDialog.window!!.setContentView(view)
        }
    }

    /**
     * List loads show the loading panel only before the first success, while removals show the
     * blocking progress dialog.
     */
    override fun loading(type: Int) {
        if (type==REQUEST_CODE_MEMBER_LIST){
            if (!isLoading)setStatus(LOADING_DATA_START)
        }else if (type==REQUEST_CODE_MEMBER_PULL_BLACK){
            progressBar.show()
        }
    }

    /**
     * For the list, the presenter's stored list is rebuilt into mDataList with header rows; for a
     * removal, the progress dialog closes and the list is fetched again.
     */
    override fun responseData(type: Int) {
        if (type==REQUEST_CODE_MEMBER_LIST){
            setStatus(LOADING_DATA_SUCCESS)
            isLoading=true
            // Header rows are inserted the first time each upper-cased first letter of pinyin is
            // seen. They follow list order, e.g. "li","liu","wang" gives L, li, liu, W, wang. A
            // member with a null or empty pinyin gets no header row.
            mDataList.clear()
            typeList.clear()
            val list = mPresenter.getNoActivsList()
            for (item in list){
                val type = item.pinyin.orEmpty().take(1).toUpperCase()
                if (type.isNotEmpty() && !typeList.contains(type)) {
                    typeList.add(type)
                    mDataList.add(GroupMemberListDataBean(type, 1))
                }
                mDataList.add(item)
            }
            mAdapter.notifyDataSetChanged()
        }else if (type==REQUEST_CODE_MEMBER_PULL_BLACK){
            progressBar.dismiss()
            initData()
        }
    }

    /**
     * Only the list request reaches this branch; the empty state also clears any rows and headers
     * from an earlier load.
     */
    override fun noData(type: Int) {
        if (type==REQUEST_CODE_MEMBER_LIST){
            setStatus(LOADING_DATA_NOTDATA)
            mDataList.clear()
            typeList.clear()
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The no-argument callback is not used by this screen.
     */
    override fun responseData() {

    }

    /**
     * A failed list load shows the network error panel with its retry button; a failed removal
     * just closes the progress dialog, leaving the list and selections as they were.
     */
    override fun onError(type: Int) {
        if (type==REQUEST_CODE_MEMBER_LIST){
            setStatus(LOADING_DATA_ERROR)
        }else if (type==REQUEST_CODE_MEMBER_PULL_BLACK){
            progressBar.dismiss()
        }
    }

    /**
     * At most one of the three panels is visible: START, NOTDATA and ERROR each show their own,
     * and any other status, such as SUCCESS, hides all three. For example, LOADING_DATA_ERROR
     * shows networkErrorLl, hides the other two and stops the swipe spinner.
     */
    private fun setStatus(status:Int){
        findViewById<LinearLayout>(R.id.loadingLl).visibility=if (status==LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility=if (status==LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility=if (status==LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        if (status!=LOADING_DATA_START) findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing=false
    }
}
