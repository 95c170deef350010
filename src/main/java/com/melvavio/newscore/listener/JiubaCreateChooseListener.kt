/*
 * The Jiuba list fragment implements onClick and sends value as its "thirdId" extra.
 */
package com.melvavio.newscore.listener

interface JiubaCreateChooseListener {
    fun onClick(value: String)
}
