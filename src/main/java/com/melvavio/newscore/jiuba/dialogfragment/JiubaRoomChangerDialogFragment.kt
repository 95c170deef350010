/*
 * Shows a modal dialog listing rooms the current user can switch to, then reports the chosen room
 * id to a listener supplied by the caller. newInstance stores the room id in the arguments, and
 * onCreateDialog reads it, builds the list around dataList and starts requestData, whose result
 * refills that same list and the title count. onStart sets the window size. An empty list, a
 * non-200 code, null data or a network error shows a toast and closes the dialog; a row tap
 * forwards the id and also closes it.
 */
package com.melvavio.newscore.jiuba.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.data.bean.groupbean.JiubaCreateListBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.jiuba.adapter.JiubaRoomChangerAdapter
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JiubaRoomChangerDialogFragment : DialogFragment() {
    private var roomId: String? = null
    /**
     * Set in onAttach, which runs before onCreateDialog and onStart, both of which use it.
     */
    private lateinit var mContext: Activity
    private var adapter: JiubaRoomChangerAdapter? = null
    private var tvTitle: TextView? = null
    /**
     * The adapter shares this list, so refilling it and calling notifyDataSetChanged updates the
     * rows without creating a new adapter.
     */
    private var dataList = arrayListOf<CreateRoomBean>()
    private var clickListener: JiubaCreateChooseListener? = null
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment has no arguments, so create it through
        // newInstance.
        roomId = requireArguments().getString("thirdId")
        val mLayout = View.inflate(mContext, R.layout.dialog_jiuba_room_choose_layout, null)
        tvTitle = mLayout.findViewById(R.id.tvTitle)
        val ivClose = mLayout.findViewById<ImageView>(R.id.ivCloseIcon)
        val mRecycle = mLayout.findViewById<RecyclerView>(R.id.recyclerView)
        mRecycle.layoutManager = LinearLayoutManager(mContext)
        adapter = JiubaRoomChangerAdapter(dataList)
        mRecycle.adapter = adapter
        // Forwards the chosen id before dismissing; if setRoomChangerListener was never called, a
        // tap only closes the dialog.
        adapter?.setRoomChangerListener(object : JiubaCreateChooseListener {
            override fun onClick(value: String) {
                clickListener?.onClick(value)
                dismiss()
            }
        })
        val window = AlertDialog.Builder(mContext)
        window.setView(mLayout)
        val dialog = window.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ivClose.setOnClickListener {
            dismiss()
        }
        requestData()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { mDialog ->
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // Sets the window to 80% of the screen width and 50% of its height, with fractions
            // dropped: a 1080x2340 display gives 864x1170 pixels.
            mDialog.window!!.setLayout((dm.widthPixels * 0.80).toInt(), (dm.heightPixels * 0.5).toInt())
        }
    }

    companion object {
        fun newInstance(
            roomId: String?
        ): JiubaRoomChangerDialogFragment {
            val fragment = JiubaRoomChangerDialogFragment()
            val bundle = Bundle()
            // Stored under the key that onCreateDialog reads; a null roomId is stored as null and
            // passed on to the request.
            bundle.putString("thirdId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 从网络获取数据
     */
    private fun requestData() {
        // The request runs on the io scheduler and delivers its results on the main thread, so
        // onNext can update views and the adapter directly.
        MyApp.dataManager.jiubaCenterRepository.getJoinRoomList(MyApp.userInfo.user.userId, roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JiubaCreateListBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: JiubaCreateListBean) {
                    if (t.code == "200" && t.data != null) {
                        // An empty list is handled like a failure: a toast is shown and the dialog
                        // closes.
                        if (t.data?.size == 0) {
                            noteDataToast()
                        } else {
                            // Clearing before addAll replaces the rows instead of appending; for
                            // example, three rooms set the title to the tips string followed by "
                            // (3)".
                            dataList.clear()
                            dataList.addAll(t.data ?: arrayListOf())
                            adapter?.notifyDataSetChanged()
                            tvTitle?.text = getStr(R.string.jiuba_me_center_room_info_changer_current_room_tips_count) + " (" + dataList.size + ")"
                        }
                    } else {
                        noteDataToast()
                    }

                }

                override fun onError(e: Throwable) {
                    noteDataToast()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Shared exit for empty and failed loads; it dismisses without calling the caller's listener.
     */
    private fun noteDataToast() {
        ToastUtils.toastCenter(R.string.jiuba_me_center_room_info_changer_note_title)
        dismiss()
    }

    /**
     * Set this before the user can tap a row; a later call replaces the earlier receiver.
     */
    fun setRoomChangerListener(chooseListener: JiubaCreateChooseListener) {
        clickListener = chooseListener
    }
}
