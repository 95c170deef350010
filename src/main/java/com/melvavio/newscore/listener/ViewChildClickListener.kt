/*
 * Click callback whose only argument is an integer position.
 */
package com.melvavio.newscore.listener

interface ViewChildClickListener {

    fun onClick(position: Int)
}
