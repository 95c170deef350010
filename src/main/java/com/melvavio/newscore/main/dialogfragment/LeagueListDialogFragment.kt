/*
 * Shows a bottom sheet of league entries fetched for the signed-in user, and opens
 * SocialCirclesSubmitActivity with the picked entry's id and name. onAttach keeps the host
 * Activity. onCreateDialog inflates the layout, binds SocialCirclesLeagueSelectAdapter to
 * dataListType, sizes the window to 45% of the screen height, wires the close icon, drag listener
 * and item listener, and then calls requestData. The request runs on the IO scheduler and delivers
 * on the main thread, where it hides the progress bar and refills dataListType. onDestroyView
 * disposes the request.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.socialcircles.SocialCirclesHotTypeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesTypeBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.SocialCirclesLeagueSelectItemListener
import com.melvavio.newscore.socialcircles.activity.SocialCirclesSubmitActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesLeagueSelectAdapter
import com.melvavio.newscore.widget.MyRecyclerView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 功能：社区发布话题选择赛事弹窗
 */
class LeagueListDialogFragment : DialogFragment() {

    //上下文
    private lateinit var mContext: Activity
    private var adapterType: SocialCirclesLeagueSelectAdapter? = null
    /**
     * Shared with the adapter; requestData changes it in place and then notifies the adapter.
     */
    private val dataListType = ArrayList<SocialCirclesHotTypeBean>()
    /**
     * Assigned in onCreateDialog before requestData runs, because both onNext and onError hide it.
     */
    private lateinit var progress: ContentLoadingProgressBar
    /**
     * Subscription of the league request, stored in onSubscribe and disposed in onDestroyView.
     */
    private var disposable: Disposable? = null

    companion object {
        fun newInstance(): LeagueListDialogFragment {
            return LeagueListDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var params: WindowManager.LayoutParams? = null
        val view = View.inflate(mContext, R.layout.dialog_social_circles_league_list_layout, null)
        val ivCloseIcon = view.findViewById<ImageView>(R.id.ivCloseIcon)
        val rvTypeList = view.findViewById<MyRecyclerView>(R.id.rvTypeList)
        progress = view.findViewById(R.id.progress)
        rvTypeList.layoutManager = LinearLayoutManager(mContext)
        adapterType = SocialCirclesLeagueSelectAdapter(dataListType)
        rvTypeList.adapter = adapterType
        //构建dialog
        val alertDialog = AlertDialog.Builder(mContext)
        alertDialog.setView(view)
        val dialog = alertDialog.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val metrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(metrics)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.decorView?.setPadding(0, 0, 0, 0)
        params = window?.attributes
        // Starting height is 45% of the screen; for example, 2340 px tall gives 1053 px.
        params?.height = (metrics.heightPixels * 0.45f).toInt()
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params

        // MyRecyclerView reports drags: a downward drag closes the sheet, and any other drag
        // rewrites the same params object and applies it again to the window.
        rvTypeList.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    dialog.dismiss()
                } else {
                    // Inside this branch isDown is false, so the height becomes the full
                    // metrics.heightPixels, for example 2340 px.
                    params?.height = if (isDown)
                        (metrics.heightPixels * 0.45f).toInt()
                    else
                        (metrics.heightPixels * 1f).toInt()
                    window?.attributes = params
                }
            }
        })

        ivCloseIcon.setOnClickListener {
            dialog.dismiss()
        }

        adapterType?.setSocialCirclesLeagueSelectItemListener(object :
            SocialCirclesLeagueSelectItemListener {
            override fun clickSelectItemListener(id: String, name: String) {
                // The submit screen receives the entry's id under thirdId and its name under
                // title; the sheet closes right after.
                mContext.startActivity(
                    Intent(mContext, SocialCirclesSubmitActivity::class.java).putExtra(
                        "thirdId", id
                    ).putExtra("title", name)
                )
                dialog.dismiss()
            }
        })
        requestData()
        return dialog
    }

    private fun requestData() {
        // The request carries the current user's token from MyApp.getUserInfo().
        MyApp.getDataManager().socialCirclesRepository.getSocialCirclesHotTypeList(MyApp.getUserInfo().token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SocialCirclesTypeBean> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: SocialCirclesTypeBean) {
                    // The progress bar is hidden for every response, whatever its code.
                    progress.visibility = View.GONE
                    if ("200" == t.code) {
                        // A null or empty list leaves the rows already shown instead of clearing
                        // them.
                        if (t.data != null && t.data!!.size != 0) {
                            dataListType.clear()
                            dataListType.addAll(t.data!!)
                            adapterType?.notifyDataSetChanged()
                        }
                    }
                }

                // On error only the progress bar is hidden, so on a first load the list stays
                // empty.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                }

                override fun onComplete() {
                }
            })
    }

    override fun onDestroyView() {
        // Disposing here stops callbacks from reaching progress and the adapter after the view is
        // destroyed.
        disposable?.dispose()
        super.onDestroyView()
    }

}
