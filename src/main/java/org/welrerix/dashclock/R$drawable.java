package org.welrerix.dashclock;

/**
 * Holds the drawable resource ID for ic_dashclock. Refer to the field by name rather than copying
 * its numeric value.
 */
public final class R$drawable {
  public static int ic_dashclock = 2131230870;

  private R$drawable() {
  }
}
