/*
 * Holds one name's info and its name days, which NameDetailsContent destructures in this order.
 */
package org.welrerix.ui.namedetails

import org.welrerix.data.model.DetailedNameInfo
import org.welrerix.data.repository.ClassifiedNameDayDateModel

data class NameDetailsState(val nameInfo: DetailedNameInfo, val nameDays: List<ClassifiedNameDayDateModel>)
