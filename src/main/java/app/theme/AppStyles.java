package app.theme;

import com.drabenix.android.R;

/**
 * The dialog styles of the view-based screens: each dialog's theme and the window animations
 * they share.
 */
public final class AppStyles {
	public static final int dialogTheme = R.style.dialogTheme;
	public static final int dialogAnimation = R.style.dialogAnimation;
	public static final int windowAnimations = R.style.windowAnimations;
	public static final int officeHoursDialog = R.style.officeHoursDialog;
	public static final int extraBedDialog = R.style.extraBedDialog;
	public static final int contactOptionsDialog = R.style.contactOptionsDialog;
	public static final int progressDialog = R.style.progressDialog;
	public static final int languageDialogTheme = R.style.languageDialogTheme;
	public static final int nightlyRateDialogTheme = R.style.nightlyRateDialogTheme;

	private AppStyles() {
	}
}
