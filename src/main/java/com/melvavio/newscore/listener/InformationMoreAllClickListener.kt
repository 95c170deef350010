/*
 * No-argument click callback invoked through onClickListener; it carries no data.
 */
package com.melvavio.newscore.listener

interface InformationMoreAllClickListener {
    fun onClickListener()
}
