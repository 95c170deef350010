/*
 * Wraps a nullable response code and a nullable list of stats.
 */
package com.melvavio.data.bean.tennisbean

data class TennisStatBean(val code: String?, val data: ArrayList<TennisStatInfoBean>?)
