package colors;

import com.drabenix.android.R;

public final class AppColors
{
	public static final int actionLinkColor = R.color.actionLinkColor;
	public static final int confirmationColor = R.color.confirmationColor;
	public static final int fallbackImageBackground = R.color.fallbackImageBackground;
	public static final int linkColor = R.color.linkColor;
}
