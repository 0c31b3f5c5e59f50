package theme;

/**
 * The style resources of the view-based screens.
 */
public final class AppStyles {
	/** The hint of a text field. */
	public static final int hintAppearance = com.drabenix.android.R.style.hintAppearance;
	/** The hint of a text field that shows an error. */
	public static final int errorHintAppearance = com.drabenix.android.R.style.errorHintAppearance;
	/** The theme of a full dialog (sign in, receipts). */
	public static final int dialogTheme = com.drabenix.android.R.style.dialogTheme;
	/** The theme of the walkthrough and option dialogs. */
	public static final int walkthroughDialogTheme = com.drabenix.android.R.style.walkthroughDialogTheme;
	/** The window animations of a dialog. */
	public static final int windowAnimations = com.drabenix.android.R.style.windowAnimations;
	/** The window animations of the receipt dialogs: they fade in and out. */
	public static final int dialogAnimations = com.drabenix.android.R.style.dialogAnimations;
	/** The app's theme: a dialog on it fills the screen like the app's activities. */
	public static final int theme = com.drabenix.android.R.style.AppTheme;

	private AppStyles() {
	}
}
