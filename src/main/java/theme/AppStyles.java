package theme;

/**
 * The style resources of the view-based screens.
 */
public final class AppStyles {
	/** The hint of a text field. */
	public static final int hintAppearance = com.drabenix.android.R.style.hintAppearance;
	/** The hint of a text field that shows an error. */
	public static final int errorHintAppearance = com.drabenix.android.R.style.errorHintAppearance;

	private AppStyles() {
	}
}
