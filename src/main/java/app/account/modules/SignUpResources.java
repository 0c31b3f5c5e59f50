package app.account.modules;

import com.drabenix.android.R;

public final class SignUpResources
{
	public static final int smsPreferences = R.string.smsPreferences;
}
