/*
 * Callback passing one integer position through onDateChoose.
 */
package com.melvavio.newscore.listener

interface OnMatchDateDialogListener {
    fun onDateChoose(position: Int)
}

/*
* 0 指重新获取数据
 */
