package org.welrerix;

/**
 * Drawable IDs, resolved through Resources or ContextCompat.getDrawable. The int is a handle, not
 * an image.
 */
public final class R$drawable {
  private R$drawable() {
  }

  public static int ic_launcher_foreground = 0x7f080098;

  public static int ic_notification = 0x7f0800a0;

  public static int notifications_no_padding = 0x7f0800ea;
}
