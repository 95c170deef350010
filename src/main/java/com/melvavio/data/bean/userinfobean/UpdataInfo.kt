/*
 * Holds three nullable, read-only strings, so changes go through the generated copy.
 */
package com.melvavio.data.bean.userinfobean

data class UpdataInfo(
  val code: String?,
  val data: String?,
  val upgrace: String?
)
