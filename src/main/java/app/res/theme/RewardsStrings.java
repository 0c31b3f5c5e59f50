package app.res.theme;

import com.drabenix.android.R;

public final class RewardsStrings
{
	public static final int pointsLabel = R.string.pointsLabel;
}
