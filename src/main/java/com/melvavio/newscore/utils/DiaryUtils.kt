/*
 * Keeps diary entries as one JSON string under a single preference key. getDiaryList parses the
 * whole list, and addDiary edits that list and writes all of it back.
 */
package com.melvavio.newscore.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.melvavio.data.bean.scorelistfootballbean.DiaryDataBean
import com.melvavio.data.bean.scorelistfootballbean.DiaryJsonBean
import com.melvavio.data.utils.PreferenceUtil

object DiaryUtils {

    fun getDiaryList(): ArrayList<DiaryDataBean> {
        val jsonStr = PreferenceUtil.getString("matchDiaryDescKey", "")
        val mList = arrayListOf<DiaryDataBean>()

        if (!TextUtils.isEmpty(jsonStr)) {
            // The parsed DiaryJsonBean is a collection whose elements are copied into a fresh
            // list, so an empty or missing string yields an empty list.
            mList.addAll(Gson().fromJson(jsonStr, DiaryJsonBean::class.java))
        }
        return mList
    }


    fun addDiary(dataBean: DiaryDataBean?){

        dataBean?:return

        var isHas = false

        val mList = getDiaryList()

        val loop = mList.listIterator()

        // The loop does not stop at the first match, so every entry with the same thirdId gets the
        // new team and text.
        while (loop.hasNext()) {
              val bean = loop.next()
              if (bean.thirdId == dataBean.thirdId) {
                  bean.diaryTeam = dataBean.diaryTeam
                  bean.diaryDesc = dataBean.diaryDesc
                  isHas = true
            }
        }

        // An entry is appended only when no existing thirdId matched.
        if (!isHas){
            mList.add(dataBean)
        }

        PreferenceUtil.commitString("matchDiaryDescKey", Gson().toJson(mList))

    }


}
