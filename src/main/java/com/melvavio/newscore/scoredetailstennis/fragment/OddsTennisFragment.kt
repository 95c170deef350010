/*
 * Shows the tennis odds layout; newInstance stores thirdId under the "thirdId" argument key, while
 * init and fetchData do no work.
 */
package com.melvavio.newscore.scoredetailstennis.fragment

import android.os.Bundle

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment

class OddsTennisFragment : BaseFragment() {

    companion object {
        fun  newInstance(thirdId: String)=OddsTennisFragment().apply {
            val bund = Bundle()
            bund.putString("thirdId", thirdId)
            arguments = bund
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_tennis_datail_odds_layout
    }

    override fun init() {

    }

    override fun fetchData() {

    }
}
