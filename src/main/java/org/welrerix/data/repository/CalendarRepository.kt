/*
 * Translates between real dates and day ids on a leap-year calendar, and serves DAO data through
 * them. Every query converts its date with dayToId, and results come back as dates through
 * idToLocalDate for a chosen year. Raw DAO rows are regrouped into one CalendarItem per day.
 */
package org.welrerix.data.repository

import java.time.LocalDate
import java.time.Month
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import org.welrerix.data.dao.CalendarDao
import org.welrerix.data.entity.CalendarItemBase
import org.welrerix.data.model.CalendarItem
import org.welrerix.data.model.NameItem

class CalendarRepository @Inject constructor(private val calendarDao: CalendarDao) {

    fun fetchNameInfo(id: Int) = calendarDao.getNameInfoOnDate(id)

    fun fetchNameInfo(date: LocalDate) = calendarDao.getNameInfoOnDate(dayToId(date))

    /**
     * Searches from the given day's id within its year, then again from January 1 of the next
     * year, and returns null if neither search finds a starred id.
     */
    suspend fun getNextStarredDay(date: LocalDate): LocalDate? {
        val starredCalendarId = calendarDao.getNextStarredCalendarId(dayToId(date))
        return if (starredCalendarId != null) {
            idToLocalDate(starredCalendarId, date.year)
        } else {
            val startOfNextYear = LocalDate.of(date.year + 1, Month.JANUARY, 1)
            val startOfNewYearStarredCalendarId = calendarDao.getNextStarredCalendarId(dayToId(startOfNextYear))
            if (startOfNewYearStarredCalendarId != null) {
                idToLocalDate(startOfNewYearStarredCalendarId, date.year + 1)
            } else {
                null
            }
        }
    }

    fun getCalendarItems(today: LocalDate) =
        calendarDao.getCalendarBase(today.isLeapYear).map { items -> groupItemsByDate(today, items) }

    private fun groupItemsByDate(today: LocalDate, items: List<CalendarItemBase>): List<CalendarItem> {
        // mutableMapOf keeps insertion order, so days come out in the order their first row
        // appears.
        val groupsById = mutableMapOf<Int, MutableList<CalendarItemBase>>()
        items.forEach { item ->
            groupsById.getOrPut(item.id) { mutableListOf() }.add(item)
        }
        return groupsById.entries.map { (id, group) ->
            val date = idToLocalDate(id, today.year)
            // withDefault lets getValue return an empty list instead of throwing when a day has no
            // primary or no secondary rows.
            val splitGroup = group.groupBy { it.isPrimary }.withDefault { emptyList<CalendarItemBase>() }
            CalendarItem(
                id = id,
                date = date,
                isToday = date == today,
                primaryNames = splitGroup.getValue(true).map(),
                secondaryNames = splitGroup.getValue(false).map(),
            )
        }
    }

    /**
     * Rows with a null name are dropped; a day whose only row has a null name still gets an item,
     * with both name lists empty.
     */
    private fun List<CalendarItemBase>.map(): List<NameItem> = this.mapNotNull {
        if (it.name != null) {
            NameItem(
                name = it.name,
                gender = it.gender,
                isStarred = it.isStarred,
            )
        } else {
            null
        }
    }

    suspend fun setStarred(date: LocalDate, name: String, value: Boolean) {
        calendarDao.setStarred(dayToId(date), name, value)
    }

    suspend fun getStarredNames(date: LocalDate) = calendarDao.getStarredNames(dayToId(date))

    fun getStarredCalendarItemsStream() = calendarDao.getStarredItemsStream()

    companion object {
        // Day of year of each month's first day in the non-leap year 2015: January is 1, February
        // is 32 and March is 60.
        private val NON_LEAP_MONTH_STARTS = getNonLeapMonthStarts()

        // Months after February start one day later in a leap year, so March becomes 61.
        private val LEAP_MONTH_STARTS = IntArray(NON_LEAP_MONTH_STARTS.size) { position ->
            val monthIndex = position + 1
            if (monthIndex > Month.FEBRUARY.value) {
                NON_LEAP_MONTH_STARTS[position] + 1
            } else {
                NON_LEAP_MONTH_STARTS[position]
            }
        }

        private fun getNonLeapMonthStarts(): IntArray {
            return Month.values().map {
                LocalDate.of(2015, it, 1).dayOfYear
            }.toIntArray()
        }

        // Id 60 gives February 28 in 2023 and February 29 in 2024.
        fun idToLocalDate(id: Int, year: Int): LocalDate = LocalDate.of(
            year,
            Month.JANUARY,
            1,
        ).withDayOfYear(idToDayOfYear(id, isLeapYear = Year.isLeap(year.toLong())))

        // Ids follow the leap-year calendar, whose leap day is February 24 (day 55);
        // in non-leap years days from there on are shifted by one.
        fun dayToId(date: LocalDate): Int {
            val dayOfYear = date.dayOfYear
            // March 1 is day 60 in 2023 and day 61 in 2024; both map to id 61.
            return if (date.isLeapYear || dayOfYear < 55) {
                dayOfYear
            } else {
                dayOfYear + 1
            }
        }

        fun idToDayOfYear(id: Int, isLeapYear: Boolean): Int =
            if (isLeapYear || id < 55) {
                id
            } else {
                id - 1
            }
    }
}
