/*
 * Click callback receiving one non-null View through onClick.
 */
package com.melvavio.newscore.listener

import android.view.View

interface DateOnClickListener {
    fun onClick(v: View)
}
