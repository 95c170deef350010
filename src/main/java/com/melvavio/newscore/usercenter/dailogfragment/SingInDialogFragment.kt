/*
 * Builds a sign-in dialog that submits a sign-in for the current user as soon as it is created,
 * then paints the result into a calendar of six rows by seven columns. onCreateDialog inflates the
 * layout and calls initView, which binds the 42 cells into four lists that share one index order.
 * It then wraps the view in a borderless AlertDialog and calls requestData. The response arrives
 * on the main thread; with code "200" and data, setData works out today's cell from the streak
 * length and the weekday. It fills the dates around that cell, marks the signed days and reward
 * milestones, notifies the optional listener and animates the reward text. onStart then sizes the
 * dialog window to a share of the screen.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.userinfobean.SignInBean
import com.melvavio.data.bean.userinfobean.SignInDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * :签到弹出dialog
 */
class SingInDialogFragment : DialogFragment() {

    /**
     * Host activity, captured in onAttach. It inflates the layout, builds the AlertDialog,
     * resolves colours and supplies the window manager for sizing. Its isFinishing flag decides
     * whether the delayed reward animation runs.
     */
    internal lateinit var mContext: Activity

    /**
     * Heading that setData fills with data.num through the user_sing_in_day format string.
     */
    private lateinit var tvSingInTitle: TextView
    /**
     * Label that shows the reward amount. setData sets its text, then after a delay shows it and
     * lets it float upward while fading out.
     */
    internal lateinit var tvRewardAnim: TextView

    /**
     * Hidden once the request ends, whether the answer succeeded, was rejected or failed.
     */
    private lateinit var progress: ContentLoadingProgressBar

    /**
     * Date numbers of the top row. The word after "tvDate" names the row and the last word names
     * the column. initView appends them row by row, so row r, column c ends up at list index (r -
     * 1) * 7 + (c - 1).
     */
    private lateinit var tvDateOneOne: TextView
    private lateinit var tvDateOneTwo: TextView
    private lateinit var tvDateOneThree: TextView
    private lateinit var tvDateOneFor: TextView
    private lateinit var tvDateOneFive: TextView
    private lateinit var tvDateOneSix: TextView
    private lateinit var tvDateOneSeven: TextView

    /**
     * Second row of date numbers; list indices 7 to 13.
     */
    private lateinit var tvDateTwoOne: TextView
    private lateinit var tvDateTwoTwo: TextView
    private lateinit var tvDateTwoThree: TextView
    private lateinit var tvDateTwoFor: TextView
    private lateinit var tvDateTwoFive: TextView
    private lateinit var tvDateTwoSix: TextView
    private lateinit var tvDateTwoSeven: TextView

    private lateinit var tvDateThreeOne: TextView
    private lateinit var tvDateThreeTwo: TextView
    private lateinit var tvDateThreeThree: TextView
    private lateinit var tvDateThreeFor: TextView
    private lateinit var tvDateThreeFive: TextView
    private lateinit var tvDateThreeSix: TextView
    private lateinit var tvDateThreeSeven: TextView

    private lateinit var tvDateForOne: TextView
    private lateinit var tvDateForTwo: TextView
    private lateinit var tvDateForThree: TextView
    private lateinit var tvDateForFor: TextView
    private lateinit var tvDateForFive: TextView
    private lateinit var tvDateForSix: TextView
    private lateinit var tvDateForSeven: TextView

    private lateinit var tvDateFiveOne: TextView
    private lateinit var tvDateFiveTwo: TextView
    private lateinit var tvDateFiveThree: TextView
    private lateinit var tvDateFiveFor: TextView
    private lateinit var tvDateFiveFive: TextView
    private lateinit var tvDateFiveSix: TextView
    private lateinit var tvDateFiveSeven: TextView

    /**
     * Bottom row of date numbers; list indices 35 to 41.
     */
    private lateinit var tvDateSixOne: TextView
    private lateinit var tvDateSixTwo: TextView
    private lateinit var tvDateSixThree: TextView
    private lateinit var tvDateSixFor: TextView
    private lateinit var tvDateSixFive: TextView
    private lateinit var tvDateSixSix: TextView
    private lateinit var tvDateSixSeven: TextView

    /**
     * The 42 date labels in row-major order: index 0 is the top-left cell and 41 the bottom-right.
     * setData addresses every cell through this list and the three lists below, which use the same
     * indexing. A new cell must be added to all four lists at the same position, or the
     * background, mark and caption would drift away from their date.
     */
    private val numberTextViewList = ArrayList<TextView>()

    /**
     * Per-cell background images of the top row. setData makes one visible only for today's cell
     * or for a reward milestone.
     */
    private lateinit var ivIconOneOne: ImageView
    private lateinit var ivIconOneTwo: ImageView
    private lateinit var ivIconOneThree: ImageView
    private lateinit var ivIconOneFor: ImageView
    private lateinit var ivIconOneFive: ImageView
    private lateinit var ivIconOneSix: ImageView
    private lateinit var ivIconOneSeven: ImageView

    private lateinit var ivIconTwoOne: ImageView
    private lateinit var ivIconTwoTwo: ImageView
    private lateinit var ivIconTwoThree: ImageView
    private lateinit var ivIconTwoFor: ImageView
    private lateinit var ivIconTwoFive: ImageView
    private lateinit var ivIconTwoSix: ImageView
    private lateinit var ivIconTwoSeven: ImageView

    private lateinit var ivIconThreeOne: ImageView
    private lateinit var ivIconThreeTwo: ImageView
    private lateinit var ivIconThreeThree: ImageView
    private lateinit var ivIconThreeFor: ImageView
    private lateinit var ivIconThreeFive: ImageView
    private lateinit var ivIconThreeSix: ImageView
    private lateinit var ivIconThreeSeven: ImageView

    private lateinit var ivIconForOne: ImageView
    private lateinit var ivIconForTwo: ImageView
    private lateinit var ivIconForThree: ImageView
    private lateinit var ivIconForFor: ImageView
    private lateinit var ivIconForFive: ImageView
    private lateinit var ivIconForSix: ImageView
    private lateinit var ivIconForSeven: ImageView

    private lateinit var ivIconFiveOne: ImageView
    private lateinit var ivIconFiveTwo: ImageView
    private lateinit var ivIconFiveThree: ImageView
    private lateinit var ivIconFiveFor: ImageView
    private lateinit var ivIconFiveFive: ImageView
    private lateinit var ivIconFiveSix: ImageView
    private lateinit var ivIconFiveSeven: ImageView

    private lateinit var ivIconSixOne: ImageView
    private lateinit var ivIconSixTwo: ImageView
    private lateinit var ivIconSixThree: ImageView
    private lateinit var ivIconSixFor: ImageView
    private lateinit var ivIconSixFive: ImageView
    private lateinit var ivIconSixSix: ImageView
    private lateinit var ivIconSixSeven: ImageView

    /**
     * Backgrounds of the 42 cells, indexed like numberTextViewList. setData shows one for today
     * with user_icon_current and one for each milestone with a gift image.
     */
    private val numberBgList = ArrayList<ImageView>()

    /**
     * Signed-day marks of the top row. setData turns them on for each day of the current streak.
     */
    private lateinit var ivSiginIconOneOne: ImageView
    private lateinit var ivSiginIconOneTwo: ImageView
    private lateinit var ivSiginIconOneThree: ImageView
    private lateinit var ivSiginIconOneFor: ImageView
    private lateinit var ivSiginIconOneFive: ImageView
    private lateinit var ivSiginIconOneSix: ImageView
    private lateinit var ivSiginIconOneSeven: ImageView

    private lateinit var ivSiginIconTwoOne: ImageView
    private lateinit var ivSiginIconTwoTwo: ImageView
    private lateinit var ivSiginIconTwoThree: ImageView
    private lateinit var ivSiginIconTwoFor: ImageView
    private lateinit var ivSiginIconTwoFive: ImageView
    private lateinit var ivSiginIconTwoSix: ImageView
    private lateinit var ivSiginIconTwoSeven: ImageView

    private lateinit var ivSiginIconThreeOne: ImageView
    private lateinit var ivSiginIconThreeTwo: ImageView
    private lateinit var ivSiginIconThreeThree: ImageView
    private lateinit var ivSiginIconThreeFor: ImageView
    private lateinit var ivSiginIconThreeFive: ImageView
    private lateinit var ivSiginIconThreeSix: ImageView
    private lateinit var ivSiginIconThreeSeven: ImageView

    private lateinit var ivSiginIconForOne: ImageView
    private lateinit var ivSiginIconForTwo: ImageView
    private lateinit var ivSiginIconForThree: ImageView
    private lateinit var ivSiginIconForFor: ImageView
    private lateinit var ivSiginIconForFive: ImageView
    private lateinit var ivSiginIconForSix: ImageView
    private lateinit var ivSiginIconForSeven: ImageView

    private lateinit var ivSiginIconFiveOne: ImageView
    private lateinit var ivSiginIconFiveTwo: ImageView
    private lateinit var ivSiginIconFiveThree: ImageView
    private lateinit var ivSiginIconFiveFor: ImageView
    private lateinit var ivSiginIconFiveFive: ImageView
    private lateinit var ivSiginIconFiveSix: ImageView
    private lateinit var ivSiginIconFiveSeven: ImageView

    private lateinit var ivSiginIconSixOne: ImageView
    private lateinit var ivSiginIconSixTwo: ImageView
    private lateinit var ivSiginIconSixThree: ImageView
    private lateinit var ivSiginIconSixFor: ImageView
    private lateinit var ivSiginIconSixFive: ImageView
    private lateinit var ivSiginIconSixSix: ImageView
    private lateinit var ivSiginIconSixSeven: ImageView

    /**
     * Signed-day marks of the 42 cells, indexed like numberTextViewList. setData makes visible the
     * run of num cells that ends at today.
     */
    private val numberSingInList = ArrayList<ImageView>()

    /**
     * Captions under the top-row cells. setData rewrites a caption only when its cell is a reward
     * milestone.
     */
    private lateinit var tvDescOneOne: TextView
    private lateinit var tvDescOneTwo: TextView
    private lateinit var tvDescOneThree: TextView
    private lateinit var tvDescOneFor: TextView
    private lateinit var tvDescOneFive: TextView
    private lateinit var tvDescOneSix: TextView
    private lateinit var tvDescOneSeven: TextView

    private lateinit var tvDescTwoOne: TextView
    private lateinit var tvDescTwoTwo: TextView
    private lateinit var tvDescTwoThree: TextView
    private lateinit var tvDescTwoFor: TextView
    private lateinit var tvDescTwoFive: TextView
    private lateinit var tvDescTwoSix: TextView
    private lateinit var tvDescTwoSeven: TextView

    private lateinit var tvDescThreeOne: TextView
    private lateinit var tvDescThreeTwo: TextView
    private lateinit var tvDescThreeThree: TextView
    private lateinit var tvDescThreeFor: TextView
    private lateinit var tvDescThreeFive: TextView
    private lateinit var tvDescThreeSix: TextView
    private lateinit var tvDescThreeSeven: TextView

    private lateinit var tvDescForOne: TextView
    private lateinit var tvDescForTwo: TextView
    private lateinit var tvDescForThree: TextView
    private lateinit var tvDescForFor: TextView
    private lateinit var tvDescForFive: TextView
    private lateinit var tvDescForSix: TextView
    private lateinit var tvDescForSeven: TextView

    private lateinit var tvDescFiveOne: TextView
    private lateinit var tvDescFiveTwo: TextView
    private lateinit var tvDescFiveThree: TextView
    private lateinit var tvDescFiveFor: TextView
    private lateinit var tvDescFiveFive: TextView
    private lateinit var tvDescFiveSix: TextView
    private lateinit var tvDescFiveSeven: TextView

    private lateinit var tvDescSixOne: TextView
    private lateinit var tvDescSixTwo: TextView
    private lateinit var tvDescSixThree: TextView
    private lateinit var tvDescSixFor: TextView
    private lateinit var tvDescSixFive: TextView
    private lateinit var tvDescSixSix: TextView
    private lateinit var tvDescSixSeven: TextView

    /**
     * Captions of the 42 cells, indexed like numberTextViewList. Only the 7th, 14th, 21st, 28th
     * and 30th streak days get a new colour and text; all other captions keep their layout values.
     */
    private val numberDescList = ArrayList<TextView>()

    /**
     * The fragment framework calls onAttach before onCreateDialog, so mContext is already set when
     * the layout is inflated.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    /**
     * Creates the dialog and fires the sign-in request in one pass. The dialog is returned before
     * the answer arrives, so the cells keep their layout defaults until setData runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, because AlertDialog.Builder.setView supplies the container.
        val view = View.inflate(mContext, R.layout.dialog_user_singin_dialog_fragment, null)
        val viewContent: View = view.findViewById(R.id.viewContent)
        val flClose: FrameLayout = view.findViewById(R.id.flCloseIcon)

        // Must run before requestData, because the response handlers write into the views and
        // lists bound here.
        initView(view)

        //初始化Dialog
        val customBuilder = AlertDialog.Builder(mContext)
        customBuilder.setView(view)
        val dialog = customBuilder.create()
        // Removes the title area so only the custom layout shows. This is done on the created
        // dialog, before the framework shows it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background replaces the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tapping the content view or the close area dismisses the dialog; both close it the same
        // way.
        viewContent.setOnClickListener { dialog.dismiss() }
        flClose.setOnClickListener { dialog.dismiss() }

        // Each call to onCreateDialog submits another sign-in. The calendar is filled later, in
        // the subscriber's callbacks.
        requestData()
        return dialog
    }

    /**
     * :签到并设置签到界面数据
     */
    private fun requestData() {
        // Submits the sign-in for MyApp.userInfo.user.userId. The request runs on the io
        // scheduler, and results and errors are delivered on the main thread, so the callbacks can
        // touch views directly.
        MyApp.dataManager.userCenterRepository.putUserSignIn(MyApp.userInfo.user.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SignInBean> {
                override fun onSubscribe(d: Disposable) {
                }

                // A code other than "200", or null data, leaves the calendar as laid out. The
                // progress bar is hidden in every case.
                override fun onNext(t: SignInBean) {
                    if (t.code == "200" && null != t.data)
                        setData(t.data)
                    progress.visibility = View.GONE
                }

                // A failure only hides the progress bar. No message is shown and the calendar
                // keeps its layout defaults.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * :设置签到页面数据
     */
    private fun setData(data: SignInDataBean?) {
        // requestData already checks data for null, so this guard only matters for other callers.
        if (null == data) return

        // The listener hears about the sign-in before any view changes. It fires only on a "200"
        // response that carries data, never on failure.
        listener?.onClick()

        //设置显示第几天
        tvSingInTitle.text = String.format(getStr(R.string.user_sing_in_day), data.num)

        //获取当前日期是星期几
        val week = DateUtil.getWeekIndex(data.toDayStr ?: "")

        //根据签到的天数计算在第几行显示当前天数
        val weekIndex = if (data.num - week < 7) {
            1
        } else if ((data.num - week) % 7 == 0) {
            (data.num - week) / 7
        } else {
            (data.num - week) / 7 + 1
        }

        //当前天数在第几个位置显示
        val numberIndex = if (data.num > week) {
            weekIndex * 7 + week
        } else {
            week
        }

        // Takes the second dash-separated field of today's date string, which every other cell's
        // date is compared against to pick its colour. The !! requires toDayStr to be non-null,
        // and the indexing needs at least two dashes.
        val toDayMouth = data.toDayStr!!.split("-")[1]

        //开始绘制UI
        //按星期显示前面的日期
        if (numberIndex - 1 > 0) {
            for (i in 0 until (numberIndex - 1)) {
                val tempDate = DateUtil.getOldDate(data.toDayStr ?: "", -(i + 1)).split("-")
                // Shows the third field of the date as the day number. The colour is
                // home_info_type_title_color when the second field matches today's, otherwise
                // score_info_league_name_txt_color.
                numberTextViewList[numberIndex - 2 - i].text = tempDate[2]
                numberTextViewList[numberIndex - 2 - i].setTextColor(
                    if (toDayMouth == tempDate[1]) getCol(
                        mContext,
                        R.color.home_info_type_title_color
                    )
                    else getCol(
                        mContext,
                        R.color.score_info_league_name_txt_color
                    )
                )
            }
        }
        //设置当天
        numberTextViewList[numberIndex - 1].text = data.toDayStr!!.split("-")[2]
        numberTextViewList[numberIndex - 1].setTextColor(getCol(mContext, R.color.white))
        numberBgList[numberIndex - 1].visibility = View.VISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.user_icon_current, numberBgList[numberIndex - 1])

        //设置本页签过的天数
        if (data.num > 1) {
            for (i in (numberIndex - data.num) until numberIndex) {
                numberSingInList[i].visibility = View.VISIBLE
            }
        } else {
            numberSingInList[numberIndex - 1].visibility = View.VISIBLE
        }

        //设置加赠金币
        for (i in 0 until numberBgList.size) {
            // Holds only when num is 7 and i is today, because numberIndex - 1 - num + 7 equals
            // numberIndex - 1 just then. Today's background becomes group_chat_send_icon_gift and
            // its date is hidden. This branch is tested first, so the general milestone branch
            // never handles that cell.
            if (i == numberIndex - 1 && numberIndex - 1 - data.num + 7 == i) {
                numberBgList[i].visibility = View.VISIBLE
                ImageLoaderUtils.setImageResId(
                    R.mipmap.group_chat_send_icon_gift,
                    numberBgList[i]
                )
                numberTextViewList[i].visibility = View.GONE
                numberDescList[i].setTextColor(getCol(mContext, R.color.score_football_item_odds_color))
                numberDescList[i].text = getStr(R.string.user_sing_in_get_jd)
            } else if (i > numberIndex - 1 - data.num && i < numberIndex - 1 - data.num + 30
                && (i == numberIndex - 1 - data.num + 7 || i == numberIndex - 1 - data.num + 14 || i == numberIndex - 1 - data.num + 21 || i == numberIndex - 1 - data.num + 28)
            ) {
                numberBgList[i].visibility = View.VISIBLE
                numberTextViewList[i].visibility = View.GONE
                ImageLoaderUtils.setImageResId(R.mipmap.user_icon_gift, numberBgList[i])
                numberTextViewList[i].visibility = View.GONE
                numberDescList[i].setTextColor(getCol(mContext, R.color.score_football_item_odds_color))
                numberDescList[i].text = getStr(R.string.user_sing_in_get_jd)
            } else if (i == numberIndex - 1 - data.num + 30) {
                numberBgList[i].visibility = View.VISIBLE
                numberTextViewList[i].visibility = View.GONE
                ImageLoaderUtils.setImageResId(R.mipmap.user_icon_gift, numberBgList[i])
                numberTextViewList[i].visibility = View.GONE
                numberDescList[i].setTextColor(getCol(mContext, R.color.color_FF1B1B))
                numberDescList[i].text = getStr(R.string.user_sing_in_get_jb)
            }
        }

        //设置后面的日期
        for (i in (numberIndex) until numberTextViewList.size) {//设置后几天
            val tempDate =
                DateUtil.getOldDate(data.toDayStr ?: "", i - (numberIndex) + 1).split("-")
            numberTextViewList[i].text = tempDate[2]
            numberTextViewList[i].setTextColor(
                if (toDayMouth == tempDate[1]) getCol(
                    mContext,
                    R.color.home_info_type_title_color
                )
                else getCol(mContext, R.color.score_info_league_name_txt_color)
            )
        }

        //显示奖励动画
        if (!TextUtils.isEmpty(data.jf)) {
            tvRewardAnim.text = data.jf
            // After 500 ms, and only if the activity is not finishing, the label becomes visible.
            // It then moves up by its own height while fading to alpha 0 over 1000 ms. height is
            // read when the callback runs, after layout, so the travel matches the measured label.
            tvRewardAnim.postDelayed({
                if (!mContext.isFinishing) {
                    tvRewardAnim.text = data.jf
                    tvRewardAnim.visibility = View.VISIBLE
                    tvRewardAnim.animate()
                        .translationY(-tvRewardAnim.height.toFloat())
                        .alpha(0f)
                        .setDuration(1000)
                        .start()
                }
            }, 500)
        }
    }

    /**
     * Binds every view by id and builds the four cell lists. The order of the add calls defines
     * the cell indexing that setData relies on: row by row, seven cells per row.
     */
    private fun initView(view: View) {
        tvSingInTitle = view.findViewById(R.id.tvSingInTitle)
        tvRewardAnim = view.findViewById(R.id.tvRewardAnim)
        progress = view.findViewById(R.id.progress)

        //初始化数字
        tvDateOneOne = view.findViewById(R.id.tvDateOneOne)
        tvDateOneTwo = view.findViewById(R.id.tvDateOneTwo)
        tvDateOneThree = view.findViewById(R.id.tvDateOneThree)
        tvDateOneFor = view.findViewById(R.id.tvDateOneFor)
        tvDateOneFive = view.findViewById(R.id.tvDateOneFive)
        tvDateOneSix = view.findViewById(R.id.tvDateOneSix)
        tvDateOneSeven = view.findViewById(R.id.tvDateOneSeven)

        tvDateTwoOne = view.findViewById(R.id.tvDateTwoOne)
        tvDateTwoTwo = view.findViewById(R.id.tvDateTwoTwo)
        tvDateTwoThree = view.findViewById(R.id.tvDateTwoThree)
        tvDateTwoFor = view.findViewById(R.id.tvDateTwoFor)
        tvDateTwoFive = view.findViewById(R.id.tvDateTwoFive)
        tvDateTwoSix = view.findViewById(R.id.tvDateTwoSix)
        tvDateTwoSeven = view.findViewById(R.id.tvDateTwoSeven)

        tvDateThreeOne = view.findViewById(R.id.tvDateThreeOne)
        tvDateThreeTwo = view.findViewById(R.id.tvDateThreeTwo)
        tvDateThreeThree = view.findViewById(R.id.tvDateThreeThree)
        tvDateThreeFor = view.findViewById(R.id.tvDateThreeFor)
        tvDateThreeFive = view.findViewById(R.id.tvDateThreeFive)
        tvDateThreeSix = view.findViewById(R.id.tvDateThreeSix)
        tvDateThreeSeven = view.findViewById(R.id.tvDateThreeSeven)

        tvDateForOne = view.findViewById(R.id.tvDateForOne)
        tvDateForTwo = view.findViewById(R.id.tvDateForTwo)
        tvDateForThree = view.findViewById(R.id.tvDateForThree)
        tvDateForFor = view.findViewById(R.id.tvDateForFor)
        tvDateForFive = view.findViewById(R.id.tvDateForFive)
        tvDateForSix = view.findViewById(R.id.tvDateForSix)
        tvDateForSeven = view.findViewById(R.id.tvDateForSeven)

        tvDateFiveOne = view.findViewById(R.id.tvDateFiveOne)
        tvDateFiveTwo = view.findViewById(R.id.tvDateFiveTwo)
        tvDateFiveThree = view.findViewById(R.id.tvDateFiveThree)
        tvDateFiveFor = view.findViewById(R.id.tvDateFiveFor)
        tvDateFiveFive = view.findViewById(R.id.tvDateFiveFive)
        tvDateFiveSix = view.findViewById(R.id.tvDateFiveSix)
        tvDateFiveSeven = view.findViewById(R.id.tvDateFiveSeven)

        tvDateSixOne = view.findViewById(R.id.tvDateSixOne)
        tvDateSixTwo = view.findViewById(R.id.tvDateSixTwo)
        tvDateSixThree = view.findViewById(R.id.tvDateSixThree)
        tvDateSixFor = view.findViewById(R.id.tvDateSixFor)
        tvDateSixFive = view.findViewById(R.id.tvDateSixFive)
        tvDateSixSix = view.findViewById(R.id.tvDateSixSix)
        tvDateSixSeven = view.findViewById(R.id.tvDateSixSeven)

        // Appended row by row, seven per row, which gives the 0 to 41 indexing used by setData.
        numberTextViewList.add(tvDateOneOne)
        numberTextViewList.add(tvDateOneTwo)
        numberTextViewList.add(tvDateOneThree)
        numberTextViewList.add(tvDateOneFor)
        numberTextViewList.add(tvDateOneFive)
        numberTextViewList.add(tvDateOneSix)
        numberTextViewList.add(tvDateOneSeven)

        numberTextViewList.add(tvDateTwoOne)
        numberTextViewList.add(tvDateTwoTwo)
        numberTextViewList.add(tvDateTwoThree)
        numberTextViewList.add(tvDateTwoFor)
        numberTextViewList.add(tvDateTwoFive)
        numberTextViewList.add(tvDateTwoSix)
        numberTextViewList.add(tvDateTwoSeven)

        numberTextViewList.add(tvDateThreeOne)
        numberTextViewList.add(tvDateThreeTwo)
        numberTextViewList.add(tvDateThreeThree)
        numberTextViewList.add(tvDateThreeFor)
        numberTextViewList.add(tvDateThreeFive)
        numberTextViewList.add(tvDateThreeSix)
        numberTextViewList.add(tvDateThreeSeven)

        numberTextViewList.add(tvDateForOne)
        numberTextViewList.add(tvDateForTwo)
        numberTextViewList.add(tvDateForThree)
        numberTextViewList.add(tvDateForFor)
        numberTextViewList.add(tvDateForFive)
        numberTextViewList.add(tvDateForSix)
        numberTextViewList.add(tvDateForSeven)

        numberTextViewList.add(tvDateFiveOne)
        numberTextViewList.add(tvDateFiveTwo)
        numberTextViewList.add(tvDateFiveThree)
        numberTextViewList.add(tvDateFiveFor)
        numberTextViewList.add(tvDateFiveFive)
        numberTextViewList.add(tvDateFiveSix)
        numberTextViewList.add(tvDateFiveSeven)

        numberTextViewList.add(tvDateSixOne)
        numberTextViewList.add(tvDateSixTwo)
        numberTextViewList.add(tvDateSixThree)
        numberTextViewList.add(tvDateSixFor)
        numberTextViewList.add(tvDateSixFive)
        numberTextViewList.add(tvDateSixSix)
        numberTextViewList.add(tvDateSixSeven)

        //初始化数字背景
        ivIconOneOne = view.findViewById(R.id.ivIconOneOne)
        ivIconOneTwo = view.findViewById(R.id.ivIconOneTwo)
        ivIconOneThree = view.findViewById(R.id.ivIconOneThree)
        ivIconOneFor = view.findViewById(R.id.ivIconOneFor)
        ivIconOneFive = view.findViewById(R.id.ivIconOneFive)
        ivIconOneSix = view.findViewById(R.id.ivIconOneSix)
        ivIconOneSeven = view.findViewById(R.id.ivIconOneSeven)

        ivIconTwoOne = view.findViewById(R.id.ivIconTwoOne)
        ivIconTwoTwo = view.findViewById(R.id.ivIconTwoTwo)
        ivIconTwoThree = view.findViewById(R.id.ivIconTwoThree)
        ivIconTwoFor = view.findViewById(R.id.ivIconTwoFor)
        ivIconTwoFive = view.findViewById(R.id.ivIconTwoFive)
        ivIconTwoSix = view.findViewById(R.id.ivIconTwoSix)
        ivIconTwoSeven = view.findViewById(R.id.ivIconTwoSeven)

        ivIconThreeOne = view.findViewById(R.id.ivIconThreeOne)
        ivIconThreeTwo = view.findViewById(R.id.ivIconThreeTwo)
        ivIconThreeThree = view.findViewById(R.id.ivIconThreeThree)
        ivIconThreeFor = view.findViewById(R.id.ivIconThreeFor)
        ivIconThreeFive = view.findViewById(R.id.ivIconThreeFive)
        ivIconThreeSix = view.findViewById(R.id.ivIconThreeSix)
        ivIconThreeSeven = view.findViewById(R.id.ivIconThreeSeven)

        ivIconForOne = view.findViewById(R.id.ivIconForOne)
        ivIconForTwo = view.findViewById(R.id.ivIconForTwo)
        ivIconForThree = view.findViewById(R.id.ivIconForThree)
        ivIconForFor = view.findViewById(R.id.ivIconForFor)
        ivIconForFive = view.findViewById(R.id.ivIconForFive)
        ivIconForSix = view.findViewById(R.id.ivIconForSix)
        ivIconForSeven = view.findViewById(R.id.ivIconForSeven)

        ivIconFiveOne = view.findViewById(R.id.ivIconFiveOne)
        ivIconFiveTwo = view.findViewById(R.id.ivIconFiveTwo)
        ivIconFiveThree = view.findViewById(R.id.ivIconFiveThree)
        ivIconFiveFor = view.findViewById(R.id.ivIconFiveFor)
        ivIconFiveFive = view.findViewById(R.id.ivIconFiveFive)
        ivIconFiveSix = view.findViewById(R.id.ivIconFiveSix)
        ivIconFiveSeven = view.findViewById(R.id.ivIconFiveSeven)

        ivIconSixOne = view.findViewById(R.id.ivIconSixOne)
        ivIconSixTwo = view.findViewById(R.id.ivIconSixTwo)
        ivIconSixThree = view.findViewById(R.id.ivIconSixThree)
        ivIconSixFor = view.findViewById(R.id.ivIconSixFor)
        ivIconSixFive = view.findViewById(R.id.ivIconSixFive)
        ivIconSixSix = view.findViewById(R.id.ivIconSixSix)
        ivIconSixSeven = view.findViewById(R.id.ivIconSixSeven)

        // Same order as numberTextViewList, so each background shares its date label's index.
        numberBgList.add(ivIconOneOne)
        numberBgList.add(ivIconOneTwo)
        numberBgList.add(ivIconOneThree)
        numberBgList.add(ivIconOneFor)
        numberBgList.add(ivIconOneFive)
        numberBgList.add(ivIconOneSix)
        numberBgList.add(ivIconOneSeven)

        numberBgList.add(ivIconTwoOne)
        numberBgList.add(ivIconTwoTwo)
        numberBgList.add(ivIconTwoThree)
        numberBgList.add(ivIconTwoFor)
        numberBgList.add(ivIconTwoFive)
        numberBgList.add(ivIconTwoSix)
        numberBgList.add(ivIconTwoSeven)

        numberBgList.add(ivIconThreeOne)
        numberBgList.add(ivIconThreeTwo)
        numberBgList.add(ivIconThreeThree)
        numberBgList.add(ivIconThreeFor)
        numberBgList.add(ivIconThreeFive)
        numberBgList.add(ivIconThreeSix)
        numberBgList.add(ivIconThreeSeven)

        numberBgList.add(ivIconForOne)
        numberBgList.add(ivIconForTwo)
        numberBgList.add(ivIconForThree)
        numberBgList.add(ivIconForFor)
        numberBgList.add(ivIconForFive)
        numberBgList.add(ivIconForSix)
        numberBgList.add(ivIconForSeven)

        numberBgList.add(ivIconFiveOne)
        numberBgList.add(ivIconFiveTwo)
        numberBgList.add(ivIconFiveThree)
        numberBgList.add(ivIconFiveFor)
        numberBgList.add(ivIconFiveFive)
        numberBgList.add(ivIconFiveSix)
        numberBgList.add(ivIconFiveSeven)

        numberBgList.add(ivIconSixOne)
        numberBgList.add(ivIconSixTwo)
        numberBgList.add(ivIconSixThree)
        numberBgList.add(ivIconSixFor)
        numberBgList.add(ivIconSixFive)
        numberBgList.add(ivIconSixSix)
        numberBgList.add(ivIconSixSeven)

        //初始化签到图标
        ivSiginIconOneOne = view.findViewById(R.id.ivSiginIconOneOne)
        ivSiginIconOneTwo = view.findViewById(R.id.ivSiginIconOneTwo)
        ivSiginIconOneThree = view.findViewById(R.id.ivSiginIconOneThree)
        ivSiginIconOneFor = view.findViewById(R.id.ivSiginIconOneFor)
        ivSiginIconOneFive = view.findViewById(R.id.ivSiginIconOneFive)
        ivSiginIconOneSix = view.findViewById(R.id.ivSiginIconOneSix)
        ivSiginIconOneSeven = view.findViewById(R.id.ivSiginIconOneSeven)

        ivSiginIconTwoOne = view.findViewById(R.id.ivSiginIconTwoOne)
        ivSiginIconTwoTwo = view.findViewById(R.id.ivSiginIconTwoTwo)
        ivSiginIconTwoThree = view.findViewById(R.id.ivSiginIconTwoThree)
        ivSiginIconTwoFor = view.findViewById(R.id.ivSiginIconTwoFor)
        ivSiginIconTwoFive = view.findViewById(R.id.ivSiginIconTwoFive)
        ivSiginIconTwoSix = view.findViewById(R.id.ivSiginIconTwoSix)
        ivSiginIconTwoSeven = view.findViewById(R.id.ivSiginIconTwoSeven)

        ivSiginIconThreeOne = view.findViewById(R.id.ivSiginIconThreeOne)
        ivSiginIconThreeTwo = view.findViewById(R.id.ivSiginIconThreeTwo)
        ivSiginIconThreeThree = view.findViewById(R.id.ivSiginIconThreeThree)
        ivSiginIconThreeFor = view.findViewById(R.id.ivSiginIconThreeFor)
        ivSiginIconThreeFive = view.findViewById(R.id.ivSiginIconThreeFive)
        ivSiginIconThreeSix = view.findViewById(R.id.ivSiginIconThreeSix)
        ivSiginIconThreeSeven = view.findViewById(R.id.ivSiginIconThreeSeven)

        ivSiginIconForOne = view.findViewById(R.id.ivSiginIconForOne)
        ivSiginIconForTwo = view.findViewById(R.id.ivSiginIconForTwo)
        ivSiginIconForThree = view.findViewById(R.id.ivSiginIconForThree)
        ivSiginIconForFor = view.findViewById(R.id.ivSiginIconForFor)
        ivSiginIconForFive = view.findViewById(R.id.ivSiginIconForFive)
        ivSiginIconForSix = view.findViewById(R.id.ivSiginIconForSix)
        ivSiginIconForSeven = view.findViewById(R.id.ivSiginIconForSeven)

        ivSiginIconFiveOne = view.findViewById(R.id.ivSiginIconFiveOne)
        ivSiginIconFiveTwo = view.findViewById(R.id.ivSiginIconFiveTwo)
        ivSiginIconFiveThree = view.findViewById(R.id.ivSiginIconFiveThree)
        ivSiginIconFiveFor = view.findViewById(R.id.ivSiginIconFiveFor)
        ivSiginIconFiveFive = view.findViewById(R.id.ivSiginIconFiveFive)
        ivSiginIconFiveSix = view.findViewById(R.id.ivSiginIconFiveSix)
        ivSiginIconFiveSeven = view.findViewById(R.id.ivSiginIconFiveSeven)

        ivSiginIconSixOne = view.findViewById(R.id.ivSiginIconSixOne)
        ivSiginIconSixTwo = view.findViewById(R.id.ivSiginIconSixTwo)
        ivSiginIconSixThree = view.findViewById(R.id.ivSiginIconSixThree)
        ivSiginIconSixFor = view.findViewById(R.id.ivSiginIconSixFor)
        ivSiginIconSixFive = view.findViewById(R.id.ivSiginIconSixFive)
        ivSiginIconSixSix = view.findViewById(R.id.ivSiginIconSixSix)
        ivSiginIconSixSeven = view.findViewById(R.id.ivSiginIconSixSeven)

        // Same order as numberTextViewList, so each mark shares its cell's index.
        numberSingInList.add(ivSiginIconOneOne)
        numberSingInList.add(ivSiginIconOneTwo)
        numberSingInList.add(ivSiginIconOneThree)
        numberSingInList.add(ivSiginIconOneFor)
        numberSingInList.add(ivSiginIconOneFive)
        numberSingInList.add(ivSiginIconOneSix)
        numberSingInList.add(ivSiginIconOneSeven)

        numberSingInList.add(ivSiginIconTwoOne)
        numberSingInList.add(ivSiginIconTwoTwo)
        numberSingInList.add(ivSiginIconTwoThree)
        numberSingInList.add(ivSiginIconTwoFor)
        numberSingInList.add(ivSiginIconTwoFive)
        numberSingInList.add(ivSiginIconTwoSix)
        numberSingInList.add(ivSiginIconTwoSeven)

        numberSingInList.add(ivSiginIconThreeOne)
        numberSingInList.add(ivSiginIconThreeTwo)
        numberSingInList.add(ivSiginIconThreeThree)
        numberSingInList.add(ivSiginIconThreeFor)
        numberSingInList.add(ivSiginIconThreeFive)
        numberSingInList.add(ivSiginIconThreeSix)
        numberSingInList.add(ivSiginIconThreeSeven)

        numberSingInList.add(ivSiginIconForOne)
        numberSingInList.add(ivSiginIconForTwo)
        numberSingInList.add(ivSiginIconForThree)
        numberSingInList.add(ivSiginIconForFor)
        numberSingInList.add(ivSiginIconForFive)
        numberSingInList.add(ivSiginIconForSix)
        numberSingInList.add(ivSiginIconForSeven)

        numberSingInList.add(ivSiginIconFiveOne)
        numberSingInList.add(ivSiginIconFiveTwo)
        numberSingInList.add(ivSiginIconFiveThree)
        numberSingInList.add(ivSiginIconFiveFor)
        numberSingInList.add(ivSiginIconFiveFive)
        numberSingInList.add(ivSiginIconFiveSix)
        numberSingInList.add(ivSiginIconFiveSeven)

        numberSingInList.add(ivSiginIconSixOne)
        numberSingInList.add(ivSiginIconSixTwo)
        numberSingInList.add(ivSiginIconSixThree)
        numberSingInList.add(ivSiginIconSixFor)
        numberSingInList.add(ivSiginIconSixFive)
        numberSingInList.add(ivSiginIconSixSix)
        numberSingInList.add(ivSiginIconSixSeven)

        //初始化奖励的金币
        tvDescOneOne = view.findViewById(R.id.tvDescOneOne)
        tvDescOneTwo = view.findViewById(R.id.tvDescOneTwo)
        tvDescOneThree = view.findViewById(R.id.tvDescOneThree)
        tvDescOneFor = view.findViewById(R.id.tvDescOneFor)
        tvDescOneFive = view.findViewById(R.id.tvDescOneFive)
        tvDescOneSix = view.findViewById(R.id.tvDescOneSix)
        tvDescOneSeven = view.findViewById(R.id.tvDescOneSeven)

        tvDescTwoOne = view.findViewById(R.id.tvDescTwoOne)
        tvDescTwoTwo = view.findViewById(R.id.tvDescTwoTwo)
        tvDescTwoThree = view.findViewById(R.id.tvDescTwoThree)
        tvDescTwoFor = view.findViewById(R.id.tvDescTwoFor)
        tvDescTwoFive = view.findViewById(R.id.tvDescTwoFive)
        tvDescTwoSix = view.findViewById(R.id.tvDescTwoSix)
        tvDescTwoSeven = view.findViewById(R.id.tvDescTwoSeven)

        tvDescThreeOne = view.findViewById(R.id.tvDescThreeOne)
        tvDescThreeTwo = view.findViewById(R.id.tvDescThreeTwo)
        tvDescThreeThree = view.findViewById(R.id.tvDescThreeThree)
        tvDescThreeFor = view.findViewById(R.id.tvDescThreeFor)
        tvDescThreeFive = view.findViewById(R.id.tvDescThreeFive)
        tvDescThreeSix = view.findViewById(R.id.tvDescThreeSix)
        tvDescThreeSeven = view.findViewById(R.id.tvDescThreeSeven)

        tvDescForOne = view.findViewById(R.id.tvDescForOne)
        tvDescForTwo = view.findViewById(R.id.tvDescForTwo)
        tvDescForThree = view.findViewById(R.id.tvDescForThree)
        tvDescForFor = view.findViewById(R.id.tvDescForFor)
        tvDescForFive = view.findViewById(R.id.tvDescForFive)
        tvDescForSix = view.findViewById(R.id.tvDescForSix)
        tvDescForSeven = view.findViewById(R.id.tvDescForSeven)

        tvDescFiveOne = view.findViewById(R.id.tvDescFiveOne)
        tvDescFiveTwo = view.findViewById(R.id.tvDescFiveTwo)
        tvDescFiveThree = view.findViewById(R.id.tvDescFiveThree)
        tvDescFiveFor = view.findViewById(R.id.tvDescFiveFor)
        tvDescFiveFive = view.findViewById(R.id.tvDescFiveFive)
        tvDescFiveSix = view.findViewById(R.id.tvDescFiveSix)
        tvDescFiveSeven = view.findViewById(R.id.tvDescFiveSeven)

        tvDescSixOne = view.findViewById(R.id.tvDescSixOne)
        tvDescSixTwo = view.findViewById(R.id.tvDescSixTwo)
        tvDescSixThree = view.findViewById(R.id.tvDescSixThree)
        tvDescSixFor = view.findViewById(R.id.tvDescSixFor)
        tvDescSixFive = view.findViewById(R.id.tvDescSixFive)
        tvDescSixSix = view.findViewById(R.id.tvDescSixSix)
        tvDescSixSeven = view.findViewById(R.id.tvDescSixSeven)

        // Same order as numberTextViewList, so each caption shares its cell's index.
        numberDescList.add(tvDescOneOne)
        numberDescList.add(tvDescOneTwo)
        numberDescList.add(tvDescOneThree)
        numberDescList.add(tvDescOneFor)
        numberDescList.add(tvDescOneFive)
        numberDescList.add(tvDescOneSix)
        numberDescList.add(tvDescOneSeven)

        numberDescList.add(tvDescTwoOne)
        numberDescList.add(tvDescTwoTwo)
        numberDescList.add(tvDescTwoThree)
        numberDescList.add(tvDescTwoFor)
        numberDescList.add(tvDescTwoFive)
        numberDescList.add(tvDescTwoSix)
        numberDescList.add(tvDescTwoSeven)

        numberDescList.add(tvDescThreeOne)
        numberDescList.add(tvDescThreeTwo)
        numberDescList.add(tvDescThreeThree)
        numberDescList.add(tvDescThreeFor)
        numberDescList.add(tvDescThreeFive)
        numberDescList.add(tvDescThreeSix)
        numberDescList.add(tvDescThreeSeven)

        numberDescList.add(tvDescForOne)
        numberDescList.add(tvDescForTwo)
        numberDescList.add(tvDescForThree)
        numberDescList.add(tvDescForFor)
        numberDescList.add(tvDescForFive)
        numberDescList.add(tvDescForSix)
        numberDescList.add(tvDescForSeven)

        numberDescList.add(tvDescFiveOne)
        numberDescList.add(tvDescFiveTwo)
        numberDescList.add(tvDescFiveThree)
        numberDescList.add(tvDescFiveFor)
        numberDescList.add(tvDescFiveFive)
        numberDescList.add(tvDescFiveSix)
        numberDescList.add(tvDescFiveSeven)

        numberDescList.add(tvDescSixOne)
        numberDescList.add(tvDescSixTwo)
        numberDescList.add(tvDescSixThree)
        numberDescList.add(tvDescSixFor)
        numberDescList.add(tvDescSixFive)
        numberDescList.add(tvDescSixSix)
        numberDescList.add(tvDescSixSeven)

    }

    /**
     * Sizing is done in onStart, after super.onStart, when the dialog window exists. The window is
     * set to 92% of the display width and 90% of its height. Example: a 1080 by 2340 display gives
     * 993 by 2106, because toInt drops the fraction.
     */
    override fun onStart() {
        super.onStart()
        // 设置宽高为屏幕宽高的92%和90%
        if (dialog != null) {
            val metrics = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(metrics)
            dialog!!.window!!
                .setLayout((metrics.widthPixels * 0.92).toInt(), (metrics.heightPixels * 0.90).toInt())

        }
    }

    /**
     * Optional callback. setData calls its onClick once per successful sign-in response; when no
     * listener is set, nothing is called.
     */
    private var listener: ViewOnClickListener? = null

    /**
     * Must be set before the response arrives. A listener set after setData has run never hears
     * about that sign-in.
     */
    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }

    companion object {
        /**
         * Creates the dialog without arguments. The user comes from MyApp, and the dates and
         * streak come from the sign-in response.
         */
        fun newInstance(): SingInDialogFragment {
            return SingInDialogFragment()
        }
    }
}
