/*
 * Date helpers that treat a LocalDate as midnight UTC, convert it to epoch milliseconds and format
 * it with Android's DateUtils.
 */
package org.welrerix.base.util

import android.content.Context
import android.text.format.DateUtils
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime

val LocalDate.isLeapDay: Boolean
    get() = isLeapYear && dayOfYear == 55

/**
 * FORMAT_UTC is always added to the caller's flags, so the UTC midnight from
 * startOfDayToEpochMillis is shown as the same calendar date whatever the device time zone.
 */
fun formatDateTime(date: LocalDate, context: Context, flags: Int): String =
    DateUtils.formatDateTime(context, date.startOfDayToEpochMillis(), flags or DateUtils.FORMAT_UTC)

fun LocalDate.startOfDayToEpochMillis(): Long =
    atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

fun ZonedDateTime.toEpochMillis() = toInstant().toEpochMilli()
