package com.melvavio.newscore.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The view showing [text] (or its nearest clickable parent), searched depth first, or null. */
fun View.withText(text: String): View? {
    if (this is TextView && this.text.toString() == text) {
        var v: View = this
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return if (v.hasOnClickListeners()) v else this
    }
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}
