/*
 * Click callback passing the clicked View together with a string identifier.
 */
package com.melvavio.newscore.listener

import android.view.View

interface RecyclerViewItemClickListener {

    fun onItemClick(
        view: View,
        thirdId: String
    )
}
