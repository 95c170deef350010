/*
 * Mutable holder of per-side match counters: home and guest fields in matching pairs, plus each
 * side's control time. Every field is a public JVM field starting at 0, so a counter that is never
 * set reads 0. The get functions return the field's current value at call time.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.headbean

/**
 * Live statistics of one football match, home_ and guest_ side by side (goals, corners, cards,
 * shots, ...), filled from the statistics answer and from socket pushes. The fields are plain
 * JVM fields; the get functions below serve the callers that read them in getter form.
 */
class MathchStatisInfo {
    @JvmField var home_score: Int = 0
    @JvmField var home_half_score: Int = 0
    @JvmField var home_corner: Int = 0
    @JvmField var home_half_corner: Int = 0
    @JvmField var home_yc: Int = 0
    @JvmField var home_rc: Int = 0
    @JvmField var home_half_yc: Int = 0
    @JvmField var home_half_rc: Int = 0
    @JvmField var home_shoot_correct: Int = 0
    @JvmField var home_shoot_miss: Int = 0
    @JvmField var home_shoot_door: Int = 0
    @JvmField var home_rescue: Int = 0
    @JvmField var home_danger: Int = 0
    @JvmField var home_away: Int = 0
    @JvmField var home_free_kick: Int = 0
    @JvmField var home_foul: Int = 0
    @JvmField var home_attack: Int = 0
    @JvmField var home_lineOut: Int = 0
    @JvmField var home_free_txt: Int = 0
    @JvmField var home_total_txt: Int = 0
    @JvmField var home_penalty_txt: Int = 0
    @JvmField var home_door_txt: Int = 0
    @JvmField var home_intercept_txt: Int = 0
    /**
     * Guest counters mirror the home ones above, name for name and in the same order.
     */
    @JvmField var guest_score: Int = 0
    @JvmField var guest_half_score: Int = 0
    @JvmField var guest_corner: Int = 0
    @JvmField var guest_half_corner: Int = 0
    @JvmField var guest_yc: Int = 0
    @JvmField var guest_rc: Int = 0
    @JvmField var guest_half_yc: Int = 0
    @JvmField var guest_half_rc: Int = 0
    @JvmField var guest_shoot_correct: Int = 0
    @JvmField var guest_shoot_miss: Int = 0
    @JvmField var guest_shoot_door: Int = 0
    @JvmField var guest_rescue: Int = 0
    @JvmField var guest_danger: Int = 0
    @JvmField var guest_away: Int = 0
    @JvmField var guest_free_kick: Int = 0
    @JvmField var guest_foul: Int = 0
    @JvmField var guest_attack: Int = 0
    @JvmField var guest_lineOut: Int = 0
    @JvmField var guest_free_txt: Int = 0
    @JvmField var guest_total_txt: Int = 0
    @JvmField var guest_penalty_txt: Int = 0
    @JvmField var guest_door_txt: Int = 0
    @JvmField var guest_intercept_txt: Int = 0
    /**
     * Control time of each side, read through getHomeControlTime and getGuestControlTime.
     */
    @JvmField var homeControlTime: Int = 0
    @JvmField var guestControlTime: Int = 0

    /**
     * Only 14 of the 48 fields have a get function; every other field is read or written directly.
     */
    fun getHome_score() = home_score
    fun getHome_corner() = home_corner
    fun getHome_danger() = home_danger
    fun getHome_attack() = home_attack
    fun getHome_shoot_correct() = home_shoot_correct
    fun getHome_shoot_door() = home_shoot_door
    fun getGuest_score() = guest_score
    fun getGuest_corner() = guest_corner
    fun getGuest_danger() = guest_danger
    fun getGuest_attack() = guest_attack
    fun getGuest_shoot_correct() = guest_shoot_correct
    fun getGuest_shoot_door() = guest_shoot_door
    fun getHomeControlTime() = homeControlTime
    fun getGuestControlTime() = guestControlTime
}
