/*
 * Callback reporting a vertical direction through a single boolean value.
 */
package com.melvavio.newscore.listener

interface ViewPagerMoveListener {

    fun moveDirection(isUP: Boolean)
}
