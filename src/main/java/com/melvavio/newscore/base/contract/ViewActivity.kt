/*
 * Activity base that pairs an IView screen with a presenter built by initPresenter. The presenter
 * is created during onCreate. Every IView callback except the no-argument responseData is a no-op,
 * so subclasses only override the ones they need.
 */
package com.melvavio.newscore.base.contract

import android.os.Bundle

import com.melvavio.newscore.base.BaseWebSocketActivity

abstract class ViewActivity<P : IPresenter<*>> : BaseWebSocketActivity(), IView {
    lateinit var mPresenter: P

    /**
     * Renamed on the JVM to mPresenter() so it does not clash with the getter the property already
     * generates.
     */
    @JvmName("mPresenter")
    fun getMPresenter(): P = mPresenter

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigning first means any code reached from the base onCreate can read mPresenter
        // without an uninitialized-property exception.
        mPresenter = initPresenter()
        super.onCreate(savedInstanceState)
    }

    /**
     * Creates the presenter; called before the base onCreate runs.
     */
    abstract fun initPresenter(): P

    /**
     * The no-argument responseData is not overridden here, so each concrete activity must
     * implement it.
     */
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

    /**
     * The text callback from the WebSocket base is ignored unless a subclass overrides it.
     */
    override fun onTextResult(text: String) {
    }
}
