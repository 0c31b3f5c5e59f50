/*
 * Supplies a drawable: the held one if it is set, otherwise the app's default drawable resource.
 */
package app.checkout2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.resid.DrawableResIds;

public class ResourceDrawableProvider implements DrawableProvider {
    private Drawable drawable;
    private Context context;

    public ResourceDrawableProvider(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        Drawable current = drawable;
        // The default is loaded anew on every call; it is not stored back into the field.
        return current == null ? androidx.core.content.ContextCompat.getDrawable(context, DrawableResIds.defaultDrawable) : current;
    }
}
