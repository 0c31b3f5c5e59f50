package app.auth.state;

import com.drabenix.android.R;

public final class AuthStateIds
{
	public static final int firstId = R.string.firstId;
	public static final int secondId = R.string.secondId;
	public static final int thirdId = R.string.thirdId;
}
