/*
 * Callback passing one Boolean refresh flag through onChanger.
 */
package com.melvavio.newscore.listener

interface ISeasonChangerListener {
    fun onChanger(isRefresh: Boolean)
}
