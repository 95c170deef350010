/*
 * Callback passing one integer id through jumpMore.
 */
package com.melvavio.newscore.listener

interface InformationMoreJumpListener {
    fun jumpMore(id: Int)
}
