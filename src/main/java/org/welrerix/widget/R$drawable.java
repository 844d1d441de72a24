package org.welrerix.widget;

/**
 * Drawable resource identifiers. The fields are not final, so they are not compile-time constants
 * and cannot serve as switch case labels.
 */
public final class R$drawable {
   public static int ic_ab_colorpicker = 2131230854;
   public static int ic_ab_opacity = 2131230855;
   public static int ic_ab_text_color = 2131230856;
   public static int ic_ab_text_shadow = 2131230857;
   public static int ic_ab_text_size = 2131230858;
   public static int ic_action_done = 2131230859;
   public static int widget_3d_bottom_part = 2131230960;
   public static int widget_3d_white_gradient = 2131230961;
   public static int widget_classic_base = 2131230962;
   public static int widget_classic_decor = 2131230963;
   public static int widget_frame = 2131230964;
   public static int widget_holo = 2131230965;
   public static int widget_holo_decoration = 2131230966;
   public static int widget_large_preview = 2131230967;
   public static int widget_rounded = 2131230968;
   public static int widget_small_preview = 2131230969;
   public static int widget_solid = 2131230970;
   public static int widget_tomorrow_arrow = 2131230971;
   public static int window_overlay = 2131230972;

   /**
    * Never instantiated; the class exists only for its static fields.
    */
   private R$drawable() {}
}
