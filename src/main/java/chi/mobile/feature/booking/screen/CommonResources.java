package chi.mobile.feature.booking.screen;

import com.drabenix.android.R;

public final class CommonResources
{
	public static final int bookagain = R.string.bookagain;
}
