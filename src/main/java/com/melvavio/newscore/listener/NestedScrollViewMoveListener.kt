/*
 * Scroll callback; the Jiuba list fragment shows its host's top view when isDown is true.
 */
package com.melvavio.newscore.listener

interface NestedScrollViewMoveListener {
    fun dropDown(isDown: Boolean)
}
