package reservation.modify.resources;

import com.drabenix.android.R;

public final class ModifyReservationStrings
{
	public static final int confirmation = R.string.confirmation;
	public static final int title = R.string.title;
}
