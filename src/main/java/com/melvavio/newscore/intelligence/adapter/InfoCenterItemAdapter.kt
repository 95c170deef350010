/*
 * Binds one row of a home-versus-guest comparison list: each FootballInfoRmationItemBean supplies
 * a home value, a guest value, a handicap, a flag and a type, and the row shows both values as
 * text, as two progress bars and as two caption lines. BaseQuickAdapter inflates the row layout
 * named in the constructor and calls convert with a reused BaseViewHolder and the bean for that
 * position. convert keeps no state between calls: it writes the raw texts, then parses them to
 * numbers for the bars, and finally lets flag pick one of two template families and type pick a
 * template inside it. A side whose value is empty always gets the default caption, whatever
 * template type would select.
 */
package com.melvavio.newscore.intelligence.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.intelligencebean.FootballInfoRmationItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr

/**
 * The list passed in goes straight to BaseQuickAdapter, which renders it with
 * item_daapter_info_center_item. The adapter declares no fields of its own, so how a row looks
 * depends only on its bean and on the string resources it reads, and two beans with equal fields
 * always produce identical rows.
 */
class InfoCenterItemAdapter(data: MutableList<FootballInfoRmationItemBean>):
        BaseQuickAdapter<FootballInfoRmationItemBean, BaseViewHolder>(R.layout.item_daapter_info_center_item,data){
    /**
     * BaseQuickAdapter calls this for each bound position, with helper as the row holder and item
     * as the bean at that position. Both are nullable in the signature, and a null in either one
     * makes the call return without touching any view in the row.
     */
    override fun convert(helper: BaseViewHolder?, item: FootballInfoRmationItemBean?) {
        // A null holder ends the call here; otherwise the holder is bound to it for the apply
        // below.
        helper?.let {
            // apply makes the holder the implicit receiver, so every unqualified setText and
            // setProgress call in this block goes to BaseViewHolder, whose setters return the
            // holder and can therefore be chained.
            it?.apply {
                // From here on, it means the bean and shadows the holder bound two lines above,
                // while unqualified setText still targets the holder through apply. Code added
                // inside this block must keep those two receivers apart.
                item?.let {
                    // TextUtils.isEmpty is true for both null and "", so a missing value shows
                    // "-". The shown text is the raw string, written before any parsing: homeData
                    // "55%" appears as "55%", sign included. Because these two texts are set
                    // before the numbers are parsed, they are already on screen even if parsing
                    // below throws.
                    setText(R.id.tv_home_data_item, if (TextUtils.isEmpty(it.homeData)) "-" else it.homeData)
                            .setText(R.id.tv_guest_data_item, if (!TextUtils.isEmpty(it.guestData)) it.guestData else "-")
                    // Values may carry a trailing "%", which is cut off before parsing
                    val mHomeDouble = if (!TextUtils.isEmpty(it.homeData)) {
                        // The test only looks for the sign somewhere in the string. The cut below
                        // keeps what comes before the last "%", so everything from that sign
                        // onward is dropped before parsing.
                        if(it.homeData!!.contains("%") ){
                            it.homeData!!.substring(0, it.homeData!!.lastIndexOf("%")).toDouble()
                        }else{
                            // A value without a percent sign is parsed whole: "8" gives 8.0 and
                            // "3.7" gives 3.7.
                            it.homeData!!.toDouble()
                        }
                    } else 0.0
                    // Guest parsing repeats the home branch step for step, including the 0.0
                    // fallback for an empty value, and the two blocks must change together if the
                    // accepted formats change.
                    val mGuestDouble = if (!TextUtils.isEmpty(it.guestData)) {
                        if(it.guestData!!.contains("%") ){
                            it.guestData!!.substring(0, it.guestData!!.lastIndexOf("%")).toDouble()
                        }else{
                            it.guestData!!.toDouble()
                        }
                    } else 0.0
                    // The home bar gets the complement of the home number, while the guest bar
                    // gets the guest number directly, and toInt drops the fraction toward zero.
                    // Example: home "62.5%" gives 100 - 62.5 = 37.5, shown as 37, and guest "40"
                    // gives 40. An empty home value gives 100 and an empty guest value gives 0.
                    // Android's ProgressBar clamps progress to its range, so a home value above
                    // 100 or a guest value above the bar's maximum only reaches the ends of the
                    // bar.
                    setProgress(R.id.progressbar_center_home_item, (100 - mHomeDouble).toInt())
                            .setProgress(R.id.progressbar_center_guest_item, mGuestDouble.toInt())
                    // flag selects the template family: 1 reads the info_center_typeN strings and
                    // 2 reads the info_center_other_typeN strings. For any other flag value
                    // neither caption view gets a setText call here, so both keep whatever text
                    // the reused row already held.
                    if (it.flag == 1) {
                        // Under flag 1, type runs from 1 to 29 and the when has no else, so a type
                        // outside that range sets neither caption. Every branch tests each side on
                        // its own: an empty homeData gives the home caption info_center_txt_def
                        // even when guestData is filled, and the reverse holds for the guest
                        // caption.
                        when (it.type) {
                            // Types 1, 2, 6, 7, 13 to 19, 23 and 24 show the same unformatted
                            // template on both sides. The side's value decides only between that
                            // template and the default text; none of its digits reach the caption.
                            1 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type1))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type1))
                            }
                            // Same pattern as type 1, with a different template.
                            2 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type2))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type2))
                            }
                            // Types 3, 8, 9, 12, 20, 25, 26 and 29 format the template with each
                            // side's own raw string, so the home and guest captions can differ.
                            // The unparsed value goes in, percent sign included: homeData "55%" is
                            // passed as "55%", not as 55.0.
                            3 -> {
                                // String.format uses the default locale here. A template with no
                                // specifier ignores the extra argument, while a template with more
                                // than one specifier has nothing to fill the second and throws
                                // MissingFormatArgumentException.
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type3), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type3), it.guestData))
                            }
                            // Types 4, 5, 10, 11, 21, 22, 27 and 28 format with handicap on both
                            // sides, so when both values are present the two captions are
                            // identical. The side values act only as gates that switch a caption
                            // to the default text.
                            4 -> {
                                // With a %s specifier, a null handicap appears as the text null,
                                // which is how Java's Formatter prints a null argument.
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type4), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type4), it.handicap))
                            }
                            // The gating and the handicap argument are the same as for type 4;
                            // only the template resource differs.
                            5 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type5), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type5), it.handicap))
                            }
                            // Types 6 and 7 return to the unformatted-template pattern of types 1
                            // and 2.
                            6 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type6))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type6))
                            }
                            7 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type7))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type7))
                            }
                            // Types 8 and 9 follow type 3: each side's own raw value is the single
                            // argument, and an empty side falls back to the default text.
                            8 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type8), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type8), it.guestData))
                            }
                            9 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type9), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type9), it.guestData))
                            }
                            // Types 10 and 11 follow types 4 and 5, with handicap on both sides.
                            10 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type10), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type10), it.handicap))
                            }
                            11 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type11), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type11), it.handicap))
                            }
                            // Under flag 1, type 12 passes one per-side value. Under flag 2 the
                            // same type number passes a label and a value, so templates from the
                            // two families cannot be swapped without changing the arguments.
                            12 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type12), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type12), it.guestData))
                            }
                            // Types 13 to 19 are the longest run of unformatted templates. The
                            // resource is shown exactly as getStr returns it, so a percent sign in
                            // the text appears literally here, unlike flag 2's types 13 to 17,
                            // which pass through String.format.
                            13 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type13))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type13))
                            }
                            14 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type14))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type14))
                            }
                            15 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type15))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type15))
                            }
                            16 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type16))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type16))
                            }
                            17 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type17))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type17))
                            }
                            18 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type18))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type18))
                            }
                            19 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type19))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type19))
                            }
                            // Type 20 passes each side's own raw value, as type 3 does.
                            20 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type20), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type20), it.guestData))
                            }
                            // Types 21 and 22 use handicap for both sides, as type 4 does.
                            21 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type21), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type21), it.handicap))
                            }
                            22 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type22), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type22), it.handicap))
                            }
                            // Types 23 and 24 show unformatted templates, as types 1 and 2 do.
                            23 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type23))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type23))
                            }
                            24 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type24))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else getStr(R.string.info_center_type24))
                            }
                            // Types 25 and 26 pass each side's own raw value into the template.
                            25 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type25), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type25), it.guestData))
                            }
                            26 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type26), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type26), it.guestData))
                            }
                            // Types 27 and 28 pass handicap to both captions.
                            27 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type27), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type27), it.handicap))
                            }
                            28 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type28), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type28), it.handicap))
                            }
                            // Type 29 is the last type flag 1 handles. A bean with flag 1 and type
                            // 30 matches no branch, so both captions keep their previous text.
                            29 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type29), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_type29), it.guestData))
                            }
                        }
                    } else if (it.flag == 2) {
                        // Flag 2 covers types 1 to 43, again with no else branch, so a type of 0
                        // or of 44 and above sets neither caption. The same type number does not
                        // imply the same argument pattern as under flag 1, so each branch has to
                        // be read on its own.
                        when (it.type) {
                            // Types 1, 2, 6, 7, 18, 19, 23 and 24 pass a side label instead of
                            // data: the string for basket_analyze_home for the home caption and
                            // basket_analyze_guest for the guest caption. With both values
                            // present, the two captions differ only by that label, and the values
                            // themselves only gate the default text.
                            1 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type1), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type1), getStr(R.string.basket_analyze_guest)))
                            }
                            2 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type2), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type2), getStr(R.string.basket_analyze_guest)))
                            }
                            // Types 3, 8, 9, 20, 25, 26 and 29 pass each side's raw value, percent
                            // sign included, as the same-numbered flag 1 types do.
                            3 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type3), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type3), it.guestData))
                            }
                            // Types 4, 5, 10, 11, 21, 22, and 27 to 43 apart from 29 pass handicap
                            // for both sides, so with both values present the two captions read
                            // the same.
                            4 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type4), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type4), it.handicap))
                            }
                            5 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type5), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type5), it.handicap))
                            }
                            // Types 6 and 7 use the side-label pattern of types 1 and 2.
                            6 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type6), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type6), getStr(R.string.basket_analyze_guest)))
                            }
                            7 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type7), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type7), getStr(R.string.basket_analyze_guest)))
                            }
                            // Types 8 and 9 each take that side's raw value.
                            8 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type8), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type8), it.guestData))
                            }
                            9 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type9), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type9), it.guestData))
                            }
                            // Types 10 and 11 take handicap for both captions.
                            10 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type10), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type10), it.handicap))
                            }
                            11 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type11), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type11), it.handicap))
                            }
                            // Type 12 supplies two arguments in order: the side label first, then
                            // that side's raw value. The template must consume them in that order
                            // or use explicit argument indexes. Example: home value "3" fills the
                            // template with the home label and then "3", and an empty guest value
                            // still gives the default guest caption.
                            12 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type12), getStr(R.string.basket_analyze_home), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type12), getStr(R.string.basket_analyze_guest), it.guestData))
                            }
                            // Types 13 to 17 call String.format with no arguments, so the template
                            // is still parsed: a %% in it becomes a single %, and any specifier
                            // that needs an argument would throw MissingFormatArgumentException.
                            // This differs from flag 1's unformatted types, which show the
                            // resource unchanged.
                            13 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type13)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type13)))
                            }
                            14 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type14)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type14)))
                            }
                            15 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type15)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type15)))
                            }
                            16 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type16)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type16)))
                            }
                            17 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type17)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type17)))
                            }
                            // Types 18 and 19 go back to the side-label pattern of types 1 and 2.
                            18 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type18), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type18), getStr(R.string.basket_analyze_guest)))
                            }
                            19 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type19), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type19), getStr(R.string.basket_analyze_guest)))
                            }
                            // Type 20 passes each side's own raw value.
                            20 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type20), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type20), it.guestData))
                            }
                            21 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type21), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type21), it.handicap))
                            }
                            // Types 21 and 22 take handicap for both captions.
                            22 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type22), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type22), it.handicap))
                            }
                            // Types 23 and 24 again pass the home or guest label as their only
                            // argument.
                            23 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type23), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type23), getStr(R.string.basket_analyze_guest)))
                            }
                            24 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type24), getStr(R.string.basket_analyze_home)))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type24), getStr(R.string.basket_analyze_guest)))
                            }
                            // Types 25 and 26 pass each side's own raw value.
                            25 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type25), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type25), it.guestData))
                            }
                            26 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type26), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type26), it.guestData))
                            }
                            // Types 27 and 28 begin the handicap run that continues to type 43,
                            // broken only by type 29.
                            27 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type27), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type27), it.handicap))
                            }
                            28 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type28), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type28), it.handicap))
                            }
                            // Type 29 is the one per-side-value type inside the handicap run from
                            // 27 to 43, so its two captions can differ while those of its
                            // neighbours match.
                            29 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type29), it.homeData))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type29), it.guestData))
                            }
                            // Types 30 to 43 each pass handicap to both captions, each with its
                            // own other_type template. An empty side value still switches only
                            // that side to the default text.
                            30 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type30), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type30), it.handicap))
                            }
                            31 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type31), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type31), it.handicap))
                            }
                            32 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type32), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type32), it.handicap))
                            }
                            33 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type33), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type33), it.handicap))
                            }
                            34 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type34), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type34), it.handicap))
                            }
                            35 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type35), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type35), it.handicap))
                            }
                            36 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type36), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type36), it.handicap))
                            }
                            // Same handicap pattern; only the resource changes from type to type.
                            37 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type37), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type37), it.handicap))
                            }
                            38 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type38), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type38), it.handicap))
                            }
                            39 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type39), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type39), it.handicap))
                            }
                            40 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type40), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type40), it.handicap))
                            }
                            41 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type41), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type41), it.handicap))
                            }
                            42 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type42), it.handicap))
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type42), it.handicap))
                            }
                            // Type 43 is the last type handled under flag 2.
                            43 -> {
                                setText(R.id.tv_home_flag_item, if (TextUtils.isEmpty(it.homeData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type43), it.handicap))
                                // This guest caption is the last view convert writes. Nothing
                                // afterwards resets any view, so the full bind is: raw texts, then
                                // bars, then captions, in that order.
                                setText(R.id.tv_guest_flag_item, if (TextUtils.isEmpty(it.guestData)) getStr(R.string.info_center_txt_def) else String.format(getStr(R.string.info_center_other_type43), it.handicap))
                            }
                        }
                    }
                }

            }


        }
    }

}
