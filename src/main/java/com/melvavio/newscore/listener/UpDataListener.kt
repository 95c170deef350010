/*
 * Change callback passing a list position and the related ImmediateMatch.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch

interface UpDataListener {

    fun onChanger(position: Int, match: ImmediateMatch)
}
