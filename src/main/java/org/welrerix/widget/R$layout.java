package org.welrerix.widget;

/**
 * Layout resource identifiers, numbered together with the packaged resources and not to be edited
 * by hand. Non-final, so they cannot be switch labels or annotation values.
 */
public final class R$layout {
   public static int widget_background_3d = 2131492993;
   public static int widget_background_beautiful = 2131492994;
   public static int widget_background_classic = 2131492995;
   public static int widget_background_frame = 2131492996;
   public static int widget_background_holo = 2131492997;
   public static int widget_background_rounded = 2131492998;
   public static int widget_background_solid = 2131492999;
   public static int widget_bordered_background = 2131493000;
   public static int widget_compact_no_shadow = 2131493001;
   public static int widget_compact_text_shadow_below = 2131493002;
   public static int widget_compact_text_shadow_centered = 2131493003;
   public static int widget_container = 2131493004;
   public static int widget_first_glance_preview = 2131493005;
   public static int widget_initial = 2131493006;
   public static int widget_large_no_shadow = 2131493007;
   public static int widget_large_text_shadow_below = 2131493008;
   public static int widget_large_text_shadow_centered = 2131493009;
   public static int widget_loading = 2131493010;
   public static int widget_nine_image = 2131493011;
   public static int widget_touch_targets = 2131493012;

   /**
    * Never instantiated; the class exists only for its static fields.
    */
   private R$layout() {}
}
