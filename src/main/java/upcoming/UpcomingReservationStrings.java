package upcoming;

import com.drabenix.android.R;

public final class UpcomingReservationStrings
{
	public static final int screenTitle = R.string.screenTitle;
}
