/*
 * Wraps the name DAO and returns its queries as Flows. Search results pass straight through, while
 * stored rows are mapped into domain models on each emission.
 */
package org.welrerix.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.welrerix.data.dao.NameInfoDao
import org.welrerix.data.model.DetailedNameInfo

class NameInfoRepository @Inject constructor(
    private val nameInfoDao: NameInfoDao
) {
    fun searchForName(term: String) = nameInfoDao.searchForName(term)

    /**
     * Each emitted row is copied into DetailedNameInfo; the !! assertions throw if the name,
     * gender, origin or any name list is null, while commonness is passed as it is.
     */
    fun getNameInfo(name: String): Flow<DetailedNameInfo> =
        nameInfoDao.getNameInfo(name).map { info ->
            DetailedNameInfo(
                info.name!!,
                info.gender!!,
                info.origin!!,
                info.commonness,
                info.nicknames!!,
                info.relatedNames!!,
                info.oppositeNames!!,
                info.foreignNames!!
            )
        }

    fun getClassifiedNameDays(name: String, year: Int): Flow<List<ClassifiedNameDayDateModel>> =
        nameInfoDao.getClassifiedCalendarIds(name).map { dates ->
            dates.map {
                // Each calendar id is turned into a LocalDate within the requested year by
                // CalendarRepository.idToLocalDate, and both flags are copied unchanged.
                ClassifiedNameDayDateModel(
                    CalendarRepository.idToLocalDate(it.calendarId, year),
                    it.isPrimary,
                    it.isStarred
                )
            }
        }
}
