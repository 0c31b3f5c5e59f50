package app.keys;

import com.drabenix.android.R;

public final class AppImages
{
	public static final int eliteLevelIcon = R.drawable.eliteLevelIcon;
	public static final int memberCardLogo = R.drawable.memberCardLogo;
}
