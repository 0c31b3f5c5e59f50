package sharedstrings;

import com.drabenix.android.R;

public final class SharedPlurals
{
	public static final int nightsLabel = R.plurals.nightsLabel;
}
