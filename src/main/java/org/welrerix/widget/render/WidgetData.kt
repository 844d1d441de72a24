/*
 * Holds today's date and the name entries for today and tomorrow.
 */
package org.welrerix.widget.render

import java.time.LocalDate
import org.welrerix.data.model.NameInfoOnDate

data class WidgetData(val today: LocalDate, val todayNames: List<NameInfoOnDate>, val tomorrowNames: List<NameInfoOnDate>)
