/*
 * Callback passing one integer code through pagerJump.
 */
package com.melvavio.newscore.listener

interface IHomePagerJumpListener {
    fun pagerJump(code: Int)
}
