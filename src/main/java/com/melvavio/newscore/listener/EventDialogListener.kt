/*
 * Callback handing one non-null EventDialogBean to the implementer through onDialog.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean

interface EventDialogListener {
    fun onDialog(match: EventDialogBean)
}
