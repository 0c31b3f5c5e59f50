package app.strings;

import com.drabenix.android.R;

public final class OnboardingStrings
{
	public static final int firstHeadline = R.string.firstHeadline;
	public static final int joinNow = R.string.joinNow;
	public static final int secondHeadline = R.string.secondHeadline;
	public static final int setupOnlineAccount = R.string.setupOnlineAccount;
}
