/*
 * Holds four handicap strings and four integer results, split into let and size at first and last;
 * every field may be null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class HistoryRoundOddsDataBean(val letFirstHandicap: String?,
                                    val sizeFirstHandicap: String?,
                                    val letLastHandicap: String?,
                                    val sizeLastHandicap: String?,
                                    val letFirstResult: Int?,
                                    val sizeFirstResult: Int?,
                                    val letLastResult: Int?,
                                    val sizeLastResult: Int?)
