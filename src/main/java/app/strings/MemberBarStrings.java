package app.strings;

import com.drabenix.android.R;

public final class MemberBarStrings
{
	public static final int fullName = R.string.fullName;
	public static final int greeting = R.string.greeting;
	public static final int status = R.string.status;
}
