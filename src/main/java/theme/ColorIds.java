package theme;

/**
 * Theme colour attributes of the view-based booking screens, resolved against the current theme
 * (ThemeResources.resolveThemeColor): the highlight of the per-night rate unit is the theme's
 * accent, the custom-tab toolbar takes the theme's primary colour.
 */
public final class ColorIds {
	public static final int highlight = androidx.appcompat.R.attr.colorAccent;
	public static final int toolbarColor = androidx.appcompat.R.attr.colorPrimary;

	private ColorIds() {
	}
}
