/*
 * Pairs a name with its Gender; equality compares both fields.
 */
package org.welrerix.data.model

data class NameWithGender(val name: String, val gender: Gender)
