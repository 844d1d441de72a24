package org.welrerix;

/**
 * Holds IDs, not the arrays themselves; read them through Resources. The fields are not final, so
 * they are not constant expressions and cannot be switch labels.
 */
public final class R$array {
  private R$array() {
  }

  public static int commonness = 0x7f030001;

  public static int commonness_orig = 0x7f030002;

  public static int month_days = 0x7f030003;

  public static int notif_day = 0x7f030004;

  public static int notif_day_values = 0x7f030005;

  public static int prefs_theme_titles = 0x7f030006;

  public static int prefs_theme_values = 0x7f030007;

  public static int widget_dateformat = 0x7f030009;

  public static int widget_dateformat_values = 0x7f03000a;
}
