package app.keys;

import com.drabenix.android.R;

public final class AppStrings
{
	public static final int memberCardLogoDescription = R.string.memberCardLogoDescription;
}
