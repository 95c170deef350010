/*
 * Click callback carrying the ImmediateMatch that was selected by the user.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch

interface ViewItemOnClickListener {

    fun onItemClickListener(data: ImmediateMatch)
}
