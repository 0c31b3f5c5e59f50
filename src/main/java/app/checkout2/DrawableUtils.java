/*
 * Small drawable helpers: resolve a drawable resource id by name with a fallback, load a drawable
 * by id without throwing, and build a filter that renders colors as gray.
 */
package app.checkout2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import com.drabenix.androidcommon.util.Logger2;

public class DrawableUtils {

    public static int findDrawableId(Context context, String name, int defaultResId) {
        // Looked up in a fixed package rather than the context's own; getIdentifier returns 0 when
        // no resource of that name exists.
        int resId = context.getResources().getIdentifier(name, "drawable", "com.drabenix.android");

        if (resId == 0) {
            return defaultResId;
        } else {
            return resId;
        }
    }

    public static Drawable loadDrawable(Context context, int resId) {
        Drawable drawable = null;

        // An id of 0, or an id with no matching resource, yields null instead of an exception.
        if (resId != 0) {
            try {
                drawable = androidx.core.content.ContextCompat.getDrawable(context, resId);
            } catch (Resources.NotFoundException nfe) {
                Logger2.warn("Resource not found: " + resId, nfe);
            }
        }

        return drawable;
    }

    public static ColorFilter createGrayscaleFilter() {
        ColorMatrix matrix = new ColorMatrix();

        matrix.setSaturation(0);

        return new ColorMatrixColorFilter(matrix);
    }
}
