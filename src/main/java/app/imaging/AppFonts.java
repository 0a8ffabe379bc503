/*
 * Caches two fonts in static fields and maps a text style to one of them: bold styles get the
 * medium weight, and every other style gets the regular one. loadFonts must run before
 * getTypeface, because until then both fields are null and so is what getTypeface returns.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.fenrevik.R;

public class AppFonts {
    private static Typeface mediumTypeface;
    private static Typeface regularTypeface;

    public static Typeface getTypeface(int textStyle) {
        switch (textStyle) {
            case Typeface.BOLD: return mediumTypeface;
            case Typeface.NORMAL: return regularTypeface;
            case Typeface.ITALIC: return regularTypeface;
            case Typeface.BOLD_ITALIC: return mediumTypeface;
            default: return regularTypeface;
        }
    }

    public static void loadFonts(Context context) {
        try {
            regularTypeface = ResourcesCompat.getFont(context, R.font.mplus_2c_regular);
            mediumTypeface = ResourcesCompat.getFont(context, R.font.mplus_2c_medium);
        } catch (Exception e) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/mplus_2c_regular.ttf");
            mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/mplus_2c_medium.ttf");
        }
    }
}
