/*
 * Static helper that passes every argument, unchanged and in order, to the BoringLayout
 * constructor that takes a fallback line spacing flag, and returns the new layout.
 */
package app.text;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {
    public static BoringLayout create(CharSequence text, TextPaint paint, int maxWidth,
                               Layout.Alignment alignment, float spacingMultiplier, float spacingAddition,
                               BoringLayout.Metrics metrics, boolean includePadding, TextUtils.TruncateAt ellipsize,
                               int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, maxWidth, alignment, spacingMultiplier, spacingAddition,
                metrics, includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
