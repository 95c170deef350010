/*
 * Callback passing one non-null date string through onDateChoose.
 */
package com.melvavio.newscore.listener

interface OnDateChooseListener {
    fun onDateChoose(date: String)
}
