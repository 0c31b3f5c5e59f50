package designresources;

import com.drabenix.android.R;

public final class DesignStrings
{
	public static final int rewardsLogoDescription = R.string.rewardsLogoDescription;
}
