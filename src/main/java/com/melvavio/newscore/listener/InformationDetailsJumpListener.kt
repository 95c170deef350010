/*
 * Callback passing one integer id through jumpDetails.
 */
package com.melvavio.newscore.listener

interface InformationDetailsJumpListener {
    fun jumpDetails(id: Int)
}
