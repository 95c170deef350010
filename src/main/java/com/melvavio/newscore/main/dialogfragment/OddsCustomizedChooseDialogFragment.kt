/*
 * Shows a dialog at the bottom of the screen where the user picks which odds companies to show for
 * one odds type. It loads the company list from the score details repository on an IO thread and
 * marks each company checked if its id is in the comma-separated id string saved for that type.
 * Per-row clicks change the check marks and the count label. The "all", "none" and "OK" actions
 * and each load write the checked ids back to preferences through chooseCountShow. OK is refused
 * when nothing is checked; otherwise it calls the listener set with setResultReturn and closes the
 * dialog.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.oddsbean.BettingOddsCompanyBean
import com.melvavio.data.bean.oddsbean.OddsCompanyBean
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter.OddsCustomizedChooseAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.ODDS_TYPE_ASIA
import com.melvavio.newscore.ODDS_TYPE_EUR
import com.melvavio.newscore.ODDS_TYPE_SIZE

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OddsCustomizedChooseDialogFragment : DialogFragment() {
    private lateinit var mContext: Activity
    private var adapter: OddsCustomizedChooseAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var tvChooseCount: TextView? = null
    private var progress: ContentLoadingProgressBar? = null
    /**
     * The adapter holds this same list object, so setData fills it in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private var dataList = ArrayList<OddsCompanyBean>()
    /**
     * Replaced in onCreateDialog by the value passed to newInstance; it selects which preference
     * key is read and written.
     */
    private var oddsType = ODDS_TYPE_ASIA
    private var listener: ViewOnClickListener? = null
    private var disposable: Disposable? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onDestroyView() {
        // Disposing the request here keeps a late response from touching the views of a destroyed
        // dialog.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not created through newInstance, because
        // then it has no arguments.
        oddsType = requireArguments().getInt("type_key")
        val view =
            View.inflate(mContext, R.layout.dialog_odds_customized_company_choose_layout, null)
        val ivCloseIcon = view.findViewById<ImageView>(R.id.ivCloseIcon)
        val tvChooseAllBtn = view.findViewById<TextView>(R.id.tvChooseAllBtn)
        val tvChooseNotBtn = view.findViewById<TextView>(R.id.tvChooseNotBtn)
        val tvOkBtn = view.findViewById<TextView>(R.id.tvOkBtn)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvChooseCount = view.findViewById(R.id.tvChooseCount)
        progress = view.findViewById(R.id.progress)
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        adapter = OddsCustomizedChooseAdapter(dataList)
        recyclerView?.adapter = adapter
        adapter?.setClickViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // A row click flips only the in-memory flag and recounts; the saved preference is
                // not updated until chooseCountShow runs, on all, none, OK or the next load.
                dataList[position].chick = !dataList[position].chick
                adapter?.notifyDataSetChanged()
                var count = 0
                dataList.forEach {
                    if (it.chick) {
                        count++
                    }
                }
                tvChooseCount?.text = "[$count]"
            }
        })

        val builder =
            AlertDialog.Builder(mContext)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val metric = DisplayMetrics()
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay.getMetrics(metric)
        var window = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        var lp = window?.attributes
        // The height is 70% of the display height, for example 2000 px gives 1400 px; the width
        // fills the screen and the window sits at the bottom.
        lp?.height = (metric.heightPixels * 0.7f).toInt()
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        ivCloseIcon.setOnClickListener {
            alertDialog.dismiss()
        }

        tvChooseAllBtn.setOnClickListener {
            dataList.forEach {
                it.chick = true
            }
            adapter?.notifyDataSetChanged()
            chooseCountShow()
        }

        tvChooseNotBtn.setOnClickListener {
            dataList.forEach {
                it.chick = false
            }
            adapter?.notifyDataSetChanged()
            chooseCountShow()
        }

        tvOkBtn.setOnClickListener {
            // chooseCountShow both saves the current selection and returns the count; with zero
            // checked it shows a tip and leaves the dialog open.
            if (chooseCountShow() == 0) {
                ToastUtils.toast(R.string.odds_customized_choose_company_count_tips)
            } else {
                listener?.onClick()
                alertDialog.dismiss()
            }
        }

        // The request starts only after the adapter is attached, so setData can notify it as soon
        // as the data arrives.
        requestData()

        return alertDialog
    }

    /**
     * Shows the progress bar, fetches the company list on an IO thread and handles it on the main
     * thread. The bar is hidden on each onNext and on error.
     */
    private fun requestData() {
        progress?.visibility = View.VISIBLE
        MyApp.dataManager.scoreDetailsFootBallRepository.getOddsCompanyList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BettingOddsCompanyBean> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                }

                override fun onNext(t: BettingOddsCompanyBean) {
                    // A response whose code is not "200", or whose data is null or empty, leaves
                    // the current list unchanged.
                    if (t.code == "200" && t.data != null) {
                        if (t.data?.size != 0) {
                            setData(t.data!!)
                        }
                    }
                    progress?.visibility = View.GONE
                }

                override fun onError(e: Throwable) {
                    progress?.visibility = View.GONE
                }

            })
    }

    private fun setData(data: ArrayList<OddsCompanyBean>) {
        dataList.clear()
        dataList.addAll(data)
        // Each odds type has its own preference key. An unknown type, or a type with no saved ids,
        // yields an empty string, and then every company is checked.
        var chooseCompanyIds = when (oddsType) {
            ODDS_TYPE_ASIA -> PreferenceUtil.getString("odds_type_asia_company", "")
            ODDS_TYPE_EUR -> PreferenceUtil.getString("odds_type_eur_company", "")
            ODDS_TYPE_SIZE -> PreferenceUtil.getString("odds_type_size_company", "")
            else -> ""
        }

        dataList.forEach {
            if (!TextUtils.isEmpty(chooseCompanyIds)) {
                // The match is exact on the string. For example, the saved "3,7," splits into "3",
                // "7" and "", so the company with id "7" is checked and the one with id "5" is
                // not.
                val split = chooseCompanyIds!!.split(",")
                var isChosen = false
                split.forEach { id ->
                    if (it.companyId == id) {
                        isChosen = true
                    }
                }
                if (isChosen) {
                    it.chick = true
                } else {
                    it.chick = false
                }
            } else {
                it.chick = true
            }
        }
        // Saving again right away rewrites the preference from the restored checks, so ids that
        // are no longer in the list drop out of it.
        chooseCountShow()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds the checked ids as a comma-terminated string, for example ids 3 and 7 give "3,7,". It
     * stores that string under the current type's key, updates the count label and returns the
     * count. Unknown types only count and are not saved.
     */
    private fun chooseCountShow(): Int {
        val tempId = StringBuffer()
        var count = 0
        dataList.forEach {
            if (it.chick) {
                tempId.append(it.companyId + ",")
                count++
            }
        }
        tvChooseCount?.text = "[$count]"
        val temId = tempId.toString()
        when (oddsType) {
            ODDS_TYPE_ASIA -> {
                PreferenceUtil.commitString(
                    "odds_type_asia_company",
                    temId
                )
            }
            ODDS_TYPE_EUR -> {
                PreferenceUtil.commitString(
                    "odds_type_eur_company",
                    temId
                )
            }
            ODDS_TYPE_SIZE -> {
                PreferenceUtil.commitString(
                    "odds_type_size_company",
                    temId
                )
            }
        }
        L.d("odds customized save id : $tempId")
        return count
    }

    /**
     * ViewOnClickListener.onClick takes no arguments. It is called only from OK with at least one
     * company checked, so the selection can be read from the preference key for the type.
     */
    fun setResultReturn(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }

    companion object {

        /**
         * The odds type is stored in the arguments bundle, which onCreateDialog reads under the
         * same "type_key".
         */
        fun newInstance(oddsType: Int): OddsCustomizedChooseDialogFragment {
            val fragment = OddsCustomizedChooseDialogFragment()
            val data = Bundle()
            data.putInt("type_key", oddsType)
            fragment.arguments = data
            return fragment
        }

    }
}
