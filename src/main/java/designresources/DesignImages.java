package designresources;

import com.drabenix.android.R;

public final class DesignImages
{
	public static final int add = R.drawable.add;
	public static final int chevronRight = R.drawable.chevronRight;
	public static final int rewardsLogo = R.drawable.rewardsLogo;
}
