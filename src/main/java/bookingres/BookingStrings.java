package bookingres;

import com.drabenix.android.R;

public final class BookingStrings
{
	public static final int checkoutLoading = R.string.checkoutLoading;
}
