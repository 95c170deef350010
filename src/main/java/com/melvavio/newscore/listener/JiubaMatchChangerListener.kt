/*
 * Callback passing an integer type and an optional string value.
 */
package com.melvavio.newscore.listener

interface JiubaMatchChangerListener {
    fun onClick(type: Int, value: String?)
}

/*
* 切换按钮点击时，类型,value
* */
