/*
 * Declares an activity that reports 0 as its layout resource id and does nothing in its init step.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.newscore.base.BaseActivity

class BettingExpertRecommendedDetailsActivity : BaseActivity() {
    override fun getViewResId(): Int {
        return 0
    }

    override fun init() {

    }

}
