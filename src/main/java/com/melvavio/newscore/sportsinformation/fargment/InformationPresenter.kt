/*
 * Loads the sports-information feed: a hot list (page size 6) and a main list (page size 10) are
 * requested separately and merged into one typed list only once both have succeeded, whichever
 * arrives first. Four navigation configurations are fetched alongside, and each is reported to the
 * view by its own index. The main list and the navigation lists live in the companion object, so
 * they are shared by every instance of this presenter and outlive any one of them. Results reach
 * the view through loading, noData, onError and responseData, and the view then reads them back
 * through the getters.
 */
package com.melvavio.newscore.sportsinformation.fargment

import com.melvavio.data.bean.information.InfomationNavigationBean
import com.melvavio.data.bean.information.InformationBean
import com.melvavio.data.bean.information.NavigationValueBean
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.DateUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InformationPresenter(view: IBaseContract)
    : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IInformationPresenter {

    /**
     * Because these fields are static, a new presenter sees what an earlier one stored. getData
     * throws UninitializedPropertyAccessException until one requestData call has succeeded,
     * because data is lateinit.
     */
    companion object {
        private var dataAll: MutableList<NavigationValueBean>? = null
        private lateinit var data: InformationBean
        private var dataNavHot: MutableList<NavigationValueBean>? = null
        private var dataFlash: MutableList<NavigationValueBean>? = null
        private var dataFootFlash : MutableList<NavigationValueBean>? = null
    }

    private var sportsInformationRepository = dataManager.sportsInformationRepository
    /**
     * These two flags gate setDataList. Each request clears only its own flag, so a merge needs a
     * fresh success from that request, plus whatever the other flag still holds.
     */
    private var isRequestHot = false
    private var isRequestAll = false
    /**
     * This is per instance, unlike data. setDataList reads it only after isRequestHot is set,
     * which happens right after it is assigned.
     */
    private lateinit var dataHot: InformationBean

    override fun requestHotData(pageNum: Int) {
        isRequestHot = false
        mView.loading()
        addSubscription(sportsInformationRepository.getSportsInformationHotList(pageNum, 6),
                object : Observer<InformationBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: InformationBean) {
                        // Any 200 response is kept, even with a null or empty list, so the main
                        // list can still be shown.
                        if (t.code == "200") {
                            dataHot = t
                            isRequestHot = true
                            setDataList()
                        } else {
                            mView.noData()
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError()
                    }
                })

    }

    override fun requestData(pageNum: Int) {
        // Only this flag is cleared. isRequestHot keeps its earlier value, so if the hot list is
        // already loaded, the merge runs as soon as this response succeeds.
        isRequestAll = false
        mView.loading()
        addSubscription(sportsInformationRepository.getSportsInformationList(pageNum, 10),
                object : Observer<InformationBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: InformationBean) {
                        // Kotlin's safe calls make size null when value or list is null, and null
                        // != 0 is true. So a null list is accepted, and only a non-null empty list
                        // goes to noData.
                        if (t.code == "200" && t.value?.list?.size != 0) {
                            data = t
                            isRequestAll = true
                            setDataList()
                        } else {
                            mView.noData()
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError()
                    }
                })
    }

    override fun requestNavigation() {
        // The keys null, 1, 2 and 3 map to dataAll, dataFootFlash, dataNavHot and dataFlash, and
        // to view indexes 0 to 3. A failed or null-valued response leaves its field as it was and
        // tells the view nothing.
        addSubscription(sportsInformationRepository.getSportsInformationConfigure(null)
                , object : Observer<InfomationNavigationBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: InfomationNavigationBean) {
                if (t.value != null) {
                    // toMutableList builds a new list, so the view's copy is independent of the
                    // response object.
                    dataAll = t.value!!.toMutableList()
                    mView.responseData(0)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
        addSubscription(sportsInformationRepository.getSportsInformationConfigure(1)
                , object : Observer<InfomationNavigationBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: InfomationNavigationBean) {
                if (t.value != null) {
                    dataFootFlash = t.value!!.toMutableList()
                    mView.responseData(1)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
        addSubscription(sportsInformationRepository.getSportsInformationConfigure(2)
                , object : Observer<InfomationNavigationBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: InfomationNavigationBean) {
                if (t.value != null) {
                    dataNavHot = t.value!!.toMutableList()
                    mView.responseData(2)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
        addSubscription(sportsInformationRepository.getSportsInformationConfigure(3)
                , object : Observer<InfomationNavigationBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: InfomationNavigationBean) {
                if (t.value != null) {
                    dataFlash = t.value!!.toMutableList()
                    mView.responseData(3)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    override fun getData(): InformationBean {
        return data
    }

    override fun getNavigationDataAll(): MutableList<NavigationValueBean>? {
        return dataAll
    }

    override fun getNavigationDataFootFlash(): MutableList<NavigationValueBean>? {
        return dataFootFlash
    }

    override fun getNavigationDataHot(): MutableList<NavigationValueBean>? {
        return dataNavHot
    }

    override fun getNavigationDataFlash(): MutableList<NavigationValueBean>? {
        return dataFlash
    }

    //填充首页列表数据
    private fun setDataList() {
        if (isRequestHot && isRequestAll) {
            // Each hot item is reduced to its id and tagName, to be shown as a tag in the header
            // row.
            var hotTags = arrayListOf<NavigationValueBean>()
            dataHot.value?.list?.forEach { value ->
                hotTags.add(NavigationValueBean(value.id, value.tagName))
            }
            var dataList = mutableListOf<ValueInfo>()
            // The merged list uses item types 1 for the header, 2 for main items and 3 for the
            // footer. For example, 10 main items become 12 rows: the header, the 10 items and the
            // footer.
            val head = ValueInfo(hotTags, 1)
            dataList.add(head)
            data.value?.list?.forEach { value ->
                value.itemType = 2
                dataList.add(value)
            }
            // The footer is added only when pages is non-null.
            data.value?.pages?.let { pages ->
                val foot = ValueInfo(3, pages, "${DateUtil.getMomentDate()} ${DateUtil.getMomentDateHour()}", data.value?.pageNum)
                dataList.add(foot)
            }
            // This replaces the response's own list, so getData then returns the merged rows,
            // including the header and footer.
            data.value?.list = dataList
            // The call without an index marks the merged main list. Navigation results use the
            // indexed form.
            mView.responseData()
        }
    }
}
