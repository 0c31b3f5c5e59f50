package app.attrs;

/**
 * Theme attributes read by the app's views. The progress spinner takes the theme's accent color.
 */
public final class ThemeAttributes
{
	public static final int progressColor = androidx.appcompat.R.attr.colorAccent;
}
