/*
 * Single-method callback passing one customized type string to its implementer.
 */
package com.melvavio.newscore.listener

interface AIPursuitCustomizedCommitListener {
    fun commitCustomized(customizedType: String)
}
