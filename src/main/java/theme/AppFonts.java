package theme;

/**
 * The font resources of the view-based screens.
 */
public final class AppFonts {
	/** The font of text field hints and labels. */
	public static final int hintFont = com.drabenix.android.R.font.label_font;

	private AppFonts() {
	}
}
