/*
 * Holds the text shadow and text size options, each an enum with an integer value. fromValue scans
 * the entries and falls back when no value matches, so TextSize.fromValue(5) gives NORMAL and
 * TextShadowType.fromValue(5) gives NONE.
 */
package org.welrerix.widget.ui.content

class ContentOptions {
  enum class TextShadowType(val value: Int) {
    NONE(0),
    CENTERED(1),
    BELOW(2);

    companion object {
      fun fromValue(value: Int): TextShadowType {
        for (it in values()) {
          if (it.value == value) {
            return it
          }
        }
        return NONE
      }
    }
  }

  enum class TextSize(val value: Int) {
    SMALL(0),
    NORMAL(1),
    LARGE(2);

    companion object {
      fun fromValue(value: Int): TextSize {
        for (it in values()) {
          if (it.value == value) {
            return it
          }
        }
        return NORMAL
      }
    }
  }
}
