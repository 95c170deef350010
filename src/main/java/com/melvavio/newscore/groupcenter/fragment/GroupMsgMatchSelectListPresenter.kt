/*
 * Presenter for the match select screen that keeps a FootBallScoreListBean in a companion
 * lateinit. requestData tells the view it is loading.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

class GroupMsgMatchSelectListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.IGroupMsgMatchSelectListPresenter {
    private val scoreListFootBallRepository = getDataManager().scoreListFootBallRepository

    companion object {
        lateinit var data: FootBallScoreListBean
    }

    override fun requestData() {
        getMView().loading()
    }

    /**
     * Throws UninitializedPropertyAccessException if data has not been assigned.
     */
    override fun getData(): FootBallScoreListBean {
        return data
    }
}
