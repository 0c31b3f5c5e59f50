package rewards;

import com.drabenix.android.R;

public final class RewardsStrings
{
	public static final int caption = R.string.caption;
	public static final int subtitle = R.string.subtitle;
	public static final int title = R.string.title;
}
