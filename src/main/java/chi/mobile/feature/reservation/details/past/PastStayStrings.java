package chi.mobile.feature.reservation.details.past;

import com.drabenix.android.R;

public final class PastStayStrings
{
	public static final int snackbarMessage = R.string.snackbarMessage;
	public static final int title = R.string.title;
}
