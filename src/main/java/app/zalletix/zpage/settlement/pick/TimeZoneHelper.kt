/*
 * Turns per-date store time-zone data into parent and child entities for a two-column picker, and
 * turns a picked pair back into a date-time string. dealPickTimeZone builds one parent per date,
 * with the raw "date   dateOfWeek" title and a friendlier strategy label from formatPickDate and
 * formatWeek. Each child's text is a "start - end" range. getTime later parses those same raw
 * strings, so their layout must stay in step with how dealPickTimeZone builds them.
 */
package app.zalletix.zpage.settlement.pick

import android.util.Log

import app.zalletix.entity.resulte.ToStoreSelectableTimeZone

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeZoneHelper {
    /**
     * A single yyyy-MM-dd formatter kept on the object and created on the first call to
     * formatPickDate.
     */
    private var format:SimpleDateFormat? = null

    /**
     * ToStoreSelectableTimeZone 目标列表
     * nowArriveStatus 当为  1 时 ，今天的第一个时间段显示为 立即配送
     */
    fun dealPickTimeZone(baseInfo: List<ToStoreSelectableTimeZone>?, nowArriveStatus : Int = 0): ArrayList<SettlementPickDialogParentEntity> = baseInfo?.let { _baseInfo ->
        ArrayList<SettlementPickDialogParentEntity>().apply {
            // A null input list gives an empty result.
            _baseInfo.forEach { toStoreSelectableTimeZone ->
                add("${toStoreSelectableTimeZone.date}   ${toStoreSelectableTimeZone.dateOfWeek}".let { groupTitle ->
                    ArrayList<SettlementPickDialogChildEntity>().let { list ->
                        val realDateTitle = formatPickDate(toStoreSelectableTimeZone.date)
                        toStoreSelectableTimeZone.timeZoneList.forEachIndexed { index, value ->
                            "${value.key} - ${value.value}".let { time ->
                                val isNow = nowArriveStatus == 1 && index == 0 && realDateTitle == "今天"
                                list.add(SettlementPickDialogChildEntity(time, if (isNow) "立即配送" else time, isNow))
                            }
                        }
                        SettlementPickDialogParentEntity(groupTitle, "$realDateTitle ${formatWeek(toStoreSelectableTimeZone.date, toStoreSelectableTimeZone.dateOfWeek)}", list)
                    }
                })
            }
        }
    } ?: ArrayList()


    private fun checkContainsData(content: String): Boolean = "\\d{4}-\\d{1,2}-\\d{1,2}".toPattern().matcher(content).find()


    /**
     * Gets today's midnight by formatting the current time as a date and parsing it back, then
     * compares that with the target date parsed the same way.
     */
    private fun formatPickDate(targetTime: String): String {
        val now = if(format == null){
            format = SimpleDateFormat("yyyy-MM-dd")
            format!!.format(Date(System.currentTimeMillis()))
        } else {
            format!!.format(Date(System.currentTimeMillis()))
        }
        try {
            val nowDate = format!!.parse(now).time
            val targetDate = format!!.parse(targetTime).time
            when (targetDate - nowDate){
                0L -> {
                    return "今天"
                }
                // A difference of exactly 86,400,000 ms, which is one day, yields the tomorrow
                // label, and 0 yields the today label. Any other gap, or a parse failure, falls
                // through to the plain date text.
                86400000L -> {
                    return "明天"
                }
                else -> {
                    // do nothing
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // For text in year-month-day form, everything after the first hyphen is kept, so the year
        // is dropped. Any other text is returned as is.
        return if(checkContainsData(targetTime)){
            targetTime.substring(targetTime.indexOf("-") + 1)
        } else {
            targetTime
        }
    }

    /**
     * Text that does not hold a year-month-day date keeps the weekday string it was given.
     */
    private fun formatWeek(date: String, week: String) : String {
        if(!checkContainsData(date))
            return week

        val calendar = Calendar.getInstance()
        "-".toRegex().split(date).let {
            // Calendar months are zero-based, so the month part is reduced by one.
            calendar.set(it[0].toInt(), it[1].toInt() - 1, it[2].toInt())
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 for
        // Sunday through 6 for Saturday.
        return when(calendar.get(Calendar.DAY_OF_WEEK) - 1){
            0 -> "(周日)"
            1 -> "(周一)"
            2 -> "(周二)"
            3 -> "(周三)"
            4 -> "(周四)"
            5 -> "(周五)"
            6 -> "(周六)"
            else -> week
        }
    }

    /**
     * Both positions must be valid indexes into the list and into the chosen group's children. A
     * null or empty list returns an empty string.
     */
    fun getTime(list : ArrayList<SettlementPickDialogParentEntity>?, leftPosition : Int, rightPosition : Int, isStart : Boolean) : String {
        if(list == null || list.isEmpty()) return ""

        // The raw group title is the date followed by spaces and the weekday, so cutting at the
        // first space leaves only the date.
        val date = list[leftPosition].realContent()

        val time = list[leftPosition].getChildList()[rightPosition].realContent()
        // A child text such as "09:00 - 10:00" splits into "09:00 " and " 10:00". The chosen side
        // is trimmed and ":00" is added, so a start time gives "<date> 09:00:00".
        val timeList = time.split("-")

        val result = "${date.substring(0, date.indexOf(" "))} ${(if(isStart) timeList[0] else timeList[1]).trim()}" + ":00"
        Log.e(if(isStart) "开始时间" else "结束时间", "date---$date---time$time----------->$result")
        return result
    }
}
