package theme;

/**
 * The font resources of the view-based screens' countdowns.
 */
public final class BackgroundStyle {
	/**
	 * The font of a promotion timer's countdown: the label font, the one the checkout timer sets
	 * its countdown in (TextFormatter.applyPrimaryFont).
	 */
	public static final int timerFont = com.drabenix.android.R.font.label_font;

	private BackgroundStyle() {
	}
}
