package org.welrerix.widget;

/**
 * View identifiers for finding views inside the widget layouts. Values must stay in step with the
 * packaged resources, because a mismatched number finds no view or the wrong one.
 */
public final class R$id {
   public static int border_bottom_center = 2131296344;
   public static int border_bottom_left = 2131296345;
   public static int border_bottom_right = 2131296346;
   public static int border_left = 2131296347;
   public static int border_right = 2131296348;
   public static int border_top_center = 2131296349;
   public static int border_top_left = 2131296350;
   public static int border_top_right = 2131296351;
   /**
    * Not final, so code cannot switch on these ids and has to compare them with if-chains instead.
    */
   public static int cap = 2131296361;
   public static int classic_decor = 2131296373;
   public static int color = 2131296379;
   public static int container = 2131296384;
   public static int day_of_month = 2131296396;
   public static int holo_bg = 2131296468;
   public static int left_edge = 2131296493;
   public static int month = 2131296530;
   public static int nine_image_bottom_left = 2131296570;
   public static int nine_image_bottom_right = 2131296571;
   public static int nine_image_center = 2131296572;
   public static int nine_image_center_left = 2131296573;
   public static int nine_image_center_right = 2131296574;
   public static int nine_image_top_left = 2131296575;
   public static int nine_image_top_right = 2131296576;
   public static int period = 2131296612;
   public static int right_edge = 2131296631;
   public static int three_dim_lower = 2131296728;
   public static int three_dim_upper = 2131296729;
   public static int today_names = 2131296735;
   public static int tomorrow_arrow = 2131296737;
   public static int tomorrow_names = 2131296738;
   public static int touch_target_calendar = 2131296743;
   public static int touch_target_config = 2131296744;
   public static int weekday = 2131296769;
   public static int widget_background_color = 2131296770;
   public static int widget_date = 2131296771;
   public static int widget_names = 2131296772;
   public static int widget_opacity = 2131296773;
   public static int widget_text_color = 2131296774;
   public static int widget_text_shadow = 2131296775;
   public static int widget_text_size = 2131296776;
   public static int widget_tomorrow_names = 2131296777;

   /**
    * Never instantiated; the class exists only for its static fields.
    */
   private R$id() {}
}
