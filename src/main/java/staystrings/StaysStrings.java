package staystrings;

import com.drabenix.android.R;

public final class StaysStrings
{
	public static final int cancelledTag = R.string.cancelledTag;
	public static final int confirmationNumberTag = R.string.confirmationNumberTag;
	public static final int emptyUpcomingMessage = R.string.emptyUpcomingMessage;
	public static final int emptyUpcomingTitle = R.string.emptyUpcomingTitle;
}
