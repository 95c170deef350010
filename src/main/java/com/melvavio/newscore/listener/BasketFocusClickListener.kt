/*
 * Callback carrying a View together with its BasketMatchBean.
 */
package com.melvavio.newscore.listener

import android.view.View

import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean

interface BasketFocusClickListener {
    fun focusOnClick(view: View, root: BasketMatchBean)
}
