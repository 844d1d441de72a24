/*
 * Pairs a calendar id with one name for starred lookups.
 */
package org.welrerix.data

data class StarredNameDay(val calendarId: Int, val name: String)
