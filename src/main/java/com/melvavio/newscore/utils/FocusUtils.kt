/*
 * Stores followed match ids for each sport, plus two pinned basketball lists, as comma-joined
 * strings in preferences, with one key per list. Each is-check reads the string and splits it on
 * commas. Each Add reads the string, appends the id and commits; each Del reads it, drops every
 * token equal to the id and commits the rest. Add does not look for an existing entry, so an id
 * added twice is stored twice, and a later Del removes both copies. The two pinned lists have only
 * add and delete methods here.
 */
package com.melvavio.newscore.utils

import com.melvavio.data.utils.PreferenceUtil

object FocusUtils {

    /**
     * Returns true only if thirdId equals a whole token, so "12" is not found in "112,5". A null
     * stored value gives false.
     */
    fun isFocusFootBall(thirdId: String): Boolean {
        val focusStr = PreferenceUtil.getString("focus_ids", "")
        val focusList = focusStr?.split(",")
        return focusList?.contains(thirdId) ?: false

    }

    fun saveFocusFootBallAdd(thirdId: String) {
        val focusStr = PreferenceUtil.getString("focus_ids", "")
        // An empty list stores the id alone, so the stored string does not start with a comma.
        if ("" == focusStr) {
            PreferenceUtil.commitString("focus_ids", thirdId)
        } else {
            PreferenceUtil.commitString("focus_ids", "$focusStr,$thirdId")
        }
    }

    fun saveFocusFootBallDel(thirdId: String) {
        val focusStr = PreferenceUtil.getString("focus_ids", "")
        val focusList = focusStr?.split(",")
        val sbLine = StringBuffer()
        // An empty stored string splits into one empty token, which is rebuilt as an empty string,
        // so deleting from an empty list leaves it empty.
        for (item in focusList!!) {
            if (item != thirdId) {
                // The first kept token goes in without a comma and later ones with one. For
                // example, "3,7,9" minus "7" becomes "3,9".
                if ("" == sbLine.toString()) {
                    sbLine.append(item)
                } else {
                    sbLine.append(",$item")
                }
            }
        }
        PreferenceUtil.commitString("focus_ids", sbLine.toString())
    }

    fun isFocusBasket(thirdId: String): Boolean {
        // The basketball follow list uses the same whole-token match and null handling as
        // football.
        val focusStr = PreferenceUtil.getString("basket_focus_ids", "")
        val focusList = focusStr?.split(",")
        return focusList?.contains(thirdId) ?: false
    }

    fun saveFocusBasketAdd(thirdId: String) {
        val focusStr = PreferenceUtil.getString("basket_focus_ids", "")
        if ("" == focusStr) {
            PreferenceUtil.commitString("basket_focus_ids", thirdId)
        } else {
            PreferenceUtil.commitString("basket_focus_ids", "$focusStr,$thirdId")
        }
    }

    /**
     * Rewrites the basketball follow list without thirdId, using the same join steps as
     * saveFocusFootBallDel.
     */
    fun saveFocusBasketDel(thirdId: String) {
        val focusStr = PreferenceUtil.getString("basket_focus_ids", "")
        val focusList = focusStr?.split(",")
        val sbLine = StringBuffer()
        for (item in focusList!!) {
            if (item != thirdId) {
                if ("" == sbLine.toString()) {
                    sbLine.append(item)
                } else {
                    sbLine.append(",$item")
                }
            }
        }
        PreferenceUtil.commitString("basket_focus_ids", sbLine.toString())
    }

    //置顶
    fun saveTopImmediateBasketBallAdd(thirdId: String) {
        // The pinned list for the immediate basketball screen uses its own key, separate from the
        // follow ids.
        val focusStr =
            PreferenceUtil.getString("istop_match_key_immediate_basket", "")
        if ("" == focusStr) {
            PreferenceUtil.commitString("istop_match_key_immediate_basket", thirdId)
        } else {
            PreferenceUtil.commitString(
                "istop_match_key_immediate_basket",
                "$focusStr,$thirdId"
            )
        }
    }

    //置顶删除
    fun saveTopImmediateBasketBallDel(thirdId: String) {
        // Removal from the immediate pinned list rewrites the whole string, so the remaining ids
        // keep their order.
        val focusStr =
            PreferenceUtil.getString("istop_match_key_immediate_basket", "")
        val focusList = focusStr?.split(",")
        val sbLine = StringBuffer()
        for (item in focusList!!) {
            if (item != thirdId) {
                if ("" == sbLine.toString()) {
                    sbLine.append(item)
                } else {
                    sbLine.append(",$item")
                }
            }
        }
        PreferenceUtil.commitString(
            "istop_match_key_immediate_basket",
            sbLine.toString()
        )
    }

    //置顶
    fun saveTopFocusBasketBallAdd(thirdId: String) {
        // The pinned list for followed basketball matches is a third basketball key; adding or
        // deleting here does not touch basket_focus_ids.
        val focusStr =
            PreferenceUtil.getString("istop_match_key_focus_basket", "")
        if ("" == focusStr) {
            PreferenceUtil.commitString("istop_match_key_focus_basket", thirdId)
        } else {
            PreferenceUtil.commitString(
                "istop_match_key_focus_basket",
                "$focusStr,$thirdId"
            )
        }
    }

    //置顶删除
    fun saveTopFocusBasketBallDel(thirdId: String) {
        val focusStr =
            PreferenceUtil.getString("istop_match_key_focus_basket", "")
        val focusList = focusStr?.split(",")
        val sbLine = StringBuffer()
        for (item in focusList!!) {
            if (item != thirdId) {
                if ("" == sbLine.toString()) {
                    sbLine.append(item)
                } else {
                    sbLine.append(",$item")
                }
            }
        }
        PreferenceUtil.commitString(
            "istop_match_key_focus_basket",
            sbLine.toString()
        )
    }

    /**
     * E-sports membership uses the same whole-token check against esports_focus_ids.
     */
    fun isFocusESports(thirdId: String): Boolean {
        val focusStr = PreferenceUtil.getString("esports_focus_ids", "")
        val focusList = focusStr?.split(",")
        return focusList?.contains(thirdId) ?: false
    }

    /**
     * E-sports ids are appended in the order of Add calls, and that order is what gets stored.
     */
    fun saveFocusESportsAdd(thirdId: String) {
        val focusStr = PreferenceUtil.getString("esports_focus_ids", "")
        if ("" == focusStr) {
            PreferenceUtil.commitString("esports_focus_ids", thirdId)
        } else {
            PreferenceUtil.commitString("esports_focus_ids", "$focusStr,$thirdId")
        }
    }

    fun saveFocusESportsDel(thirdId: String) {
        val focusStr = PreferenceUtil.getString("esports_focus_ids", "")
        val focusList = focusStr?.split(",")
        val sbLine = StringBuffer()
        for (item in focusList!!) {
            if (item != thirdId) {
                if ("" == sbLine.toString()) {
                    sbLine.append(item)
                } else {
                    sbLine.append(",$item")
                }
            }
        }
        PreferenceUtil.commitString("esports_focus_ids", sbLine.toString())
    }

    /**
     * Tennis membership reads tennis_focus_ids, so the same id can be present in several sport
     * keys without clashing.
     */
    fun isFocusTennis(thirdId: String): Boolean {
        val focusStr = PreferenceUtil.getString("tennis_focus_ids", "")
        val focusList = focusStr?.split(",")
        return focusList?.contains(thirdId) ?: false
    }

    fun saveFocusTennisAdd(thirdId: String) {
        val focusStr = PreferenceUtil.getString("tennis_focus_ids", "")
        if ("" == focusStr) {
            PreferenceUtil.commitString("tennis_focus_ids", thirdId)
        } else {
            PreferenceUtil.commitString("tennis_focus_ids", "$focusStr,$thirdId")
        }
    }

    /**
     * A list built only by the Add methods with non-empty ids comes back unchanged when the id is
     * absent.
     */
    fun saveFocusTennisDel(thirdId: String) {
        val focusStr = PreferenceUtil.getString("tennis_focus_ids", "")
        val focusList = focusStr?.split(",")
        val sbLine = StringBuffer()
        for (item in focusList!!) {
            if (item != thirdId) {
                if ("" == sbLine.toString()) {
                    sbLine.append(item)
                } else {
                    sbLine.append(",$item")
                }
            }
        }
        PreferenceUtil.commitString("tennis_focus_ids", sbLine.toString())
    }
}
