package com.melvavio.newscore.recommend.activity

/** The basketball publish screen's name for the same text-box touch listener. */
typealias PushContentTouchListener = ContentTouchListener
