package org.welrerix.widget;

/**
 * Dimension resource identifiers. Each number must match the packaged resources, so change them
 * only by regenerating resources, never by hand.
 */
public final class R$dimen {
   public static int color_grid_circle_size = 2131165272;
   public static int color_grid_extra_padding = 2131165273;
   public static int color_grid_item_size = 2131165274;
   public static int widget_background_radius = 2131165999;
   public static int widget_frame_bg_width = 2131166000;
   public static int widget_host_padding = 2131166001;
   public static int widget_margin = 2131166002;
   public static int workspace_cell_height_land = 2131166003;
   public static int workspace_cell_height_port = 2131166004;
   public static int workspace_cell_width_land = 2131166005;
   public static int workspace_cell_width_port = 2131166006;

   private R$dimen() {}
}
