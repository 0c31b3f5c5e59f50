package sharedres;

import com.drabenix.android.R;

public final class SharedStrings
{
	public static final int currentLocation = R.string.currentLocation;
}
