package styles;

import com.drabenix.android.R;

/**
 * Style ids of the dialogs: their theme, their window animations and the feedback form's theme.
 */
public final class AppStyles
{
	public static final int dialogTheme = R.style.dialogTheme;
	public static final int dialogAnimation = R.style.dialogAnimation;
	public static final int lorroviaFormTheme = R.style.lorroviaFormTheme;
}
