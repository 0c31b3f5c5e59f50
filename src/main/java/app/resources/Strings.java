package app.resources;

import com.drabenix.android.R;

public final class Strings
{
	public static final int recentlyViewedEmptyButton = R.string.recentlyViewedEmptyButton;
	public static final int recentlyViewedLoadingMessage = R.string.recentlyViewedLoadingMessage;
	public static final int recentlyViewedLoadingTitle = R.string.recentlyViewedLoadingTitle;
}
