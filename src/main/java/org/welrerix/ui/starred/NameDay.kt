/*
 * Holds one starred name on a date, with its gender and primary flag.
 */
package org.welrerix.ui.starred

import java.time.LocalDate

import org.welrerix.data.model.Gender

data class NameDay(
  val date: LocalDate,
  val name: String,
  val gender: Gender,
  val isPrimary: Boolean,
)
