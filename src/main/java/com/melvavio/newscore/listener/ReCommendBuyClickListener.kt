/*
 * Callback passing a View and a nullable ReCommendListBean.
 */
package com.melvavio.newscore.listener

import android.view.View

import com.melvavio.data.bean.recommend.ReCommendListBean

interface ReCommendBuyClickListener {
    fun fragBuyOnClick(view: View, data: ReCommendListBean?)
}
