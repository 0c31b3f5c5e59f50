package app.theme;

/**
 * Theme colour attributes of the room rate lines, resolved against the current theme: the main
 * rate is drawn in the theme's accent colour.
 */
public final class ColorIds {
	public static final int rateTextColor = androidx.appcompat.R.attr.colorAccent;

	private ColorIds() {
	}
}
