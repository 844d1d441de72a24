package org.welrerix;

/**
 * Theme and style IDs. A theme passed to setTheme only affects views created after the call, so it
 * must come before setContentView.
 */
public final class R$style {
  private R$style() {
  }

  public static int Theme_Welrerix = 0x7f12029c;

  public static int Theme_Welrerix_DialogWhenLarge = 0x7f12029e;

  public static int Theme_Welrerix_NameDetails = 0x7f12029f;

  public static int Theme_Welrerix_NameDetails_Female = 0x7f1202a0;

  public static int Theme_Welrerix_NameDetails_Male = 0x7f1202a1;

  public static int Theme_Welrerix_Settings = 0x7f1202a2;

  public static int Toolbar = 0x7f120315;
}
