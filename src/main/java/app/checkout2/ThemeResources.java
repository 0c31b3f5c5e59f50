/*
 * Resolves theme attributes of a Context into color values, color state lists and pixel sizes,
 * throwing Resources.NotFoundException when the theme does not define the attribute. Also switches
 * a window's status bar icons between light and dark appearance.
 */
package app.checkout2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

import androidx.core.view.WindowCompat;

import androidx.core.content.ContextCompat;

public class ThemeResources {

    public static int resolveThemeColor(Context context, int id) {

        TypedValue typedValue = new TypedValue();
        // The true argument follows references, so an attribute pointing at another attribute or
        // resource still resolves.
        if (context.getTheme().resolveAttribute(id, typedValue, true)) {
            return typedValue.data;
        }

        throw new Resources.NotFoundException("Unable to resolve theme color.");
    }

    public static ColorStateList resolveThemeColorList(Context context, int id) {

        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(id, typedValue, true)) {
            // Reads resourceId rather than data, so the attribute must resolve to a color resource
            // rather than an inline color value.
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        }

        throw new Resources.NotFoundException("Unable to resolve theme color.");
    }

    public static int resolveThemeDimension(Context context, int id) {

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (theme.resolveAttribute(id, typedValue, true)) {
            // Converts dp, sp and similar units to whole pixels with the display metrics; 16dp at
            // density 2.0 gives 32.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, metrics);
        }

        throw new Resources.NotFoundException("Unable to resolve theme dimension.");
    }

    public static void setLightStatusBar(Window window) {
        // True requests dark icons for a light status bar background; clearLightStatusBar passes
        // false.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    public static void clearLightStatusBar(Window window) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
    }
}
