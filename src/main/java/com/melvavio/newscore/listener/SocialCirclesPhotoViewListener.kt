/*
 * Click callback passing a position together with a list of strings.
 */
package com.melvavio.newscore.listener

import java.util.ArrayList

interface SocialCirclesPhotoViewListener {

    fun onClick(position: Int, dataList: ArrayList<String>)
}
