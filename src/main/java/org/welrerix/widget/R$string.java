package org.welrerix.widget;

/**
 * String resource identifiers. The id stays fixed while the text it resolves to follows the device
 * locale. Non-final fields, so they are not constant expressions.
 */
public final class R$string {
   public static int calendar = 2131820582;
   public static int cancel = 2131820590;
   public static int leap_day = 2131820629;
   public static int loading_widget = 2131820631;
   public static int save = 2131820844;
   public static int setup_exact_alarm_permission = 2131820864;
   public static int simple_widget_description = 2131820867;
   public static int tab_background_color = 2131820876;
   public static int tab_opacity = 2131820877;
   public static int tab_text_color = 2131820878;
   public static int tab_text_shadow = 2131820879;
   public static int tab_text_size = 2131820880;
   public static int text_shadow_below = 2131820884;
   public static int text_shadow_centered = 2131820885;
   public static int text_shadow_none = 2131820886;
   public static int text_size_large = 2131820887;
   public static int text_size_normal = 2131820888;
   public static int text_size_small = 2131820889;
   public static int widget_name_compact = 2131820899;
   public static int widget_name_large = 2131820900;
   public static int widget_name_mini = 2131820901;
   public static int widget_settings = 2131820902;

   private R$string() {}
}
