/*
 * Contract for a presenter that is bound to a view through attachView and released through
 * detachView.
 */
package com.melvavio.newscore.base.contract

interface IPresenter<in V : IView> {

    fun attachView(view: V)

    fun detachView()
}
