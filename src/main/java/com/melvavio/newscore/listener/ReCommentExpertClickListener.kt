/*
 * Callback passing a View and a nullable ReCommendListBean through fragSpecialistOnClick.
 */
package com.melvavio.newscore.listener

import android.view.View

import com.melvavio.data.bean.recommend.ReCommendListBean

interface ReCommentExpertClickListener {
    fun fragSpecialistOnClick(view: View, data: ReCommendListBean?)
}
