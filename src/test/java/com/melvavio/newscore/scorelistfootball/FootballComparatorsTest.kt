/*
 * Pins the sort orders behind the football lists, the league filter screen and the match event
 * timeline by calling the comparators directly on hand-built beans, with no views. match sets
 * time, shortNum and isTop on an ImmediateMatch; league puts one pinyin into three string slots of
 * a FileterBean; minute builds a timeline entry of one bean per event code.
 */
package com.melvavio.newscore.scorelistfootball

import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.newscore.scorelistfootball.comparator.EventFootballDrawComparator
import com.melvavio.newscore.scorelistfootball.comparator.ScoreItemMatchTopComparator
import com.melvavio.newscore.scorelistfootball.comparator.ScoreItemMatchTopDefComparator
import com.melvavio.newscore.scorelistfootball.comparator.ScreenScoreFootballComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.AbstractMap

/** The orders the football lists and the league filter screen rest on. */
class FootballComparatorsTest {

    private fun match(date: String, time: String, shortNum: Int, top: Boolean) =
        ImmediateMatch(date, 0).also { it.time = time; it.shortNum = shortNum; it.isTop = top }

    private fun league(pinyin: String) = FileterBean(false, 1, false, pinyin, pinyin, pinyin, null, 0, true)

    @Test
    fun pinnedMatchesLeadByDateTimeAndListOrderTheRestKeepListOrder() {
        val a = match("2024-06-15", "19:35", 0, false)
        val b = match("2024-06-15", "18:00", 1, true)
        val c = match("2024-06-14", "22:00", 2, true)
        val d = match("2024-06-15", "18:00", 3, true)
        val e = match("2024-06-15", "12:00", 4, false)
        // Traced: pinned c (06-14 22:00) leads; pinned b and d tie on 06-15 18:00 and fall back to
        // shortNum 1 before 3; unpinned a and e follow by shortNum 0 then 4.
        assertEquals(listOf(c, b, d, a, e), listOf(e, d, a, b, c).sortedWith(ScoreItemMatchTopComparator()))
        // With "pin followed to top" off only the list order counts.
        assertEquals(listOf(a, b, c, d, e), listOf(e, d, a, b, c).sortedWith(ScoreItemMatchTopDefComparator()))
    }

    @Test
    fun leagueScreenGroupsByFirstLetterWithHotLeaguesFirst() {
        val sorted = listOf(league("Yijia"), league("#"), league("Zhongchao"), league("Xijia"), league("#"))
            .sortedWith(ScreenScoreFootballComparator()).map { it.racepinyin }
        // Entries keyed "#" come before letters, and the letters run X, Y, Z.
        assertEquals(listOf("#", "#", "Xijia", "Yijia", "Zhongchao"), sorted)
    }

    @Test
    fun eventMinutesWithAGoalSortAfterTheRestWhicheverSideTheyAreOn() {
        // The minute is the key, and each event code becomes one MatchTimeLiveBean for that
        // minute.
        fun minute(time: String, vararg codes: String): Map.Entry<String, List<MatchTimeLiveBean>> =
            AbstractMap.SimpleEntry(time, codes.map { MatchTimeLiveBean(time, it, "1", null, null) })
        val goal = minute("10", "1029", "1034")
        val otherGoal = minute("20", "2053", "1032")
        val cards = minute("30", "1034", "2058")
        val empty = minute("40")
        val cmp = EventFootballDrawComparator()
        // Two minutes that the test counts as goals compare equal both ways, though their codes
        // differ.
        assertEquals(listOf(0, 0), listOf(cmp.compare(goal, otherGoal), cmp.compare(otherGoal, goal)))
        assertEquals(listOf(-1, 1), listOf(cmp.compare(cards, goal), cmp.compare(goal, cards)))
        // An empty minute sorts before a goal minute just as a minute with other events does, and
        // the results are exactly -1 and 1.
        assertEquals(listOf(-1, 1), listOf(cmp.compare(empty, goal), cmp.compare(goal, empty)))
    }
}
