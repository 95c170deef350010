/*
 * Groups match items and filter entries with a date and two string lists, every field nullable.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingMatchDataBean(val list: ArrayList<BettingMatchItemBean>?,
                                val filter: ArrayList<BettingMatchFilterBean>?,
                                val date: String?,
                                val issuNums: ArrayList<String>?,
                                val jcPrice: ArrayList<String>?)
