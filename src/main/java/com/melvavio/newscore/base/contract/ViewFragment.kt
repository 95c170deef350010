/*
 * Fragment base that builds its presenter in onCreate and gives empty defaults for IView
 * callbacks, fetchData and WebSocket text results. As in the activity base, the no-argument
 * responseData is left for each subclass.
 */
package com.melvavio.newscore.base.contract

import android.os.Bundle

import com.melvavio.newscore.base.BaseWebSocketFragment

abstract class ViewFragment<P : IPresenter<*>> : BaseWebSocketFragment(), IView {
    lateinit var mPresenter: P

    /**
     * JVM name changed to avoid a clash with the property's generated getMPresenter getter.
     */
    @JvmName("mPresenter")
    fun getMPresenter(): P = mPresenter

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that base-class setup already sees an initialized
        // presenter.
        mPresenter = initPresenter()
        super.onCreate(savedInstanceState)
    }

    /**
     * Fetching nothing by default lets fragments without remote data skip overriding it.
     */
    override fun fetchData() {
    }

    /**
     * Creates the presenter; called before the base onCreate runs.
     */
    abstract fun initPresenter(): P

    override fun responseData(type: Int) {
    }

    override fun noData() {
    }

    override fun noData(type: Int) {
    }

    override fun loading() {
    }

    override fun loading(type: Int) {
    }

    override fun onError() {
    }

    override fun onError(type: Int) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onTextResult(text: String) {
    }
}
