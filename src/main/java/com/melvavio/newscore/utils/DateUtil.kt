/*
 * Converts between date text, Date and Calendar values and epoch milliseconds with
 * SimpleDateFormat patterns in Locale.CHINA, and derives day gaps, working days, week and month
 * ranges, and weekday, month and relative-day labels from the app's string resources. The object
 * holds no state. Each call builds its own formatter or Calendar, so calls need no order and share
 * nothing. Many methods catch parse errors and return a fallback ("", "--", "E", 0, null or the
 * input), and each method has its own fallback. The GMT+8 methods read and write wall time in that
 * zone, while the rest use the device's default zone. A few helpers trim, round or parse number
 * text.
 */
package com.melvavio.newscore.utils

import android.text.TextUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    /**
     * 日期解析
     */
    fun parseDate(dateStr: String, format: String): Date? {
        // SimpleDateFormat is lenient by default, so an out-of-range field rolls over instead of
        // failing: "2015-02-30" parses as 2015-03-02. Text after the pattern is ignored, so
        // "2015-08-31 17:08" parses with "yyyy-MM-dd". Any exception, including a bad pattern,
        // gives null.
        var date: Date? = null
        try {
            date = SimpleDateFormat(format, Locale.CHINA).parse(dateStr)
        } catch (e: Exception) {
            // 日期型字符串格式错误
        }

        return date
    }

    /**
     * 日期解析yyyy-MM-dd
     */
    fun parseDate(dateStr: String?): Date? {
        // TextUtils.isEmpty is true for both null and "", so the !! below cannot fail.
        if (TextUtils.isEmpty(dateStr)) {
            return null
        }
        return parseDate(dateStr!!, "yyyy-MM-dd")
    }

    /**
     * 日期格式化
     */
    fun format(date: Date?, format: String): String {
        // A null date gives "". A bad pattern throws in the SimpleDateFormat constructor, which is
        // caught and printed, so the result is also "".
        var result = ""

        try {
            if (date != null) {
                result = SimpleDateFormat(format, Locale.CHINA).format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * 将日期改成国际化日期
     * @param date yyyy-MM-dd
     * @return
     */
    fun convertDateToNation(date: String): String {
        if (TextUtils.isEmpty(date)) {
            return ""
        }
        // A parse and format round trip normalizes the text: "2015-8-1" becomes "2015-08-01". Text
        // that does not parse becomes null in parseDate, and format turns that into "".
        return try {
            DateUtil.format(DateUtil.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd")
        } catch (e: Exception) {
            ""
        }

    }

    fun convertDateToNationMD(date: String): String {
        if (TextUtils.isEmpty(date)) {
            return ""
        }
        return try {
            // With no year in the pattern, the parsed date falls in 1970. That is not a leap year,
            // so lenient parsing turns "02-29" into "03-01".
            DateUtil.format(DateUtil.parseDate(date, "MM-dd"), "MM-dd")
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    fun convertDateToNationHMS(date: String): String {
        // There is no empty check here. "" fails to parse, and the null that results formats to
        // "".
        return try {
            DateUtil.format(DateUtil.parseDate(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 MM-dd HH:mm
     */
    fun convertDateToMDHM(date: String): String {
        return try {
            // For example "2015-08-31 17:08:03" gives "08-31 17:08", in the device's default zone
            // on both sides.
            DateUtil.format(DateUtil.parseDate(date, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")
        } catch (e: Exception) {
            ""
        }

    }

    fun transferLongToMD(millSec: Long?): String {
        try {
            // A null argument makes !! throw, and the catch returns "--". Null, zero and negative
            // values all give "--".
            if (millSec!! <= 0) {
                return "--"
            }
            // Only month and day are kept, in the device's default zone.
            val format = SimpleDateFormat("MM-dd", Locale.CHINA)
            val date = Date(millSec)
            return format.format(date)
        } catch (e: Exception) {
            return "--"
        }

    }

    fun transferLongToDate(millSec: Long?): String {
        try {
            // Null, zero and negative values give "--", the same as transferLongToMD.
            if (millSec!! <= 0) {
                return "--"
            }
            val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val date = Date(millSec)
            return dateformat.format(date)
        } catch (e: Exception) {
            return "--"
        }

    }

    fun transferLongToHM(millSec: Long?): String {
        try {
            // Null, zero and negative values give "--". Only hour and minute are kept.
            if (millSec!! <= 0) {
                return "--"
            }
            val format = SimpleDateFormat("HH:mm", Locale.CHINA)
            val date = Date(millSec)
            return format.format(date)
        } catch (e: Exception) {
            return "--"
        }

    }

    /**
     * 获得日期 yyyy/MM/dd
     */
    fun getDate(date: Date): String {
        // A null date cannot reach this method. Any failure in format still gives "".
        return format(date, "yyyy/MM/dd")
    }

    /**
     * 获得时间 HH:mm:ss
     */
    fun getTime(date: Date): String {
        return format(date, "HH:mm:ss")
    }

    /**
     * @param strdate 2015-08-31 17:08:03
     * @param style   MM/dd
     * @return
     */
    fun getLotteryInfoDate(strdate: String?, style: String): String? {
        // For example "2015-08-31 17:08:03" with style "MM/dd" gives "08/31". Null input,
        // unparseable input or a bad style returns the input unchanged.
        var strdate = strdate
        if (strdate != null) {
            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val sdf2 = SimpleDateFormat(style, Locale.CHINA)
            try {
                return sdf2.format(sdf1.parse(strdate))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return strdate
    }

    fun formatDate(date: Date): String {
        // The result is always "yyyy-MM-dd" text. formatDateByFormat supplies "" if formatting
        // fails.
        return formatDateByFormat(date, "yyyy-MM-dd")
    }

    /**
     * 日期格式化
     */
    fun formatDateByFormat(date: Date?, format: String): String {
        // Same behaviour as format, except that failures are swallowed without printing.
        var result = ""

        try {
            if (date != null) {

                result = SimpleDateFormat(format, Locale.CHINA).format(date)

            }
        } catch (e: Exception) {
        }

        return result
    }


    /**
     * 取得两个日期相差的天数
     *
     * @param d1 参数1，较大日期
     * @param d2 参数2，较小日期
     * @return 相差的天数
     */
    fun getDaysBetween(d1: Calendar, d2: Calendar): Int {
        // The swap works on local references only, so the caller's Calendars stay untouched.
        // Afterwards d1 is the later day. Equal days give 0. Only day fields count, so the time of
        // day is ignored.
        var d1 = d1
        var d2 = d2
        if (!d1.after(d2)) {
            val swap = d1
            d1 = d2
            d2 = swap
        }
        // Across years, the code adds the length of each year from d2's year up to the year before
        // d1's. For d1 = 2016-01-02 (day 2) and d2 = 2015-12-31 (day 365): 2 - 365 = -363, plus
        // 365 for 2015 = 2.
        var returnValue = d1.get(Calendar.DAY_OF_YEAR) - d2.get(Calendar.DAY_OF_YEAR)
        val d1year = d1.get(Calendar.YEAR)
        if (d2.get(Calendar.YEAR) != d1year) {
            // A clone, so stepping the year forward does not move the caller's Calendar.
            val d2 = d2.clone() as Calendar
            do {
                returnValue += d2.getActualMaximum(Calendar.DAY_OF_YEAR)
                d2.add(Calendar.YEAR, 1)
            } while (d2.get(Calendar.YEAR) != d1year)
        }

        return returnValue
    }

    fun getWorkingDay(d1: Calendar, d2: Calendar): Int {
        var d1 = d1
        var d2 = d2
        // This swap goes the other way from getDaysBetween: afterwards d1 is the earlier day.
        if (d1.after(d2)) {
            val swap = d1
            d1 = d2
            d2 = swap
        }
        var charge_start_date = 0
        var charge_end_date = 0
        // 7 - DAY_OF_WEEK gives Sunday 6, Monday 5 and so on down to Saturday 0. So stmp - 1
        // counts the weekdays after d1 up to that week's Friday.
        val stmp = 7 - d1.get(Calendar.DAY_OF_WEEK)
        val etmp = 7 - d2.get(Calendar.DAY_OF_WEEK)
        if (stmp != 0 && stmp != 6)
        // 开始日期为星期六和星期日时不计算
        {
            charge_start_date = stmp - 1
        }
        if (etmp != 0 && etmp != 6)
        // 结束日期为星期六和星期日时要计算
        {
            charge_end_date = etmp - 1
        } else {
            charge_end_date = 0
        }
        // Both ends move to their next Monday, so the gap is a whole number of weeks. The two
        // partial-week counts then correct it. For Monday 2015-08-31 to Friday 2015-09-04 the week
        // count is 0, and the result is 0 + 4 - 0 = 4. For Monday to the next Monday it is 5 + 4 -
        // 4 = 5.
        val week = getDaysBetween(getNextMonday(d1), getNextMonday(d2)) / 7
        return week * 5 + charge_start_date - charge_end_date
    }

    //获得下周星期一的日期
    fun getNextMonday(date: Calendar): Calendar {
        var date = date
        // The date always moves at least one day and is cloned on each step. A Monday therefore
        // returns the Monday seven days later, and the argument is never changed.
        do {
            date = date.clone() as Calendar
            date.add(Calendar.DATE, 1)
        } while (date.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
        return date
    }

    fun getWeekOfDate(dt: Date?): String? {
        if (dt == null) {
            // Null returns "". getLotteryWeekOfDate returns null for null input instead.
            return ""

        }
        // The index is DAY_OF_WEEK - 1, so Sunday (DAY_OF_WEEK 1) reads element 0, the number_7
        // resource, and Saturday reads number_6. The lookup uses the device's default zone.
        val weekDays = arrayOf(MyApp.appcontext.resources.getString(R.string.number_7), MyApp.appcontext.resources.getString(R.string.number_1), MyApp.appcontext.resources.getString(R.string.number_2), MyApp.appcontext.resources.getString(R.string.number_3), MyApp.appcontext.resources.getString(R.string.number_4), MyApp.appcontext.resources.getString(R.string.number_5), MyApp.appcontext.resources.getString(R.string.number_6))
        val cal = Calendar.getInstance()
        cal.time = dt

        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0)
            w = 0
        return weekDays[w]
    }

    fun getWeekOfXinQi(dt: Date): String? {
        // Same lookup as getWeekOfDate, for a non-null Date.
        val weekDays = arrayOf(MyApp.appcontext.resources.getString(R.string.number_7), MyApp.appcontext.resources.getString(R.string.number_1), MyApp.appcontext.resources.getString(R.string.number_2), MyApp.appcontext.resources.getString(R.string.number_3), MyApp.appcontext.resources.getString(R.string.number_4), MyApp.appcontext.resources.getString(R.string.number_5), MyApp.appcontext.resources.getString(R.string.number_6))
        val cal = Calendar.getInstance()
        cal.time = dt

        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0)
            w = 0
        return weekDays[w]
    }

    fun getLotteryWeekOfDate(dt: Date?): String? {
        if (dt == null) {
            return null
        }
        // 1是星期天,依次增加
        val weekDays = arrayOf(MyApp.appcontext.resources.getString(R.string.number_7), MyApp.appcontext.resources.getString(R.string.number_1), MyApp.appcontext.resources.getString(R.string.number_2), MyApp.appcontext.resources.getString(R.string.number_3), MyApp.appcontext.resources.getString(R.string.number_4), MyApp.appcontext.resources.getString(R.string.number_5), MyApp.appcontext.resources.getString(R.string.number_6))

        val cal = Calendar.getInstance()
        cal.time = dt

        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0)
            w = 0
        return weekDays[w]
    }

    /**
     * 得到指定日期往后推i天的日期
     *
     * @return
     */
    fun getDate(i: Int, dString: String): String {
        // Empty or unparseable input returns "E" rather than "", unlike the other date helpers.
        if (TextUtils.isEmpty(dString)) {
            return "E"
        }
        val calendar = Calendar.getInstance()
        calendar.time = DateUtil.parseDate(dString) ?: return "E"
        // add carries into month and year, so 2015-12-31 plus 1 gives 2016-01-01.
        calendar.add(Calendar.DAY_OF_YEAR, i)// 整数往后推,负数往前移
        var year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based. Month and day are then padded to two digits, for example
        // 2015-08-31 plus 1 gives "2015-09-01". An empty or unreadable input gives "E".
        var month = calendar.get(Calendar.MONTH) + 1
        var day = calendar.get(Calendar.DATE)
        var ystring = year.toString()
        var mstring = month.toString()
        var dstring = day.toString()// 将日期/月份通通转换成字符串

        if (mstring.length == 1)// 判断月份数,如果是1,...9则前面加0.5-->05
            mstring = "0$mstring"
        if (dstring.length == 1)// 判断几号,如果是1,2号这样子,就在前面补一个0.
            dstring = "0$dstring"
        return "$ystring-$mstring-$dstring"
    }

    /**
     * 得到指定日期往前推i天的日期
     *
     * @return
     */
    fun getFrontDate(i: Int, dString: String): String {
        if (TextUtils.isEmpty(dString)) {
            return "E"
        }
        val calendar = Calendar.getInstance()
        calendar.time = DateUtil.parseDate(dString) ?: return "E"
        // i is negated, so i = 1 on "2015-09-01" gives "2015-08-31". The same padding as getDate
        // follows.
        calendar.add(Calendar.DAY_OF_YEAR, -i)// 整数往前移,负数往后推
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH) + 1
        var day = calendar.get(Calendar.DATE)
        var ystring = year.toString()
        var mstring = month.toString()
        var dstring = day.toString()// 将日期/月份通通转换成字符串

        if (mstring.length == 1)// 判断月份数,如果是1,...9则前面加0.5-->05
            mstring = "0$mstring"
        if (dstring.length == 1)// 判断几号,如果是1,2号这样子,就在前面补一个0.
            dstring = "0$dstring"
        return "$ystring-$mstring-$dstring"
    }

    fun getCurrentTime(nextTime: String): Long  //yyyy-MM-dd HH:mm:ss
    {
        // 0 is returned when parsing fails. For example "2015-08-31 08:00:00" read as GMT+8 is
        // 2015-08-31 00:00:00 UTC.
        var time: Long = 0
        val format: SimpleDateFormat

        try {
            // parse reads the text as GMT+8 wall time. The zone is set on this formatter only, so
            // the default zone of the process, and every other formatter, stays the device's.
            format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            val data = format.parse(nextTime)
            format.timeZone = TimeZone.getDefault()
            time = data.time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    fun getCurrentTime2(nextTime: String?): Long  //yyyy-MM-dd HH:mm
    {
        // TextUtils.isEmpty also covers null, so a null input returns 0 too.
        if (TextUtils.isEmpty(nextTime)) {
            return 0
        }
        var time: Long = 0
        val format: SimpleDateFormat

        try {
            // Read as GMT+8 wall time on this formatter only, as in getCurrentTime. An empty input
            // returns 0 before.
            format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            val data = format.parse(nextTime)
            format.timeZone = TimeZone.getDefault()
            time = data.time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    fun getCurrentHourTime(nextTime: String): Long  //HH:mm:ss
    {
        // Only the time is parsed, so the date defaults to 1970-01-01. "08:00:00" in GMT+8 is the
        // epoch itself and returns 0, the same value as a failure. "00:00:00" returns -28800000.
        var time: Long = 0
        val format: SimpleDateFormat

        try {
            format = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            val data = format.parse(nextTime)
            format.timeZone = TimeZone.getDefault()
            time = data.time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }
    //获取所选时间月日

    /**
     * @param date 获取到的时间 yyyy-MM-dd
     * @return 转换后的时间 MM-dd
     */
    fun getAssignDate(date: String): String {
        // There is no check: input with fewer than two "-" throws an index exception. "2015-08-31"
        // gives "08-31".
        val str = date.split("-")
        return str[1] + "-" + str[2]
    }

    fun getTodayorTomorrow(date: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Today is taken in the device's default zone. An unparseable date makes parse throw, and
        // that exception reaches the caller.
        var date1 = sdf.format(Date())
        // Both dates are read at midnight and the gap is counted in whole days, so it holds across
        // month and year ends: 2015-09-01 minus 2015-08-31 = 1. Rounding absorbs a 23 or 25 hour
        // day at a daylight-saving change.
        val time1 = sdf.parse(date1).time
        val time2 = sdf.parse(date).time
        val diff = Math.round((time1 - time2) / 86400000.0)
        // diff is today minus date, so a positive value means the date is in the past. Any gap
        // other than -1, 0 or 1 day returns "".
        if (diff == 1L) {

            return MyApp.appcontext.resources.getString(R.string.return_yesterday)
        } else if (diff == -1L) {
            return MyApp.appcontext.resources.getString(R.string.return_tomorrow)
        } else if (diff == 0L) {
            return MyApp.appcontext.resources.getString(R.string.return_today)
        } else {
            return ""
        }
    }

    //获取当前时间
    fun getMomentDate(): String {
        val d = Date()
        // Uses the device's default zone, unlike getMomentDate2.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return sdf.format(d)
    }

    fun getMomentDate2(): String {
        val d = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // GMT+8 wall time, as getCurrentTime reads it, so getCurrentTime(getMomentDate2()) is now.
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        return sdf.format(d)
    }

    fun getMomentDateHour(): String {
        val d = Date()
        // Uses the device's default zone. Only the time of day is kept.
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
        return sdf.format(d)
    }

    /**
     * @param srt 起始日期 yyyy-MM-dd
     * @return 返回距离起始日期distanceDay天的日期
     */
    fun getOldDate(srt: String, distanceDay: Int): String {
        if (TextUtils.isEmpty(srt))
            return ""
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val now = Calendar.getInstance()
        // Empty or unparseable input returns "".
        now.time = DateUtil.parseDate(srt) ?: return ""
        // A lenient Calendar normalizes an out-of-range day: 2015-08-31 plus 1 sets day 32, which
        // becomes 2015-09-01. A negative distanceDay goes back.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + distanceDay)
        var date: Date? = null
        try {

            date = sdf.parse(sdf.format(now.time))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sdf.format(date)
    }

    //获取距离指定日期若干个月的日期

    fun getMonthAgo(date: String, month: Int): String {
        var time = ""
        var format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        try {
            val calendar1 = Calendar.getInstance()
            calendar1.time = format.parse(date)
            // month may be negative. add clamps the day to the target month, so 2015-03-31 with -1
            // gives 2015-02-28. Unparseable input returns "".
            calendar1.add(Calendar.MONTH, month)
            time = format.format(calendar1.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    //获取距离当前时间若干小时的时间

    fun getonthAgoHH(month: Int): String {
        var time = ""
        var format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            val calendar1 = Calendar.getInstance()
            // The argument is added as hours to the current device time, and a negative value goes
            // back.
            calendar1.add(Calendar.HOUR_OF_DAY, month)
            time = format.format(calendar1.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    //获取选中日期所在月的天数以及该月一号所在的位置(星期)
    fun getCurrentDateInfo(currentDate: String): IntArray {
        // info holds the days in the month, the weekday of the 1st (0 = Sunday to 6 = Saturday)
        // and the day of the month. For "2015-08-31" this gives [31, 6, 31]. Unparseable input
        // leaves all three at 0.
        val info = IntArray(3)
        var monthDays = 0
        var weekday = 0
        var day = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        var date: Date? = null
        try {
            date = sdf.parse(currentDate)
            val cal = GregorianCalendar()
            cal.time = date
            monthDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH)//获取当前月总天数
            // The day is read before the next step moves the Calendar to the 1st. Swapping these
            // lines would always give 1.
            day = cal.get(Calendar.DAY_OF_MONTH)
            try {

                cal.set(Calendar.DATE, 1)
                weekday = cal.get(Calendar.DAY_OF_WEEK) - 1//获取当月第一天是星期几
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        info[0] = monthDays
        info[1] = weekday
        info[2] = day
        return info
    }

    fun getMonth(str: String): String {
        if (TextUtils.isEmpty(str))
            return ""
        // Indexed by Calendar.MONTH, from 0 for January to 11.
        val months = arrayOf<String?>(MyApp.appcontext.resources.getString(R.string.foot_info_date_month1), MyApp.appcontext.resources.getString(R.string.foot_info_date_month2),
                MyApp.appcontext.resources.getString(R.string.foot_info_date_month3), MyApp.appcontext.resources.getString(R.string.foot_info_date_month4), MyApp.appcontext.resources.getString(R.string.foot_info_date_month5),
                MyApp.appcontext.resources.getString(R.string.foot_info_date_month6), MyApp.appcontext.resources.getString(R.string.foot_info_date_month7), MyApp.appcontext.resources.getString(R.string.foot_info_date_month8),
                MyApp.appcontext.resources.getString(R.string.foot_info_date_month9), MyApp.appcontext.resources.getString(R.string.foot_info_date_month10), MyApp.appcontext.resources.getString(R.string.foot_info_date_month11),
                MyApp.appcontext.resources.getString(R.string.foot_info_date_month12))
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        var date: Date? = null
        val cal: Calendar
        // Unparseable input leaves index at 0, so the first month's string is returned. Empty
        // input returns "".
        var index = 0
        try {
            date = sdf.parse(str)
            cal = Calendar.getInstance()
            cal.time = date
            index = cal.get(Calendar.MONTH)//获取当前月月份
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return months[index]!!
    }

    fun getYear(str: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        var date: Date? = null
        val cal: Calendar
        // Unparseable input returns "".
        var year = ""
        try {
            date = sdf.parse(str)
            cal = Calendar.getInstance()
            cal.time = date
            year = cal.get(Calendar.YEAR).toString()//获取当前年
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return year
    }

    fun convertStringToInt(time: String?): Int {
        var value = 0
        if (!TextUtils.isEmpty(time))
            try {
                // The value is divided by 60000 and rounded up: "90000" gives 1.5, then 2, and
                // "-90000" gives -1. Empty or non-numeric text gives 0.
                value = Math.ceil(java.lang.Double.parseDouble(time!!) / 60000).toInt()
            } catch (e: Exception) {
            }

        return value
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * 数值字符串
     * @return
     */
    fun subZeroAndDot(s: String): String {
        var s = s
        if (TextUtils.isEmpty(s))
            return ""
        // Trimming happens only when a "." appears after the first character. Then all trailing
        // zeros go, and a bare trailing dot goes with them: "1.500" gives "1.5" and "2.00" gives
        // "2". Both "100" and ".50" stay as they are.
        if (s.indexOf(".") > 0) {
            s = s.replace("0+?$".toRegex(), "")//去掉多余的0
            s = s.replace("[.]$".toRegex(), "")//如最后一位是.则去掉
        }
        return s
    }

    /**
     * @param f:需要转化的字
     * @return 格式化后结果
     * @功能:将浮点数转换为百分比形式
     */
    fun toPercentString(f: Double?): String {

      // Rounds to a whole percent: 0.256 gives "26%". A null f makes !! throw, and nothing here
      // catches it.
      return  String.format(Locale.getDefault(), "%.0f%%", f!! * 100)

    }

    fun toString(d: Double): String {

        // The value is rounded to three decimals and then the last digit is cut: 1.23456 gives
        // "1.235", then "1.23". 1.2396 gives "1.240", then "1.24". The decimal sign follows the
        // default locale.
        val str = String.format(Locale.getDefault(), "%.3f", d)

        return str.substring(0, str.length - 1)

    }

    fun asDouble(string: String): Double {
        // ".", "" and any unparseable text all give 0.0. Only the last case prints a stack trace.
        if (".".equals(string)) {
            return 0.0
        }
        if (TextUtils.isEmpty(string))
            return 0.0
        var result: Double = 0.0
        try {
            result = java.lang.Double.parseDouble(string)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * 获取下day天的日期
     *
     * @param currentDate
     * @param day
     * @return
     */
    fun getDate(currentDate: String, day: Int): String {
        // day may be negative, and the date carries across months and years: "2015-08-31" with 1
        // gives "2015-09-01".
        if (TextUtils.isEmpty(currentDate)) {
            return ""
        }
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // With a ParsePosition, parse returns null on failure instead of throwing, and "" is
        // returned as for empty input.
        val date = sdf.parse(currentDate, ParsePosition(0)) ?: return ""
        val now = Calendar.getInstance()
        now.time = date
        now.add(Calendar.DATE, day)
        return sdf.format(now.time)
    }

    //比赛时间差

    fun getHourDifference(time1: String, time2: String): Float {
        var strTime1 = ""
        var strTime2 = ""
        try {
            // "HH:mm" hours below 12 count as the next day (+24), so a span across midnight works.
            // "23:00" and "01:00" become 1380 and 1500 minutes, which gives 2.0. The result is
            // absolute, so argument order does not matter. Only NumberFormatException is caught,
            // so a missing ":" throws to the caller.
            var list = time1.split(":")
            if (list[0].toInt() < 12) {
                strTime1 = ((list!![0]!!.toInt().plus(24)) * 60 + list!![1]!!.toInt()).toString()
            } else {
                strTime1 = (list!![0]!!.toInt() * 60 + list!![1]!!.toInt()).toString()
            }
            list = time2.split(":")
            if (list[0].toInt() < 12) {
                strTime2 = ((list!![0]!!.toInt().plus(24)) * 60 + list!![1]!!.toInt()).toString()
            } else {
                strTime2 = (list!![0]!!.toInt() * 60 + list!![1]!!.toInt()).toString()
            }
            return Math.abs(strTime2!!.toInt().minus(strTime1!!.toInt())!!).toFloat() / 60
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return 0f
    }

    @Throws(Exception::class)
    fun dataCompare(startData: String, endData: String): Boolean {
        // Returns true for identical strings or when start is strictly before end. Equal dates
        // written differently, such as "2015-8-1" and "2015-08-01", give false. A parse failure
        // throws ParseException to the caller.
        if (startData == endData) {
            return true
        }
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(startData)
                .before(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(endData))
    }

    fun getLastWeekStartAndEnd(date: String): String {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        start.time = parseDate(date)
        end.time = parseDate(date)
        // w maps Monday to 1 and Sunday to 7, so weeks run from Monday to Sunday. For Wednesday
        // 2015-09-02 (w = 3), start moves back 9 days to 2015-08-24 and end moves back 3 days to
        // 2015-08-30. The input must parse as yyyy-MM-dd.
        var w = start.get(Calendar.DAY_OF_WEEK) - 1
        if (w <= 0)
            w = 7
        // 开始往前减一周
        start.add(Calendar.DATE, 1 - w - 7)// 周一
        end.add(Calendar.DATE, 7 - w - 7)// 周日
        return DateUtil.formatDate(start.time) + "," + DateUtil.formatDate(end.time)
    }

    fun getMonthStartAndEnd(date: String): String {
        val start = Calendar.getInstance() // 当前日期
        val end = Calendar.getInstance() // 当前日期
        // The input must parse as yyyy-MM-dd. The result is "first,last" for that date's month.
        start.time = parseDate(date)
        end.time = parseDate(date)

        // 加一个月，变为下月的1号

        end.add(Calendar.MONTH, 1)
        // For example, 2015-08-15 becomes 2015-09-15 first. Then start = 15 + (1 - 15) = the 1st,
        // and end = 2015-09-15 - 15 days = 2015-08-31. end steps back by its own day, as adding
        // the month may clamp it: 2015-01-31 becomes 2015-02-28, and 28 days back is 2015-01-31.
        val day = start.get(Calendar.DAY_OF_MONTH)
        start.add(Calendar.DATE, 1 - day) // 本月第一天
        end.add(Calendar.DATE, -end.get(Calendar.DAY_OF_MONTH)) // 本月最后一天

        return DateUtil.formatDate(start.time) + "," + DateUtil.formatDate(end.time)
    }

    fun getWeekIndex(dt: String): Int {
        val cal = Calendar.getInstance()
        cal.time = parseDate(dt)
        // 0 means Sunday and 6 means Saturday, the same index that the weekday arrays and info[1]
        // of getCurrentDateInfo use. The input must parse as yyyy-MM-dd.
        return cal.get(Calendar.DAY_OF_WEEK) - 1
    }
}
