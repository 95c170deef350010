/*
 * Binds each FootBallInfoRmationBean to one row of the fragment_info_item layout through
 * BaseQuickAdapter, which calls convert for every visible position and may pass a holder that was
 * last used for another bean. convert shows the league, time and team names. It treats the first
 * entry of itemList as the headline entry and hands the remaining entries to an
 * InfoCenterItemAdapter inside a nested RecyclerView. The headline entry's homeData and guestData
 * fill the two data texts and are parsed into numbers for two pairs of progress bars. Its
 * indexType, flag and type choose the string resources for the index label and the two side
 * captions. The bean's isMore field is the only state kept between binds: the row's click listener
 * flips it and shows or hides the nested list.
 */
package com.melvavio.newscore.intelligence.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.intelligencebean.FootBallInfoRmationBean
import com.melvavio.data.bean.intelligencebean.FootballInfoRmationItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.widget.FullyLinearLayoutManager

/**
 * @description 情报中心第一行 adapter
 */
class InfoCenterAdapter(data: List<FootBallInfoRmationBean>) :
    BaseQuickAdapter<FootBallInfoRmationBean, BaseViewHolder>(R.layout.fragment_info_item, data) {

    /**
     * Because holders are reused, both branches explicitly set the league, time, team names, data
     * texts, all four bars, the nested list, the arrow icon and the click listener. This keeps
     * those views from showing values left by the row the holder showed before. The index label
     * and the two captions are the exception: outside the empty branch they are only written when
     * indexType, flag and type match a handled case.
     */
    override fun convert(helper: BaseViewHolder?, item: FootBallInfoRmationBean?) {
        // A null helper or item returns before any view is touched. Rows with no entries bind
        // their own texts and empty values, then return. Every `itemList!!` read below relies on
        // these checks having passed.
        if (helper == null || item == null) {
            return
        }
        // The null test runs first, so `?.size == 0` is only reached for a real list. A list with
        // exactly one entry is not empty. It takes the full branch and ends up with an empty
        // nested list, because only its first entry exists and that entry becomes the headline.
        if (item.itemList == null || item.itemList?.size == 0) {
            // Header texts go through isEmptyDef just as in the full branch. The data texts get
            // the same "-" that the full branch shows for an empty homeData or guestData. Home
            // bars at 100 and guest bars at 0 are also exactly what the full branch computes when
            // both data strings are empty: 100 - 0.0 and 0.0.
            helper.setText(R.id.tv_league_title, isEmptyDef(item.leagueName))
                .setText(R.id.tv_league_title_time, isEmptyDef(item.time))
                .setText(R.id.tv_home_name, isEmptyDef(item.homeName))
                .setText(R.id.tv_guest_name, isEmptyDef(item.guestName))
                .setText(R.id.tv_home_data, "-")
                .setText(R.id.tv_guest_data, "-")
                .setText(R.id.tv_index_type, "")
                .setText(R.id.tv_home_flag, getStr(R.string.info_center_txt_def))
                .setText(R.id.tv_guest_flag, getStr(R.string.info_center_txt_def))
                .setProgress(R.id.progressbar_center_home, 100)
                .setProgress(R.id.progressbar_center_guest, 0)
                .setProgress(R.id.progressbar_top_home, 100)
                .setProgress(R.id.progressbar_top_guest, 0)
            // The nested list still gets an empty InfoCenterItemAdapter rather than being left
            // alone, so a reused holder does not keep the previous row's entries attached. The
            // layout manager is only assigned in the full branch and is not touched here.
            val emptyRecyclerView = helper.getView<RecyclerView>(R.id.recycle_view_item)
            emptyRecyclerView.adapter = InfoCenterItemAdapter(arrayListOf<FootballInfoRmationItemBean>())
            // Hidden regardless of item.isMore, because there is nothing to expand.
            emptyRecyclerView.visibility = View.GONE
            // The arrow is forced to the down icon, and the listener on info_center_moreitem_ll is
            // replaced with null. Tapping an empty row therefore changes nothing and never flips
            // isMore, even if this holder previously carried a listener from a full row.
            helper.setBackgroundRes(R.id.info_center_moreitem_img, R.mipmap.qbao_icon_down)
                .setOnClickListener(R.id.info_center_moreitem_ll, null)
            // Returning here skips the parsing, index label and caption logic, all of which read
            // itemList[0] and would fail on an empty list.
            return
        }
        // every entry after the first goes into the nested list
        var itemDataList : ArrayList<FootballInfoRmationItemBean> = arrayListOf()
        // Example: a list of three entries gives a nested list holding entries 1 and 2 in their
        // original order. A one-entry list gives an empty nested list. The entries themselves are
        // not copied; the new ArrayList holds references to the same bean objects.
        for (i in 0 until item.itemList!!.size) {
            if (i > 0) {
                itemDataList.add(item.itemList!![i])
            }
        }

        // Each full bind assigns a new FullyLinearLayoutManager and a new InfoCenterItemAdapter to
        // the holder's nested RecyclerView. Whatever an earlier row had set is replaced, so the
        // nested list always reflects this bean's remaining entries.
        val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_item)
        recyclerView.layoutManager = (FullyLinearLayoutManager(mContext))
        // With nested scrolling disabled, this RecyclerView does not dispatch nested scroll events
        // to a scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = InfoCenterItemAdapter(itemDataList)
        // These header texts match the empty branch call for call, so league, time and team names
        // render identically whether or not the bean has entries.
        helper.setText(R.id.tv_league_title, isEmptyDef(item.leagueName))
            .setText(
                R.id.tv_league_title_time,
                isEmptyDef(item.time)
            )
            .setText(
                R.id.tv_home_name,
                isEmptyDef(item.homeName)
            )
            .setText(
                R.id.tv_guest_name,
                isEmptyDef(item.guestName)
            )

        // Index 0 is guaranteed to exist by the empty-list check above. Every later step (the data
        // texts, both bar pairs, the index label and both captions) reads from this entry only.
        // The entries placed in the nested list never affect this row's header values.
        val inFoBean: FootballInfoRmationItemBean = item.itemList!!.get(0)
        // TextUtils.isEmpty is true for both null and "", so either one shows "-". Otherwise the
        // raw string is displayed unchanged, including any % sign, so "62.5%" appears as "62.5%".
        helper.setText(
            R.id.tv_home_data, if (TextUtils.isEmpty(
                    inFoBean.homeData
                )
            ) "-" else inFoBean.homeData
        )
        // Same rule as the home text, with the condition written the other way round: a non-empty
        // guestData is shown as is, and an empty one shows "-".
        helper.setText(
            R.id.tv_guest_data, if (!TextUtils.isEmpty(
                    inFoBean.guestData
                )
            ) inFoBean.guestData else "-"
        )
        // Both start at 0.0, which is what an empty data string contributes to the bars. Parsing
        // only overwrites them when the string is non-empty.
        var homeData = 0.0
        var guestData = 0.0
        if (!TextUtils.isEmpty(inFoBean.homeData)) {
            homeData = if (inFoBean.homeData!!.contains("%")) {
                (inFoBean.homeData!!.substring(
                    0,
                    inFoBean.homeData!!.lastIndexOf("%")
                )).toDouble()
            } else {
                (inFoBean.homeData!!.toDouble())
            }
        }

        if (!TextUtils.isEmpty(inFoBean.guestData)) {
            // Same parsing as for homeData: "40%" gives 40.0, "40" gives 40.0, and an empty
            // guestData leaves the default 0.0.
            guestData = if (inFoBean.guestData!!.contains("%")) {
                (inFoBean.guestData!!.substring(
                    0,
                    inFoBean.guestData!!.lastIndexOf("%")
                )).toDouble()
            } else {
                (inFoBean.guestData!!.toDouble())
            }
        }

        // The home bars take the complement of homeData, while the guest bars take guestData
        // directly. Example: homeData "62.5%" and guestData "40%" give 100 - 62.5 = 37.5 for the
        // home bars and 40.0 for the guest bars.
        val homeDataTmp = 100 - homeData
        // toInt() truncates toward zero, so 37.5 becomes 37, and 37.9 would also become 37.
        helper.setProgress(R.id.progressbar_center_home, homeDataTmp.toInt())
        helper.setProgress(R.id.progressbar_center_guest, guestData.toInt())
        // The top pair receives exactly the same two integers as the center pair, so the two pairs
        // always move together.
        helper.setProgress(R.id.progressbar_top_home, homeDataTmp.toInt())
        helper.setProgress(R.id.progressbar_top_guest, guestData.toInt())

        // isMore is stored on the bean, so the expanded state belongs to the data item rather than
        // the holder. Each bind reapplies it to both the list visibility and the arrow icon, so a
        // holder reused for a collapsed bean starts collapsed.
        recyclerView.visibility = (if (item.isMore) View.VISIBLE else View.GONE)
        // The up icon goes with an expanded list and the down icon with a collapsed one. The
        // listener below keeps the same pairing after each tap.
        helper.setBackgroundRes(
            R.id.info_center_moreitem_img,
            if (item.isMore) R.mipmap.qbao_icon_up else R.mipmap.qbao_icon_down
        )
            .setOnClickListener(
                R.id.info_center_moreitem_ll,
                View.OnClickListener {
                    // The toggle writes the new state to the bean first, then updates the views
                    // captured from this bind. It does not ask the adapter to rebind, so convert
                    // is not rerun on a tap. The next bind of this holder replaces the listener,
                    // so a reused holder never toggles an old bean.
                    item.isMore = !item.isMore
                    // recyclerView and helper here are the instances from the bind that installed
                    // this listener.
                    recyclerView.visibility = (if (item.isMore) View.VISIBLE else View.GONE)
                    helper.setBackgroundRes(
                        R.id.info_center_moreitem_img,
                        if (item.isMore) R.mipmap.qbao_icon_up else R.mipmap.qbao_icon_down
                    )
                }
            )

        // indexType chooses the text for tv_index_type, and only the values 1 to 4 are handled.
        // For any other value this path does not write tv_index_type at all. Only the empty branch
        // clears it to "".
        when (inFoBean.indexType) {
            1 -> {
                // indexType 1 selects info_center_end_index.
                helper.setText(R.id.tv_index_type, getStr(R.string.info_center_end_index))
            }
            2 -> {
                // indexType 2 selects info_center_results_index.
                helper.setText(R.id.tv_index_type, getStr(R.string.info_center_results_index))
            }
            3 -> {
                // indexType 3 selects info_center_size_disc_index.
                helper.setText(R.id.tv_index_type, getStr(R.string.info_center_size_disc_index))
            }
            4 -> {
                // indexType 4 selects info_center_asian_plate_index, the last handled value.
                helper.setText(R.id.tv_index_type, getStr(R.string.info_center_asian_plate_index))
            }
        }

        // flag 1 uses the info_center_type strings, flag 2 the info_center_other_type strings
        if (inFoBean.flag == 1){
            // In every case the two sides are tested independently. An empty homeData gives
            // tv_home_flag info_center_txt_def, and an empty guestData gives tv_guest_flag the
            // same default, so one caption can show text while the other shows the default. Types
            // outside 1 to 29 leave both captions unwritten on this bind.
            when (inFoBean.type) {
                // Plain caption: both sides show the same info_center_type1 text. The data value
                // is only tested for emptiness and is never inserted into the caption.
                1 -> {
                    // With homeData "" and guestData "48%", the home caption falls back to
                    // info_center_txt_def while the guest caption shows info_center_type1.
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type1))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type1))
                }

                // Same shape as type 1 but using info_center_type2. Both non-empty sides produce
                // identical captions.
                2 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type2))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type2))
                }

                // Each side's own raw data string is formatted into info_center_type3. homeData
                // "55%" is passed as the string "55%", including the sign, not as the parsed 55.0
                // used for the bars.
                3 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type3), inFoBean.homeData))
                    // The guest caption formats guestData, not homeData, so the two captions
                    // differ whenever the two data strings differ.
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type3), inFoBean.guestData))
                }

                // Both sides format the single handicap field into info_center_type4. homeData and
                // guestData only decide whether each side shows that text or the default. With
                // homeData "60" and guestData empty, only the home caption shows the handicap
                // text.
                4 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def) else
                        String.format(getStr(R.string.info_center_type4
                            ), inFoBean.handicap))
                    // This guest branch formats handicap, the same value as the home branch, not
                    // guestData.
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def) else
                        String.format(getStr(R.string.info_center_type4
                            ), inFoBean.handicap))
                }

                // Handicap caption again, this time with info_center_type5. When both data strings
                // are present, the two captions are identical.
                5 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type5
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type5
                            ), inFoBean.handicap))
                }

                // Plain caption with info_center_type6; no value is inserted.
                6 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type6))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type6))
                }

                // Plain caption with info_center_type7, following the same per-side emptiness rule
                // as type 1.
                7 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type7))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type7))
                }

                // info_center_type8 receives each side's own raw data, as in type 3. homeData "12"
                // makes the home caption the pattern filled with "12".
                8 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type8), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type8), inFoBean.guestData))
                }

                // info_center_type9 also receives each side's own data string, so the home and
                // guest captions can carry different numbers.
                9 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type9), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type9), inFoBean.guestData))
                }

                // info_center_type10 is formatted with handicap on both sides. The emptiness test
                // still looks at each side's own data.
                10 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type10
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type10
                            ), inFoBean.handicap))
                }

                // info_center_type11 also takes handicap on both sides. Only an empty data string
                // on a side swaps that side to the default text.
                11 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type11
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type11
                            ), inFoBean.handicap))
                }

                // info_center_type12 is filled with the side's own data: homeData for the home
                // caption and guestData for the guest caption.
                12 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type12
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type12
                            ), inFoBean.guestData))
                }

                // Types 13 through 19 all use the plain pattern: each non-empty side shows a fixed
                // resource string with nothing inserted.
                13 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type13))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type13))
                }

                // Plain caption with info_center_type14.
                14 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type14))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type14))
                }

                // Plain caption with info_center_type15.
                15 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type15))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type15))
                }

                // Plain caption with info_center_type16.
                16 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type16))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type16))
                }

                // Plain caption with info_center_type17.
                17 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type17))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type17))
                }

                // Plain caption with info_center_type18.
                18 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type18))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type18))
                }

                // Plain caption with info_center_type19, the last of the plain run.
                19 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type19))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type19))
                }

                // info_center_type20 takes each side's own data string. For guestData "3" the
                // guest caption is the pattern filled with "3".
                20 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type20), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(getStr(R.string.info_center_type20), inFoBean.guestData))
                }

                // info_center_type21 takes handicap on both sides, so only the per-side emptiness
                // check separates the two captions.
                21 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type21
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type21
                            ), inFoBean.handicap))
                }

                // info_center_type22 is formatted with handicap. The data strings are tested first
                // but never passed into the caption.
                22 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(
                                getStr(R.string.info_center_type22),
                                inFoBean.handicap
                            )
                    )
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)) getStr(
                                R.string.info_center_txt_def
                            ) else String.format(
                                getStr(R.string.info_center_type22),
                                inFoBean.handicap
                            )
                    )
                }

                // Plain caption with info_center_type23.
                23 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else getStr(R.string.info_center_type23))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def) else getStr(R.string.info_center_type23))
                }

                // Plain caption with info_center_type24.
                24 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        getStr(R.string.info_center_type24))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        getStr(R.string.info_center_type24))
                }

                // info_center_type25 takes each side's own raw data, including any % sign.
                25 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type25
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type25
                            ), inFoBean.guestData))
                }

                // info_center_type26 also inserts each side's own data string into its caption.
                26 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type26
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type26
                            ), inFoBean.guestData))
                }

                // info_center_type27 is filled with handicap on both sides.
                27 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type27
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type27
                            ), inFoBean.handicap))
                }

                // info_center_type28 is filled with handicap on both sides.
                28 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type28
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type28
                            ), inFoBean.handicap))
                }

                // Type 29 is the highest flag-1 type handled. It inserts each side's own data into
                // info_center_type29. Any larger type leaves both captions unwritten on this bind.
                29 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type29
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_type29
                            ), inFoBean.guestData))
                }
            }
        } else if (inFoBean.flag == 2){
            // Under flag 2 the captions come from the info_center_other_type strings for types 1
            // to 43, with the same default on an empty side. Unlike flag 1, several types insert a
            // side label: basket_analyze_home for the home caption and basket_analyze_guest for
            // the guest caption. One pattern therefore yields different text on each side. A flag
            // other than 1 or 2 writes neither caption.
            when (inFoBean.type) {
                // Label caption: the home side fills info_center_other_type1 with
                // basket_analyze_home, and the guest side fills it with basket_analyze_guest. The
                // data values are only checked for emptiness.
                1 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type1
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type1
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // Type 2 uses the same label pattern with info_center_other_type2.
                2 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type2
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type2
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // info_center_other_type3 receives each side's own raw data string rather than a
                // side label.
                3 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type3
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type3
                            ), inFoBean.guestData))
                }

                // info_center_other_type4 receives handicap on both sides, so the two captions
                // match when both sides have data.
                4 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type4
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type4
                            ), inFoBean.handicap))
                }

                // info_center_other_type5 also receives handicap on both sides.
                5 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type5
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type5
                            ), inFoBean.handicap))
                }

                // Label caption with info_center_other_type6, filled with the home or guest label
                // according to the side.
                6 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type6
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type6
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // Label caption with info_center_other_type7. Its guest branch passes
                // basket_analyze_guest.
                7 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type7
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type7
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // info_center_other_type8 is filled with each side's own data string.
                8 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type8
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type8
                            ), inFoBean.guestData))
                }

                // info_center_other_type9 is filled with each side's own data string.
                9 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type9
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type9
                            ), inFoBean.guestData))
                }

                // info_center_other_type10 is filled with handicap on both sides.
                10 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type10
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type10
                            ), inFoBean.handicap))
                }

                // info_center_other_type11 is filled with handicap on both sides.
                11 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type11
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type11
                            ), inFoBean.handicap))
                }

                // This is the only case with two format arguments: the side label first, then that
                // side's raw data. info_center_other_type12 must accept them in that order. For
                // homeData "3", the home caption is built from basket_analyze_home and "3".
                12 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type12
                            ), getStr(R.string.basket_analyze_home), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type12
                            ), getStr(R.string.basket_analyze_guest), inFoBean.guestData))
                }

                // Types 13 to 17 call String.format with the pattern alone. The pattern is still
                // parsed, so any specifier that needs an argument would throw
                // MissingFormatArgumentException, and a %% in it comes out as a single %.
                13 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type13
                            )))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type13
                            )))
                }

                // Pattern-only format with info_center_other_type14; both non-empty sides show
                // identical text.
                14 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type14
                            )))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type14
                            )))
                }

                // Pattern-only format with info_center_other_type15.
                15 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type15
                            )))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type15
                            )))
                }

                // Pattern-only format with info_center_other_type16.
                16 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type16
                            )))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type16
                            )))
                }

                // Pattern-only format with info_center_other_type17, the last of that run.
                17 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type17
                            )))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type17
                            )))
                }

                // Label caption with info_center_other_type18, using the home label for the home
                // side and the guest label for the guest side.
                18 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type18
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type18
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // Label caption with info_center_other_type19.
                19 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type19
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type19
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // info_center_other_type20 receives each side's own data string.
                20 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type20
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type20
                            ), inFoBean.guestData))
                }

                // info_center_other_type21 receives handicap on both sides.
                21 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type21
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type21
                            ), inFoBean.handicap))
                }

                // info_center_other_type22 receives handicap on both sides.
                22 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type22
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type22
                            ), inFoBean.handicap))
                }

                // Label caption with info_center_other_type23.
                23 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type23
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type23
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // Label caption with info_center_other_type24.
                24 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type24
                            ), getStr(R.string.basket_analyze_home)))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type24
                            ), getStr(R.string.basket_analyze_guest)))
                }

                // info_center_other_type25 receives each side's own data string, including any %
                // sign.
                25 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type25
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type25
                            ), inFoBean.guestData))
                }

                // info_center_other_type26 receives each side's own data string.
                26 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type26
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type26
                            ), inFoBean.guestData))
                }

                // info_center_other_type27 receives handicap on both sides.
                27 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type27
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type27
                            ), inFoBean.handicap))
                }

                // info_center_other_type28 receives handicap on both sides.
                28 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type28
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type28
                            ), inFoBean.handicap))
                }

                // info_center_other_type29 receives each side's own data, the last flag-2 type to
                // do so.
                29 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type29
                            ), inFoBean.homeData))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type29
                            ), inFoBean.guestData))
                }

                // Types 30 through 43 all format the shared handicap into their own
                // info_center_other_type string. Each side still falls back to the default when
                // its own data string is empty.
                30 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type30
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type30
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type31.
                31 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type31
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type31
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type32.
                32 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type32
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type32
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type33.
                33 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type33
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type33
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type34.
                34 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type34
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type34
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type35.
                35 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type35
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type35
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type36.
                36 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type36
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type36
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type37.
                37 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type37
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type37
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type38.
                38 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type38
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type38
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type39.
                39 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type39
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type39
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type40.
                40 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type40
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type40
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type41.
                41 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type41
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type41
                            ), inFoBean.handicap))
                }

                // Handicap caption with info_center_other_type42.
                42 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type42
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type42
                            ), inFoBean.handicap))
                }

                // Type 43 is the highest flag-2 type handled. Any larger type leaves both captions
                // unwritten on this bind.
                43 -> {
                    helper.setText(R.id.tv_home_flag, if (TextUtils.isEmpty(inFoBean.homeData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type43
                            ), inFoBean.handicap))
                    helper.setText(R.id.tv_guest_flag, if (TextUtils.isEmpty(inFoBean.guestData)
                            ) getStr(
                                R.string.info_center_txt_def
                            ) else
                        String.format(getStr(R.string.info_center_other_type43
                            ), inFoBean.handicap))

                }
            }
        }
    }
}
