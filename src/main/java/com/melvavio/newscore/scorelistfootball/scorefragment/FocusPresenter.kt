/*
 * Loads the football matches the user follows and sends follow and unfollow requests for single
 * matches, reporting each outcome to the view through mView. requestData() fills the shared
 * companion data, tags each match with the saved list style and the diary entry for its thirdId,
 * then writes the comma-joined thirdIds to the "focus_ids" preference. requestFocusAdd and
 * requestFocusDel change the local focus set before the request and undo the change if it fails.
 * getData() reads the same companion data, so it must only be called after a successful load.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.bean.scorelistfootballbean.DiaryDataBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.DiaryUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FocusPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IFootImmediatePresenter {

    companion object {
        /**
         * Held in the companion, so every FocusPresenter instance and any outside reader see the
         * last loaded list. Being lateinit, reading it before the first non-empty response throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data: FootBallScoreListBean
    }

    private val scoreListFootBallRepository: ScoreListFootBallRepository =
        dataManager.scoreListFootBallRepository

    override fun requestData() {
        mView.loading()
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocus(),
            object : Observer<FootBallScoreListBean> {
                override fun onNext(t: FootBallScoreListBean) {
                    // A null list and an empty list both take the no-data branch; data keeps
                    // whatever an earlier load stored.
                    if (t.focus != null && t.focus?.size != 0) {
                        data = t
                        // The list style saved under "scoreFootStyleType", or 0 when none is
                        // saved, is copied onto every match as its itemType.
                        val style = PreferenceUtil.getInt("scoreFootStyleType", 0)
                        data.focus?.forEach {
                            it.itemType = style
                            it.timeLineData?.forEach {
                                // Each timeline time string is replaced by
                                // DateUtil.convertStringToInt's result, turned back into a string.
                                it.time = DateUtil.convertStringToInt(it.time).toString()
                            }
                            var diaryType = 0
                            var diaryDesc = ""
                            // The loop does not stop at a hit, so when several diaries share a
                            // thirdId the last one wins; with no hit the match gets type 0 and an
                            // empty description.
                            DiaryUtils.getDiaryList().forEach { diary ->
                                if (it.thirdId == diary.thirdId) {
                                    diaryType = diary.diaryTeam
                                    diaryDesc = diary.diaryDesc ?: ""
                                }
                            }
                            it.diaryData = DiaryDataBean(it.thirdId, diaryType, diaryDesc)
                        }
                        mView.responseData()
                        // Runs only after data is assigned above, because it builds the ids from
                        // data.focus.
                        upDataFocusIds()
                    } else {
                        mView.noData()
                        // Clears the saved ids so they no longer list matches from an earlier
                        // load.
                        PreferenceUtil.commitString("focus_ids", "")
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    override fun requestFocusAdd(type: Int, thirdId: String) {
        // The local focus set and the toast are updated before the request is sent. A failed
        // request undoes the local change and has the view reload the focus list.
        FocusUtils.saveFocusFootBallAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),
            object : Observer<String> {
                override fun onNext(t: String) {
                    mView.responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallDel(thirdId)
                    mView.responseData(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    override fun requestFocusDel(type: Int, thirdId: String) {
        // Mirror of requestFocusAdd: the removal is local at once, and a failed request adds the
        // match back.
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),
            object : Observer<String> {
                override fun onNext(t: String) {
                    mView.responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallAdd(thirdId)
                    mView.responseData(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }


    /**
     * Throws if called before requestData() has stored a non-empty list.
     */
    override fun getData(): FootBallScoreListBean {
        return data
    }

    /**
     * Left empty here; the focus list loads only through requestData() without arguments.
     */
    override fun requestData(data: String) {
    }

    /**
     * There is no action data for the focus list: this request does nothing and getActionData()
     * always returns null.
     */
    override fun requestActionRed(type: Int) {}
    override fun getActionData(): ActionDataBean? {
        return null
    }


    private fun upDataFocusIds() {
        // The key is cleared before it is rebuilt, so the stored ids match only the current data.
        PreferenceUtil.commitString("focus_ids", "")
        val stringBuffer = StringBuilder()
        data.focus?.forEach {
            stringBuffer.append(it.thirdId + ",")
        }
        var str = ""
        // strip the trailing comma; an empty list leaves the ids empty
        try {
            // For ids "a" and "b" the buffer holds "a,b,", and cutting at length minus one leaves
            // "a,b".
            str = stringBuffer.toString().substring(0, stringBuffer.toString().length - 1)
        } catch (e: Exception) {
        }
        PreferenceUtil.commitString("focus_ids", str)
    }
}
