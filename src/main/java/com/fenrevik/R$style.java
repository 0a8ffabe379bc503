/*
 * Holds style resource IDs for calls such as Activity.setTheme. The four prefixed ones run
 * consecutively from 0x7f140448 (2132018248) to 0x7f14044b.
 */
package com.fenrevik;

public final class R$style {
   public static final int mbridge_common_activity_style = 2132018248;
   public static final int mbridge_reward_theme = 2132018249;
   public static final int mbridge_transparent_common_activity_style = 2132018250;
   public static final int mbridge_transparent_theme = 2132018251;
   public static final int style_7f140002 = 2132017154;
   public static final int style_7f14022c = 2132017708;

   private R$style() {
   }
}
