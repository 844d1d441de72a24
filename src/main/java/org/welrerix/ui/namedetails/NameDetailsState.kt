package org.welrerix.ui.namedetails

import org.welrerix.data.model.DetailedNameInfo

/**
 * nameDays covers only the year passed in by the ViewModel.
 */
data class NameDetailsState(val nameInfo: DetailedNameInfo, val nameDays: List<ClassifiedDate>)
