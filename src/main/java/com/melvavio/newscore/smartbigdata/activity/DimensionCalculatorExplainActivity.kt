/*
 * Shows a static explanation page for the dimension calculator. init sets the page title, and the
 * back button closes the activity. The layout is supplied by getViewResId, and the action bar
 * colour is set before the base onCreate runs.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.os.Bundle
import android.view.View

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import kotlinx.android.synthetic.main.activity_dimension_calculator_explain_layout.*

/**
 * 维度计算说明 Activity
 *
 */
class DimensionCalculatorExplainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * 业务开始的地方
     */
    override fun init() {
        public_txt_title.text = getStr(R.string.dimension_calculator_player_explain_title)
        public_img_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun getViewResId(): Int {
        return R.layout.activity_dimension_calculator_explain_layout
    }
}
