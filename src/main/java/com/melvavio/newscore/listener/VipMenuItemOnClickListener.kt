/*
 * Menu click callback passing a single jump code string to implementers.
 */
package com.melvavio.newscore.listener

interface VipMenuItemOnClickListener {

    fun menuItemOnClick(jumpCode: String)
}
