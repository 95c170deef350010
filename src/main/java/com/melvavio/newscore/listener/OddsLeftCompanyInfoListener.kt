/*
 * Callback passing a position and an integer pan type.
 */
package com.melvavio.newscore.listener

interface OddsLeftCompanyInfoListener {
    fun companyInfoOnClickListener(position: Int, panType: Int)
}
