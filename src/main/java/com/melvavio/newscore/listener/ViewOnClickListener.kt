package com.melvavio.newscore.listener

interface ViewOnClickListener {

    /**
     * Takes no arguments; the implementer must already hold any needed state.
     */
    fun onClick()
}
