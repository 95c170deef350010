/*
 * Delivers Handler messages to an OnReceiveMessageListener reached only through a weak reference,
 * so pending messages do not keep the listener alive and are dropped once it has been collected.
 */
package com.melvavio.newscore.utils

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class HandlerUtils private constructor() {

    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }

     /**
      * The no-argument Handler constructor binds this holder to the looper of the thread that
      * constructs it.
      */
     class HandlerHolder internal constructor(listener: OnReceiveMessageListener) : Handler() {

        //持有弱引用HandlerListener,GC回收时会被回收掉.
        internal var mListenerWeakReference: WeakReference<OnReceiveMessageListener>? = WeakReference(listener)

        override fun handleMessage(msg: Message) {
            if (mListenerWeakReference != null && mListenerWeakReference!!.get() != null) {
                mListenerWeakReference?.get()?.handlerMessage(msg)
            }
        }

    }


    interface OnReceiveMessageListener {
        fun handlerMessage(msg: Message)
    }

}
