package theme;

import com.drabenix.android.R;

/**
 * Navigation icons of the view-based toolbars.
 */
public final class NavigationIcons {
	public static final int backIcon = R.drawable.back_navigation_icon;

	private NavigationIcons() {
	}
}
