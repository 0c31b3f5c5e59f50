package theme.tokens;

import com.drabenix.android.R;

/**
 * The string ids TypographyStyles wraps, one field per style of the same name.
 */
public final class TypographyIds {
    public static int headlineLarge = R.string.typographyIds_headlineLarge;
    public static int headlineMedium = R.string.typographyIds_headlineMedium;
    public static int headlineSmall = R.string.typographyIds_headlineSmall;
    public static int bodyLarge = R.string.typographyIds_bodyLarge;
    public static int bodyMedium = R.string.typographyIds_bodyMedium;
    public static int bodySmall = R.string.typographyIds_bodySmall;
    public static int labelLarge = R.string.typographyIds_labelLarge;
    public static int labelMedium = R.string.typographyIds_labelMedium;
    public static int labelSmall = R.string.typographyIds_labelSmall;
    public static int titleLarge = R.string.typographyIds_titleLarge;
    public static int titleMedium = R.string.typographyIds_titleMedium;
    public static int titleSmall = R.string.typographyIds_titleSmall;
    public static int displayLarge = R.string.typographyIds_displayLarge;
    public static int displayMedium = R.string.typographyIds_displayMedium;
    public static int displaySmall = R.string.typographyIds_displaySmall;
}
