package logos;

import com.drabenix.android.R;

public final class AppLogos
{
	public static final int appLogo = R.drawable.appLogo;
	public static final int loyaltyProgramLogo = R.drawable.loyaltyProgramLogo;
}
