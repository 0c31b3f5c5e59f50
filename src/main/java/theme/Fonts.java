package theme;

/**
 * The font resources of the view-based screens' headers.
 */
public final class Fonts {
	/** The font of a section header (the summary of charges' rows of labels). */
	public static final int header = com.drabenix.android.R.font.banner_title;

	private Fonts() {
	}
}
