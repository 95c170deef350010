/*
 * Callback passing a position and a View through isCheck, returning nothing.
 */
package com.melvavio.newscore.listener

import android.view.View

interface FootBallInfoScreenCallBack {
    fun isCheck(position: Int, view: View)
}
