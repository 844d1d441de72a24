/*
 * Immutable value recording whether widget preferences have been saved, with value-based equality,
 * hashing and text form so states can be compared and swapped through copy.
 */
package org.welrerix.widget.ui;

public final class WidgetConfigUiState {
   private final boolean widgetPreferencesSaved;

   public WidgetConfigUiState(boolean widgetPreferencesSaved) {
      this.widgetPreferencesSaved = widgetPreferencesSaved;
   }

   public final boolean getWidgetPreferencesSaved() {
      return this.widgetPreferencesSaved;
   }

   /**
    * Ignores the current value, so the result depends only on the argument; for example,
    * copy(true) on any state equals new WidgetConfigUiState(true).
    */
   public final WidgetConfigUiState copy(boolean widgetPreferencesSaved) {
      return new WidgetConfigUiState(widgetPreferencesSaved);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WidgetConfigUiState)) {
         return false;
      } else {
         WidgetConfigUiState state = (WidgetConfigUiState)other;
         return this.widgetPreferencesSaved == state.widgetPreferencesSaved;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same single field that equals compares, so equal states always share a hash.
      return Boolean.hashCode(this.widgetPreferencesSaved);
   }

   @Override
   public String toString() {
      return "WidgetConfigUiState(widgetPreferencesSaved=" + this.widgetPreferencesSaved + ")";
   }
}
