package org.welrerix;

/**
 * View IDs for findViewById, which returns null when the current layout has no view with that ID.
 */
public final class R$id {
  private R$id() {
  }

  public static int fragment_container = 0x7f0900c5;

  public static int time_picker = 0x7f0901db;

  public static int toolbar = 0x7f0901e3;
}
