package app.styles;

import com.drabenix.android.R;

/**
 * The themes of the toolbar and edit dialogs.
 */
public final class AppStyles {
	/** A dialog with its own toolbar. */
	public static final int dialogTheme = R.style.dialogTheme;
	/** A full-screen edit dialog. */
	public static final int idDIALOG_THEME = R.style.DIALOG_THEME;

	private AppStyles() {
	}
}
