package org.welrerix;

/**
 * String resource IDs for getString or setText. The int is a handle, not text, so it must not be
 * concatenated into messages. Because the fields are non-final, they cannot serve as switch labels
 * or annotation values.
 */
public final class R$string {
  private R$string() {
  }

  public static int and_conjunctive = 0x7f11001b;

  public static int app_name = 0x7f11001d;

  public static int app_name_and_version = 0x7f11001e;

  public static int cd_back = 0x7f11002f;

  public static int cd_show_less = 0x7f110030;

  public static int cd_star = 0x7f110031;

  public static int close_drawer = 0x7f110036;

  public static int commonness_label = 0x7f110038;

  public static int feedback = 0x7f110049;

  public static int feedback_address = 0x7f11004a;

  public static int feedback_email_subj = 0x7f11004b;

  public static int female_equivalent = 0x7f11004c;

  public static int foreign_equivalents_label = 0x7f11004d;

  public static int given_name_picker_title = 0x7f11004e;

  public static int jump_to_today = 0x7f110054;

  public static int leap_day = 0x7f110055;

  public static int leap_day_info_url = 0x7f110056;

  public static int male_equivalent = 0x7f1100a1;

  public static int manage_given_names_title = 0x7f1100a2;

  public static int menu_about = 0x7f1100b9;

  public static int menu_settings = 0x7f1100ba;

  public static int menu_starred_events = 0x7f1100bb;

  public static int name_day_forecast_pref_title = 0x7f1100fa;

  public static int name_days_label = 0x7f1100fb;

  public static int name_origin_label = 0x7f1100fc;

  public static int nameday = 0x7f1100fd;

  public static int nick_names_label = 0x7f1100ff;

  public static int no_starred_message = 0x7f110100;

  public static int notif_channel_name = 0x7f110103;

  public static int notif_message_day_after_tomorrow = 0x7f110104;

  public static int notif_message_today = 0x7f110105;

  public static int notif_message_tomorrow = 0x7f110106;

  public static int notif_message_x_days_later = 0x7f110107;

  public static int notif_title = 0x7f110108;

  public static int one_day_before = 0x7f110109;

  public static int open_drawer = 0x7f11010a;

  public static int pref_analytics_enabled_description = 0x7f110110;

  public static int pref_analytics_enabled_title = 0x7f110111;

  public static int pref_category_notification = 0x7f110112;

  public static int pref_category_other = 0x7f110113;

  public static int pref_day_of_notification = 0x7f110114;

  public static int pref_notification_enabled_description = 0x7f110115;

  public static int pref_notification_enabled_title = 0x7f110116;

  public static int pref_notification_ringtone = 0x7f110117;

  public static int pref_notification_vibration_enabled = 0x7f110118;

  public static int pref_notify_primary_names = 0x7f110119;

  public static int pref_screen_title = 0x7f11011a;

  public static int pref_theme_battery = 0x7f11011b;

  public static int pref_theme_battery_value = 0x7f11011c;

  public static int pref_theme_dark = 0x7f11011d;

  public static int pref_theme_dark_value = 0x7f11011e;

  public static int pref_theme_default_value = 0x7f11011f;

  public static int pref_theme_light = 0x7f110120;

  public static int pref_theme_light_value = 0x7f110121;

  public static int pref_theme_system = 0x7f110122;

  public static int pref_theme_system_value = 0x7f110123;

  public static int pref_theme_title = 0x7f110124;

  public static int pref_time_of_notification = 0x7f110125;

  public static int primary_name_days_only = 0x7f110127;

  public static int privacy_policy_url = 0x7f110128;

  public static int related_names_label = 0x7f11012b;

  public static int search = 0x7f11012d;

  public static int search_hint = 0x7f11012e;

  public static int search_label = 0x7f11012f;

  public static int search_settings_description = 0x7f110131;

  public static int send_logs = 0x7f110136;

  public static int send_logs_chooser_title = 0x7f110137;

  public static int settings_about_category_title = 0x7f110138;

  public static int settings_app_version = 0x7f110139;

  public static int settings_app_version_summary = 0x7f11013a;

  public static int settings_setup_exact_alarm_permission = 0x7f11013b;

  public static int settings_setup_notification_permission = 0x7f11013c;

  public static int settings_theme_title = 0x7f11013d;

  public static int settings_title = 0x7f11013e;

  public static int settings_ui_category_title = 0x7f11013f;

  public static int starred_title = 0x7f110144;

  public static int tab_title_calendar = 0x7f110151;

  public static int tab_title_fresh_things = 0x7f110152;

  public static int that_day = 0x7f11015a;

  public static int three_days_before = 0x7f11015b;

  public static int two_days_before = 0x7f11015e;

  public static int view_privacy_policy = 0x7f110161;

  public static int voice_search_not_available = 0x7f110162;
}
