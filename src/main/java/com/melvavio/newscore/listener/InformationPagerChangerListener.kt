/*
 * Callback passing one Boolean through pagerChanger.
 */
package com.melvavio.newscore.listener

interface InformationPagerChangerListener {
    fun pagerChanger(pagerChanger: Boolean)
}
