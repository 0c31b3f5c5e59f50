/*
 * Single-method interface for anything that supplies a Drawable on request.
 */
package app.checkout2;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {

    Drawable getDrawable();
}
