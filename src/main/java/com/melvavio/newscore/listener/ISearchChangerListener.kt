/*
 * Callback passing one nullable string through onChanger.
 */
package com.melvavio.newscore.listener

interface ISearchChangerListener {
    fun onChanger(str: String?)
}
