/*
 * Opens the custom-choice dialog for the odds fragment's current odds type when the button is
 * clicked, and registers a callback that reloads that fragment once a choice comes back.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.view.View

import com.melvavio.newscore.main.dialogfragment.OddsCustomizedChooseDialogFragment

/**
 * 赔率列表页面自选按钮点击
 *
 */
internal class OddsFragmentClickListener internal constructor(
    internal val oddsFragment:OddsFragment
) : View.OnClickListener{
    override fun onClick(v:View){
        val dialogFragment = OddsCustomizedChooseDialogFragment.newInstance(oddsFragment.oddsType)
        dialogFragment.show(oddsFragment.childFragmentManager,"OddsCustomizedChooseDialogFragment")
        //选择完成后回调刷新数据
        dialogFragment.setResultReturn(OddsFragmentDialogClickListener(this))
    }
}
