/*
 * Loads one day's football schedule from the repository and converts it into the older
 * FootBallScoreListBean shape that the view reads through getData. requestData shows loading,
 * subscribes, and on a non-empty response calls setData before mView.responseData(), so the view
 * sees the new data when it is told to refresh. setData reads each raw match row by numeric
 * position into an ImmediateMatch and then wraps the list with the response's top-level fields.
 * Follow and unfollow requests change the local FocusUtils cache first and roll it back if the
 * server call errors.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallSoreListNewBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.OddsBean
import com.melvavio.data.bean.scorelistfootballbean.ScheduleScoreListBean
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SchedulePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IFootImmediatePresenter {
    /**
     * Taken from dataManager once, when the presenter is built. All three network requests in this
     * class go through it.
     */
    private val scoreListFootBallRepository: ScoreListFootBallRepository =
        dataManager.scoreListFootBallRepository

    /**
     * The no-argument overload does nothing. Loading only happens through requestData(dataStr).
     */
    override fun requestData() {
    }

    override fun requestData(dataStr: String) {
        // The loading state is set before subscribing. After that, onError ends in onError() and
        // onNext ends in either noData() or responseData(). onComplete and onSubscribe do nothing.
        mView.loading()
        addSubscription(scoreListFootBallRepository.getFootballScoreToSchedule(dataStr),
            object : Observer<FootBallSoreListNewBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    mView.onError()
                }

                override fun onNext(t: FootBallSoreListNewBean) {
                    // A null current, a null match list or an empty one all lead to noData(). In
                    // those cases setData is skipped, so data keeps its value from the previous
                    // successful load, or stays uninitialized.
                    if (t.current?.match.isNullOrEmpty() || t.current?.match?.size == 0) {
                        mView.noData()
                    } else {
                        // This must run before responseData(), because getData returns whatever
                        // setData last stored.
                        setData(t)
                        mView.responseData()
                    }
                }
            })
    }

    /**
     * The local cache and the toast are updated before the server answers. A failed request undoes
     * the local change and tells the view as a success would.
     */
    override fun requestFocusAdd(type: Int, thirdId: String) {
        //提前保存关注的缓存
        FocusUtils.saveFocusFootBallAdd(thirdId)
        // The toast is shown as soon as the request is made. Neither server callback shows a
        // second toast.
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        //同时发送给服务器
        addSubscription(scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),
            object : Observer<String> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    // Reverses the saveFocusFootBallAdd above, so the cache no longer lists
                    // thirdId.
                    FocusUtils.saveFocusFootBallDel(thirdId)
                    // The same type value is passed back on error and on success.
                    mView.responseData(type)
                }

                override fun onNext(t: String) {
                    mView.responseData(type)
                }
            })
    }

    /**
     * Same order as requestFocusAdd: a failed server call undoes the local removal.
     */
    override fun requestFocusDel(type: Int, thirdId: String) {
        //提前保存关注的缓存
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        //同时发送给服务器
        addSubscription(scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),
            object : Observer<String> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    // Puts thirdId back into the cache after the earlier local delete.
                    FocusUtils.saveFocusFootBallAdd(thirdId)
                    mView.responseData(type)
                }

                override fun onNext(t: String) {
                    mView.responseData(type)
                }
            })
    }

    /**
     * No action request is made by this presenter.
     */
    override fun requestActionRed(type: Int) {
    }

    /**
     * Always null here, so callers of getActionData must handle a missing bean.
     */
    override fun getActionData(): ActionDataBean? {
        return null
    }

    /**
     * Held by this presenter instance, so each successful load overwrites it. Reading it before
     * the first successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var data: FootBallScoreListBean

    /**
     * Throws if no response has been converted yet, because the backing property is
     * lateinit.
     */
    override fun getData(): FootBallScoreListBean {
        return data
    }

    private fun setData(t: FootBallSoreListNewBean) {
        //需要一条一条数据旧数据对接
        val matchList: MutableList<ImmediateMatch> = mutableListOf()
        // Each match row is read by fixed position; for example, index 1 gives thirdId and index 4
        // gives hometeam. The row's size is not checked before index 40, so the positions up to 40
        // must exist for conversion to succeed.
        t.current?.match?.forEach {
            //1.创建 firstOdds 对象
            var firstOdds: HashMap<String, OddsBean> = hashMapOf()
            // Index 33 is cast, without a check, to a list of at least three strings. Entry 0
            // fills "asiaLet", entry 1 fills "euro" and entry 2 fills "asiaSize". Each entry is
            // split on commas into top, center and bottom; for example, "0.9,1,0.95" gives top
            // "0.9", center "1" and bottom "0.95". Fewer entries or fewer parts throw here, and
            // nothing in this method catches that.
            if (null != it[33]) {
                val temp: List<String> = it[33] as List<String>
                val temp0: List<String> = temp[0].split(",")
                val temp1: List<String> = temp[1].split(",")
                val temp2: List<String> = temp[2].split(",")
                firstOdds["asiaLet"] =
                    OddsBean(top = temp0[0], center = temp0[1], bottom = temp0[2])
                firstOdds["euro"] =
                    OddsBean(top = temp1[0], center = temp1[1], bottom = temp1[2])
                firstOdds["asiaSize"] =
                    OddsBean(top = temp2[0], center = temp2[1], bottom = temp2[2])
            }
            //2.创建 matchOdds 对象
            var matchOdds: HashMap<String, OddsBean> = hashMapOf()
            // Same layout and failure rules as index 33, stored in matchOdds.
            if (null != it[34]) {
                val temp: List<String> = it[34] as List<String>
                val temp0: List<String> = temp[0].split(",")
                val temp1: List<String> = temp[1].split(",")
                val temp2: List<String> = temp[2].split(",")
                matchOdds["asiaLet"] =
                    OddsBean(top = temp0[0], center = temp0[1], bottom = temp0[2])
                matchOdds["euro"] =
                    OddsBean(top = temp1[0], center = temp1[1], bottom = temp1[2])
                matchOdds["asiaSize"] =
                    OddsBean(top = temp2[0], center = temp2[1], bottom = temp2[2])
            }

            // Every text field is converted the same way: null becomes "", and any other value
            // uses its toString. So an Int 2 arrives as "2", while a Double 2.0 arrives as "2.0".
            val thirdId = it[1]?.toString() ?: ""
            val racename = it[39]?.toString() ?: ""
            val time = it[10]?.toString() ?: ""
            val hometeam = it[4]?.toString() ?: ""
            val homeScore = it[17]?.toString() ?: ""
            val guestteam = it[7]?.toString() ?: ""
            val guestScore = it[18]?.toString() ?: ""
            val date = it[9]?.toString() ?: ""
            val guestCorner = it[22]?.toString() ?: ""
            val guestHalfCorner = it[24]?.toString() ?: ""
            val guestHalfScore = it[20]?.toString() ?: ""
            val guestId = it[6]?.toString() ?: ""
            val guestRank = it[8]?.toString() ?: ""
            val guest_rc = it[28]?.toString() ?: ""
            val guest_yc = it[26]?.toString() ?: ""
            val homeCorner = it[21]?.toString() ?: ""
            val homeHalfCorner = it[23]?.toString() ?: ""
            val homeHalfScore = it[19]?.toString() ?: ""
            val homeId = it[3]?.toString() ?: ""
            val homeRank = it[5]?.toString() ?: ""
            val home_rc = it[27]?.toString() ?: ""
            val home_yc = it[25]?.toString() ?: ""
            val keepTime = it[16]?.toString() ?: ""
            val kickguest = it[32]?.toString() ?: ""
            val kickhome = it[31]?.toString() ?: ""
            val otguest = it[30]?.toString() ?: ""
            val othome = it[29]?.toString() ?: ""
            val raceColor = it[38]?.toString() ?: ""
            val raceId = it[0]?.toString() ?: ""
            val remark = it[35]?.toString() ?: ""
            val sourceType = it[11]?.toString() ?: ""
            val statusOrigin = it[15]?.toString() ?: ""
            val txt = it[36]?.toString() ?: ""
            val videoId = it[13]?.toString() ?: ""
            val winner = it[37]?.toString() ?: ""
            // toBoolean gives true only for "true", ignoring case. Values such as "1" or "yes"
            // become false, and so does a null entry.
            val haveBattle = it[14]?.toString()?.toBoolean() ?: false
            val hasAnim = it[12]?.toString()?.toBoolean() ?: false
            val serNum = it[40]?.toString() ?: ""
            // Unlike the fields above, this read is wrapped in try. If reading index 44 throws,
            // zcNum stays null. So null means the read failed, while "" means the entry was
            // present but null.
            var zcNum: String? = null
            try {
                zcNum = it[44]?.toString() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Same rule for index 45: null means the read threw, "" means the entry was null.
            var bdNum: String? = null
            try {
                bdNum = it[45]?.toString() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // itemType is fixed at 0, and timeLineData and hotLeagueHot are null for every
            // converted match.
            matchList.add(
                ImmediateMatch(
                    thirdId = thirdId,
                    racename = racename,
                    time = time,
                    hometeam = hometeam,
                    homeScore = homeScore,
                    guestteam = guestteam,
                    guestScore = guestScore,
                    date = date,
                    firstOdds = firstOdds,
                    guestCorner = guestCorner,
                    guestHalfCorner = guestHalfCorner,
                    guestHalfScore = guestHalfScore,
                    guestId = guestId,
                    guestRank = guestRank,
                    guest_rc = guest_rc,
                    guest_yc = guest_yc,
                    homeCorner = homeCorner,
                    homeHalfCorner = homeHalfCorner,
                    homeHalfScore = homeHalfScore,
                    homeId = homeId,
                    homeRank = homeRank,
                    home_rc = home_rc,
                    home_yc = home_yc,
                    keepTime = keepTime,
                    kickguest = kickguest,
                    kickhome = kickhome,
                    otguest = otguest,
                    othome = othome,
                    raceColor = raceColor,
                    raceId = raceId,
                    remark = remark,
                    sourceType = sourceType,
                    statusOrigin = statusOrigin,
                    txt = txt,
                    videoId = videoId,
                    winner = winner,
                    haveBattle = haveBattle,
                    itemType = 0,
                    hasAnim = hasAnim,
                    serNum = serNum,
                    matchOdds = matchOdds,
                    zcNum = zcNum,
                    bdNum = bdNum,
                    timeLineData = null,
                    hotLeagueHot = null
                )
            )
        }
        // Inside run, the unqualified names are the response's own top-level fields, copied
        // unchanged. immediateMatch is set to null, and the converted list goes under current
        // together with the response's date.
        val mBean = t.run {
            //将这里的是数据封装成老的Bean来返回
            FootBallScoreListBean(
                all = all,
                serMatch = serMatch,
                bjMatch = bjMatch,
                rjMatch = rjMatch,
                guestrankfilter = guestrankfilter,
                uptm = uptm,
                hotLeague = hotLeague,
                filerDate = filerDate,
                letfileter = letfileter,
                sizefileter = sizefileter,
                homerankfilter = homerankfilter,
                immediateMatch = null,
                current = ScheduleScoreListBean(date = t.current?.date, match = matchList),
                ceaselessFilter = ceaselessFilter,
                finishFilter = finishFilter,
                winfilter = winfilter
            )
        }
        // The assignment comes last. If any step of the conversion throws, data keeps the
        // previously stored bean.
        data = mBean
    }
}
