package org.welrerix;

/**
 * Layout IDs for setContentView or a LayoutInflater. They name layout files, not views.
 */
public final class R$layout {
  private R$layout() {
  }

  public static int activity_settings = 0x7f0c001c;

  public static int pref_dialog_time = 0x7f0c006c;
}
