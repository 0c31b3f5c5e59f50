package commonstrings;

import com.drabenix.android.R;

public final class CommonStrings
{
	public static final int cancel = R.string.cancel;
	public static final int errorMessage = R.string.errorMessage;
	public static final int errorTitle = R.string.errorTitle;
	public static final int iconDescription = R.string.iconDescription;
	public static final int ok = R.string.ok;
	public static final int remove = R.string.remove;
}
