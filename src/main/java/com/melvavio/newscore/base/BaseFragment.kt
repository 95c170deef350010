/*
 * Abstract base of the app's fragments. It inflates the layout from getViewResId(), runs init() in
 * onViewCreated, and runs fetchData() at most once per created view, on the first onResume after
 * it. It also offers view lookup by id, lifecycle-bound RxJava subscriptions and a message handler
 * that is cleared in onDestroy.
 */
package com.melvavio.newscore.base

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.trello.rxlifecycle2.components.support.RxFragment
import com.melvavio.newscore.utils.HandlerUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Fragment counterpart of BaseActivity: inflates getViewResId(), then calls init() once the view
 * exists and fetchData() the first time the fragment is resumed (the lazy-load hook).
 */
abstract class BaseFragment : RxFragment(), HandlerUtils.OnReceiveMessageListener {

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        protected set
    protected val TAG = this.javaClass.simpleName

    val handler = HandlerUtils.HandlerHolder(this)

    private var isDataFetched = false

    /**
     * Renamed on the JVM so this function doesn't clash with the property's own getMContext
     * getter; Java callers use mContext().
     */
    @JvmName("mContext")
    fun getMContext(): Context = mContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getViewResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset with each new view, so a fragment whose view is rebuilt fetches again on its next
        // resume.
        isDataFetched = false
        init()
    }

    override fun onResume() {
        super.onResume()
        if (!isDataFetched) {
            isDataFetched = true
            fetchData()
        }
    }

    abstract fun getViewResId(): Int

    abstract fun init()

    abstract fun fetchData()

    override fun handlerMessage(msg: Message) {
    }

    /**
     * requireView throws IllegalStateException when there is no view; getViewOrNull gives null
     * instead.
     */
    fun <T : View> getView(@IdRes id: Int): T = requireView().findViewById(id)

    fun <T : View> getViewOrNull(@IdRes id: Int): T? = view?.findViewById(id)

    /**
     * Work runs on the IO scheduler and results arrive on the main thread; the subscription ends
     * with the fragment's lifecycle.
     */
    fun <T> addSubscription(observable: Observable<T>, observer: Observer<T>) {
        observable.compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun onDestroy() {
        // Drops pending messages and callbacks before destruction so none reach handlerMessage
        // afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
