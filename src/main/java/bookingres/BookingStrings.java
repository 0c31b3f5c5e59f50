package bookingres;

import com.drabenix.android.R;

public final class BookingStrings
{
	public static final int checkout = R.string.checkout;
	public static final int checkoutLoading = R.string.checkoutLoading;
	public static final int roomsUpdated = R.string.roomsUpdated;
}
