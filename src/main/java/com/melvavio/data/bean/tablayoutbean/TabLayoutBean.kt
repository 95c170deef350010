package com.melvavio.data.bean.tablayoutbean

/**
 * One tab title of BaseTabsAdapter.
 */
data class TabLayoutBean(val title: String?)
