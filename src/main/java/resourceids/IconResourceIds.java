package resourceids;

import com.drabenix.android.R;

public final class IconResourceIds
{
	public static final int remainingPrefix = R.string.remainingPrefix;
	public static final int remainingSuffix = R.string.remainingSuffix;
}
