package theme.tokens;

import com.drabenix.android.R;

/**
 * The string ids ColorSchemes wraps, one field per scheme of the same name.
 */
public final class ColorSchemeIds {
    public static int light = R.string.colorSchemeIds_light;
    public static int dark = R.string.colorSchemeIds_dark;
}
