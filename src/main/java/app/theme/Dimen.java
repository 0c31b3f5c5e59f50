package app.theme;

import com.drabenix.android.R;

/**
 * Dimensions of the hotel photo screens: the border drawn around the current page's thumbnail.
 */
public final class Dimen {
	public static final int pageBorderWidth = R.dimen.pageBorderWidth;

	private Dimen() {
	}
}
