package roominfo;

import com.drabenix.android.R;

public final class RoomInfoStrings
{
	public static final int bookingButtonLabel = R.string.bookingButtonLabel;
	public static final int iconButtonLabel = R.string.iconButtonLabel;
}
