/*
 * Fragment twin of the activity presenter. Rx streams here are tied to an RxFragment's lifecycle
 * instead of an activity's.
 */
package com.melvavio.newscore.base.presenter

import com.trello.rxlifecycle2.components.support.RxFragment
import com.melvavio.data.DataManager
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IPresenter
import com.melvavio.newscore.base.contract.IView

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseFragmentPresenter<V : IView> : IPresenter<V> {

    /**
     * Unset until attachView runs; the no-argument constructor leaves it uninitialized.
     */
    lateinit var mView: IView
    var dataManager: DataManager = MyApp.dataManager

    @JvmName("mView")
    fun getMView(): IView = mView

    @JvmName("dataManager")
    fun getDataManager(): DataManager = dataManager

    constructor()

    @Suppress("UNCHECKED_CAST")
    constructor(view: IView) : this() {
        // Casting without a check means a mismatched view is accepted here.
        attachView(view as V)
    }

    override final fun attachView(view: V) {
        this.mView = view
    }

    fun <T> addSubscription(observable: Observable<T>, observer: Observer<T>) {
        // Throws ClassCastException unless the attached view is an RxFragment; subscription is
        // disposed with the fragment's lifecycle.
        observable.compose((mView as RxFragment).bindToLifecycle<T>() as ObservableTransformer<T, T>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Empty body: the view reference stays held after detaching.
     */
    override fun detachView() {
    }
}
