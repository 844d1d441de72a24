package org.welrerix.data.dao

import kotlinx.coroutines.flow.Flow
import org.welrerix.data.entity.CalendarItemBase
import org.welrerix.data.model.NameInfoOnDate

/**
 * Flow methods emit again whenever their query result changes. The suspend functions must be
 * called from a coroutine.
 */
abstract class CalendarDao {
    abstract fun getStarredItemsStream(): Flow<List<CalendarItemBase>>

    abstract fun getCalendarBase(includeAll: Boolean): Flow<List<CalendarItemBase>>

    abstract fun getNameInfoOnDate(calendarId: Int): Flow<List<NameInfoOnDate>>

    abstract suspend fun getStarredNames(calendarId: Int): List<String>

    abstract suspend fun setStarred(calendarId: Int, name: String, starred: Boolean)

    abstract suspend fun getNextStarredCalendarId(calendarId: Int): Int?
}
