/*
 * Lists the widget themes, each with an integer code. fromCode maps unknown codes to SOLID. On
 * Android 12 and newer only four themes are offered, so findAvailableTheme replaces HOLO or
 * ROUNDED with SOLID, the first entry in that list.
 */
package org.welrerix.widget.ui.background

enum class WidgetTheme(val code: Int) {
  SOLID(0),
  HOLO(1),
  FRAME(2),
  THREE_DIM(3),
  BEAUTIFUL(4),
  ROUNDED(6),
  ;

  companion object {
    fun fromCode(code: Int): WidgetTheme {
      for (it in values()) {
        if (it.code == code) {
          return it
        }
      }
      return SOLID
    }

    fun findAvailableTheme(target: WidgetTheme): WidgetTheme {
      val availableThemes = getAvailableThemes()
      return when (availableThemes.contains(target)) {
        true -> target
        false -> availableThemes.first()
      }
    }

    fun getAvailableThemes(): List<WidgetTheme> {
      return when (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        true -> listOf(SOLID, FRAME, THREE_DIM, BEAUTIFUL)
        false -> entries
      }
    }
  }
}
