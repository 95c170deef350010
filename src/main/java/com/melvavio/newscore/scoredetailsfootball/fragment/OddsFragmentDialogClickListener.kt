/*
 * Dialog result callback that reloads the odds fragment, reaching it through the click listener
 * that opened the dialog.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import com.melvavio.newscore.listener.ViewOnClickListener

/**
 * 自选Dialog选择回调
 *
 */
internal class OddsFragmentDialogClickListener internal constructor(private val clickListener: OddsFragmentClickListener) : ViewOnClickListener{
    override fun onClick() {
        //重新刷新数据
        clickListener.oddsFragment.initDataRequest()
    }
}
