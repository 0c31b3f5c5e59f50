package payment.di;

import com.drabenix.android.R;

/**
 * The plurals id ThemeTokens wraps, in a field of the same name.
 */
public final class BackgroundTokens {
    public static int background = R.plurals.backgroundTokens_background;
}
