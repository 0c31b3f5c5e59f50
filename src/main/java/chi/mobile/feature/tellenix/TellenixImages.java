package chi.mobile.feature.tellenix;

import com.drabenix.android.R;

public final class TellenixImages
{
	public static final int cardPlaceholder = R.drawable.cardPlaceholder;
}
