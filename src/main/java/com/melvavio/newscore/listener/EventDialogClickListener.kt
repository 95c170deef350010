package com.melvavio.newscore.listener

interface EventDialogClickListener {
    fun onClick()
}
