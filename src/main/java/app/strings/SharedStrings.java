package app.strings;

import com.drabenix.android.R;

public final class SharedStrings
{
	public static final int notSpecified = R.string.notSpecified;
}
