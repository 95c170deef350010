/*
 * Applies live basketball socket pushes to a caller-owned list of match beans, changing them in
 * place. eventUpdates picks a parser by message type (100 scores, 101 odds, 105 live events),
 * reads the JSON with Gson and passes the result to one of three private updaters. Each updater
 * scans the list for the first bean whose non-null thirdId equals the message's thirdId, changes
 * that bean and stops. Score updates end by calling setGroupScoreTextColor, which sets colour
 * resources for each period from which side scored more in it. Nothing is returned, so callers see
 * changes only through the beans they passed in.
 */
package com.melvavio.newscore.utils

import com.google.gson.Gson
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketScoreBean
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketMatch
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketOdds
import com.melvavio.data.utils.L
import com.melvavio.newscore.R

object BasketBallSocketUtils {
    /**
     * Log tag; on this object it is the simple class name, "BasketBallSocketUtils".
     */
    private val TAG = javaClass.simpleName

    /**
     * Locks on the singleton, so pushes that arrive together on different threads change beans one
     * at a time; a caller reading the same list without this lock is not covered by it.
     */
    @Synchronized
    fun eventUpdates(wsJson: String, data: MutableList<BasketMatchBean>?, sendType: Int) {
        // A null list means there is nothing to match against, so the message is neither logged
        // nor parsed.
        if (data == null) {
            return
        }
        L.i(TAG, "ws_json = $wsJson")
        // A fresh Gson is built for every message; it keeps no state between calls.
        val gson = Gson()
        var webBasketMatch: WebBasketMatch? = null
        var webBasketOdds: WebBasketOdds? = null
        // Any sendType other than 100, 101 or 105 falls through the when and changes nothing.
        when (sendType) {
            // type = 100 的时候是比分
            100 -> {
                // If parsing throws, the stack trace is printed and webBasketMatch stays null;
                // updateListViewItemStatus then returns at once.
                try {
                    webBasketMatch = gson.fromJson(wsJson, WebBasketMatch::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only the first bean whose thirdId matches is updated; later beans with the same
                // thirdId keep their old values.
                updateListViewItemStatus(webBasketMatch, data)
            }
            // type = 101 的时候是赔率
            101 -> {
                try {
                    webBasketOdds = gson.fromJson(wsJson, WebBasketOdds::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failed parse leaves webBasketOdds null; a null message then matches no bean,
                // because each bean's thirdId must be non-null and equal to it.
                updateListViewItemOdd(webBasketOdds, data)
            }

            // type = 105 的时候是直播
            105 -> {
                //直播只取推送的最后一条事件。
                try {
                    webBasketMatch = gson.fromJson(wsJson, WebBasketMatch::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reuses the score message type; only the lastEvent entry of its data map is read.
                updateListViewItemBroadcast(webBasketMatch, data)
            }
        }

    }

    /**
     * 根据各节比分高低设置主客队比分文字的颜色
     */
    fun setGroupScoreTextColor(matchScore: BasketScoreBean?) {
        // A null score object is left alone. Regular quarters 1 to 4: the side with the higher
        // score gets txt_def_color_000 and the other gets txt_def_color_666, and a tie gives both
        // 666. For example, guest1 = 25 and home1 = 20 gives guest1TextColor 000 and
        // home1TextColor 666.
        if (matchScore != null) {
            if (matchScore.guest1 > matchScore.home1) {
                matchScore.guest1TextColor = R.color.txt_def_color_000
                matchScore.home1TextColor = R.color.txt_def_color_666
            } else if (matchScore.guest1 < matchScore.home1) {
                matchScore.guest1TextColor = R.color.txt_def_color_666
                matchScore.home1TextColor = R.color.txt_def_color_000
            } else {
                matchScore.guest1TextColor = R.color.txt_def_color_666
                matchScore.home1TextColor = R.color.txt_def_color_666
            }

            if (matchScore.guest2 > matchScore.home2) {
                matchScore.guest2TextColor = R.color.txt_def_color_000
                matchScore.home2TextColor = R.color.txt_def_color_666
            } else if (matchScore.guest2 < matchScore.home2) {
                matchScore.guest2TextColor = R.color.txt_def_color_666
                matchScore.home2TextColor = R.color.txt_def_color_000
            } else {
                matchScore.guest2TextColor = R.color.txt_def_color_666
                matchScore.home2TextColor = R.color.txt_def_color_666
            }

            if (matchScore.guest3 > matchScore.home3) {
                matchScore.guest3TextColor = R.color.txt_def_color_000
                matchScore.home3TextColor = R.color.txt_def_color_666
            } else if (matchScore.guest3 < matchScore.home3) {
                matchScore.guest3TextColor = R.color.txt_def_color_666
                matchScore.home3TextColor = R.color.txt_def_color_000
            } else {
                matchScore.guest3TextColor = R.color.txt_def_color_666
                matchScore.home3TextColor = R.color.txt_def_color_666
            }

            if (matchScore.guest4 > matchScore.home4) {
                matchScore.guest4TextColor = R.color.txt_def_color_000
                matchScore.home4TextColor = R.color.txt_def_color_666
            } else if (matchScore.guest4 < matchScore.home4) {
                matchScore.guest4TextColor = R.color.txt_def_color_666
                matchScore.home4TextColor = R.color.txt_def_color_000
            } else {
                matchScore.guest4TextColor = R.color.txt_def_color_666
                matchScore.home4TextColor = R.color.txt_def_color_666
            }

            // Overtime periods 1 to 3 use a second pair of colours: the leader gets
            // txt_def_color_444, the trailing side gets 999, and a tie, including 0 to 0 when no
            // overtime was played, gives both 999.
            if (matchScore.guestOt1 > matchScore.homeOt1) {
                matchScore.guestOt1TextColor = R.color.txt_def_color_444
                matchScore.homeOt1TextColor = R.color.txt_def_color_999
            } else if (matchScore.guestOt1 < matchScore.homeOt1) {
                matchScore.guestOt1TextColor = R.color.txt_def_color_999
                matchScore.homeOt1TextColor = R.color.txt_def_color_444
            } else {
                matchScore.guestOt1TextColor = R.color.txt_def_color_999
                matchScore.homeOt1TextColor = R.color.txt_def_color_999
            }

            if (matchScore.guestOt2 > matchScore.homeOt2) {
                matchScore.guestOt2TextColor = R.color.txt_def_color_444
                matchScore.homeOt2TextColor = R.color.txt_def_color_999
            } else if (matchScore.guestOt2 < matchScore.homeOt2) {
                matchScore.guestOt2TextColor = R.color.txt_def_color_999
                matchScore.homeOt2TextColor = R.color.txt_def_color_444
            } else {
                matchScore.guestOt2TextColor = R.color.txt_def_color_999
                matchScore.homeOt2TextColor = R.color.txt_def_color_999
            }

            if (matchScore.guestOt3 > matchScore.homeOt3) {
                matchScore.guestOt3TextColor = R.color.txt_def_color_444
                matchScore.homeOt3TextColor = R.color.txt_def_color_999
            } else if (matchScore.guestOt3 < matchScore.homeOt3) {
                matchScore.guestOt3TextColor = R.color.txt_def_color_999
                matchScore.homeOt3TextColor = R.color.txt_def_color_444
            } else {
                matchScore.guestOt3TextColor = R.color.txt_def_color_999
                matchScore.homeOt3TextColor = R.color.txt_def_color_999
            }
        }
    }

    /**
     * Applies a type 100 score message. The data map holds string values that are parsed with
     * toInt for the numeric fields. A value that is not an integer makes toInt throw, and nothing
     * here catches it.
     */
    private fun updateListViewItemStatus(webBasketMatch: WebBasketMatch?, data: List<BasketMatchBean>?) {
        if (webBasketMatch == null) {
            return
        }
        var basketMatchBean: BasketMatchBean

        if (data != null) {
            var i = 0
            val size = data.size
            while (i < size) {
                // Linear search by thirdId; for a list of n beans the worst case is n comparisons
                // when no bean matches.
                basketMatchBean = data[i]
                // 通过第三方的id来匹配
                if (basketMatchBean.thirdId != null && basketMatchBean.thirdId == webBasketMatch.thirdId) {
                    //如果数据为空
                    if (webBasketMatch.data == null) {
                        // A matching message with no data map changes nothing, not even the
                        // colours.
                        return
                    }
                    // The first score message for a bean creates its score object and copies every
                    // known key from the map. addTime is set only here, so later messages never
                    // change it. Unknown keys are ignored.
                    if (basketMatchBean.matchScore == null) {
                        basketMatchBean.matchScore = BasketScoreBean()
                        webBasketMatch.data?.let {
                            for ((key, value) in it) {
                                when (key) {
                                    "guestScore" -> basketMatchBean.matchScore!!.guestScore = value.toInt()
                                    "guestOt1" -> basketMatchBean.matchScore!!.guestOt1 = value.toInt()
                                    "guestOt2" -> basketMatchBean.matchScore!!.guestOt2 = value.toInt()
                                    "guestOt3" -> basketMatchBean.matchScore!!.guestOt3 = value.toInt()
                                    "guest1" -> basketMatchBean.matchScore!!.guest1 = value.toInt()
                                    "guest2" -> basketMatchBean.matchScore!!.guest2 = value.toInt()
                                    "guest3" -> basketMatchBean.matchScore!!.guest3 = value.toInt()
                                    "guest4" -> basketMatchBean.matchScore!!.guest4 = value.toInt()
                                    "addTime" -> basketMatchBean.matchScore!!.addTime = value.toInt()
                                    "home1" -> basketMatchBean.matchScore!!.home1 = value.toInt()
                                    "home2" -> basketMatchBean.matchScore!!.home2 = value.toInt()
                                    "home3" -> basketMatchBean.matchScore!!.home3 = value.toInt()
                                    "home4" -> basketMatchBean.matchScore!!.home4 = value.toInt()
                                    "homeOt1" -> basketMatchBean.matchScore!!.homeOt1 = value.toInt()
                                    "homeOt2" -> basketMatchBean.matchScore!!.homeOt2 = value.toInt()
                                    "homeOt3" -> basketMatchBean.matchScore!!.homeOt3 = value.toInt()
                                    "remainTime" -> basketMatchBean.matchScore!!.remainTime = value
                                    "homeScore" -> basketMatchBean.matchScore!!.homeScore = value.toInt()
                                }
                            }
                        }
                    }
                    // A section of "0" is skipped, so the bean keeps its last non-zero section.
                    // For example, a bean in section 3 that receives section "0" stays at 3, while
                    // "4" sets it to 4.
                    if (webBasketMatch.data!!["section"] != null) {
                        if (webBasketMatch.data!!["section"] != "0") {
                            basketMatchBean.section = webBasketMatch.data!!["section"]!!.toInt()
                        }
                    }
                    // matchStatus is stored as the raw string, with no parsing.
                    if (webBasketMatch.data!!["matchStatus"] != null) {
                        basketMatchBean.matchStatus = webBasketMatch.data!!["matchStatus"]
                    }
                    // From here on only the keys present in the message overwrite fields, so a
                    // partial push such as {"homeScore":"52"} changes the home total and leaves
                    // the period scores as they were. matchScore is non-null by now because of the
                    // creation step above.
                    if (webBasketMatch.data!!["remainTime"] != null) {
                        basketMatchBean.matchScore!!.remainTime = webBasketMatch.data!!["remainTime"]
                    }
                    if (webBasketMatch.data!!["homeScore"] != null) {
                        basketMatchBean.matchScore!!.homeScore = webBasketMatch.data!!["homeScore"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guestScore"] != null) {
                        basketMatchBean.matchScore!!.guestScore = webBasketMatch.data!!["guestScore"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["home1"] != null) {
                        basketMatchBean.matchScore!!.home1 = webBasketMatch.data!!["home1"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guest1"] != null) {
                        basketMatchBean.matchScore!!.guest1 = webBasketMatch.data!!["guest1"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["home2"] != null) {
                        basketMatchBean.matchScore!!.home2 = webBasketMatch.data!!["home2"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guest2"] != null) {
                        basketMatchBean.matchScore!!.guest2 = webBasketMatch.data!!["guest2"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["home3"] != null) {
                        basketMatchBean.matchScore!!.home3 = webBasketMatch.data!!["home3"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guest3"] != null) {
                        basketMatchBean.matchScore!!.guest3 = webBasketMatch.data!!["guest3"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["home4"] != null) {
                        basketMatchBean.matchScore!!.home4 = webBasketMatch.data!!["home4"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guest4"] != null) {
                        basketMatchBean.matchScore!!.guest4 = webBasketMatch.data!!["guest4"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["homeOt1"] != null) {
                        basketMatchBean.matchScore!!.homeOt1 = webBasketMatch.data!!["homeOt1"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guestOt1"] != null) {
                        basketMatchBean.matchScore!!.guestOt1 = webBasketMatch.data!!["guestOt1"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["homeOt2"] != null) {
                        basketMatchBean.matchScore!!.homeOt2 = webBasketMatch.data!!["homeOt2"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guestOt2"] != null) {
                        basketMatchBean.matchScore!!.guestOt2 = webBasketMatch.data!!["guestOt2"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["homeOt3"] != null) {
                        basketMatchBean.matchScore!!.homeOt3 = webBasketMatch.data!!["homeOt3"]!!.toInt()
                    }
                    if (webBasketMatch.data!!["guestOt3"] != null) {
                        basketMatchBean.matchScore!!.guestOt3 = webBasketMatch.data!!["guestOt3"]!!.toInt()
                    }

                    // Colours are recomputed after every field is written, so they reflect the
                    // merged scores and not just the keys in this message.
                    setGroupScoreTextColor(basketMatchBean.matchScore)

                    // Stops after the first match, and the colour step runs only for that bean.
                    break
                }
                i++
            }
        }
    }

    /**
     * Applies a type 101 odds message. Each of the three odds groups (asiaLet, asiaSize, euro) is
     * replaced as a whole, and only when the pushed group has a non-null "crown" entry. Groups
     * without it leave the bean's current odds in place.
     */
    private fun updateListViewItemOdd(webBasketOdds: WebBasketOdds?, data: List<BasketMatchBean>?) {
        var basketMatchBean: BasketMatchBean
        if (data != null) {
            var i = 0
            val size = data.size
            while (i < size) {
                basketMatchBean = data[i]
                // The safe call on webBasketOdds makes a null message compare as null, so it never
                // matches a bean whose thirdId is non-null.
                if (basketMatchBean.thirdId != null && basketMatchBean.thirdId == webBasketOdds?.thirdId) {
                    if (webBasketOdds?.data?.asiaLet != null && webBasketOdds?.data?.asiaLet!!["crown"] != null)
                        // Assignment goes through matchOdds?., so a bean whose matchOdds is null
                        // is left unchanged rather than given a new odds object.
                        basketMatchBean.matchOdds?.asiaLet = webBasketOdds?.data?.asiaLet

                    if (webBasketOdds?.data?.asiaSize != null && webBasketOdds?.data?.asiaSize!!["crown"] != null)
                        basketMatchBean.matchOdds?.asiaSize = webBasketOdds?.data?.asiaSize

                    if (webBasketOdds?.data?.euro != null && webBasketOdds?.data?.euro!!["crown"] != null)
                        basketMatchBean.matchOdds?.euro = webBasketOdds?.data?.euro
                    // Only the first bean with a matching thirdId receives the odds.
                    break
                }
                i++
            }
        }

    }

    /**
     * Applies a type 105 live-event message by copying its lastEvent string onto the matching
     * bean.
     */
    private fun updateListViewItemBroadcast(
        webBasketBroadcast: WebBasketMatch?,
        data: List<BasketMatchBean>?
    ) {
        var basketMatchBean: BasketMatchBean
        if (webBasketBroadcast == null) {
            return
        }
        if (data != null) {
            var i = 0
            val size = data.size
            while (i < size) {
                basketMatchBean = data[i]
                if (basketMatchBean.thirdId != null && basketMatchBean.thirdId == webBasketBroadcast.thirdId) {
                    // A matching message without a data map returns, leaving lastEvent as it was.
                    if (webBasketBroadcast.data == null) {
                        return
                    }
                    // An absent lastEvent key keeps the previous event; a present one replaces it
                    // outright, so only the most recent pushed event is held.
                    if (webBasketBroadcast.data!!["lastEvent"] != null) {
                        basketMatchBean.lastEvent = webBasketBroadcast.data!!["lastEvent"]!!
                    }
                    // Stops after the first bean with a matching thirdId, whether or not lastEvent
                    // was present.
                    break
                }
                i++
            }
        }
    }


}
