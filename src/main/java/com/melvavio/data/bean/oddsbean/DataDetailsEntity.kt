/*
 * Holds one odds detail row as nullable strings and display flags; as a data class it compares and
 * copies by every constructor field.
 */
package com.melvavio.data.bean.oddsbean

/**
 * Defaulted colours and flags come before selectTag, rtnRate and the Kelly values, which have no
 * defaults and must always be passed.
 */
data class DataDetailsEntity(var date: String?
                             , var time: String?
                             , var score: String?
                             , val min: String?
                             , var homeOdd: String?
                             , var hand: String?
                             , var guestOdd: String?
                             , var homeColor: String? = "black"
                             , var guestColor: String? = "black"
                             , var dishColor: String? = "black"
                             , var scoreChanged: Boolean = false
                             , var selectTag: String?
                             ,var scoreVisible: Boolean? = false,
                             var rtnRate: String?,
                             var winKelly: String?,
                             var drawKelly: String?,
                             var lostKelly: String?
)
